/*
 * Holds one dependent's identity record as returned by the API. The id is a boxed Integer, so it
 * can be null when the value is absent.
 */
package bridetix.technology.rru.base.api.bean;

public class DependentBean {
    public Integer id;
    public String v_smartdriver_id;
    public String v_people_nationalid;
    public String v_people_passport;
    public String i_people_nationality;
    public String v_people_first_name;
    public String v_people_last_name;
    public String c_people_rid;
    public String d_dob;

}
