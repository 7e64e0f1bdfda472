/*
 * Checks back handling on the home screen and the storage permission flow. homeAsked starts home
 * without the permission, so home asks for it. answer replies to that request as the system would,
 * and refuse does the same with a denial and returns the "No permission" alert that follows. Tests
 * then press the alert's buttons or grant the permission, and check what the activity opens,
 * finishes or lists.
 */
package com.ixviria.statussaver.home_world;

import static com.ixviria.statussaver.TestApp.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixviria.statussaver.DialogManager;
import com.ixviria.statussaver.R;
import com.ixviria.statussaver.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackAndPermissionTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        HomeActivity_world home = TestApp.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        TestApp.settle(drawer);
        // Home starts with an empty list, so the help dialog is the latest dialog here; keeping it
        // lets the check below show that closing the drawer opens no new dialog.
        Dialog help = ShadowDialog.getLatestDialog();

        home.onBackPressed();
        TestApp.settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertSame(help, ShadowDialog.getLatestDialog());

        // With the drawer closed, back opens the exit dialog; Cancel keeps the activity, while a
        // second back followed by Exit finishes it.
        home.onBackPressed();
        Dialog exit = DialogManager.getDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = DialogManager.getDialog();
        exit.findViewById(R.id.btnExit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    /**
     * Unlike TestApp.home, this grants nothing, so the activity's first start sends a permission
     * request; list loads still run at once on the test thread.
     */
    private static HomeActivity_world homeAsked() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(HomeActivity_world.class).setup().get();
    }

    /**
     * Answers the system's permission prompt that the activity opened last.
     */
    private static void answer(HomeActivity_world home, int result) {
        Intent prompt = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // Granting before the result is delivered keeps the shadow's permission state in step with
        // the answer, so later permission checks by the activity see it as granted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(home.getApplication()).grantPermissions(STORAGE);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // The result carries both the permission names and their results, which are the extras the
        // framework reads when it dispatches the permission callback; idling then runs whatever
        // the callback posted.
        shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, answer);
        TestApp.idle();
    }

    private static Dialog refuse(HomeActivity_world home) {
        answer(home, PackageManager.PERMISSION_DENIED);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No permission", ((TextView) alert.findViewById(R.id.titleTv)).getText().toString());
        // The alert cannot be dismissed with back, so the user must pick one of its buttons.
        assertFalse(shadowOf(alert).isCancelable());
        return alert;
    }

    @Test
    public void refusedAlertAllowAsksAgainOrOpensSettings() {
        HomeActivity_world home = homeAsked();
        // With a rationale to show, Allow must ask again; the next refuse call fails unless a new
        // permission prompt was started.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        refuse(home).findViewById(R.id.okBtn).performClick();
        // Allow asked again: the next refusal answers that new prompt.

        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        // Without a rationale, Allow opens this app's details page in Settings instead of asking
        // again.
        refuse(home).findViewById(R.id.okBtn).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ixviria.statussaver", settings.getDataString());
    }

    @Test
    public void refusedAlertExitFinishes() {
        HomeActivity_world home = homeAsked();
        Dialog alert = refuse(home);
        TextView exit = alert.findViewById(R.id.cancelBtn);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void grantedReloadsImagesWhicheverTab() throws Exception {
        HomeActivity_world home = homeAsked();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_saved);
        TestApp.idle();
        // The Saved tab is selected before the grant and a.jpg is written only afterwards, so the
        // file appears only if the grant reloads the images list.
        put(TestApp.statuses(), "a.jpg", 1);

        answer(home, PackageManager.PERMISSION_GRANTED);

        // The images list shows even though Saved was the selected tab.
        assertEquals(Arrays.asList("a.jpg"), TestApp.listed(home));
    }
}
