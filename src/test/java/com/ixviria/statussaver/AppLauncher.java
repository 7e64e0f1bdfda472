package com.ixviria.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixviria.statussaver.home_world.StatusAdapter;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app on Robolectric as a phone's launcher does, with the status files of the folder
 * named by -Dstatuses, and prints each activity it opens and the files the home list shows.
 * Run: mvn -q test -Dtest=AppLauncher -Dstatuses=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        FileUtils.copyDirectory(new File(System.getProperty("statuses")), statuses);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        // The splash's timer and animations; the user answers the storage prompt with Allow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        activity = open(shadowOf(app).getNextStartedActivity());
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtras(prompt)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.statusRcV);
        for (File file : ((StatusAdapter) list.getAdapter()).getList()) {
            System.out.println("listed: " + file.getName());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("opened: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
