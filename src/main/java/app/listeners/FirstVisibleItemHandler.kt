package app.listeners

import android.util.Log
import app.api.ApiConfig
import app.scroll.FirstVisibleItemListener
import app.video.PlayerRegistry
import c2.j_2
import c2.l_2
import com.appflowstudio.gujaratishortvideostatus.activity.StatusVideoPlayer
import text.d_2

class VideoPosition(@JvmField val player: StatusVideoPlayer) : FirstVisibleItemListener() {

    override fun onItemIsFirstVisibleItem(position: Int) {
        // -1 means no first visible item, so nothing is played or fetched.
        if (position != -1) {
            val itemPlayer = PlayerRegistry.getInstance().players.get(position)
            // Only a registered player at this position whose k() is false gets d(true) and
            // becomes PlayerRegistry.currentPlayer.
            if (itemPlayer != null && !itemPlayer.k()) {
                PlayerRegistry.getInstance().players.get(position)?.d(true)
                PlayerRegistry.currentPlayer = q7.a_2(position, PlayerRegistry.players.get(position)!!)
            }

            // adapter!! throws if no adapter is set, and position must lie within items.
            val id = player.adapter!!.items.get(position).id
            val url = d_2.u(
                ApiConfig.urls.videoApiUrl + id,
                " ", "%20", false, 4
            )
            val stringRequest2 = JsonResponseCallback(player, position, 0)
            val jsonObjRequest = j_2(
                0, url, stringRequest2,
                RequestErrorListener.INSTANCE
            )
            l_2.a(player.application)
                .a(jsonObjRequest)
            Log.e("Count", "onItemIsFirstVisibleItem: " + player.adapter!!.items.get(position).id)
        }
    }
}
