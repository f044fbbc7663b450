package config

import android.os.Parcelable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import repository.PurchaseRepository

/**
 * Reads the paywall's "key_config" extra into the parameters of its view model.
 */
object PurchaseConfigParser {
    /** A missing or foreign extra gives an offer without plans. */
    fun parse(config: Parcelable?): ParametersHolder =
        parametersOf(config as? PurchaseRepository ?: PurchaseRepository(emptyList(), null))
}
