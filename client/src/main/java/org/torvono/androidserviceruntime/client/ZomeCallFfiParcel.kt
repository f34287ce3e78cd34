/*
 * Makes a ZomeCallFfi Parcelable by routing its fields through ZomeCallFfiParceler.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<ZomeCallFfi, ZomeCallFfiParceler>()
public data class ZomeCallFfiParcel(
    val inner: ZomeCallFfi,
) : Parcelable
