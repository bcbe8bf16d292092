package bridetix.technology.rru.pages;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bridetix.technology.rru.R;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledExecutorService;

/** Opens a tab of the main screen; reads the QR code an ImageView shows; reads a screen's timer. */
final class Ui {
    private Ui() {
    }

    static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.mainTabLayout)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        return screen(main, type);
    }

    /** The main screen's page of that type, whichever tab is shown. */
    static <T extends Fragment> T screen(MainActivity main, Class<T> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** Whether the screen's refresh executor (its field "thread") is shut down. */
    static boolean timerStopped(Object screen) throws Exception {
        Field thread = screen.getClass().getDeclaredField("thread");
        thread.setAccessible(true);
        return ((ScheduledExecutorService) thread.get(screen)).isShutdown();
    }

    /** The views' texts joined with "|". */
    static String texts(TextView... views) {
        StringBuilder out = new StringBuilder();
        for (TextView view : views) {
            out.append(out.length() == 0 ? "" : "|").append(view.getText());
        }
        return out.toString();
    }

    private static int[] pixels(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    static String qrText(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels(view))))).getText();
    }

    /** The colour of the first module drawn (top-left finder pattern). */
    static int qrColour(ImageView view) {
        for (int p : pixels(view)) {
            if (p != Color.WHITE) {
                return p;
            }
        }
        return Color.WHITE;
    }
}
