/*
 * Builds an ACTION_SEND intent for a video once MediaScannerConnection reports the scanned file,
 * and starts it inside a chooser titled "Share Video...". Every mode attaches the same subject,
 * title, promotional text and stream; the modes differ only in whether the intent is limited to
 * the WhatsApp package. DownloadRunnable picks the mode: 3 for its own mode 0, and 2 otherwise.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.appflowstudio.gujaratishortvideostatus.R;
import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer;

/**
 * Shares a freshly scanned video file. Modes 0, 3 and 4 target WhatsApp directly,
 * the other modes open a general chooser.
 */
public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final StatusVideoPlayer activity;
    public final int mode;

    public ShareScanListener(StatusVideoPlayer statusVideoPlayer, int mode) {
        this.mode = mode;
        this.activity = statusVideoPlayer;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.mode) {
            case 0: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard video type lets any receiver that handles video match, within any
                // package limit set below.
                intent.setType("video/*");
                // The player's title goes into both the subject and the title extras, so receivers
                // that read either field get the same label.
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The message is built from four lines: the invite with the app_name string, a
                // fixed sentence, a store details address, and a closing thanks.
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                // The store address takes getPackageName() as its id parameter, so it names
                // whatever package this build runs under.
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                // setPackage limits the chooser to activities in the WhatsApp package, so apps
                // from other packages are not offered.
                intent.setPackage("com.whatsapp");
                // The flags go on the wrapped share intent, not on the chooser intent that
                // createChooser returns and startActivity receives.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
            // Mode 1 matches mode 2 and the default branch: no package is set, so the chooser
            // lists every app that accepts a video send.
            case 1: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
            case 2: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
            // Modes 3 and 4 match mode 0 apart from the order of the stream extra and the package
            // call, which does not change the intent that results.
            case 3: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
            case 4: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
            // Any mode above 4 or below 0 ends here and behaves like modes 1 and 2.
            default: {
                StatusVideoPlayer player = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, player.getTitle());
                intent.putExtra(Intent.EXTRA_TITLE, player.getTitle());
                String invite = "Install our App to see and download " + player.getResources().getString(R.string.app_name)
                        + "...!\n";
                String storeLink = "https://play.google.com/store/apps/details?id=" + player.getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_TEXT,
                        invite + "Play store link is given below to install our Application : \n\n" + storeLink
                        + "Thank You..!!");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                player.startActivity(Intent.createChooser(intent, "Share Video..."));
                return;
            }
        }
    }
}
