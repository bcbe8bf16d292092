/*
 * Base activity for the app's screens, adding one helper that gives a screen a white status bar
 * with dark icons.
 */
package bridetix.technology.rru.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * White status bar with dark icons. Dark icons need API 23, so older versions keep theirs.
     */
    public void setWhiteStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // A translucent status bar ignores setStatusBarColor, and the colour is painted only
            // while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            // OR-ing keeps the system UI flags already set instead of replacing them.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
