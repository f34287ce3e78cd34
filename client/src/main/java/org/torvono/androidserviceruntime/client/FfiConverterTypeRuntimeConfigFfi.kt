/*
 * Encodes runtime configuration as the data root path string followed by the nested network
 * configuration, and decodes it in that same order.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeRuntimeConfigFfi : FfiConverterRustBuffer<RuntimeConfigFfi> {
    override fun read(buf: ByteBuffer): RuntimeConfigFfi {
        return RuntimeConfigFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeRuntimeNetworkConfigFfi.read(buf),
        )
    }

    override fun allocationSize(value: RuntimeConfigFfi) = (
            FfiConverterString.allocationSize(value.dataRootPath) +
            FfiConverterTypeRuntimeNetworkConfigFfi.allocationSize(value.network)
    )

    /**
     * The path goes first because read takes the string before the network block; this keeps each
     * field lined up.
     */
    override fun write(value: RuntimeConfigFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.dataRootPath, buf)
            FfiConverterTypeRuntimeNetworkConfigFfi.write(value.network, buf)
    }
}
