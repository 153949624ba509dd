package tshirt.clothing.designer.ui.Premium.model

/**
 * A package on the paywall. Price, span and the price figures are replaced by the store's once
 * they arrive.
 */
class PremiumPackageModel(
    var price: String,
    var isSelected: Boolean,
    var packageSpan: String,
    val packageTag: String,
    val packageTime: String
) {
    /** Whole currency units, e.g. 8 for 8.99. */
    var packagePriceInDigits = 0L
    var priceCurrencyCode = ""
}
