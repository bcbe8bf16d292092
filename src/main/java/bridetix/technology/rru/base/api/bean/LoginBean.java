/*
 * Login response that pairs the user profile with the user's own cases and the cases available to
 * take.
 */
package bridetix.technology.rru.base.api.bean;

import java.util.List;

public class LoginBean {

    public ProfileBean profile;
    public List<CaseBean_V2> my_cases;
    public List<CaseBean_V2> available_cases;
}
