/*
 * Describes a cell as one of three kinds, provisioned, cloned or stem, each wrapping its own cell
 * record.
 */
package org.torvono.androidserviceruntime.client

sealed class CellInfoFfi {
    data class Provisioned(val v1: ProvisionedCellFfi): CellInfoFfi() {
        companion object
    }
    data class Cloned(val v1: ClonedCellFfi): CellInfoFfi() {
        companion object
    }
    data class Stem(val v1: StemCellFfi): CellInfoFfi() {
        companion object
    }

    companion object
}
