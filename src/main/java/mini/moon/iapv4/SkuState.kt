/*
 * PENDING covers purchases not yet in the purchased state; PURCHASED is bought but still
 * unacknowledged.
 */
package mini.moon.iapv4

/**
 * Purchase state of one SKU. Only an acknowledged (or, for consumables, consumed) purchase counts
 * as purchased.
 */
enum class SkuState {
    UNPURCHASED, PENDING, PURCHASED, PURCHASED_AND_ACKNOWLEDGED;

    val isPurchased: Boolean get() = this == PURCHASED_AND_ACKNOWLEDGED
}
