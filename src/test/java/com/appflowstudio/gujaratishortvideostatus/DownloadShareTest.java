/*
 * Drives StatusVideoPlayer under Robolectric, with a local StatusServer from TestSupport where a
 * test needs the network, through downloading, sharing, deleting and the back overlay. A shadow
 * replaces MediaScannerConnection.scanFile so share callbacks actually arrive, and share() takes
 * the next started chooser and checks the ACTION_SEND intent inside it. PlayerRegistry is a
 * process-wide object, so reset empties it before each test.
 */
package com.appflowstudio.gujaratishortvideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.*;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import app.model.VideoItem;
import app.util.StoragePaths;
import app.video.PlayerRegistry;
import q3.e1_2;
import server.StatusServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadShareTest.Scanner.class)
public class DownloadShareTest {
    /** Robolectric's scanner never calls back; this one answers on the main looper with the file's URI (none when noUri). */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        static boolean noUri;

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Posting instead of calling inline delivers the result later, as a real scan does, so
            // tests must idle the main looper to see the share.
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onScanCompleted(paths[0], noUri ? null : Uri.fromFile(new File(paths[0]))));
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        PlayerRegistry.INSTANCE.getPlayers().clear();
        PlayerRegistry.INSTANCE.setCurrentPlayer(null);
        // noUri is static, so it is reset here or one test's choice would leak into the next.
        Scanner.noUri = false;
    }

    private static View button(StatusVideoPlayer p, int id) {
        // The feed's first attached row; with the feed opened at 0 that is item 0.
        return ((RecyclerView) p.findViewById(R.id.rvFeed)).getChildAt(0).findViewById(id);
    }

    private static File saved(String id) {
        // Expects the file_name resource to be "Status_", the name StatusVideoPlayer saves under.
        return new File(StoragePaths.downloadDir(), "Status_" + id + ".mp4");
    }

    /** Waits for the next share and returns the intent it wraps, after checking the chooser and its stream. */
    private static Intent share(Activity a, File file) throws Exception {
        // Polls, since the share may come only after a download thread and a posted scan callback.
        assertTrue("no share", TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // With noUri the scan reports no URI and the stream extra must be null as well.
        assertEquals(Scanner.noUri ? null : Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void downloadSavesTheVideoCountsItAndSharesIt() throws Exception {
        StatusServer server = TestSupport.startServer();
        try {
            StatusVideoPlayer p = TestSupport.openFeed("main", 0, TestSupport.video("101"), TestSupport.video("102"));
            button(p, R.id.ivDownload).performClick();
            // A download shares through the chooser with no package, after writing 40000 bytes and
            // leaving the dialog at 100 and closed.
            assertNull(share(p, saved("101")).getPackage());
            assertEquals(40000, saved("101").length());
            assertEquals(100, p.progressDialog.getProgress());
            assertFalse(p.progressDialog.isShowing());
            // The count comes from a separate request, so it is polled for; the test expects "321"
            // from the server.
            assertTrue(TestSupport.idleUntil(() -> "321".equals(p.adapter.items.get(0).downloadCount)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void whatsAppShareDownloadsThenReusesTheFileAndAFailedDownloadToasts() throws Exception {
        StatusVideoPlayer p = TestSupport.openFeed("main", 0, TestSupport.video("101"), TestSupport.video("102"));
        StatusServer server = TestSupport.startServer();
        try {
            button(p, R.id.ivShareWp).performClick();
            assertEquals("com.whatsapp", share(p, saved("101")).getPackage());
            assertEquals(40000, saved("101").length());
        } finally {
            server.stop();
        }
        // With the server stopped, this share can only succeed by reusing the file saved above.
        button(p, R.id.ivShare).performClick();
        assertNull(share(p, saved("101")).getPackage());
        Scanner.noUri = true;
        // A scan without URI still shares, with a null stream, and shows no toast.
        button(p, R.id.ivShareWp).performClick();
        assertEquals("com.whatsapp", share(p, saved("101")).getPackage());
        assertNull(ShadowToast.getLatestToast());

        // Calls the handler directly for item 1: with no server the download fails, toasts, leaves
        // no file and starts nothing.
        p.adapter.getListener().onDownloadClick(button(p, R.id.ivDownload), 1, p.adapter.items.get(1));
        assertTrue(TestSupport.idleUntil(() -> "There is Some Problem".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(saved("102").exists());
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void downloadsFeedSharesTheFileAndDeletesItOnYes() throws Exception {
        File file = saved("101");
        assertTrue(file.createNewFile());
        StatusVideoPlayer p = TestSupport.openFeed("download", 0, VideoItem.fromFile(file));
        button(p, R.id.ivShare).performClick();
        assertNull(share(p, file).getPackage());
        assertNull(p.progressDialog);

        // The delete dialog's negative button keeps the file and the feed; the positive one
        // deletes, dismisses and finishes.
        button(p, R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(p.isFinishing());
        button(p, R.id.ivDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(ask.isShowing());
        assertTrue(p.isFinishing());
    }

    @Test
    public void backPausesAndTheOverlayClosesShowsTheAdOrPlaysOn() {
        StatusVideoPlayer p = TestSupport.openFeed("main", 0, TestSupport.video("101"));
        e1_2 player = PlayerRegistry.INSTANCE.getCurrentPlayer().getSecond();
        assertTrue(player.k());
        // Back pauses the player and shows the overlay; btnAd only toasts, btnResume hides the
        // overlay and plays on.
        p.onBackPressed();
        assertFalse(player.k());
        assertEquals(View.VISIBLE, p.overlayLayout.getVisibility());
        p.findViewById(R.id.btnAd).performClick();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btnResume).performClick();
        assertEquals(View.GONE, p.overlayLayout.getVisibility());
        assertTrue(player.k());
        assertFalse(p.isFinishing());
        // A second back followed by close finishes the activity.
        p.onBackPressed();
        p.findViewById(R.id.btnClose).performClick();
        assertTrue(p.isFinishing());
    }
}
