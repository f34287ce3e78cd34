/*
 * Writes a CellIdFfi as two byte arrays, dnaHash then agentPubKey, and reads them back in that
 * same order.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler

internal object CellIdFfiParceler : Parceler<CellIdFfi> {
    override fun create(parcel: Parcel): CellIdFfi {
        // A null array read from the parcel becomes an empty one.
        return CellIdFfi(
            dnaHash = parcel.createByteArray() ?: byteArrayOf(),
            agentPubKey = parcel.createByteArray() ?: byteArrayOf(),
        )
    }

    override fun CellIdFfi.write(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(this.dnaHash)
        parcel.writeByteArray(this.agentPubKey)
    }
}
