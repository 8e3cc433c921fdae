/*
 * Reacts to ExoPlayer events for one player view. On an error it shows a short toast. On a state
 * change it toggles the thumbnail and loading spinner and reports to the PlayerListener callback,
 * passing the source this listener was built with.
 */
package app.video

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import app.listeners.PlayerListener
import q3.e1_2

class VideoPlayerListener(
    val playerView: PlayerView,
    val playbackCallback: PlayerListener
   , val source: e1_2
    , val thumbnail: ImageView,
    val loadingView: SpinKitView) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
            Toast.makeText(playerView.context, "Oops! Error occurred while playing media." , Toast.LENGTH_SHORT).show()

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        // 2 is Player.STATE_BUFFERING, 3 is STATE_READY and 1 is STATE_IDLE. The thumbnail and
        // spinner cover the view while idle or buffering.
        if (playbackState== 2){
            playbackCallback.onBuffering(source)
            thumbnail.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE

        }
         if (playbackState== 3){

            loadingView.visibility = View.GONE
             thumbnail.visibility = View.GONE

             // Needs a player attached to playerView here, since !! throws otherwise.
             playbackCallback.onReady(playerView.player!!.duration, source)
        }
        if (playbackState== 1){
            thumbnail.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE
        }
        // Runs after onReady for the same event, and only when source.k() returns true.
        if (playbackState== 3 && source.k()){
            playbackCallback.onVideoReady(source)
        }
    }
}
