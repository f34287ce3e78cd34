package org.torvono.androidserviceruntime.client

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CellInfoFfiParcel(val inner: CellInfoFfi): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The layout comes from CellInfoFfiParceler; reading must use its create to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(CellInfoFfiParceler) { inner.write(dest, flags) }
}
