/*
 * Drives the phone and Skype desk dialogs from a StartActivity under Robolectric. Each test opens
 * a dialog, picks a desk through choose, then checks the intent the app started or the toast it
 * showed. The CALL_PHONE permission is granted or denied through the shadow application before the
 * dialog opens, and a denied request is answered by hand.
 */
package bridetix.technology.rru.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.pages.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone and Skype calls to the CMC desks. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * The shadow of this application grants and denies permissions and records the intents the app
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Picks the desk at index in the latest "Choose CMC" dialog, then taps Accept. */
    private static void choose(int index) {
        // Idling first lets the dialog finish showing before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The item click selects the desk and the positive button confirms it; the second idle
        // runs what the click posted before the caller asserts.
        shadowOf(list).performItemClick(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the message view because utilcode toasts carry their own view; this helper expects
        // one to be present.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void phoneDialogDialsTheChosenDeskWhenPermitted() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Granted before the dialog opens, so it shows the desk list without asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        TelDialog.show(activity);
        // Index 2 is the third desk, whose expected number is +254111111113.
        choose(2);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+254111111113", call.getDataString());

        // a desk chosen in the seven-desk Skype dialog has no phone number
        ProfileUtils.saveCmcToCall(6);
        // Accept is pressed without picking a desk, so the dialog works from the stored index 6,
        // which the test expects to end in a toast.
        TelDialog.show(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("NO Telephone Selected!", toast());
    }

    @Test
    public void phoneDialogToastsWhenPermissionIsRefused() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With the permission denied the dialog asks for it, and Robolectric does not answer the
        // prompt on its own.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        TelDialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The test answers with the same request code it read, as Android would, and with a
        // refusal.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please allow the permission", toast());
    }

    @Test
    public void skypeCallOpensTheStoreThenTheChosenDesk() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Without Skype installed, the first pick opens the store page for it.
        SkypeDialog.show(activity);
        choose(4);
        assertEquals("market://details?id=com.skype.raider", shadowOf(app).getNextStartedActivity().getDataString());

        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.raider";
        // Adding a package with Skype's name makes the second pick of index 4, the fifth desk,
        // start the call to that desk.
        shadowOf(app.getPackageManager()).installPackage(skype);
        SkypeDialog.show(activity);
        choose(4);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("skype:live:sample.desk.5?call&video=true", call.getDataString());
        // The call names Skype's Main activity directly, not only its data.
        assertEquals("com.skype.raider.Main", call.getComponent().getClassName());
    }
}
