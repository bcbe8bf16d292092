/*
 * Fills the registration form through its widgets and submits it to the test server. The first
 * test picks a gender, a country from the picker's dialog and a birth date from the date dialog.
 * It then checks the thank-you dialog, the stored profile fields, and that dismissing the dialog
 * finishes the screen. The second test shows that an empty birth date is refused on the screen and
 * a passport already on file is refused by the server without adding an account. fill sets every
 * text field, so each test changes only the field it checks.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RegisterActivityTest extends AppTestBase {

    @Test
    public void filledFormIsStoredAtTheServer() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(activity, "AK7001234");
        // Gender position 1 ends up stored as i_gender "1", so the spinner index is what gets
        // sent.
        activity.people_gender.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.ccp.performClick();
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The picker lists every country the system knows, sorted by name, so the loop finds the
        // row by its text rather than a fixed position.
        for (int i = 0; i < countries.getCount(); i++) {
            if ("Kenya".equals(countries.getItemAtPosition(i))) {
                countries.performItemClick(countries, i, i);
            }
        }
        assertEquals("Kenya", activity.ccp.getText().toString());

        activity.dob.performClick();
        android.app.AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(1990, 2, 7);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-03-07", activity.dob.getText().toString());

        activity.btnLogin.performClick();
        // The reply is asynchronous. Waiting on the latest dialog's title passes over any earlier
        // dialog until the one titled Information is shown.
        waitFor(() -> "Information".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        android.app.AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you for registering with EACPass, your credentials password will be email to neema@rru.example",
                shadowOf(info).getMessage().toString());

        JsonObject profile = account("AK7001234");
        assertEquals("Neema Mushi", profile.get("v_smartdriver_name").getAsString());
        // Nationality is stored as a numeric code, not as the country name picked in the dialog.
        assertEquals("639", profile.get("i_people_nationality").getAsString());
        assertEquals("1990-03-07", profile.get("d_dob").getAsString());
        assertEquals("1", profile.get("i_gender").getAsString());
        assertEquals("0712000111", profile.get("v_mobile_no").getAsString());

        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldAndTakenPassportAreRefused() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(activity, "AK4821937");
        // fill gave a date, so it is cleared here to reach the birth-date check.
        activity.dob.setText("");
        activity.btnLogin.performClick();
        assertEquals("Date of Birth must not be empty", latestToast());

        // Counting accounts before the submit lets the test show afterwards that the refused
        // passport added none.
        int accounts = server.db.getAsJsonArray("accounts").size();
        activity.dob.setText("1990-03-07");
        activity.btnLogin.performClick();
        // This passport is expected to be on file at the server already, so the form passes its
        // own checks and the server refuses it.
        waitForToast("Passport AK4821937 is already registered");
        assertEquals(accounts, server.db.getAsJsonArray("accounts").size());
        assertFalse(activity.isFinishing());
    }

    private static void fill(RegisterActivity activity, String passport) {
        activity.people_first_name.setText("Neema");
        activity.people_last_name.setText("Mushi");
        activity.people_email.setText("neema@rru.example");
        activity.people_passport.setText(passport);
        activity.mobile_no.setText("0712000111");
        activity.dob.setText("2000-01-01");
    }

    /**
     * Finds a stored account's profile by passport number and fails the test when no account
     * matches.
     */
    private JsonObject account(String passport) {
        for (JsonElement account : server.db.getAsJsonArray("accounts")) {
            JsonObject profile = account.getAsJsonObject().getAsJsonObject("profile");
            if (passport.equals(profile.get("passport_no").getAsString())) {
                return profile;
            }
        }
        throw new AssertionError("no account with passport " + passport);
    }
}
