/*
 * Converts AppInfoStatusFfi to and from a Parcel as an int tag. For Paused and Disabled, the
 * reason's own parcel data follows, written through its wrapper class.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

internal object AppInfoStatusFfiParceler : Parceler<AppInfoStatusFfi> {
    override fun create(parcel: Parcel): AppInfoStatusFfi {
        // The tag must match write below. 1 reads a PausedAppReasonFfiParcel payload next, 2 reads
        // a DisabledAppReasonFfiParcel payload, 3 and 4 read nothing more, and any other tag
        // throws IllegalArgumentException.
        return when (parcel.readInt()) {
            1 -> AppInfoStatusFfi.Paused(parcelableCreator<PausedAppReasonFfiParcel>().createFromParcel(parcel).inner)
            2 -> AppInfoStatusFfi.Disabled(parcelableCreator<DisabledAppReasonFfiParcel>().createFromParcel(parcel).inner)
            3 -> AppInfoStatusFfi.Running
            4 -> AppInfoStatusFfi.AwaitingMemproofs
            else -> throw IllegalArgumentException("Unknown AppInfoStatusFfi type")
        }
    }

    /**
     * Each reason is written straight after its tag so create reads them back in the same order.
     */
    override fun AppInfoStatusFfi.write(parcel: Parcel, flags: Int) {
        when (this) {
            is AppInfoStatusFfi.Paused -> {
                parcel.writeInt(1)
                PausedAppReasonFfiParcel(this.reason).writeToParcel(parcel, flags)
            }
            is AppInfoStatusFfi.Disabled -> {
                parcel.writeInt(2)
                DisabledAppReasonFfiParcel(this.reason).writeToParcel(parcel, flags)
            }
            is AppInfoStatusFfi.Running -> parcel.writeInt(3)
            is AppInfoStatusFfi.AwaitingMemproofs -> parcel.writeInt(4)
        }
    }
}
