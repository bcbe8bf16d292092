/*
 * Shows a web page on a screen with a header and back button. The title and address come from
 * intent extras stored under the TITLE and URL keys, and a missing title is shown as empty. A
 * progress layout is visible while each page loads and hidden when it finishes, and the web view
 * is destroyed with the activity.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

public class WebViewActivity extends BaseActivity {

    /**
     * TITLE and URL are the keys onCreate reads from the launching intent's extras.
     */
    public static String TITLE = "title";
    public static String URL = "url";
    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.llProgress)
    LinearLayout llProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String url = intent.getStringExtra(URL);

        title = TextUtils.isEmpty(title) ? "" : title;

        headerView.setTitle(title);

        headerView.setLeft(view -> finish());

        webView.loadUrl(url);

        // The progress layout is shown here for the first load. The client below shows it again at
        // each page start and hides it at each page finish.
        llProgress.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                llProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                llProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from destroy are caught and printed so they do not interrupt closing the
        // activity.
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
