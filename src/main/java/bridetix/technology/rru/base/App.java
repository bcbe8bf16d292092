package bridetix.technology.rru.base;

import android.app.Application;
import android.content.Context;

import bridetix.technology.rru.base.utils.IThirdCall;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Skype;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class App extends Application {

    public static Context ctx;
    /**
     * Turns beans to and from JSON, for the intents and the stored profile.
     */
    public static Gson gson;

    private static App app;
    /**
     * The refresh executors screens register, so logout can shut them all down.
     */
    private static final List<ScheduledExecutorService> threads = new ArrayList<>();

    private IThirdCall thirdCall;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ctx = getApplicationContext();
        gson = new Gson();
        // utilcode's ToastUtils and ConvertUtils need the application.
        com.blankj.utilcode.util.Utils.init(this);
    }

    public static App getApp() {
        return app;
    }

    public IThirdCall getThirdCall() {
        if (thirdCall == null) {
            thirdCall = new Skype(this);
        }
        return thirdCall;
    }

    /**
     * A new map on every call, so callers can add their own fields. It carries the signed-in
     * officer as officer_id and officer_password; before any sign-in those keys are left out.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> getMetaRequestData() {
        Map<String, V> data = new HashMap<>();
        String officerId = ProfileUtils.getOfficerId();
        if (officerId != null) {
            data.put("officer_id", (V) officerId);
        }
        String officerPassword = ProfileUtils.getOfficerPassword();
        if (officerPassword != null) {
            data.put("officer_password", (V) officerPassword);
        }
        return data;
    }

    public static void setThread(ScheduledExecutorService thread) {
        synchronized (threads) {
            threads.add(thread);
        }
    }

    /**
     * Shuts down every registered executor (logout).
     */
    public static void stopThread() {
        synchronized (threads) {
            for (ScheduledExecutorService thread : threads) {
                thread.shutdownNow();
            }
            threads.clear();
        }
    }
}
