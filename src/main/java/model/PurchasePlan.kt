package model

/**
 * One plan card of the paywall: the SKU it buys, its texts, and whether it is the chosen one.
 */
class PurchasePlan(
    val sku: String,
    val title: String,
    val subtitle: String,
    var selected: Boolean = false,
)
