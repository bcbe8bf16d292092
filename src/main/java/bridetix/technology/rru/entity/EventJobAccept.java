/*
 * Holds a job id string given to its constructor, in a public field.
 */
package bridetix.technology.rru.entity;

public class EventJobAccept {
	public String jobId;
	
	public EventJobAccept(String jobId) {
		this.jobId = jobId;
	}
}
