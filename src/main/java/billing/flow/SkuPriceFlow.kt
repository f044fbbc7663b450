package billing.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.SkuState

/**
 * Price text of the SKU whose state flow is [skuState]; null while the store does not offer it.
 */
class SkuPriceFlow(skuState: Flow<SkuState>, dataSource: BillingDataSource) : Flow<String?> by
    dataSource.skuDetailsMap.getValue(dataSource.skuStateMap.entries.first { it.value === skuState }.key)
        .map({ it?.oneTimePurchaseOfferDetails?.formattedPrice })
