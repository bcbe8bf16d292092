/*
 * Walks the change-password screen through each refusal in turn and then a success. It then checks
 * that the new password is saved both by ProfileUtils and at the server, and that the new-password
 * field is cleared.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.base.utils.ProfileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdatePasswordActivityTest extends AppTestBase {

    @Test
    public void refusesEachRuleThenStoresTheNewPassword() {
        signIn("RRU1001");
        UpdatePasswordActivity page = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // Each row holds the old, new and confirm passwords and the toast they should give. Each
        // row satisfies the rules before the one it breaks. A five-letter new password is refused
        // as too short while six characters pass, so the length rule takes at least 6.
        String[][] refusals = {
                {"", "", "", "Old Password must not be empty"},
                {"amani2024", "", "", "New Password must not be empty"},
                {"amani2024", "simba", "", "New Password length must be greater than 6"},
                {"amani2024", "simba1", "", "Confirm New Password must not be empty"},
                {"amani2024", "simba1", "simba", "Confirm New Password length must be greater than 6"},
                {"amani2024", "simba1", "simba2", "New&Confirm password are inconsistent"},
                {"amani2023", "simba1", "simba1", "Old password is incorrect"}, // the server's refusal
                {"amani2024", "simba1", "simba1", "Successfully change password"},
        };
        for (String[] fields : refusals) {
            page.etOldPassword.setText(fields[0]);
            page.etNewPassword.setText(fields[1]);
            page.etConfirmNewPassword.setText(fields[2]);
            page.btnSubmit.performClick();
            // waitForToast also waits out the server's replies, which arrive later than the
            // screen's own refusals.
            waitForToast(fields[3]);
        }
        assertEquals("simba1", ProfileUtils.getOfficerPassword());
        assertEquals("simba1", server.db.getAsJsonArray("accounts").get(0).getAsJsonObject().get("officer_password").getAsString());
        assertEquals("", page.etNewPassword.getText().toString());
    }
}
