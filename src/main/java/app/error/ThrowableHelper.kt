package app.error

import ca.b_2
import ca.c_2
import java.lang.reflect.Method

open class ThrowableHelper {

     open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        try {
            // A null method skips the call, so nothing is attached.
            SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
        }catch (err:Throwable){
            throw err
        }
    }


    /**
     * Returns a new b_2 on each call.
     */
    open fun createStrategy(): c_2 = b_2()

    object SuppressedMethodHolder{
        // Looked up once, on first use of the holder.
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
