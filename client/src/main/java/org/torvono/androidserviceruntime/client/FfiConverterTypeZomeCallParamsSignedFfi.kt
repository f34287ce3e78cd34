/*
 * Encodes ZomeCallParamsSignedFfi as two length-prefixed byte arrays, bytes first, then signature.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeZomeCallParamsSignedFfi : FfiConverterRustBuffer<ZomeCallParamsSignedFfi> {
    /**
     * Both fields are byte arrays, so only their position tells them apart; read and write must
     * both keep bytes first.
     */
    override fun read(buf: ByteBuffer): ZomeCallParamsSignedFfi {
        return ZomeCallParamsSignedFfi(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: ZomeCallParamsSignedFfi) = (
            FfiConverterByteArray.allocationSize(value.bytes) +
            FfiConverterByteArray.allocationSize(value.signature)
    )

    override fun write(value: ZomeCallParamsSignedFfi, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.bytes, buf)
            FfiConverterByteArray.write(value.signature, buf)
    }
}
