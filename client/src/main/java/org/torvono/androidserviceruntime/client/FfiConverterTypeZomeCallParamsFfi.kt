/*
 * Converts ZomeCallParamsFfi, the unsigned call, field by field; read, allocationSize and write
 * each list the eight fields in the same order, and the layout is just their encodings placed end
 * to end.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * Fields in declaration order, provenance first; capSecret is optional.
 */
public object FfiConverterTypeZomeCallParamsFfi : FfiConverterRustBuffer<ZomeCallParamsFfi> {
    override fun read(buf: ByteBuffer): ZomeCallParamsFfi {
        // Arguments are positional; provenance, payload and nonce are all plain byte arrays, so a
        // reorder that does not match write fills the wrong field without raising any error.
        return ZomeCallParamsFfi(
            FfiConverterByteArray.read(buf),
            FfiConverterTypeCellIdFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    /**
     * Worked sizes: provenance [1] takes 4+1 = 5 bytes, a null capSecret 1 byte, and capSecret [6]
     * takes 1+4+1 = 6 bytes.
     */
    override fun allocationSize(value: ZomeCallParamsFfi) = (
            FfiConverterByteArray.allocationSize(value.provenance) +
            FfiConverterTypeCellIdFfi.allocationSize(value.cellId) +
            FfiConverterString.allocationSize(value.zomeName) +
            FfiConverterString.allocationSize(value.fnName) +
            FfiConverterOptionalByteArray.allocationSize(value.capSecret) +
            FfiConverterByteArray.allocationSize(value.payload) +
            FfiConverterByteArray.allocationSize(value.nonce) +
            FfiConverterLong.allocationSize(value.expiresAt)
    )

    override fun write(value: ZomeCallParamsFfi, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.provenance, buf)
            FfiConverterTypeCellIdFfi.write(value.cellId, buf)
            FfiConverterString.write(value.zomeName, buf)
            FfiConverterString.write(value.fnName, buf)
            FfiConverterOptionalByteArray.write(value.capSecret, buf)
            FfiConverterByteArray.write(value.payload, buf)
            FfiConverterByteArray.write(value.nonce, buf)
            // expiresAt goes last as eight raw big-endian bytes, with no length prefix.
            FfiConverterLong.write(value.expiresAt, buf)
    }
}
