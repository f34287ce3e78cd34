/*
 * Reads and writes ZomeCallFfi over a Parcel, and create must read fields in exactly the order
 * write emits them, since a Parcel carries no field names.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

/**
 * Custom [Parceler] for [ZomeCallFfi].
 *
 * The nested [CellIdFfi] is written through [CellIdFfiParcel]; the remaining
 * fields are written inline, with the optional cap secret preceded by a
 * presence flag.
 */
public object ZomeCallFfiParceler : Parceler<ZomeCallFfi> {

    /**
     * A null string or array read from the parcel becomes an empty value, so only capSecret can
     * come back null.
     */
    override fun create(parcel: Parcel): ZomeCallFfi {
        val cellId = parcelableCreator<CellIdFfiParcel>().createFromParcel(parcel).inner

        val zomeName = parcel.readString() ?: ""
        val fnName = parcel.readString() ?: ""
        val payload = parcel.createByteArray() ?: ByteArray(0)

        // A flag of 1 means a cap secret follows; any other value, including 0, reads no array and
        // yields null.
        val capSecret: ByteArray? = if (parcel.readInt() == 1) {
            parcel.createByteArray()
        } else {
            null
        }

        val provenance = parcel.createByteArray() ?: ByteArray(0)
        val signature = parcel.createByteArray() ?: ByteArray(0)
        val nonce = parcel.createByteArray() ?: ByteArray(0)
        val expiresAt = parcel.readLong()

        return ZomeCallFfi(
            cellId = cellId,
            zomeName = zomeName,
            fnName = fnName,
            payload = payload,
            capSecret = capSecret,
            provenance = provenance,
            signature = signature,
            nonce = nonce,
            expiresAt = expiresAt,
        )
    }

    override fun ZomeCallFfi.write(parcel: Parcel, flags: Int) {
        // Reusing CellIdFfiParcel keeps the cell id layout identical to the one create reads back.
        CellIdFfiParcel(cellId).writeToParcel(parcel, flags)
        parcel.writeString(zomeName)
        parcel.writeString(fnName)
        parcel.writeByteArray(payload)
        // The int flag lets create tell an absent cap secret from an empty one before reading any
        // array.
        if (capSecret != null) {
            parcel.writeInt(1)
            parcel.writeByteArray(capSecret)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeByteArray(provenance)
        parcel.writeByteArray(signature)
        parcel.writeByteArray(nonce)
        parcel.writeLong(expiresAt)
    }
}
