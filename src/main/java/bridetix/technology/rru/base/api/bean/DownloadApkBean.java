/*
 * Holds an update check result: whether an update exists, its URL, and an enforce flag.
 */
package bridetix.technology.rru.base.api.bean;

public class DownloadApkBean {
    public boolean update;
    public String url;
    public  int enforce;

}
