package app.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class SnapPositionHelper : LinearSnapHelper() {
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager, velocityX: Int,
        velocityY: Int
    ): Int {
        // When findSnapView yields no view, NO_POSITION is returned.
        val centerView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        var position = layoutManager.getPosition(centerView)
        var targetPosition = -1
        // Negative velocity steps back one position and anything else steps forward. If both
        // checks pass, the vertical one wins.
        if (layoutManager.canScrollHorizontally()) {
            targetPosition = if (velocityX < 0) {
                position - 1
            } else {
                position + 1
            }
        }
        if (layoutManager.canScrollVertically()) {
            targetPosition = if (velocityY < 0) {
                position - 1
            } else {
                position + 1
            }
        }
        // The target is clamped to 0..itemCount-1. With itemCount = 5 and target 5 the result is 4, and if
        // neither check passes, -1 becomes 0.
        return Math.min(
            layoutManager.itemCount - 1,
            Math.max(targetPosition, 0)
        )
    }
}
