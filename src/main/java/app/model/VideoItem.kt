package app.model

import java.io.File
import java.io.Serializable

/**
 * One video of a list, or an ad placeholder (viewType 1). Counts are kept as the server's strings.
 */
class VideoItem(@JvmField var viewType: Int) : Serializable {
    /**
     * Serializable lets a whole list travel in the player's Intent, so every field added here must
     * be serializable too.
     */
    @JvmField var id: String? = null
    @JvmField var title: String? = null
    @JvmField var category: String? = null
    @JvmField var subCategory: String? = null
    @JvmField var catId: String? = null
    @JvmField var subCatId: String? = null
    @JvmField var fileName: String? = null
    @JvmField var image: String? = null
    @JvmField var views: String? = null
    @JvmField var download: String? = null
    @JvmField var videoUrl: String? = null
    @JvmField var thumb: String? = null
    @JvmField var thumbUrl: String? = null
    @JvmField var thumbnailUrl: String? = null
    @JvmField var viewCount: String? = null
    @JvmField var downloadCount: String? = null
    @JvmField var path: String? = null

    companion object {
        /** From the server's JSON or a favourites row: both use the favourites table's column names. */
        @JvmStatic
        fun fromFields(field: (String) -> String?) = VideoItem(0).apply {
            id = field("video_id")
            category = field("video_category")
            subCategory = field("video_subcategory")
            title = field("video_title")
            fileName = field("videoFileName")
            image = field("videoImage")
            views = field("videoView")
            download = field("videoDownload")
            catId = field("video_cat_id")
            subCatId = field("video_subCat_id")
            // The aliases copy the column values, so both names of a field agree when the item is
            // made.
            videoUrl = fileName
            thumb = image
            thumbUrl = image
            thumbnailUrl = image
            viewCount = views
            downloadCount = download
        }

        /** A downloaded file: its path stands for every address, its counts start at zero. */
        @JvmStatic
        fun fromFile(file: File) = VideoItem(0).apply {
            fileName = file.absolutePath
            path = fileName
            videoUrl = fileName
            // A file named "Status_101.mp4" gets the id "Status_101", not "101".
            id = file.nameWithoutExtension
            // A file has no server counts; "0" keeps the count fields non-null strings like the
            // server's.
            views = "0"
            download = "0"
            viewCount = "0"
            downloadCount = "0"
        }
    }
}
