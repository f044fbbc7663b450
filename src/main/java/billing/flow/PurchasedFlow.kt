package billing.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mini.moon.iapv4.SkuState

/**
 * Whether the SKU of [skuState] is purchased.
 */
class PurchasedFlow(skuState: Flow<SkuState>) : Flow<Boolean> by skuState.map({ it.isPurchased })
