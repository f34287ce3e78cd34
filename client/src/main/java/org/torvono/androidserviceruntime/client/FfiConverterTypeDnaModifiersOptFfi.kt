/*
 * Converts a record of four optional fields to and from a byte buffer. Each field goes through its
 * own converter in a fixed order: network seed, properties, origin time, quantum time. Reading and
 * writing must keep that same order.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeDnaModifiersOptFfi : FfiConverterRustBuffer<DnaModifiersOptFfi> {
    override fun read(buf: ByteBuffer): DnaModifiersOptFfi {
        // The arguments are positional, so their order must match both the constructor's
        // parameters and the order in which write emits the fields.
        return DnaModifiersOptFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalTypeDurationFfi.read(buf),
        )
    }

    /**
     * Adds up each field's encoded size so the buffer can be sized before write runs.
     */
    override fun allocationSize(value: DnaModifiersOptFfi) = (
            FfiConverterOptionalString.allocationSize(value.networkSeed) +
            FfiConverterOptionalByteArray.allocationSize(value.properties) +
            FfiConverterOptionalLong.allocationSize(value.originTime) +
            FfiConverterOptionalTypeDurationFfi.allocationSize(value.quantumTime)
    )

    override fun write(value: DnaModifiersOptFfi, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.networkSeed, buf)
            FfiConverterOptionalByteArray.write(value.properties, buf)
            FfiConverterOptionalLong.write(value.originTime, buf)
            FfiConverterOptionalTypeDurationFfi.write(value.quantumTime, buf)
    }
}
