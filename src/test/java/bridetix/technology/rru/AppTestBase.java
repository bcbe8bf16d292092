package bridetix.technology.rru;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backendstub.BackendStub;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.ProfileUtils;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in for each test; helpers to wait for answers and read toasts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendStub server;

    /** What reached the main thread's uncaught-exception handler: on a device, each is a crash. */
    private final List<Throwable> crashes = new ArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void startServer() {
        server = BackendStub.start(Integer.getInteger("backend.port", BackendStub.DEFAULT_PORT));
        handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /** Stops what the screens of this test left running: refresh timers, event subscriptions. */
    @After
    public void stopServer() throws Exception {
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        server.stop();
        App.stopThread();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Runs the main looper, where network answers arrive, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for that long, so answers already sent have arrived. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The text of the latest toast (utilcode shows its own view), or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /** Stores an officer of the stand-in's data as signed in, as LoginActivity does. */
    protected void signIn(String officerId) {
        for (JsonElement account : server.db.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("officer_id").getAsString().equals(officerId)) {
                ProfileUtils.saveIdAndPassword(officerId, account.getAsJsonObject().get("officer_password").getAsString());
                ProfileUtils.saveProfile(App.gson.fromJson(account.getAsJsonObject().get("profile"), ProfileBean.class));
                return;
            }
        }
        throw new AssertionError("no account " + officerId);
    }

    /** The next activity the app started, built and shown as Android would. */
    protected static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
