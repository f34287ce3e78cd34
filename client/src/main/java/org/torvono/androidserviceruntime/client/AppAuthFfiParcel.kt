/*
 * Parcelable wrapper that lets AppAuthFfi travel in a Parcel, with AppAuthFfiParceler doing the
 * encoding.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class AppAuthFfiParcel(
    @TypeParceler<AppAuthFfi, AppAuthFfiParceler>
    val `inner`: AppAuthFfi,
) : Parcelable
