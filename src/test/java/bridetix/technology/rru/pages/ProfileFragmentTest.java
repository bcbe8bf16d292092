/*
 * Exercises the profile tab for a signed-in officer. It checks the shown officer ID and unit, and
 * that switching duty off disables and unchecks availability and is saved at the server. It also
 * checks that each help link opens a web page under the host, that the password row opens
 * UpdatePasswordActivity, and that confirming log out returns to sign-in. A second test stops the
 * server to check that a failed duty change reverts the switch with a single error dialog, and
 * that refresh still brings the profile back.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

public class ProfileFragmentTest extends AppTestBase {

    private ProfileFragment openProfile() {
        signIn("RRU1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Ui.tab(main, 4, ProfileFragment.class);
    }

    private boolean onDuty() {
        // Reads on_duty from the first account in the server's data, which this test treats as the
        // signed-in officer's.
        return server.db.getAsJsonArray("accounts").get(0).getAsJsonObject().get("on_duty").getAsBoolean();
    }

    @Test
    public void showsOfficerSwitchesDutyOpensPagesAndLogsOut() {
        ProfileFragment profile = openProfile();
        assertEquals("RRU1001|Malaba Rapid Response Unit", Ui.texts(profile.tvRRUOfficerID, profile.tvRRUUnit));

        profile.scDuty.performClick(); // off duty: availability goes off and locked
        // The duty change goes to the server, so the test waits for availability to become
        // disabled instead of checking at once.
        waitFor(() -> !profile.scAvailabitity.isEnabled());
        assertFalse(profile.scAvailabitity.isChecked());
        assertFalse(onDuty());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        View[] links = {profile.wbFAQ, profile.wbContactUs, profile.wbTerms, profile.wbLicenses};
        String[] pages = {"faq_DA", "contact_us", "terms_and_privacy_policy", "licenses"};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            // Links are clicked in order and each click's intent must be the next one started, so
            // any stray started activity would break the match.
            assertEquals(Api.HOST_ENDPOINT + "EACPASS/" + pages[i], app.getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        }
        profile.llUpdatePassword.performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        profile.llLogOut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmation's handler, which opens sign-in and finishes the main
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        startedActivity(LoginActivity.class);
        assertTrue(profile.requireActivity().isFinishing());
    }

    @Test
    public void whenTheServerFailsDutyRevertsOnceAndRefreshShowsTheProfileAgain() {
        ProfileFragment profile = openProfile();
        server.stop();
        profile.scDuty.performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > 0);
        // After the first error dialog, half a second more passes, so a second dialog or a late
        // change to the switch would show up in the checks below.
        settle(500);
        assertTrue(profile.scDuty.isChecked());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(profile.scAvailabitity.isEnabled());

        profile.header.findViewById(R.id.flRefresh).performClick();
        waitFor(() -> profile.llMain.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.llProgress.getVisibility());
    }
}
