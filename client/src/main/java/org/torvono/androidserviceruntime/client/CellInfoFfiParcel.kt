/*
 * Parcelable wrapper for CellInfoFfi, with CellInfoFfiParceler deciding how each variant is
 * written and read.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<CellInfoFfi, CellInfoFfiParceler>()
data class CellInfoFfiParcel(val inner: CellInfoFfi): Parcelable {
    override fun describeContents(): Int = 0
}
