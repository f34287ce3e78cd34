package org.torvono.androidserviceruntime.client

/**
 * A cell that is not instantiated yet, so it has no cell id.
 */
data class StemCellFfi(
    var originalDnaHash: ByteArray,
    var dnaModifiers: DnaModifiersFfi,
    var name: String?,
) {
    companion object
}
