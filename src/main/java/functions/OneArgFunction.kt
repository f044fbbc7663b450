package functions

import kotlin.Function as Lambda

/**
 * Single-argument callable that is also a Lambda of its result type, so it can be called as f(x).
 */
interface OneArgFunction<P1, R>:Lambda<R>{
    operator fun invoke(arg1:P1):R
}
