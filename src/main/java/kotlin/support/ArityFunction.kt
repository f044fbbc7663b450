package kotlin.support

/**
 * A function that knows how many parameters it takes.
 */
interface ArityFunction<out R> : kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Number of parameters the function takes.
     */
    override val arity: Int
}
