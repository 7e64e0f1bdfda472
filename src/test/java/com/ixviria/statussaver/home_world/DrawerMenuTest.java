/*
 * Checks each item of the home screen's navigation drawer. Before each test, home is started, the
 * help dialog opened by its empty list is dismissed, and the drawer is opened and allowed to
 * settle. choose then triggers an item and checks that the drawer closed. Each test looks at what
 * the item opened: a dialog, a started intent or the privacy dialog fragment.
 */
package com.ixviria.statussaver.home_world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ixviria.statussaver.R;
import com.ixviria.statussaver.TestApp;
import com.ixviria.statussaver.privacy.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private HomeActivity_world home;
    private DrawerLayout drawer;

    @Before
    public void openDrawer() {
        home = TestApp.home();
        // Home's empty list shows the help dialog on start; it is closed so that only the chosen
        // item's dialog is open.
        ShadowDialog.getLatestDialog().dismiss();
        drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        TestApp.settle(drawer);
    }

    /**
     * Chooses the item as a tap in the drawer does, and checks that the drawer closes.
     */
    private void choose(int item) {
        NavigationView navigation = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's menu action the way a tap does, which reaches
        // the navigation view's selected-item listener.
        navigation.getMenu().performIdentifierAction(item, 0);
        TestApp.settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsNameAndVersion() {
        choose(R.id.nav_about);

        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("About", text(about, R.id.titleTv));
        assertTrue(text(about, R.id.messageTv).contains("Status Saver"));
        assertTrue(text(about, R.id.messageTv).contains("1.5"));
        about.findViewById(R.id.okBtn).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void helpShowsHelpText() {
        choose(R.id.nav_help);

        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(home.getString(R.string.help_message), text(help, R.id.messageTv));
    }

    /**
     * Rate first sends a market link; when nothing can open that link, it sends the store's web
     * page instead.
     */
    @Test
    public void rateOpensMarketOrElseTheWebPage() {
        choose(R.id.nav_rate);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixviria.statussaver", market.getDataString());

        // From here on, Robolectric starts only intents that some registered activity can handle,
        // so the market link, which has no handler, fails to start.
        shadowOf(home.getApplication()).checkActivities(true);
        // Registering a browser activity for http VIEW intents gives the web page a handler.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        // choose closed the drawer, so it is opened again before the second tap.
        drawer.openDrawer(Gravity.START);
        TestApp.settle(drawer);
        choose(R.id.nav_rate);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=com.ixviria.statussaver", page.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        choose(R.id.nav_share);

        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ixviria.statussaver"));
    }

    @Test
    public void privacyPolicyLocksOrientationUntilOk() {
        choose(R.id.privacy_policy);

        PrivacyDialog privacy = (PrivacyDialog) home.getSupportFragmentManager().findFragmentByTag("frg_privacy_policy");
        AlertDialog dialog = (AlertDialog) privacy.getDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, the activity is held in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertEquals(home.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());

        // The link text opens the policy page with a VIEW intent.
        dialog.findViewById(R.id.link_tv).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://app-privacy.example/home", link.getDataString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal finish, after which the requested orientation goes back to the
        // user's choice.
        TestApp.idle();
        assertFalse(dialog.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, home.getRequestedOrientation());
    }
}
