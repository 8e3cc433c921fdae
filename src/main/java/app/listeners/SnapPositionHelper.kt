package app.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2

class SnapPositionHelper : q_2() {
    override fun e(
        layoutManager: RecyclerView.o_2, velocityX: Int,
        velocityY: Int
    ): Int {
        // When d yields no view, NO_POSITION is returned.
        val centerView = d(layoutManager) ?: return RecyclerView.NO_POSITION
        var position = layoutManager.P(centerView)
        var targetPosition = -1
        // Negative velocity steps back one position and anything else steps forward. If both
        // checks pass, the vertical one wins.
        if (layoutManager.e()) {
            targetPosition = if (velocityX < 0) {
                position - 1
            } else {
                position + 1
            }
        }
        if (layoutManager.f()) {
            targetPosition = if (velocityY < 0) {
                position - 1
            } else {
                position + 1
            }
        }
        // The target is clamped to 0..H()-1. With H() = 5 and target 5 the result is 4, and if
        // neither check passes, -1 becomes 0.
        return Math.min(
            layoutManager.H() - 1,
            Math.max(targetPosition, 0)
        )
    }
}
