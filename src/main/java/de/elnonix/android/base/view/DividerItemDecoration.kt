/*
 * Paints a drawable under each visible RecyclerView child as a horizontal divider, as tall as its
 * intrinsic height and spanning the parent's padded width.
 */
package de.elnonix.android.base.view

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // no divider is drawn below the last child
        val childCount = parent.childCount - 2
        // With three children the range is 0..1; with zero or one child it is empty, so nothing is
        // drawn.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
