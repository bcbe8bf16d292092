/*
 * Checks that the start screen shows a toast and starts nothing until the agreement box is
 * checked, and then opens a sign-in screen with an empty username.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import bridetix.technology.rru.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends AppTestBase {

    @Test
    public void agreementMustBeCheckedBeforeSignIn() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.btnStart.performClick();
        assertEquals("Please accept to use EACPass for COVID-19 information sharing to proceed with EACPass registration", latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.checkbox_agreement.setChecked(true);
        activity.btnStart.performClick();
        // startedActivity returns the sign-in screen that was launched, whose username field must
        // start empty.
        LoginActivity login = startedActivity(LoginActivity.class);
        assertEquals("", login.etUsername.getText().toString());
    }
}
