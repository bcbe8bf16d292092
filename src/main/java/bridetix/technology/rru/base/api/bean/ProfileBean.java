package bridetix.technology.rru.base.api.bean;

/**
 * The signed-in person, as the login answer's "profile" carries it.
 */
public class ProfileBean {
    public int id;
    public String c_people_rid;
    public String v_smartdriver_name;
    public String v_people_passport;
    public String passport_no;
    public String v_provider_name;
}
