/*
 * Writes the nested token record through its own parcel wrapper and then the port, and create
 * reads them back in that same order.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

object AppAuthFfiParceler : Parceler<AppAuthFfi> {
    /**
     * The port is widened to Int because Parcel has no unsigned short writer; 8080 is written as
     * 8080 and toUShort restores it.
     */
    override fun AppAuthFfi.write(
        parcel: Parcel,
        flags: Int,
    ) = AppAuthenticationTokenIssuedFfiParcel(authentication).writeToParcel(parcel, flags)
        .also { parcel.writeInt(port.toInt()) }

    override fun create(parcel: Parcel) =
        AppAuthFfi(
            authentication =
                parcelableCreator<AppAuthenticationTokenIssuedFfiParcel>().createFromParcel(parcel).inner,
            port = parcel.readInt().toUShort(),
        )
}
