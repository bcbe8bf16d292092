/*
 * Drives the sign-in screen through Robolectric. A correct officer ID and password finish the
 * screen, start MainActivity and save the officer's ID, password and profile through ProfileUtils.
 * The fingerprint button with no saved account, an empty field and a wrong password each keep the
 * screen open and show a toast giving the reason. Each test builds a fresh activity and fills the
 * fields before clicking, so the click reads the values just set.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.base.utils.ProfileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void standInAccountSignsInAndOpensMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etUsername.setText("RRU1001");
        activity.etPassword.setText("amani2024");

        activity.btnLogin.performClick();
        // Sign-in answers asynchronously, so the test waits until the activity finishes itself
        // before looking for the started intent. Checking earlier would find none.
        waitFor(activity::isFinishing);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("RRU1001", ProfileUtils.getOfficerId());
        assertEquals("amani2024", ProfileUtils.getOfficerPassword());
        assertEquals("Amani Wekesa", ProfileUtils.getProfile().v_smartdriver_name);
    }

    @Test
    public void refusalsAndServerErrorsKeepTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.ivFinger.performClick();
        assertEquals("No saved account, please sign in with your username and password first", latestToast());

        activity.etPassword.setText("amani2024");
        activity.btnLogin.performClick();
        assertEquals("Username must not be empty", latestToast());

        activity.etUsername.setText("RRU1001");
        activity.etPassword.setText("");
        activity.btnLogin.performClick();
        assertEquals("Password must not be empty", latestToast());

        activity.etPassword.setText("wrong");
        activity.btnLogin.performClick();
        // The button is disabled while the request is under way and enabled again once the refusal
        // arrives. That is why this check comes before the wait for the toast.
        assertFalse(activity.btnLogin.isEnabled());
        waitForToast("Wrong officer ID or password");
        assertTrue(activity.btnLogin.isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(ProfileUtils.getOfficerId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
