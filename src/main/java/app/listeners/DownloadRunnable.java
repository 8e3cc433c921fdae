/*
 * Copies the data at the URL of the player's current video into an .mp4 file, then finishes up on
 * the player and hands a file to the media scanner. The two branches of run() are the same except
 * for the modes they pass on: mode 0 posts ProgressRunnable mode 1, ToastRunnable mode 1 and
 * ShareScanListener mode 3, and any other mode posts 0, 0 and 2. The StatusVideoPlayer is the
 * shared state: its currentVideo supplies the URL and the id, and its progress, count and scan
 * calls follow the copy.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.TypefaceCompatUtil;

import com.appflowstudio.gujaratishortvideostatus.R;
import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import app.model.VideoItem;
import app.util.StoragePaths;

/**
 * Downloads the current video, reports progress on the UI thread and shares the file
 * once the media scanner has picked it up (mode 0 via WhatsApp).
 */
public final class DownloadRunnable implements Runnable {
    public final StatusVideoPlayer activity;
    public final File file;
    public final int mode;

    public DownloadRunnable(StatusVideoPlayer statusVideoPlayer, File file, int mode) {
        this.mode = mode;
        this.activity = statusVideoPlayer;
        this.file = file;
    }

    @Override
    public final void run() {
        // Every mode other than 0 goes to the default branch, whose ShareScanListener mode 2 sets
        // no package and so offers a general chooser.
        switch (this.mode) {
            case 0: {
                StatusVideoPlayer player = this.activity;
                File target = this.file;
                VideoItem videoItem = player.currentVideo;
                String videoUrl = videoItem.videoUrl;
                Log.e("zzzz", "downloadVideo: " + videoUrl);
                InputStream bufferedInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(videoUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // The length comes from this first connection, while the bytes are read from a
                    // second stream that url.openStream() opens. URLConnection returns -1 here
                    // when the server sends no length.
                    int contentLength = connection.getContentLength();
                    InputStream openStream = url.openStream();
                    bufferedInputStream = new BufferedInputStream(openStream, 8192);
                    // From API level R up, the file goes under StoragePaths.scopedDir, and below
                    // it under legacyDir. Both build the name from the file_name string, the video
                    // id and ".mp4", so a video with id 42 gets a name ending in 42.mp4.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String directory = StoragePaths.scopedDir;
                        String fileName = player.getResources().getString(R.string.file_name);
                        VideoItem current = player.currentVideo;
                        fileOutputStream = new FileOutputStream(directory + "/" + fileName + current.id + ".mp4");
                    } else {
                        String directory = StoragePaths.legacyDir;
                        String fileName = player.getResources().getString(R.string.file_name);
                        VideoItem current = player.currentVideo;
                        fileOutputStream = new FileOutputStream(directory + "/" + fileName + current.id + ".mp4");
                    }
                    byte[] buffer = new byte[1024];
                    // One IntRef is shared by every ProgressRunnable posted below. A runnable
                    // reads the running total when the UI thread runs it, which can be later, and
                    // so larger, than when it was posted.
                    kotlin.jvm.internal.Ref.IntRef total = new kotlin.jvm.internal.Ref.IntRef();
                    while (true) {
                        // read returns up to 1024 bytes, or -1 at end of stream. Each chunk posts
                        // one progress update, so a 3,072,000-byte file posts at least 3,000 of
                        // them.
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total.element += read;
                        player.runOnUiThread(new ProgressRunnable(player, total, contentLength, 1));
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // The streams are closed before the scan is requested so that the scanner sees
                    // a finished file. The progress UI is dismissed and the download is recorded
                    // for the current id and list position before the scan.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    player.dismissProgress();
                    VideoItem downloaded = player.currentVideo;
                    player.increaseDownload(downloaded.id, player.currentPosition);
                    // The scanner reports back through ShareScanListener mode 3, which starts the
                    // share once the scan is done. The path scanned is that of the target File
                    // given to the constructor.
                    MediaScannerConnection.scanFile(player, new String[]{target.getAbsolutePath()}, null, new ShareScanListener(player, 3));
                    return;
                } catch (Exception e) {
                    // Any failure, whether from the URL, the connection or a write, ends here. The
                    // user sees a toast, the streams opened so far are closed, and no share starts.
                    Log.e("zzzz", "Exception   :::: " + e.getMessage());
                    player.runOnUiThread(new ToastRunnable(player, 1));
                    TypefaceCompatUtil.closeQuietly(bufferedInputStream);
                    TypefaceCompatUtil.closeQuietly(fileOutputStream);
                    return;
                }
            }
            default: {
                StatusVideoPlayer player = this.activity;
                File target = this.file;
                VideoItem videoItem = player.currentVideo;
                String videoUrl = videoItem.videoUrl;
                Log.e("zzzz", "downloadVideo: " + videoUrl);
                InputStream bufferedInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(videoUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    InputStream openStream = url.openStream();
                    bufferedInputStream = new BufferedInputStream(openStream, 8192);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String directory = StoragePaths.scopedDir;
                        String fileName = player.getResources().getString(R.string.file_name);
                        VideoItem current = player.currentVideo;
                        fileOutputStream = new FileOutputStream(directory + "/" + fileName + current.id + ".mp4");
                    } else {
                        String directory = StoragePaths.legacyDir;
                        String fileName = player.getResources().getString(R.string.file_name);
                        VideoItem current = player.currentVideo;
                        fileOutputStream = new FileOutputStream(directory + "/" + fileName + current.id + ".mp4");
                    }
                    byte[] buffer = new byte[1024];
                    kotlin.jvm.internal.Ref.IntRef total = new kotlin.jvm.internal.Ref.IntRef();
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        // Same loop as in mode 0, except that the progress posts use
                        // ProgressRunnable mode 0.
                        if (read != -1) {
                            total.element += read;
                            player.runOnUiThread(new ProgressRunnable(player, total, contentLength, 0));
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bufferedInputStream.close();
                            player.dismissProgress();
                            VideoItem downloaded = player.currentVideo;
                            player.increaseDownload(downloaded.id, player.currentPosition);
                            // ShareScanListener mode 2 sets no package, so the user picks the app
                            // from a general chooser.
                            MediaScannerConnection.scanFile(player, new String[]{target.getAbsolutePath()}, null, new ShareScanListener(player, 2));
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Failure handling matches mode 0 except that ToastRunnable gets mode 0.
                    // closeQuietly skips a stream that is still null because the failure came
                    // before it was opened.
                    Log.e("zzzz", "Exception   :::: " + e.getMessage());
                    player.runOnUiThread(new ToastRunnable(player, 0));
                    TypefaceCompatUtil.closeQuietly(bufferedInputStream);
                    TypefaceCompatUtil.closeQuietly(fileOutputStream);
                    return;
                }
            }
        }
    }
}
