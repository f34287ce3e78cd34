/*
 * Wraps a RuntimeNetworkConfigFfi as a Parcelable, with RuntimeNetworkConfigFfiParceler handling
 * how the inner value is written and read.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<RuntimeNetworkConfigFfi, RuntimeNetworkConfigFfiParceler>()
data class RuntimeNetworkConfigFfiParcel(var inner: RuntimeNetworkConfigFfi) : Parcelable
