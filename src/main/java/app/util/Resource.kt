/*
 * Sealed, so a when over Loading, Success and Error needs no else branch. onSuccess and onError
 * return the same object, so calls can be chained.
 */
package app.util

/**
 * State of a piece of data that is being loaded: loading, loaded, or failed.
 */
sealed class Resource<out T> {
    /** The failure of an Error, null for the other states. */
    open val throwable: Throwable? get() = null

    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(override val throwable: Throwable?) : Resource<Nothing>()

    /** Runs [block] with the data when this is a success. */
    fun onSuccess(block: (T) -> Unit): Resource<T> {
        if (this is Success) block(data)
        return this
    }

    /** Runs [block] with the failure when this is an error. */
    fun onError(block: (Throwable?) -> Unit): Resource<T> {
        // An Error may carry a null throwable, so block must accept null.
        if (this is Error) block(throwable)
        return this
    }
}
