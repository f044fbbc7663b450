package kotlin.support

import java.io.Serializable
import kotlin.jvm.internal.Reflection as LambdaRenderer

/**
 * Base class for lambdas with a fixed arity.
 */
abstract class Lambda<out R>(override val arity: Int) :
    ArityFunction<R>, Serializable {

    /**
     * Text form comes from LambdaRenderer, not the default Object string.
     */
    override fun toString(): String = LambdaRenderer.renderLambdaToString(this)
}
