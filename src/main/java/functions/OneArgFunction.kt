package functions

/**
 * Single-argument callable that is also a Function of its result type, so it can be called as f(x).
 */
interface OneArgFunction<P1, R>:Function<R>{
    operator fun invoke(arg1:P1):R
}
