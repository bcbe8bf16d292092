/*
 * With the client type set to HA, checks that the main screen's fifth tab is a
 * RectsProfileFragment. Each of its four help links must open WebViewActivity with its title and a
 * URL under the RECDTS path, with the FAQ page carrying the HA suffix. Confirming log out must
 * open sign-in and finish the main screen.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.Api;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RectsProfileFragmentTest extends AppTestBase {

    @After
    public void restoreClientType() {
        // Const.clientType is static and outlives a test, so it is set back to DA after each one.
        // Without this, later tests in the same process would run as HA.
        Const.clientType = ClientType.DA;
    }

    @Test
    public void otherClientsProfileTabOpensRecdtsHelpAndLogsOut() {
        // The type is set before signing in and building the activity, so every step of setup sees
        // HA.
        Const.clientType = ClientType.HA;
        signIn("RRU1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mainTabLayout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The resumed page must be the HA profile page; the cast fails on any other fragment.
        RectsProfileFragment fragment = (RectsProfileFragment) MainActivityTest.resumed(main);

        View[] links = {fragment.wbFAQ, fragment.wbContactUs, fragment.wbTerms, fragment.wbLicenses};
        String[] titles = {"FAQ", "Contact Us", "Terms and Privacy Policy", "Licenses"};
        String[] pages = {"faq_HA", "contact_us", "terms_and_privacy_policy", "licenses"};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra(WebViewActivity.TITLE));
            assertEquals(Api.HOST_ENDPOINT + "RECDTS/" + pages[i], intent.getStringExtra(WebViewActivity.URL));
        }

        fragment.llLogOut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        startedActivity(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
