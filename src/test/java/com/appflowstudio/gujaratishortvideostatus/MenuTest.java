/*
 * Checks the main screen's drawer entries, promo, exit dialog and disclaimer, plus the splash's
 * Decline, under Robolectric. Each test gets a fresh StatusMainActivity from start(). click() taps
 * a view and returns the Intent the tap started. The drawer tests open the drawer, tap an entry
 * and wait through settle() until the drawer closes again. The promo test talks to the local
 * StatusServer through TestSupport.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.appflowstudio.gujaratishortvideostatus.activity.*;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.StatusServer;
import utils.AppData;

/** Issue 7: splash Decline, the main screen's disclaimer, drawer menu, promo and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * This is the Rate link expected while Robolectric does not check that an activity resolves
     * the Intent; once checking is on, the offline test expects web addresses instead.
     */
    private static final String STORE = "market://details?id=com.appflowstudio.gujaratishortvideostatus";
    /**
     * click(), settle() and back() all act on this field, so the promo test reassigns it whenever
     * it builds a new screen.
     */
    private StatusMainActivity a;

    @Before
    public void start() {
        // AppData.config is static and survives between tests, so a promo link stored by an
        // earlier server run is cleared before the activity is built.
        AppData.config.promoLink = null;
        a = Robolectric.buildActivity(StatusMainActivity.class).setup().get();
    }

    private Intent click(int id) {
        a.findViewById(id).performClick();
        // Returns the next Intent the activity started and removes it from the queue, or returns
        // null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** DrawerLayout slides only while drawn: draw and advance a frame until the drawer settles. */
    private void settle(boolean open) {
        View root = a.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The loop runs at most 200 frames of 16 ms, about 3.2 s of looper time, and the assert
        // below fails if the drawer never reaches the wanted state.
        for (int i = 0; i < 200 && a.drawerLayout.isDrawerOpen(GravityCompat.START) != open; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(open, a.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private void back() {
        a.onBackPressed();
        // Idling runs what onBackPressed posted, so the exit dialog is already showing when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent drawerEntry(int id) {
        // Because settle(false) asserts, each drawer entry is also checked to close the drawer.
        click(R.id.ivMenu);
        settle(true);
        Intent i = click(id);
        settle(false);
        return i;
    }

    @Test
    public void splashDeclineClosesTheTask() {
        StatusSplashActivity splash = Robolectric.buildActivity(StatusSplashActivity.class).setup().get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(d.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainDisclaimerAcceptStoresIsDoneSoNeitherShowsAgain() {
        // The latest dialog here is the main screen's disclaimer, which was shown during start().
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.getSharedPreferences("Disclaimer", 0).getBoolean("isDone", false));
        // After Accept, the splash starts the main screen at once, and a second main screen shows
        // no new dialog.
        StatusSplashActivity splash = Robolectric.buildActivity(StatusSplashActivity.class).setup().get();
        assertEquals(StatusMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(StatusMainActivity.class).setup();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerEntriesCloseTheDrawerAndStartTheirIntents() {
        // Favourites and Downloads open the same list activity and differ only in the isFrom
        // extra.
        Intent fav = drawerEntry(R.id.tvFav), downloads = drawerEntry(R.id.tvDownloads);
        assertEquals(StatusFavListActivity.class.getName(), fav.getComponent().getClassName());
        assertEquals("fav", fav.getStringExtra("isFrom"));
        assertEquals(StatusFavListActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals("download", downloads.getStringExtra("isFrom"));
        assertEquals("https://publisher.example/video-status/", drawerEntry(R.id.tvWebsite).getDataString());
        assertEquals(STORE, drawerEntry(R.id.tvRate).getDataString());
        Intent share = drawerEntry(R.id.tvShare);
        // Share wraps an ACTION_SEND in a chooser, and the shared text ends with this package's
        // store address.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        assertEquals("market://search?q=pub:Sample Publisher", drawerEntry(R.id.tvMoreApps).getDataString());
    }

    @Test
    public void offlineRateOpensNothingAndStoreLinksFallBackToTheWeb() {
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        // With checking on, starting an unresolved Intent throws ActivityNotFoundException. Only
        // the fake browser handles http and https, so the market: links fail and the app's web
        // fallbacks start instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("http://play.google.com/store/apps/details?id=" + a.getPackageName(),
                click(R.id.tvRate).getDataString());
        assertEquals("https://play.google.com/store/apps/search?q=pub:Sample Publisher",
                click(R.id.tvMoreApps).getDataString());
        // The exit dialog's Rate falls back to https, where the drawer's Rate uses http.
        back();
        a.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());

        // With no active network, Rate starts nothing and shows a toast instead.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(R.id.tvRate));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoOpensTheServerLinkAndCloseHidesItForGood() throws Exception {
        StatusServer server = TestSupport.startServer();
        try {
            // first is a final local so the lambda can hold this activity, and a is reassigned so
            // click() acts on it.
            StatusMainActivity first = a = Robolectric.buildActivity(StatusMainActivity.class).setup().get();
            assertTrue(TestSupport.idleUntil(() -> first.promoLayout.getVisibility() == View.VISIBLE));
            assertEquals(AppData.config.promoLink, click(R.id.ivPromo).getDataString());
            assertEquals(AppData.config.promoLink, click(R.id.btnInstall).getDataString());
            click(R.id.ivClosePromo);
            assertEquals(View.GONE, a.promoLayout.getVisibility());
            // The link comes back from a fresh fetch, yet the promo stays hidden, so the close
            // outlived the activity.
            AppData.config.promoLink = null;
            StatusMainActivity next = a = Robolectric.buildActivity(StatusMainActivity.class).setup().get();
            assertTrue(TestSupport.idleUntil(() -> AppData.config.promoLink != null));
            assertEquals(View.GONE, next.promoLayout.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseRateOpensTheStoreAndExitRemovesTheTask() {
        back();
        assertTrue(a.exitDialog.isShowing());
        // The negative button is Rate; the positive button, tapped below, is Exit.
        a.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(a.exitDialog.isShowing());
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        back();
        a.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(a.exitDialog.isShowing());
        assertTrue(a.isFinishing());
    }
}
