package util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Ad rows take the grid's full width, every other row one column. */
class AdSpanLookup(
    private val recyclerView: RecyclerView,
    private val adViewType: Int,
    private val columns: Int
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * With 3 columns an ad row spans 3 and a video 1; the !! throws if no adapter is attached.
     */
    override fun getSpanSize(position: Int): Int =
        if (recyclerView.adapter!!.getItemViewType(position) == adViewType) columns else 1
}
