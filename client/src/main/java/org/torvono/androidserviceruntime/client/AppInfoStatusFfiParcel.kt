/*
 * Wraps an AppInfoStatusFfi so it can cross a Parcel, with AppInfoStatusFfiParceler handling its
 * encoding.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<AppInfoStatusFfi, AppInfoStatusFfiParceler>()
internal data class AppInfoStatusFfiParcel(val inner: AppInfoStatusFfi): Parcelable {
    override fun describeContents(): Int = 0
}
