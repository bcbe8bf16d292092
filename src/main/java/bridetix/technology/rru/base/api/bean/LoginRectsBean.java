/*
 * Holds the login response: access token, provider, user, group and role identifiers, and display
 * settings such as logo and language code. i_department_id is typed Object, so its concrete type
 * is not fixed here.
 */
package bridetix.technology.rru.base.api.bean;

public class LoginRectsBean {

    public String access_token;
    public String v_provider_name;
    public int i_provider_type_id;
    public String c_people_rid;
    public String i_provider_timezone;
    public String v_user_login_name;
    public int i_customs_station_id;
    public String c_user_group_rid;
    public String c_user_rid;
    public String c_user_role_rid;
    public boolean asset_automatic;
    public Object i_department_id;
    public int i_people_type_id;
    public int i_style_id;
    public String v_logo_name;
    public String v_language_code;




}
