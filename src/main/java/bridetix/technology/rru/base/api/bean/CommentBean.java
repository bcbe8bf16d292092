/*
 * Carries one timeline comment from the API, with its poster, posting time and any attached media
 * items, each given by name, type and URL.
 */
package bridetix.technology.rru.base.api.bean;

import java.util.ArrayList;

public class CommentBean {

    public int action;
    public String comment;
    public String v_ceater;
    public String posted_at;
    public ArrayList<Media> media;

    public static class Media{
        public  String name;
        public  String type;
        public  String url;
    }
}
