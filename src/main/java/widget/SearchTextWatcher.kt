/*
 * Passes search text edits on once per change, after the edit has been applied.
 */
package widget

import android.text.Editable
import android.text.TextWatcher
import maps.minecraft.pe.free.widget.SearchView

/**
 * Hands every change of the search text to the search view's onTextChanged.
 */
class SearchTextWatcher(private val searchView: SearchView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable arrives as an empty string, and nothing is sent while onTextChanged is
        // null.
        searchView.onTextChanged?.invoke(s?.toString().orEmpty())
    }
}
