/*
 * Encodes a signed zome call as two byte arrays in a Parcel and decodes it back.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Parceler for [ZomeCallParamsSignedFfi].
 */
object ZomeCallParamsSignedFfiParceler : Parceler<ZomeCallParamsSignedFfi> {
    /**
     * Reads in the same order that write uses, bytes then signature; a null array comes back as an
     * empty one.
     */
    override fun create(parcel: Parcel) = ZomeCallParamsSignedFfi(
        bytes = parcel.createByteArray() ?: ByteArray(0),
        signature = parcel.createByteArray() ?: ByteArray(0),
    )

    override fun ZomeCallParamsSignedFfi.write(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(bytes)
        parcel.writeByteArray(signature)
    }
}
