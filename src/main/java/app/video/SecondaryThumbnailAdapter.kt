/*
 * Shows thumbnail cards for items in a RecyclerView and may add a trailing tile whose image is
 * taken from Repository.cache.secondary.videos. getItemCount decides whether the tile exists, and
 * getItemViewType marks index items.size as type 1. onCreateViewHolder and onBindViewHolder then
 * pick the matching layout, load the image with Glide and forward taps to the ItemClickListener.
 */
package app.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.appflowstudio.gujaratishortvideostatus.R
import com.bumptech.glide.Glide
import app.model.VideoItem
import repository.Repository
import viewholder.MoreViewHolder

class SecondaryThumbnailAdapter(
    var context: Context, var items: ArrayList<VideoItem>,
    var listener: ItemClickListener,
    var showMoreButton: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One extra "more" tile after the first five items when more videos exist
    override fun getItemCount(): Int {
        var count = items.size
        // Requires Repository.cache.secondary.videos to be non-null, since !! throws otherwise.
        // The tile is added only for exactly five items, more than five cached videos and
        // showMoreButton set. For example, 5 items with 6 cached videos give 6.
        if (count == 5 && Repository.cache.secondary.videos!!.size > 5 && showMoreButton) {
            count += 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Index items.size is reachable only when getItemCount appended the tile.
        return if (position == items.size) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (position == items.size) {
            val viewHolder = holder as MoreViewHolder
            // Here position is 5, so the tile shows the sixth cached video. That index exists
            // because the tile was only counted when the list held more than five.
            Glide.with(context).load(Repository.cache.secondary.videos!![position].thumbnailUrl)
                .into(viewHolder.thumbnail)
            viewHolder.card.setOnClickListener { listener.onMoreClick(position) }
        } else {
            val viewHolder = holder as ThumbViewHolder
            Glide.with(context).load(items[position].thumbnailUrl).into(viewHolder.thumbnail)
            viewHolder.card.setOnClickListener { listener.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // 1 inflates the more-tile layout, and every other type inflates a regular thumbnail row.
        if (viewType == 1) {
            return MoreViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_main_list_more_raw_layout, parent, false)
            )
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_main_list_raw_layout, parent, false)
        return ThumbViewHolder(view)
    }

    inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView
        var card: CardView

        init {
            thumbnail = itemView.findViewById(R.id.ivThumb)
            card = itemView.findViewById(R.id.parent)
        }
    }

    interface ItemClickListener {
        fun onMoreClick(position: Int)
        fun onItemClick(position: Int)
    }

}
