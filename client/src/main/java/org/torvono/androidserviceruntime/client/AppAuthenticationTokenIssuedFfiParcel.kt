/*
 * Parcelable wrapper that carries AppAuthenticationTokenIssuedFfi through a Parcel, with
 * AppAuthenticationTokenIssuedFfiParceler doing the encoding; AppAuthFfiParceler nests it.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class AppAuthenticationTokenIssuedFfiParcel(
    @TypeParceler<AppAuthenticationTokenIssuedFfi, AppAuthenticationTokenIssuedFfiParceler>
    val `inner`: AppAuthenticationTokenIssuedFfi,
) : Parcelable
