package org.torvono.androidserviceruntime.client

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CellIdFfiParcel(val inner: CellIdFfi): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Serialisation goes through CellIdFfiParceler: dnaHash first, then agentPubKey.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(CellIdFfiParceler) { inner.write(dest, flags) }
}
