/*
 * Serializes a cell identifier as two byte arrays placed back to back: the DNA hash first, then
 * the agent public key.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeCellIdFfi: FfiConverterRustBuffer<CellIdFfi> {
    override fun read(buf: ByteBuffer): CellIdFfi {
        // The two reads must stay in the order that write uses, because nothing in the buffer
        // marks which array is which.
        return CellIdFfi(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: CellIdFfi) = (
            FfiConverterByteArray.allocationSize(value.dnaHash)
                    + FfiConverterByteArray.allocationSize(value.agentPubKey)
            )

    override fun write(value: CellIdFfi, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.dnaHash, buf)
        FfiConverterByteArray.write(value.agentPubKey, buf)
    }
}
