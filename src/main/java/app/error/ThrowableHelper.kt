/*
 * Adds a suppressed exception through a reflectively looked-up Throwable.addSuppressed and creates
 * Random instances; both methods are open for overriding.
 */
package app.error

import kotlin.random.Random
import kotlin.random.asKotlinRandom
import java.lang.reflect.Method

open class ThrowableHelper {

     open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        try {
            SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
        }catch (err:Throwable){
            throw err
        }
    }


    /**
     * Returns a new random on each call.
     */
    open fun createStrategy(): Random = java.util.Random().asKotlinRandom()

    object SuppressedMethodHolder{
        // Resolved once, on first use of the holder. If no public addSuppressed(Throwable) is
        // found, it stays null and addSuppressed silently does nothing.
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" &&
                    it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
        }

        init {
            // Looked up but not kept.
            Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
