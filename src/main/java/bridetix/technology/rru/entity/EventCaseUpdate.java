/*
 * Holds an integer update type given to its constructor, in a public field.
 */
package bridetix.technology.rru.entity;

public class EventCaseUpdate {
	public int updateType = 0;
	
	public EventCaseUpdate(int updateType) {
		this.updateType = updateType;
	}
}
