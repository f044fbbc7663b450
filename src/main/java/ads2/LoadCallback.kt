/*
 * Reports the outcome of an asynchronous load: either a failure exception or the loaded data.
 */
package ads2

interface LoadCallback<T> {
    fun onFailure(e: RuntimeException)

    fun onSuccess(data: T)
}
