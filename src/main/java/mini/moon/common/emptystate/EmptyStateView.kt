/*
 * A compound empty-state view that inflates a layout with a title, a description, an image and a
 * button, then fills them from XML attributes while it is being built. Each public property has a
 * setter that stores the value and applies it straight to the matching child view, so code can
 * change the view later through the same properties. Clicks on the button come back through this
 * view's onClick and go to the optional onButtonClickListener callback.
 */
package mini.moon.common.emptystate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import mini.moon.common.R

class EmptyStateView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0), View.OnClickListener {

    /**
     * The setter finds the child on each call and does nothing to it if it is absent; a null or
     * empty value sets the text and also hides the view with GONE, so it takes no space. The
     * description and button text follow the same rule.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.textTitle)?.let {
                it.text = value
                it.visibility =
                    if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.textDes)?.let {
                it.text = value
                it.visibility =
                    if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

    var buttonText: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.buttonEmptyState)?.let {
                it.text = value
                it.visibility =
                    if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

    /**
     * Only non-null colors are applied, so setting null again keeps the last color on the child;
     * the description and button colors work the same way.
     */
    var titleTextColor: Int? = null
        set(value) {
            field = value
            if (value != null)
                findViewById<TextView>(R.id.textTitle)?.let {
                    it.setTextColor(value)
                }
        }

    var descriptionTextColor: Int? = null
        set(value) {
            field = value
            if (value != null)
                findViewById<TextView>(R.id.textDes)?.let {
                    it.setTextColor(value)
                }
        }


    var buttonTextColor: Int? = null
        set(value) {
            field = value
            if (value != null) findViewById<TextView>(R.id.buttonEmptyState)?.let {
                it.setTextColor(value)
            }
        }

    /**
     * A null drawable is stored but leaves the image view's current picture in place.
     */
    var emptyDrawable: Drawable? = null
        set(value) {
            field = value
            if (value != null) findViewById<ImageView>(R.id.imageEmpty)?.let {
                it.setImageDrawable(value)
            }
        }

    /**
     * Invoked only for clicks on the button, with the clicked view as its argument.
     */
    var onButtonClickListener: ((view: View?) -> Unit)? = null

    init {
        // Inflation has to come before the attributes are read, because every property setter
        // looks up its child view with findViewById.
        inflate(context, R.layout.empty_state_view, this)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyStateView
        )
        attributes.apply {
            try {
                // These fallbacks go to getColor only inside hasValue checks, so when a color
                // attribute is missing, the child keeps the color set in the layout.
                val defaultTitleColor = Color.parseColor("#313A46")
                val defaultDescriptionColor = Color.parseColor("#708195")
                val defaultButtonColor = Color.parseColor("#FFFFFF")

                // A missing text attribute becomes "", which the setter hides; for example, an XML
                // use without the button attribute shows no button at all.
                title =
                    if (hasValue(R.styleable.EmptyStateView_esv_title)) getText(R.styleable.EmptyStateView_esv_title) else ""
                description =
                    if (hasValue(R.styleable.EmptyStateView_esv_description)) getText(
                        R.styleable.EmptyStateView_esv_description
                    ) else ""
                buttonText =
                    if (hasValue(R.styleable.EmptyStateView_esv_button)) getText(R.styleable.EmptyStateView_esv_button) else ""
                if (hasValue(R.styleable.EmptyStateView_esv_titleTextColor)) {
                    titleTextColor = getColor(
                        R.styleable.EmptyStateView_esv_titleTextColor,
                        defaultTitleColor
                    )
                }
                if (hasValue(R.styleable.EmptyStateView_esv_descriptionTextColor)) {
                    descriptionTextColor = getColor(
                        R.styleable.EmptyStateView_esv_descriptionTextColor,
                        defaultDescriptionColor
                    )
                }
                if (hasValue(R.styleable.EmptyStateView_esv_buttonTextColor)) {
                    buttonTextColor = getColor(
                        R.styleable.EmptyStateView_esv_buttonTextColor,
                        defaultButtonColor
                    )
                }
                if (hasValue(R.styleable.EmptyStateView_esv_imageSrc)) {
                    emptyDrawable =
                        getDrawable(R.styleable.EmptyStateView_esv_imageSrc)
                }
            } catch (e: Exception) {
                // An exception stops the remaining attributes from being read; properties already
                // assigned keep their values, and construction goes on.
                e.printStackTrace()

            } finally {
                // The typed array is released in finally, on both the success path and the failure
                // path, and must not be read after this.
                attributes.recycle()
            }
        }

        // The listener is attached even when the button is hidden, so it starts working as soon as
        // buttonText is given a value.
        findViewById<View>(R.id.buttonEmptyState)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            // The id check keeps the callback limited to the button, even though this view could
            // be set as the listener on other children.
            if (it.id == R.id.buttonEmptyState) {
                onButtonClickListener?.invoke(it)
            }
        }

    }

}
