/*
 * Encodes the token as a byte array followed by a flagged optional expiry, and create reads the
 * fields back in the same order.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler

object AppAuthenticationTokenIssuedFfiParceler : Parceler<AppAuthenticationTokenIssuedFfi> {
    override fun AppAuthenticationTokenIssuedFfi.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeByteArray(token)
        // The presence flag comes before the long: an expiry of 500 writes 1 then 500, and null
        // writes only 0.
        expiresAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun create(parcel: Parcel) =
        AppAuthenticationTokenIssuedFfi(
            token = parcel.createByteArray() ?: byteArrayOf(),
            expiresAt = if (parcel.readInt() == 1) parcel.readLong() else null,
        )
}
