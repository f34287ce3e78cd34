/*
 * Wraps a DnaModifiersOptFfi as a Parcelable, parcelled as the bytes its buffer converter writes.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<DnaModifiersOptFfi, DnaModifiersOptFfiParceler>()
data class DnaModifiersOptFfiParcel(val inner: DnaModifiersOptFfi) : Parcelable
