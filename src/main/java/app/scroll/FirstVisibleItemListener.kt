/*
 * Turns each end of scrolling into one callback with the first completely visible position, so
 * subclasses react only when the list rests.
 */
package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Once scrolling settles, tells the first completely visible position (-1 when none). */
abstract class FirstVisibleItemListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list must use a LinearLayoutManager, or this cast throws.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            onItemIsFirstVisibleItem(layoutManager.findFirstCompletelyVisibleItemPosition())
        }
    }

    abstract fun onItemIsFirstVisibleItem(position: Int)
}
