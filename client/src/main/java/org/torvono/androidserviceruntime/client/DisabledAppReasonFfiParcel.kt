/*
 * Wraps a DisabledAppReasonFfi as a Parcelable, parcelled as the bytes its buffer converter
 * writes.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<DisabledAppReasonFfi, DisabledAppReasonFfiParceler>()
data class DisabledAppReasonFfiParcel(val inner: DisabledAppReasonFfi) : Parcelable
