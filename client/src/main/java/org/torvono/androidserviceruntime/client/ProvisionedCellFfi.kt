/*
 * Unlike StemCellFfi, a provisioned cell has a cell id and a required name.
 */
package org.torvono.androidserviceruntime.client

data class ProvisionedCellFfi(
    var cellId: CellIdFfi,
    var dnaModifiers: DnaModifiersFfi,
    var name: String,
) {
    companion object
}
