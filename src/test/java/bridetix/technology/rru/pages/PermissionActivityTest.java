/*
 * Checks that the permission screen's three radio labels are built from their string resources,
 * and that the start button opens the sign-in screen.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PermissionActivityTest extends AppTestBase {

    @Test
    public void labelsComeFromTheStringsAndStartOpensSignIn() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        assertEquals(label(activity, R.string.page_permission_radio1_text1, R.string.page_permission_radio1_text2, R.string.page_permission_radio1_text3),
                activity.rb_btn1.getText().toString());
        assertEquals(label(activity, R.string.page_permission_radio2_text1, R.string.page_permission_radio2_text2, R.string.page_permission_radio2_text3),
                activity.rb_btn2.getText().toString());
        assertEquals(label(activity, R.string.page_permission_radio3_text1, R.string.page_permission_radio3_text2, R.string.page_permission_radio3_text3),
                activity.rb_btn3.getText().toString());

        activity.btnStart.performClick();
        startedActivity(LoginActivity.class);
    }

    /** Bold part, grey part, then the third part on its own line, as the HTML gives them. */
    private static String label(PermissionActivity activity, int first, int second, int third) {
        // Joins the first two strings with a space, then adds a space and a line break before the
        // third: strings A, B and C give "A B \nC". The expected value must match the shown label
        // character for character, including the space before the break.
        return activity.getString(first) + " " + activity.getString(second) + " \n" + activity.getString(third);
    }
}
