package repository

import app.model.VideoItem

/** The home screen's five rows, each with its category's full list of videos. */
object Repository {
    @JvmField
    val cache = Cache()

    class Cache {
        // Row 0's list starts empty; the other rows stay null until their category replies.
        @JvmField var videos = ArrayList<VideoItem>()
        @JvmField val secondary = Row()
        @JvmField val tertiary = Row()
        @JvmField val quaternary = Row()
        @JvmField val quinary = Row()
    }

    class Row {
        @JvmField var videos: ArrayList<VideoItem>? = null
    }
}
