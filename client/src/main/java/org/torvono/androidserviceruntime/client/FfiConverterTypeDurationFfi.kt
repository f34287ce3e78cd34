/*
 * Encodes a duration as whole seconds followed by nanoseconds, each through an unsigned-integer
 * converter, and decodes it in the same order.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeDurationFfi : FfiConverterRustBuffer<DurationFfi> {
    override fun read(buf: ByteBuffer): DurationFfi {
        // Seconds are read first because write puts them first; swapping the two would misread
        // both values.
        return DurationFfi(
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: DurationFfi) = (
            FfiConverterULong.allocationSize(value.secs) +
            FfiConverterUInt.allocationSize(value.nanos)
    )

    override fun write(value: DurationFfi, buf: ByteBuffer) {
            FfiConverterULong.write(value.secs, buf)
            FfiConverterUInt.write(value.nanos, buf)
    }
}
