package bridetix.technology.rru.base.utils;

public class ChannelUtil {
    /**
     * The prefix of every pass QR code and of the comments that carry one.
     */
    public static final String channel_eacpass = ">>>;";
}
