/*
 * Switches video playback to whichever list item becomes first visible, then reports that item to
 * the server. When the position is valid, the player registered there takes over from
 * PlayerRegistry's current one. A Volley GET is then sent for the item's id, and its string
 * response goes to JsonResponseCallback along with that position.
 */
package app.listeners

import android.util.Log
import app.api.ApiConfig
import app.scroll.FirstVisibleItemListener
import app.video.PlayerRegistry
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer

class VideoPosition(@JvmField val player: StatusVideoPlayer) : FirstVisibleItemListener() {

    override fun onItemIsFirstVisibleItem(position: Int) {
        // -1 means there is no first visible item, so nothing is paused, played or requested.
        if (position != -1) {
            val itemPlayer = PlayerRegistry.players.get(position)
            // Only a registered player at this position whose k() is false gets d(true) and
            // becomes PlayerRegistry.currentPlayer, after the previous one is paused.
            if (itemPlayer != null && !itemPlayer.k()) {
                PlayerRegistry.PlayerHelper.pauseCurrentPlayer()
                PlayerRegistry.players.get(position)?.d(true)
                PlayerRegistry.currentPlayer = Pair(position, PlayerRegistry.players.get(position)!!)
            }

            val id = player.adapter!!.items.get(position).id
            // Only spaces are encoded; every other character goes into the url unchanged.
            val url = (ApiConfig.urls.videoApiUrl + id).replace(" ", "%20")
            val viewCountListener = JsonResponseCallback(player, position, 0)
            val request = StringRequest(
                Request.Method.GET, url, viewCountListener as Response.Listener<String>,
                CodecFilter.INSTANCE_0
            )
            Volley.newRequestQueue(player.application)
                .add(request)
            Log.e("Count", "onItemIsFirstVisibleItem: " + player.adapter!!.items.get(position).id)
        }
    }
}
