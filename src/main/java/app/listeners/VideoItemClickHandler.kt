/*
 * Handles the actions offered on each video in the player's timeline. The three share actions
 * record the chosen item on StatusVideoPlayer and set a mode of 1, 2 or 3. They then either reuse
 * the file kept for the last shared item or start a new download. Favorites add or remove a
 * FavVideoTable row, deleting asks for confirmation first, and comment and profile taps rescan the
 * item's file with ShareScanListener.
 */
package app.listeners

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.model.VideoItem
import app.video.TimelineAdapter
import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer
import java.io.File

class VideoItemClickHandler(@JvmField val player: StatusVideoPlayer) : TimelineAdapter.TimelineActionListener {

    override fun onDownloadClick(view: View, position: Int, video: VideoItem) {
        // selectedItem is set on every click, before deciding whether a fresh download is needed.
        player.selectedItem = video
        // This compares against the previous sharedItem, which is replaced only after the check.
        // Reselecting the same id therefore shares the saved file instead of downloading again.
        if (player.sharedItem != null && video.id == player.sharedItem!!.id) {
            // The mode is set before either path, so both see the new mode.
            player.mode = 1
            player.shareDownloaded()
        } else {
            player.mode = 1
            StatusVideoPlayer.downloadAndShare(player)
        }
        // These are written after the share or download call, so the next click compares its id
        // against this item.
        player.selectedPosition = position
        player.sharedItem = video
    }

    /**
     * This follows the same flow as onDownloadClick, but with mode 2.
     */
    override fun onShareWhatsAppClick(view: View, position: Int, video: VideoItem) {
        player.selectedItem = video
        if (player.sharedItem != null && video.id == player.sharedItem!!.id) {
            player.mode = 2
            player.shareDownloaded()
        } else {
            player.mode = 2
            StatusVideoPlayer.downloadAndShare(player)
        }
        player.selectedPosition = position
        player.sharedItem = video
    }

    /**
     * This follows the same flow as onDownloadClick, but with mode 3.
     */
    override fun onShareClick(view: View, position: Int, video: VideoItem) {
        player.selectedItem = video
        if (player.sharedItem != null && video.id == player.sharedItem!!.id) {
            player.mode = 3
            player.shareDownloaded()
        } else {
            player.mode = 3
            StatusVideoPlayer.downloadAndShare(player)
        }
        player.selectedPosition = position
        player.sharedItem = video
    }

    override fun onFavoriteClick(view: View, position: Int, video: VideoItem, isFavorite: Boolean?) {
        // A null isFavorite throws here. True removes every row whose video_id matches, and false
        // inserts a new row.
        if (isFavorite!!) {
            val db = player.dbHelper.writableDatabase
            val i = db.delete(
                "FavVideoTable",
                "video_id=?",
                arrayOf(video.id.toString())
            )
            // In each branch the database is closed right after its single delete or insert.
            db.close()
            if (i <= -1) {
                Toast.makeText(player, "Some Problem", Toast.LENGTH_SHORT).show()
            }
        } else {
            val db = player.dbHelper.writableDatabase
            // The row copies ten fields of the item and is keyed by the same video_id column that
            // the delete branch matches.
            val cv = ContentValues()
            cv.put("video_category", video.category)
            cv.put("video_subcategory", video.subCategory)
            cv.put("video_title", video.title)
            cv.put("videoFileName", video.fileName)
            cv.put("videoImage", video.image)
            cv.put("videoView", video.views)
            cv.put("videoDownload", video.download)
            cv.put("video_cat_id", video.catId)
            cv.put("video_subCat_id", video.subCatId)
            cv.put("video_id", video.id)
            val i = db.insert("FavVideoTable", null, cv)
            db.close()
            // SQLiteDatabase.insert returns -1 when the row cannot be written, and that is what
            // shows the toast.
            if (i <= -1) {
                Toast.makeText(player, "Some Problem", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDeleteClick(view: View, position: Int, video: VideoItem) {
        // The File is built from fileName when the dialog opens, so a null fileName throws before
        // any dialog appears.
        val file = File(video.fileName!!)
        val builder = AlertDialog.Builder(player)
        builder.setTitle("Delete Video?")
        builder.setMessage("Are you sure to delete this video?")
        // Only the positive button deletes. The result of file.delete is not checked, so the scan
        // runs even if nothing was removed.
        builder.setPositiveButton(
            "Yes! Delete"
        ) { dialog, _ ->
            file.delete()

            // The deleted path is scanned so the media store drops it; once the scan completes,
            // ScanFinishListener dismisses the dialog and closes the player.
            file.absolutePath?.let {
                MediaScannerConnection.scanFile(
                    player, arrayOf(it),
                    null,
                    ScanFinishListener(dialog, player)
                )
            }
        }
        // Cancelling only closes the dialog and leaves the file in place.
        builder.setNegativeButton(
            "Cancle"
        ) { dialog, _ ->
            dialog?.dismiss()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    override fun onCommentClick(view: View, position: Int, video: VideoItem) {
        // This handler and onProfileClick differ only in the number handed to ShareScanListener: 5
        // here and 4 there.
        MediaScannerConnection.scanFile(
            player, arrayOf(video.fileName),
            null,
            ShareScanListener(player,5)
        )
    }

    /**
     * Plain item taps are ignored.
     */
    override fun onItemClick(view: View, position: Int, video: VideoItem) {

    }

    override fun onProfileClick(view: View, position: Int, video: VideoItem) {
        MediaScannerConnection.scanFile(
            player, arrayOf(video.fileName),
            null,
            ShareScanListener(player,4)
        )
    }
}
