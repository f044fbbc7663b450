/*
 * Bundles static flow helpers and a Koin-backed ViewModel lookup, plus two interface methods that
 * only forward to other objects. Most flow helpers are thin wrappers over kotlinx.coroutines
 * operators. collectFlow drives a collector and returns an upstream failure as a value, while a
 * collector or cancellation failure is rethrown. getViewModel picks a Koin scope and fetches or
 * creates the instance in the owner's store.
 */
package app.raltefen

import android.content.ComponentCallbacks
import android.text.TextUtils
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import i5.is1
import i5.or0
import i5.tt0
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o5.mb_2
import u5.e1_2
import u5.g1_2
import viewmodel.ViewModelDefinition
import viewmodel.ViewModelRef

class FlowUtils : tt0, e1_2 {

    override fun zza_5(): Any? {
        // reading the field initializes g1_2 first
        g1_2.a
        return mb_2.d.zza_3().zzc()
    }

    /**
     * The cast fails with an exception if target is null or not an or0.
     */
    override fun zza_4(target: Any?) {
        (target as or0).D()
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var initialized: Boolean = false

        /**
         * INSTANCE and DEFAULT are two separate objects created with the companion, so they are
         * never the same reference.
         */
        @JvmField
        val INSTANCE = FlowUtils()

        @JvmField
        val DEFAULT = FlowUtils()

        /**
         * Once the last active observer leaves, collection is cancelled after 5000 ms, and
         * reactivation after that collects the flow again from the start.
         */
        @JvmStatic
        fun <T> asLiveData(flow: Flow<T>): LiveData<T> = liveData(EmptyCoroutineContext, 5000L) {
            flow.collect { value -> emit(value) }
        }

        /**
         * Appends the simple class name and the identity hash of [target], or "null".
         */
        @JvmStatic
        fun buildShortClassTag(target: Any?, builder: StringBuilder) {
            if (target == null) {
                builder.append("null")
            } else {
                var simpleName = target.javaClass.simpleName
                // simpleName is empty for anonymous classes, so the binary name is used instead;
                // for example a.b.Outer$1 becomes Outer$1.
                if (simpleName.length <= 0) {
                    simpleName = target.javaClass.name
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder.append(simpleName)
                builder.append('{')
                builder.append(Integer.toHexString(System.identityHashCode(target)))
            }
        }

        /**
         * Collects [flow] into [collector] and returns an exception thrown upstream, or null.
         * Exceptions from the collector itself or from cancellation are rethrown.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            // Set only when the collector throws, so the catch below can tell which side failed.
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // The collector's own exception arrived unchanged, so it propagates as is.
                if (downstream != null && downstream == e) throw e
                val job = coroutineContext[Job]
                // The caller's job was cancelled and this is its cancellation, so cancellation
                // propagates instead of being returned.
                if (job != null && job.isCancelled && job.getCancellationException() == e) throw e
                // Only upstream failed, so the error is handed back as the result rather than
                // thrown.
                if (downstream == null) return e
                // Both sides failed with different exceptions; a cancellation never hides the
                // collector's failure and is attached to it as suppressed.
                if (e is CancellationException) {
                    downstream.addSuppressed(e)
                    throw downstream
                }
                // A non-cancellation upstream error wins and carries the collector's error as
                // suppressed.
                e.addSuppressed(downstream)
                throw e
            }
            return null
        }

        @JvmStatic
        fun <T> distinctFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        /**
         * Returns the first element.
         * Throws [NoSuchElementException] if the flow is empty.
         */
        @JvmStatic
        suspend fun <T> firstElement(flow: Flow<T>): T = flow.first()

        /**
         * Returns the first element, or null if the flow is empty.
         */
        @JvmStatic
        suspend fun <T> firstOrNull(flow: Flow<T>): T? = flow.firstOrNull()

        /**
         * Returns the ViewModel already in the owner's store if present; otherwise the Koin
         * factory creates it with the chosen scope and parameters.
         */
        @JvmStatic
        fun <T : ViewModel> getViewModel(
            callbacks: ComponentCallbacks,
            clazz: KClass<T>,
            owner: () -> ViewModelRef,
            parameters: (() -> ParametersHolder)?
        ): T {
            // The component's own scope, else Koin's root scope
            val scope = (callbacks as? AndroidScopeComponent)?.scope ?: callbacks.getKoin().getScope("_root_")
            val viewModelOwner = owner()
            val parameter = ViewModelDefinition(clazz, null, null, parameters, viewModelOwner.viewModelStore, viewModelOwner.scope)
            val provider = ViewModelProvider(
                parameter.viewModelStore,
                KoinViewModelFactory(parameter.kClass, scope, parameter.qualifier, parameter.ownerProvider)
            )
            val javaClass = parameter.kClass.java
            val qualifier = parameter.qualifier
            // A qualifier's string becomes the store key, keeping differently qualified instances
            // of one class apart; otherwise the default class-based key applies.
            return if (qualifier != null) {
                provider.get(qualifier.toString(), javaClass)
            } else {
                provider.get(javaClass)
            }
        }

        /**
         * Interleaves the characters of both strings; [first] may be at most one character longer.
         */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // first must equal second in length or exceed it by one; lengths 3 and 2 give
            // difference 1 and pass.
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            // Each character of first is followed by second's character while second lasts, so
            // "abc" and "de" yield "adbec", and two empty strings yield "".
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun log(message: String) {
            if (is1.a) {
                TextUtils.isEmpty(message)
            }
        }
    }
}

/**
 * Runs the upstream flow in [context].
 */
fun <T> Flow<T>.flowOnContext(context: CoroutineContext): Flow<T> = flowOn(context)
