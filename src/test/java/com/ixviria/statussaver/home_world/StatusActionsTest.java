/*
 * Checks the buttons on a row of the home list: download, share and the thumbnail. Each test
 * writes statuses, starts home on them with TestApp.home, lays the list out through TestApp.row
 * and clicks a view in a row. Downloads are checked on disk in the saved folder, and the other
 * actions by the intent the activity starts. The interstitial fill flag is reset after each test.
 */
package com.ixviria.statussaver.home_world;

import static com.ixviria.statussaver.TestApp.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;
import com.ixviria.statussaver.InterstitialLoad;
import com.ixviria.statussaver.R;
import com.ixviria.statussaver.TestApp;
import com.ixviria.statussaver.video_world.VideoActivity_world;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusActionsTest {

    @After
    public void emptyAdService() {
        InterstitialAd.setFilledForTests(false);
    }

    @Test
    public void downloadCopiesToStatusSaverScansAndToasts() throws Exception {
        File status = put(TestApp.statuses(), "a.jpg", 1);
        HomeActivity_world home = TestApp.home();

        TestApp.row(home, 0).findViewById(R.id.downloadTv).performClick();

        // The copy keeps the status's name and must match it byte for byte.
        File copy = new File(TestApp.saved(), "a.jpg");
        assertTrue(FileUtils.contentEquals(status, copy));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked; it must ask the media scanner to index the copy.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
        assertEquals("status saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadTappedBeforeTheRefreshedListIsLaidOutDoesNothing() throws Exception {
        put(TestApp.statuses(), "a.jpg", 1);
        HomeActivity_world home = TestApp.home();
        // The row is taken from the images list before the tab changes, and it is not laid out
        // again afterwards.
        View row = TestApp.row(home, 0);

        home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation)
                .setSelectedItemId(R.id.navigation_saved);
        TestApp.idle();
        // Tapping the old row after the Saved list has loaded must not copy anything.
        row.findViewById(R.id.downloadTv).performClick();

        assertFalse(new File(TestApp.saved(), "a.jpg").exists());
    }

    @Test
    public void loadedInterstitialShowsFirstAndDownloadRunsWhenClosed() throws Exception {
        put(TestApp.statuses(), "a.jpg", 1);
        HomeActivity_world home = TestApp.home();
        InterstitialAd.setFilledForTests(true);
        // With the fill flag set, loadAd leaves a loaded interstitial in place before the tap.
        InterstitialLoad.loadAd();

        TestApp.row(home, 0).findViewById(R.id.downloadTv).performClick();
        File copy = new File(TestApp.saved(), "a.jpg");
        // The tap shows the ad first, so isLoaded is false and nothing has been copied yet.
        assertFalse(copy.exists());
        assertFalse(InterstitialLoad.interstitialAd.isLoaded());

        // Once the main looper runs its pending work, the copy exists and an ad is loaded again.
        TestApp.idle();
        assertTrue(copy.exists());
        assertTrue(InterstitialLoad.interstitialAd.isLoaded());
    }

    @Test
    public void shareSendsContentUriOfTheProvider() throws Exception {
        put(TestApp.statuses(), "a.jpg", 1);
        HomeActivity_world home = TestApp.home();

        TestApp.row(home, 0).findViewById(R.id.shareTv).performClick();

        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file is sent as a content URI of the app's file provider rather than as a file path.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixviria.statussaver.provider", uri.getAuthority());
    }

    @Test
    public void videoThumbnailPlaysAndPictureThumbnailDoesNothing() throws Exception {
        put(TestApp.statuses(), "a.jpg", 1);
        File clip = put(TestApp.statuses(), "clip.mp4", 2);
        HomeActivity_world home = TestApp.home();

        // Row 0 of the images list is a picture, and its thumbnail starts nothing.
        TestApp.row(home, 0).findViewById(R.id.thumbnailIv).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        home.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation)
                .setSelectedItemId(R.id.navigation_video);
        TestApp.idle();
        // On the Videos tab, row 0 is clip.mp4, and its thumbnail opens the player with the file's
        // absolute path.
        TestApp.row(home, 0).findViewById(R.id.thumbnailIv).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity_world.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("path"));

        // Building the player from that same intent checks that the path reaches the VideoView and
        // that playback has begun.
        VideoActivity_world player = Robolectric.buildActivity(VideoActivity_world.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(clip.getAbsolutePath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }
}
