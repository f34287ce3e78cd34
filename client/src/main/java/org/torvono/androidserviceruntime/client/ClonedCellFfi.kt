/*
 * A cloned cell's record; its ByteArray field makes data-class equality compare that array by
 * identity.
 */
package org.torvono.androidserviceruntime.client

data class ClonedCellFfi(
    var cellId: CellIdFfi,
    var cloneId: String,
    var originalDnaHash: ByteArray,
    var dnaModifiers: DnaModifiersFfi,
    var name: String,
    var enabled: Boolean,
) {
    companion object
}
