/*
 * Holds only the access token returned by the API.
 */
package bridetix.technology.rru.base.api.bean;

public class TokenBean {
    public String access_token;

}
