package bridetix.technology.rru.base.utils;

/**
 * 第三方接口.
 *
 */
public interface IThirdCall {
    //是否安装
    boolean isClientInstalled();

    //打电话
    void makeCall();

    //打开第三方应用商店
    void goToMarket();
}
