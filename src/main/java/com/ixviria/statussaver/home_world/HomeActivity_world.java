/*
 * Runs the main screen: a list of media files from external storage, switched by the bottom
 * navigation between status images, status videos and saved files, plus a drawer for about, help,
 * rating, sharing and the privacy policy. Loading goes through LoadStatusTask, which calls
 * loadStatusFiles off the main thread with a kind code, passes the list to the shared
 * statusAdapter and toggles the shared progress overlay. Both of those fields must therefore exist
 * before any task starts, which onCreate arranges. Native ads fill a banner in the layout and,
 * once stored in nativeAd, the exit dialog. Storage permission is requested at startup and on each
 * tab change.
 */
package com.ixviria.statussaver.home_world;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adkit.admob.nativead.loader.NativeAdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.ixviria.statussaver.DialogManager;
import com.ixviria.statussaver.R;
import com.ixviria.statussaver.alert.CustomAlert;
import com.ixviria.statussaver.alert.MediaUtils;
import com.ixviria.statussaver.alert.ProgressOverlay;
import com.ixviria.statussaver.privacy.PrivacyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class HomeActivity_world extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MenuItemListener {

    /**
     * Created lazily by findCachedViewById and keyed by boxed view id.
     */
    private HashMap viewCache;
    /**
     * Ad kept for the exit dialog; it stays null until the loader callback in loadNativeAd
     * delivers one, and back press then shows the dialog without an ad.
     */
    private UnifiedNativeAd nativeAd;

    private void requestStoragePermission() {
        // Asks only while the permission is denied, so repeated calls after a grant do nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // The result is handled in onRequestPermissionsResult, which ignores this request code
            // and checks the permission again itself.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 343);
        }
    }

    /**
     * Assumes nativeAd is non-null, because the caller checks it; the view may be null if the
     * inflated layout lacks the ad container, and then nothing is done.
     */
    private void populateExitAdView(final UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        if (nativeAdView != null) {
            MediaView mediaView;
            TextView adTitle = nativeAdView.findViewById(R.id.tvAdTitleED);
            adTitle.setText(nativeAd.getHeadline());
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.fb_ad_media_ed));
            mediaView = nativeAdView.getMediaView();
            // Images the media view adds later get center-cropped instead of keeping their default
            // scaling.
            mediaView.setOnHierarchyChangeListener(new CenterCropListener());

            // Each optional asset is hidden when the ad lacks it, so the layout has no empty
            // slots.
            if (nativeAd.getIcon() == null) {
                ImageView adIcon = nativeAdView.findViewById(R.id.ivAdIconED);
                adIcon.setVisibility(View.GONE);
            } else {
                ImageView adIcon = nativeAdView.findViewById(R.id.ivAdIconED);
                adIcon.setVisibility(View.VISIBLE);
                CircleImageView imageView = nativeAdView.findViewById(R.id.ivAdIconED);
                NativeAd.Image icon = nativeAd.getIcon();
                imageView.setImageDrawable(icon.getDrawable());
            }

            if (nativeAd.getBody() != null) {
                TextView adBody = nativeAdView.findViewById(R.id.tvAdBodyED);
                adBody.setText(nativeAd.getBody());
            } else {
                TextView adBody = nativeAdView.findViewById(R.id.tvAdBodyED);
                adBody.setVisibility(View.GONE);
            }
            if (nativeAd.getCallToAction() == null) {
                Button btnCallToAction = nativeAdView.findViewById(R.id.btnAdCallToActionED);
                btnCallToAction.setVisibility(View.GONE);
            } else {
                Button btnCallToAction2 = nativeAdView.findViewById(R.id.btnAdCallToActionED);
                btnCallToAction2.setVisibility(View.VISIBLE);
                Button btnCallToAction3 = nativeAdView.findViewById(R.id.btnAdCallToActionED);
                btnCallToAction3.setText(nativeAd.getCallToAction());
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btnAdCallToActionED));
            }
            // Comes after the asset views are assigned, so the ad view registers the headline,
            // media and call-to-action set up above.
            nativeAdView.setNativeAd(nativeAd);
            nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    private void loadNativeAd() {
        // The second native ad load in onCreate; its result is only stored and is rendered later
        // by onBackPressed.
        String unitId = getString(R.string.native_id);
        NativeAdLoader.load(this, 1, unitId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                setNativeAd(nativeAd);
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void rateApp() {
        // Tries the store app's market: scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store in its own task so it does not sit on this app's back stack.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share text is formatted with the app's store web address, and the system picks the
        // receiving app for the plain-text ACTION_SEND.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, "https://play.google.com/store/apps/details?id=com.ixviria.statussaver"));
        intent.setType("text/plain");
        startActivity(intent);
    }

    private void showAboutDialog() {
        String appName = getString(R.string.app_name);
        // The message is the app name and the formatted version text separated by a newline.
        String valueAbout = appName + " \n " + getString(R.string.version, "1.5");
        CustomAlert mAlertDialog_ = CustomAlert.factory.getAlertDialog(this);
        String about = getString(R.string.about);
        mAlertDialog_.setTitle(about);
        mAlertDialog_.setMessage(valueAbout);
        // The Close button gets no listener.
        mAlertDialog_.setOkButton("Close", null);
    }


    /**
     * Mirrors populateExitAdView but fills the banner inside the activity layout; a null ad leaves
     * the banner as the layout defines it.
     */
    private void populateMainAdView(UnifiedNativeAd ad) {
        if (ad != null) {
            UnifiedNativeAdView nativeAdview = (UnifiedNativeAdView) findCachedViewById(R.id.nativeAdview);
            TextView adTitle = nativeAdview.findViewById(R.id.tvAdTitle);

            adTitle.setText(ad.getHeadline());
            nativeAdview.setMediaView(nativeAdview.findViewById(R.id.ad_media));
            MediaView mediaView = nativeAdview.getMediaView();
            // Center-crops any image the media view adds later.
            mediaView.setOnHierarchyChangeListener(new CenterCropListener2());


            if (ad.getIcon() == null) {
                ImageView imageView2 = nativeAdview.findViewById(R.id.ivAdIcon);
                imageView2.setVisibility(View.GONE);
            } else {
                ImageView imageView2 = nativeAdview.findViewById(R.id.ivAdIcon);
                imageView2.setVisibility(View.VISIBLE);

                CircleImageView imageView = nativeAdview.findViewById(R.id.ivAdIcon);
                NativeAd.Image icon = ad.getIcon();
                imageView.setImageDrawable(icon.getDrawable());
            }
            if (ad.getBody() != null) {
                // The body view is found through the activity-wide cache, not inside the ad view
                // like the other assets.
                TextView adBody = (TextView) findCachedViewById(R.id.tvAdBody);
                adBody.setText(ad.getBody());
            } else {
                TextView adBody = (TextView) findCachedViewById(R.id.tvAdBody);
                adBody.setVisibility(View.GONE);
            }
            if (ad.getCallToAction() == null) {
                Button btnCallToAction = nativeAdview.findViewById(R.id.btnAdCallToAction);
                btnCallToAction.setVisibility(View.GONE);
            } else {
                Button btnCallToAction = nativeAdview.findViewById(R.id.btnAdCallToAction);
                btnCallToAction.setVisibility(View.VISIBLE);
                Button btnCallToAction2 = nativeAdview.findViewById(R.id.btnAdCallToAction);
                btnCallToAction2.setText(ad.getCallToAction());
                nativeAdview.setCallToActionView(nativeAdview.findViewById(R.id.btnAdCallToAction));
            }
            // Registration happens after every asset view is set.
            nativeAdview.setNativeAd(ad);
            nativeAdview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown from the drawer and also by LoadStatusTask when a load returns an empty list.
     */
    private void showHelpDialog() {
        CustomAlert mAlertDialog = CustomAlert.factory.getAlertDialog(this);
        String help = getString(R.string.help);
        mAlertDialog.setTitle(help);
        String helpString = getString(R.string.help_message);
        mAlertDialog.setMessage(helpString);
        mAlertDialog.setOkButton("Close", null);
    }

    /**
     * Memoizes findViewById by id, so repeated lookups of the drawer, toolbar and other views skip
     * the tree search.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A missing id yields null, which is stored but reads back as null, so the search is
        // repeated on every later call.
        View findViewById = (View) this.viewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            this.viewCache.put(i, findViewById);
        }
        return findViewById;
    }

    /**
     * Static holder whose class only namespaces LoadStatusTask.
     */
    public static final LoaderTasks Companion = new LoaderTasks();

    private static final class LoaderTasks {
        private LoaderTasks() {
        }

        /**
         * Takes the kind code as its single parameter; the code decides which folder and file
         * types loadStatusFiles returns.
         */
        public static final class LoadStatusTask extends AsyncTask<Integer, Integer, ArrayList<File>> {

            /**
             * A weak reference keeps a running task from holding a finished activity in memory, so
             * each step re-reads it and skips work when it is gone.
             */
            private final WeakReference<HomeActivity_world> activityRef;

            public LoadStatusTask(HomeActivity_world activity) {
                super();
                this.activityRef = new WeakReference<>(activity);
            }

            @Override
            protected ArrayList<File> doInBackground(Integer... params) {
                // Runs on a background thread, so the file listing and sorting stay off the UI
                // thread.
                HomeActivity_world activity_world = activityRef.get();
                if (activity_world != null) {
                    return activity_world.loadStatusFiles(params[0]);
                }
                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<File> result) {
                // The activity was gone before loading finished
                if (result == null) {
                    return;
                }
                // From here on the callback runs on the UI thread, where updating the adapter and
                // hiding the overlay are allowed.
                super.onPostExecute(result);
                HomeActivity_world activity_world = activityRef.get();
                if (activity_world != null) {
                    StatusAdapter adapter = activity_world.statusAdapter;
                    if (adapter != null) {
                        adapter.updateList(result);
                    }
                }
                HomeActivity_world activity_world2 = activityRef.get();
                if (activity_world2 != null) {
                    ProgressOverlay progress = activity_world2.progress;
                    if (progress != null) {
                        progress.hide();
                    }
                }
                // An empty result, for example a status folder with no images, brings up the help
                // dialog.
                if (result.size() == 0) {
                    HomeActivity_world activity_world3 = activityRef.get();
                    if (activity_world3 != null) {
                        activity_world3.showHelpDialog();
                    }
                }
            }

            /**
             * Shows the overlay on the UI thread before the background work begins; onCreate
             * creates the overlay before the first task runs.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                HomeActivity_world activity_world = activityRef.get();
                if (activity_world != null) {
                    ProgressOverlay progress = activity_world.progress;
                    if (progress != null) {
                        progress.show();
                    }
                }
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Unlisted ids fall through; the drawer is closed and true returned for every item.
        switch (menuItem.getItemId()) {
            case R.id.nav_about:
                showAboutDialog();
                break;
            case R.id.nav_help:
                showHelpDialog();
                break;
            case R.id.nav_rate:
                rateApp();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.privacy_policy:
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                PrivacyDialog.newInstance("Privacy Policy").show(supportFragmentManager, "frg_privacy_policy");
                break;
        }
        ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Every tab switch starts a fresh LoadStatusTask; tasks started by quick switches are not
     * cancelled, so their results reach the adapter in the order they finish.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            // requestPermissions exists only from API 23, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermission();
            }
            switch (item.getItemId()) {
                case R.id.navigation_images:
                    // Kind 13 loads status images.
                    AsyncTask<Integer, Integer, ArrayList<File>> task = new LoaderTasks.LoadStatusTask(HomeActivity_world.this);
                    task.execute(13);
                    return true;
                case R.id.navigation_saved:
                    AsyncTask<Integer, Integer, ArrayList<File>> task2 = new LoaderTasks.LoadStatusTask(HomeActivity_world.this);
                    task2.execute(15);
                    return true;
                case R.id.navigation_video:
                    AsyncTask<Integer, Integer, ArrayList<File>> task3 = new LoaderTasks.LoadStatusTask(HomeActivity_world.this);
                    task3.execute(12);
                    return true;
            }
            // Unknown ids return false, so the bottom bar does not mark them as selected.
            return false;
        }
    };
    /**
     * Created and loaded in onCreate.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Shown and hidden by LoadStatusTask.
     */
    private ProgressOverlay progress;
    /**
     * Receives each loaded list in LoadStatusTask.onPostExecute.
     */
    private StatusAdapter statusAdapter;

    // 13: images, 12: videos, 15: saved files
    public final ArrayList<File> loadStatusFiles(Integer num) {
        // Builds a newest-first list for one kind code from one of two folders under external
        // storage.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
        // Only 15 selects the save folder; 12, 13, null or any other value read the statuses
        // folder.
        File dir = (num == null || num.intValue() != 15) ? file : new File(Environment.getExternalStorageDirectory().toString() + "/statusSaver");
        // listFiles returns null when the folder is missing or unreadable, and the method then
        // returns an empty list.
        File[] files = dir.listFiles();
        ArrayList<File> statusFiles = new ArrayList<>();
        if (files != null) {
            // Reverse last-modified order puts the newest file first, and the filter below keeps
            // that order.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File statusFile : files) {
                String path = statusFile.getPath();
                // Each code matches at most one test: with 13 only images are kept, with 12 only
                // videos, and with 15 every file whatever its type. A null code or any other value
                // keeps nothing, so a video under 13 is skipped.
                if (MediaUtils.MediaFileHelper.isImage(this, path) && num != null && num.intValue() == 13) {
                    statusFiles.add(statusFile);
                }
                String filePath = statusFile.getPath();
                if (MediaUtils.MediaFileHelper.isVideo(this, filePath) && num != null && num.intValue() == 12) {
                    statusFiles.add(statusFile);
                }
                if (num != null && num.intValue() == 15) {
                    statusFiles.add(statusFile);
                }
            }
        }
        return statusFiles;
    }


    /**
     * Stores the exit-dialog ad without rendering it.
     */
    public final void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it.
        if (((DrawerLayout) findCachedViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }
        // Inflated again on each back press, so every dialog gets a fresh view.
        final View inflate = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        // Without a loaded ad the exit dialog keeps its layout's default ad container.
        final UnifiedNativeAd ad = nativeAd;
        if (ad != null) {
            populateExitAdView(ad, inflate.findViewById(R.id.exitNativeAdView));
        }
        // Cancel only dismisses the dialog and the activity stays.
        inflate.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogManager companion = DialogManager.Companion.init(HomeActivity_world.this);
                if (companion != null) {
                    companion.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogManager companion = DialogManager.Companion.init(HomeActivity_world.this);
                if (companion != null) {
                    companion.dismiss();
                }
                // Calls the framework's back handling, which finishes the activity; calling this
                // class's own onBackPressed would just show the dialog again.
                HomeActivity_world.super.onBackPressed();
            }
        });
        DialogManager companion = DialogManager.Companion.init(this);
        if (companion != null) {
            // The dialog is shown only if both the manager and the content setup return non-null.
            DialogManager contentDialog = companion.setContentView(inflate, true);
            if (contentDialog != null) {
                contentDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findCachedViewById call, since every lookup searches this layout.
        setContentView(R.layout.activity_home_world);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        // This first load renders straight into the home banner; loadNativeAd below requests a
        // second ad for the exit dialog.
        String nativeAdId = getString(R.string.native_id);
        NativeAdLoader.load(this, 1, nativeAdId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                populateMainAdView(nativeAd);
            }

        });
        loadNativeAd();
        // Initializes the ads SDK with the app id and loads an interstitial.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Created before the first LoadStatusTask, whose onPreExecute shows it.
        this.progress = new ProgressOverlay(this);
        // Links the drawer to the toolbar's navigation icon; syncState sets the icon to match the
        // drawer's state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedViewById(R.id.drawer_layout), (Toolbar) findCachedViewById(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findCachedViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        ((BottomNavigationView) findCachedViewById(R.id.navigation)).setOnNavigationItemSelectedListener(this.navigationListener);
        // Created before the first task so onPostExecute has an adapter to update.
        this.statusAdapter = new StatusAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.statusRcV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the adapter's download click listener.
        this.statusAdapter.setOnClickDownloadListener(this);
        recyclerView.setAdapter(this.statusAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        }
        // Loads images right away, even while the permission prompt is still open; the granted
        // path of onRequestPermissionsResult loads them again.
        new LoaderTasks.LoadStatusTask(this).execute(13);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults, so the requestCode and
        // results are not used.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            CustomAlert dialog = CustomAlert.factory.getAlertDialog(this);
            String string = getString(R.string.no_permission);
            dialog.setTitle(string);
            String string2 = getString(R.string.require_read_write_external_storage_permissin);
            dialog.setMessage(string2);
            String string3 = getString(R.string.allow);
            View.OnClickListener allowListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With no rationale to show, asking again may not bring up the prompt, so the
                    // app's system settings page opens for a manual grant; otherwise the request
                    // repeats.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity_world.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", HomeActivity_world.this.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeActivity_world.this.startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Repeats the request, which leads back to this method.
                        HomeActivity_world.this.requestStoragePermission();
                    }
                }
            };
            dialog.setOkButton(string3, allowListener);
            String string4 = getString(R.string.exit);
            View.OnClickListener exitListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    finish();
                }
            };
            dialog.setCancelButton(string4, exitListener);

            // The dialog cannot be cancelled, so only Allow or Exit closes it.
            dialog.setCancelable(false);
            return;
        }
        // Permission is granted, so image statuses (kind 13) are loaded again.
        new LoaderTasks.LoadStatusTask(this).execute(13);
    }
}
