package com.ixviria.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixviria.statussaver.home_world.HomeActivity_world;
import com.ixviria.statussaver.home_world.StatusAdapter;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Status files on Robolectric's storage, and the home screen started on them.
 */
public final class TestApp {

    private TestApp() {
    }

    public static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File saved() {
        return new File(Environment.getExternalStorageDirectory(), "statusSaver");
    }

    /**
     * Writes a file whose text is its name, last modified hoursOld hours ago.
     */
    public static File put(File dir, String name, int hoursOld) throws IOException {
        File file = new File(dir, name);
        FileUtils.writeStringToFile(file, name, StandardCharsets.UTF_8);
        file.setLastModified(System.currentTimeMillis() - hoursOld * 3_600_000L);
        return file;
    }

    /**
     * Starts the home screen with the storage permission granted; its list loads run at once
     * rather than on a background thread.
     */
    public static HomeActivity_world home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(HomeActivity_world.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets a drawer that was opened or closed finish sliding, as the frames drawn meanwhile would.
     */
    public static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    public static List<String> listed(HomeActivity_world home) {
        List<String> names = new ArrayList<>();
        for (File file : adapter(home).getList()) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * The laid-out row of the list at position.
     */
    public static View row(HomeActivity_world home, int position) {
        RecyclerView list = home.findViewById(R.id.statusRcV);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static StatusAdapter adapter(HomeActivity_world home) {
        return (StatusAdapter) ((RecyclerView) home.findViewById(R.id.statusRcV)).getAdapter();
    }
}
