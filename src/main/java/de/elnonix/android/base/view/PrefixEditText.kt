/*
 * An EditText that widens its left padding by the pixel width of its tag string and paints that
 * string in the gap; onMeasure sets the padding once, and onDraw draws the tag at the recorded x.
 */
package de.elnonix.android.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

// Draws the view's tag as a fixed text prefix in front of the input.
class PrefixEditText(context: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatEditText(context, attrs) {

    private var prefixWidth = -1f

    private fun updatePrefixPadding() {
        // -1 marks the padding as not yet adjusted, so repeated measure passes do not keep adding
        // the prefix width.
        if (prefixWidth == -1f) {
            val prefix: String = tag as String
            val lengths = FloatArray(prefix.length)

            val paint = paint
            paint.getTextWidths(prefix, lengths)

            var prefixLength = 0f;
            for (i in lengths.indices) {
                prefixLength += lengths[i]
            }

            prefixWidth = compoundPaddingLeft.toFloat()
            setPadding((prefixLength + prefixWidth).toInt(), paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val prefix: String = tag as String
        canvas.drawText(prefix, (prefixWidth), getLineBounds(0, null).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePrefixPadding()
    }
}
