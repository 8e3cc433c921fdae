/*
 * Shows a list of `VideoItem` rows in which items with viewType 1 become native-ad rows and all
 * others become data-bound video cards. The `from` value decides whether a card shows delete
 * controls or the favourite, download and count controls. Taps are passed to an optional
 * `TimelineActionListener` together with the bound position and model. Favourite state is read
 * from `FavoritesStore` on each bind and on each heart tap. The adapter passes itself to the
 * binding as its `PlayerListener` callback, but its three player callbacks are empty, and
 * recycling calls `e0` on any `PlayerRegistry` entry for the holder's position.
 */
package app.video

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.video.VideoItemBinding
import app.listeners.PlayerListener
import com.appflowstudio.gujaratishortvideostatus.R
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.model.VideoItem
import q3.t0_2
import util.FavoritesStore
import util.NativeAdBinder
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * `from` is only ever compared with "download", so any other value gives the online layout;
 * `items` is read by index on every bind and can be replaced as a whole through `updateItems`.
 */
class TimelineAdapter(
        val context: Context,
        @JvmField var items: ArrayList<VideoItem>,
        val from: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        PlayerListener {


    /**
     * `isFavorite` calls `getFavorites()` each time it runs, so every bind and every heart tap
     * asks the store again instead of using a cached flag.
     */
    val favorites: FavoritesStore = FavoritesStore(context)
    /**
     * Every click handler uses `?.`, so while this is null a tap does nothing.
     */
    var listener: TimelineActionListener? = null
    /** Whether the video is in the favourites table now: each row's own state, read when asked. */
    fun isFavorite(model: VideoItem) = favorites.getFavorites().any { model.id.equals(it.id) }

    /** Shows the video's own state in the favourites table on its heart. */
    private fun showFavorite(heart: ImageView, model: VideoItem) =
            heart.setImageResource(if (isFavorite(model)) R.drawable.fav_fill else R.drawable.fav)

    /**
     * These `PlayerListener` callbacks do nothing here; the adapter is only handed to each binding
     * through `setCallback`.
     */
    override fun onVideoReady(player: t0_2) {
    }

    override fun onReady(duration: Long, player: t0_2) {

    }

    override fun onBuffering(player: t0_2) {
    }


    /**
     * Holds the generated binding so that `onBindViewHolder` can reach the card's views and
     * variables.
     */
    inner class TimelineViewHolder(val binding: VideoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's own viewType goes straight to `onCreateViewHolder`, where 1 picks the ad layout
     * and any other value picks the video layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast depends on `onCreateViewHolder` having built a `TimelineAdViewHolder` for type
        // 1; a new `NativeAdBinder` fills the container on every bind.
        if (items[position].viewType == 1) {
            val adHolder = (holder as TimelineAdViewHolder)

            NativeAdBinder().showNativeAd(
                context,
                LayoutInflater.from(context),
                adHolder.adContainer,
                "RcvVideoListAdapter holder pos :: $position"
            )
            Log.e("zzzz", "onBindViewHolder: ")

        } else if (holder is TimelineViewHolder) {


            val model = items[position]
            holder.binding.setItem(model)


            Log.e("zzzz", "onBind: ")

            // Both branches set the same seven views, so a holder recycled from the other mode
            // does not keep stale visibility.
            if (from == "download") {
                with(holder.binding) {
                    favButton.visibility = View.GONE
                    downloadButton.visibility = View.GONE
                    viewsIcon.visibility = View.GONE
                    viewCount.visibility = View.GONE
                    downloadCount.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                }
            } else {
                with(holder.binding) {
                    favButton.visibility = View.VISIBLE
                    downloadButton.visibility = View.VISIBLE
                    viewsIcon.visibility = View.VISIBLE
                    viewCount.visibility = View.VISIBLE
                    downloadCount.visibility = View.VISIBLE
                    deleteButton.visibility = View.GONE
                    divider.visibility = View.GONE
                }
            }

            Glide.with(context)
                    .load(model.thumbUrl)
                    .into(holder.binding.thumbnail)



            // Both counts must be non-null, because `!!` throws a `NullPointerException` during
            // the bind; for example, a value of 1234 is shown as "1.2k".
            holder.binding.viewCount.text = formatCount(model.viewCount!!.toLong())
            holder.binding.downloadCount.text = formatCount(model.downloadCount!!.toLong())


            showFavorite(holder.binding.favButton, model)


            // The swing animation starts again on every bind and runs for 700 ms with 2 repeats.
            YoYo.with(Techniques.Swing).duration(700).repeat(2)
                    .playOn(holder.binding.downloadButton)

            // Each lambda captures this bind's `position` and `model`; binding the holder again
            // replaces the lambdas with new values.
            holder.binding.deleteButton.setOnClickListener { listener?.onDeleteClick(it, position, model) }
            holder.binding.root.setOnClickListener { listener?.onItemClick(it, position, model) }
            holder.binding.downloadButton.setOnClickListener { listener?.onDownloadClick(it, position, model) }
            holder.binding.favButton.setOnClickListener {
                // `isFavorite(model)` is evaluated as an argument before the listener runs, so the
                // listener receives the state from before the tap; `showFavorite` then reads the
                // store again after the listener has had a chance to change it.
                listener?.onFavoriteClick(it, position, model, isFavorite(model))
                // The heart is set in place: a rebind would build a new player for the video in view.
                showFavorite(holder.binding.favButton, model)
            }
            holder.binding.shareButton.setOnClickListener { listener?.onShareClick(it, position, model) }
            holder.binding.shareWpButton.setOnClickListener { listener?.onShareWhatsAppClick(it, position, model) }


            // `executePendingBindings` applies the variables at once instead of on the next frame,
            // so the item, the callback and `adapterPosition` are in place before the row is
            // drawn.
            with(holder.binding) {
                setItem(model)
                setCallback(this@TimelineAdapter)
                setPosition(holder.adapterPosition)
                executePendingBindings()
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Ad rows use the plain `demo` layout without data binding, and the other rows use the
        // data-bound timeline item.
        if (viewType == 1) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.demo, parent, false)
            return TimelineAdViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(context)
            val binding =
                DataBindingUtil.inflate<VideoItemBinding>(
                    inflater,
                    R.layout.tiktok_timeline_item_recycler,
                    parent,
                    false
                )
            return TimelineViewHolder(binding)
        }

    }


    /**
     * Looks up the PlayerRegistry entry keyed by holder.adapterPosition and calls e0 on it if one exists.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val currentPosition = holder.adapterPosition
        PlayerRegistry.players[currentPosition]?.e0()
    }


    class TimelineAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every ad layout must contain `nativeAdContainer`, because `findViewById` runs once in
         * the constructor.
         */
        var adContainer: RelativeLayout = view.findViewById(R.id.nativeAdContainer)
    }


    /**
     * Takes the digit count from floor(log10) and divides by 1000^base. For 1234, value=3 and
     * base=1, giving 1.234 → "1.2k"; for 1,500,000, value=6 and base=2, giving "1.5M". For 999,
     * value=2, so the number is shown whole as "999". For 0, log10 is −∞ and `toInt` gives
     * `Int.MIN_VALUE`, so the result is "0". Index 0 of `suffix` is never reached, because any
     * value ≥ 3 gives a base ≥ 1.
     */
    fun formatCount(number: Long) =
            with(number.toDouble()) {
                val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
                val value = floor(log10(this)).toInt()
                val base = value / 3
                if (value >= 3 && base < suffix.size) {
                    DecimalFormat("#0.0").format(
                            this / 10.0.pow((base * 3).toDouble())
                    ) + suffix[base]
                } else {
                    DecimalFormat("#,##0").format(number)
                }
            }


    /**
     * Only the list reference is swapped; `notifyDataSetChanged` then rebinds every visible row
     * against the new list.
     */
    fun updateItems(items: ArrayList<VideoItem>) {
        this.items = items

        notifyDataSetChanged()
    }


    // set the onclick listener
    interface TimelineActionListener {
        /**
         * `isFavorite` carries the state read before the tap, not after it.
         */
        fun onFavoriteClick(view: View, position: Int, model: VideoItem, isFavorite: Boolean?)
        fun onDeleteClick(view: View, position: Int, model: VideoItem)
        fun onDownloadClick(view: View, position: Int, model: VideoItem)
        fun onShareClick(view: View, position: Int, model: VideoItem)
        fun onShareWhatsAppClick(view: View, position: Int, model: VideoItem)
        fun onItemClick(view: View, position: Int, model: VideoItem)
        fun onCommentClick(view: View, position: Int, model: VideoItem)
        fun onProfileClick(view: View, position: Int, model: VideoItem)
    }

}
