/*
 * Wraps an AppInfoFfi as a Parcelable, parcelled as the bytes AppInfoFfiParceler writes.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<AppInfoFfi, AppInfoFfiParceler>()
data class AppInfoFfiParcel(val inner: AppInfoFfi) : Parcelable
