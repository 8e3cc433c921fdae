/*
 * Shows video thumbnails in a two-column grid with native-ad rows mixed in. The constructor
 * changes the caller's list in place by inserting one shared placeholder `VideoItem(1)`, and it
 * installs its own `GridLayoutManager` on the given `RecyclerView`, so creating the adapter also
 * configures the view. When `from` is "download", thumbnails are decoded from local files;
 * otherwise they are loaded by Glide from `thumbUrl`. A tap on a card reports the bind-time
 * position to the listener.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appflowstudio.gujaratishortvideostatus.R
import com.bumptech.glide.Glide
import app.model.VideoItem
import util.AdSpanLookup
import util.NativeAdBinder
import java.io.File

class VideoListAdapter(
    var context: Context,
    var items: ArrayList<VideoItem>,
    var recyclerView: RecyclerView,
    var listener: OnItemClickListener,
    var from: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumbnail: ImageView
        var container: CardView

        init {
            thumbnail = view.findViewById(R.id.ivThumb)
            container = view.findViewById(R.id.parent)
        }
    }

    class VideoAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adContainer: RelativeLayout

        init {
            adContainer = view.findViewById(R.id.nativeAdContainer)
        }
    }

    // set the onclick listener
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }


    init {
        // The literal 1 checked in `onBindViewHolder` and `onCreateViewHolder` must match this
        // value.
        val VIEW_TYPE_AD = 1

        // insert ad placeholders into the list at regular intervals
        val adObject = VideoItem(VIEW_TYPE_AD)
        // Worked case with 30 items: the first ad goes at index 8 (size 31). Then itemCount=23,
        // fullEntities=11.5 and count=round(1.4375)=1, so one more ad goes at 16+8+1=25 (size 32),
        // leaving 16 videos between the two ads. With exactly 9 items, count rounds to 0, so only
        // the ad at index 8 is added. Lists of 8 or fewer items are left unchanged.
        val interval = 8
        if (items.size > interval) {
            items.add(interval, adObject)
            val itemCount = items.size - interval
            val fullEntities = itemCount / (2 * 1f)
            val count = Math.round(fullEntities / (interval * 1f))
            for (index in 1..count) {
                val position = (interval * index * 2) + interval + index
                if (position < items.size)
                    // The same `adObject` instance is inserted each time, so the `===` check below
                    // compares identity.
                    items.add(position, adObject)
            }
            if (items[items.size - 1] === adObject) items.removeAt(items.size - 1)
        }

        val numColumns = 2
        // The span lookup is built from the ad view type and the column count before the grid
        // manager is attached.
        val lookup = AdSpanLookup(recyclerView, VIEW_TYPE_AD, numColumns)
        val layoutManager = GridLayoutManager(
            context, numColumns, RecyclerView.VERTICAL, false
        )
        layoutManager.spanSizeLookup = lookup
        recyclerView.layoutManager = layoutManager  // set LayoutManager to RecyclerView

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position].viewType == 1) {
            val adHolder = (holder as VideoAdViewHolder)
            // A new `NativeAdBinder` fills the ad container again on every bind of an ad row.
            NativeAdBinder().showNativeAd(context, LayoutInflater.from(context), adHolder.adContainer, "RcvVideoListAdapter holder pos :: $position", )
        } else {
            val videoHolder = (holder as VideoViewHolder)

            if (from == "download") {

                // The thumbnail is decoded on the bind call from the local file. A null path fails
                // the !!. That failure, or any decoding error, is logged and clears the view's
                // image, as a null bitmap does.
                try {
                    val bitmap: Bitmap?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val file = File(items[position].path!!)
                        // Requests a thumbnail bounded by 512×512; the branch below uses the
                        // `MINI_KIND` path API instead.
                        val size = Size(512, 512)

                        bitmap = ThumbnailUtils.createVideoThumbnail(
                            file,
                            size,
                            CancellationSignal()
                        )
                        //only supported on 29+
                    } else {
                        @Suppress("DEPRECATION")
                        bitmap = ThumbnailUtils.createVideoThumbnail(
                            items[position].path!!,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }
                    videoHolder.thumbnail.setImageBitmap(bitmap)

                } catch (e: Exception) {
                    Log.e("zzzz", "onBindViewHolder: ${e.message}")
                    videoHolder.thumbnail.setImageBitmap(null)
                }

            } else {
                // Glide loads the remote thumbnail straight into the recycled `ImageView`.
                Glide.with(context).load(items[position].thumbUrl)
                    .into(videoHolder.thumbnail)
            }

            Log.e("xxxx", "onBindViewHolder: ${items[position].id}")
            with(videoHolder) {
                // The constructor inserted the ads into the caller's own list, so this position is
                // an index into that list with the placeholders included.
                container.setOnClickListener(View.OnClickListener {
                    listener.onItemClick(position)
                })
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 inflates the ad layout, which must contain `nativeAdContainer`; any other type
        // inflates the thumbnail card, which must contain `ivThumb` and `parent`.
        if (viewType == 1) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.native_ad_layout_item, parent, false)
            return VideoAdViewHolder(view)
        } else {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_video_list_raw_layout, parent, false)
            return VideoViewHolder(itemView)
        }
    }

}
