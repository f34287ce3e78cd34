/*
 * Converts AppAuthFfi by flattening its nested token record, so read, allocationSize and write
 * must visit the same three fields in the same order.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * The issued token (bytes, then optional expiry) followed by the port as two bytes.
 */
public object FfiConverterTypeAppAuthFfi : FfiConverterRustBuffer<AppAuthFfi> {
    override fun read(buf: ByteBuffer): AppAuthFfi {
        // The port is read as a signed Short and reinterpreted: bytes FF FF give -1, which
        // toUShort turns into 65535.
        return AppAuthFfi(
            AppAuthenticationTokenIssuedFfi(
                FfiConverterByteArray.read(buf),
                FfiConverterOptionalLong.read(buf),
            ),
            buf.getShort().toUShort(),
        )
    }

    override fun allocationSize(value: AppAuthFfi) = (
            FfiConverterByteArray.allocationSize(value.authentication.token) +
            FfiConverterOptionalLong.allocationSize(value.authentication.expiresAt) +
            2UL
    )

    override fun write(value: AppAuthFfi, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.authentication.token, buf)
            FfiConverterOptionalLong.write(value.authentication.expiresAt, buf)
            // toShort keeps the low 16 bits, so port 65535 is written as the Short -1 and reads
            // back as 65535.
            buf.putShort(value.port.toShort())
    }
}
