/*
 * Wraps a timeline response made up of a list of comments.
 */
package bridetix.technology.rru.base.api.bean;

import java.util.List;

public class TimelineBean {
    public List<CommentBean> comments;

}
