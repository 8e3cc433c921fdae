package app.listeners

import q3.t0_2

/**
 * What VideoPlayerListener tells its row about the row's player.
 */
interface PlayerListener {
    /**
     * Every event carries the player it is about, along with any value such as the duration.
     */
    fun onBuffering(player: t0_2)
    fun onReady(duration: Long, player: t0_2)
    fun onVideoReady(player: t0_2)
}
