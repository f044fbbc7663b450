/*
 * An empty view whose height equals the window's top system inset, used as a spacer the size of
 * the status bar.
 */
package maps.minecraft.pe.free.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class StatusBarView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    var statusBarHeight = 0

    init {
        // This flag asks for layout behind the status bar, so the top inset is delivered here.
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        statusBarHeight = insets.systemWindowInsetTop
        return insets.consumeSystemWindowInsets()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height stays 0 until insets arrive, and the height spec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }
}
