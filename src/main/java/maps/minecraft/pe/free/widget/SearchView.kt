/*
 * A search bar that wraps an EditText. The text property reads and writes the field directly. In
 * init, a SearchTextWatcher built with this view is attached to the field, and the clear icon
 * empties it. onTextChanged stays null until a caller assigns it.
 */
package maps.minecraft.pe.free.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.SearchViewBinding
import widget.SearchTextWatcher
import maps.minecraft.pe.free.R

class SearchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: SearchViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.search_view,
        this,
        true
    )

    private val editText get() = binding.editText
    private val ivClear: AppCompatImageView get() = binding.rightIcon

    var onTextChanged: ((String) -> Unit)? = null

    /**
     * setText runs the attached watcher, so a programmatic change is seen the same way as typed
     * input.
     */
    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_20)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_10)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        setBackgroundResource(R.drawable.bg_search_view)

        editText.addTextChangedListener(SearchTextWatcher(this))
        ivClear.setOnClickListener {
            // Clearing through setText lets the watcher see the change to an empty query.
            editText.setText("")
        }
    }
}
