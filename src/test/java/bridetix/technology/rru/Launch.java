/*
 * Starts the backend on the port from backend.port, 18080 by default, finds the launcher class
 * from the manifest's launch intent, runs that activity through its full start-up and saves a
 * picture of it. The server is stopped in finally even if the launch throws. Native graphics and
 * the fixed w360dp-h640dp-xhdpi qualifiers give real pixels at a set size: 360 by 640 dp at twice
 * density is 720 by 1280 px.
 */
package bridetix.technology.rru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backendstub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in, launches the app's launcher activity
 * under Robolectric as Android would, and writes what it shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        BackendStub server = BackendStub.start(Integer.getInteger("backend.port", 18080));
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent names the main launcher activity the manifest declares, so the
            // test follows the manifest rather than one class.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs main-thread work the start-up posted, such as layout, before the window is
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + screenshot(activity, "start.png"));
        } finally {
            server.stop();
        }
    }

    /** Draws an activity's window into a PNG under the build folder, for a person to look at. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // The root must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from screenshot.dir, default "target", and mkdirs creates it when
        // absent.
        File out = new File(System.getProperty("screenshot.dir", "target"), name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
