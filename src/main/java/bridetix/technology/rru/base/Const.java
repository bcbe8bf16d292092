package bridetix.technology.rru.base;

public class Const {
    /**
     * This app is the DA client; only DA loads jobs.
     */
    public static ClientType clientType = ClientType.DA;
}
