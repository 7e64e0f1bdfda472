/*
 * Checks which files each tab of the home list shows and in what order. It also checks the overlay
 * shown while a list loads and the help dialog that opens when the list is empty. Files are
 * written with ages in hours, so their order by last modified time is known in advance.
 */
package com.ixviria.statussaver.home_world;

import static com.ixviria.statussaver.TestApp.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixviria.statussaver.R;
import com.ixviria.statussaver.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    @Test
    public void imagesOfStatusesNewestFirstWithOverlayWhileLoading() throws Exception {
        File statuses = TestApp.statuses();
        put(statuses, "old.jpg", 3);
        put(statuses, "new.png", 1);
        put(statuses, "MIDDLE.JPG", 2);
        put(statuses, "clip.mp4", 0);
        put(statuses, "notes.txt", 0);
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued instead of run, so the activity can be inspected while its list is
        // still loading.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        HomeActivity_world home = Robolectric.buildActivity(HomeActivity_world.class).setup().get();

        assertNotNull(home.getWindow().getDecorView().findViewById(R.id.progressIv));
        // Running the queued loads and then idling delivers the result, which removes the overlay.
        loads.forEach(Runnable::run);
        TestApp.idle();

        assertNull(home.getWindow().getDecorView().findViewById(R.id.progressIv));
        // Only jpg and png files, in any letter case, are listed, newest first at 1, 2 and then 3
        // hours old; clip.mp4 and notes.txt are left out even though they are the newest.
        assertEquals(Arrays.asList("new.png", "MIDDLE.JPG", "old.jpg"), TestApp.listed(home));
        assertEquals(View.GONE, TestApp.row(home, 0).findViewById(R.id.playIv).getVisibility());
        // A non-empty list opens no help dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsListVideosAndEverySavedFile() throws Exception {
        put(TestApp.statuses(), "a.jpg", 1);
        put(TestApp.statuses(), "clip.mp4", 2);
        put(TestApp.saved(), "kept.jpg", 2);
        put(TestApp.saved(), "notes.txt", 1);
        HomeActivity_world home = TestApp.home();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_video);
        TestApp.idle();
        // The Videos tab keeps only clip.mp4, and its row shows both the play icon and the
        // download button.
        assertEquals(Arrays.asList("clip.mp4"), TestApp.listed(home));
        assertEquals(View.VISIBLE, TestApp.row(home, 0).findViewById(R.id.playIv).getVisibility());
        assertEquals(View.VISIBLE, TestApp.row(home, 0).findViewById(R.id.downloadTv).getVisibility());

        navigation.setSelectedItemId(R.id.navigation_saved);
        TestApp.idle();
        // Saved lists every file in the saved folder whatever its type, newest first, and its rows
        // hide the download button.
        assertEquals(Arrays.asList("notes.txt", "kept.jpg"), TestApp.listed(home));
        assertEquals(View.GONE, TestApp.row(home, 0).findViewById(R.id.downloadTv).getVisibility());

        navigation.setSelectedItemId(R.id.navigation_images);
        TestApp.idle();
        // Back on Images, the list holds a.jpg alone.
        assertEquals(Arrays.asList("a.jpg"), TestApp.listed(home));
    }

    @Test
    public void emptyListOpensHelp() {
        HomeActivity_world home = TestApp.home();

        // With no status files, the help dialog opens by itself as the latest dialog, showing only
        // a Close button.
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.help), ((TextView) help.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(home.getString(R.string.help_message), ((TextView) help.findViewById(R.id.messageTv)).getText().toString());
        TextView close = help.findViewById(R.id.okBtn);
        assertEquals("Close", close.getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.cancelBtn).getVisibility());
        close.performClick();
        assertEquals(false, help.isShowing());
    }
}
