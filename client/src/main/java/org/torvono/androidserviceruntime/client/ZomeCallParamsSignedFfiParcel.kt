/*
 * Makes ZomeCallParamsSignedFfi parcelable by wrapping it, with ZomeCallParamsSignedFfiParceler
 * supplying the field encoding through the TypeParceler annotation.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<ZomeCallParamsSignedFfi, ZomeCallParamsSignedFfiParceler>()
data class ZomeCallParamsSignedFfiParcel(val inner: ZomeCallParamsSignedFfi) : Parcelable
