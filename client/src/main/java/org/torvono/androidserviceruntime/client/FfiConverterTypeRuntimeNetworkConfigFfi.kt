/*
 * Encodes RuntimeNetworkConfigFfi as bootstrapUrl, then signalUrl, then a count-prefixed list of
 * iceUrls, each a length-prefixed UTF-8 string.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeRuntimeNetworkConfigFfi : FfiConverterRustBuffer<RuntimeNetworkConfigFfi> {
    private val iceUrls = FfiConverterSequence(FfiConverterString)

    /**
     * The two String reads are positional and match write's order, so swapping either side alone
     * would swap the two URLs without any error.
     */
    override fun read(buf: ByteBuffer): RuntimeNetworkConfigFfi {
        return RuntimeNetworkConfigFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            iceUrls.read(buf),
        )
    }

    override fun allocationSize(value: RuntimeNetworkConfigFfi) = (
            FfiConverterString.allocationSize(value.bootstrapUrl) +
            FfiConverterString.allocationSize(value.signalUrl) +
            iceUrls.allocationSize(value.iceUrls)
    )

    override fun write(value: RuntimeNetworkConfigFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.bootstrapUrl, buf)
            FfiConverterString.write(value.signalUrl, buf)
            iceUrls.write(value.iceUrls, buf)
    }
}
