package org.torvono.androidserviceruntime.client

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AppInfoStatusFfiParcel(val inner: AppInfoStatusFfi): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes through AppInfoStatusFfiParceler, so the layout matches what its create reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(AppInfoStatusFfiParceler) { inner.write(dest, flags) }
}
