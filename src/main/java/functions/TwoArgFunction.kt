package functions

/**
 * Two-argument callable that is also a Function of its result type, so it can be called as f(x, y).
 */
interface TwoArgFunction<P1, P2, R>:Function<R>{
    operator fun invoke(arg1:P1, arg2:P2):R
}
