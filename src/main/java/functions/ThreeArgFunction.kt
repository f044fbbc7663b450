package functions

/**
 * Three-argument callable that is also a Function of its result type, so it can be called as f(x, y,
 * z).
 */
interface ThreeArgFunction<P1, P2, P3, R>:Function<R>{
    operator fun invoke(arg1:P1, arg2:P2, arg3:P3):R
}
