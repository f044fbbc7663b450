package kotlin.support

import java.io.Serializable
import kotlin.jvm.internal.Reflection

/**
 * Base class for lambdas with a fixed arity.
 */
abstract class Lambda<out R>(override val arity: Int) :
    ArityFunction<R>, Serializable {

    /**
     * Text form comes from Reflection, not the default Object string.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
