/*
 * Parcelable wrapper carrying a CellIdFfi, whose bytes CellIdFfiParceler writes and reads.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<CellIdFfi, CellIdFfiParceler>()
data class CellIdFfiParcel(val inner: CellIdFfi): Parcelable {
    override fun describeContents(): Int = 0
}
