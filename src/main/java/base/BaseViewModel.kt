/*
 * handleError logs the throwable at error level, tagged with the simple name of the runtime class.
 */
package base

import android.util.Log
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models.
 */
open class BaseViewModel : ViewModel() {

    /** Reports a failed job of this view model. */
    fun handleError(throwable: Throwable) {
        Log.e(javaClass.simpleName, "job failed", throwable)
    }
}
