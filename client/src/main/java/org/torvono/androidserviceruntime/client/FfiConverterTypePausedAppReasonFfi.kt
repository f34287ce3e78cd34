package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypePausedAppReasonFfi : FfiConverterRustBuffer<PausedAppReasonFfi>{
    override fun read(buf: ByteBuffer): PausedAppReasonFfi {
        
            // The leading Int picks the variant. Only 1 (Error) is accepted. Any other tag,
            // including 0, throws instead of guessing.
            return when(buf.getInt()) {
            1 -> PausedAppReasonFfi.Error(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
        
    }

    /**
     * 4UL is the Int tag that write emits with putInt, which takes four bytes.
     */
    override fun allocationSize(value: PausedAppReasonFfi) = when(value) {
        is PausedAppReasonFfi.Error -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.v1)
        )
    }

    override fun write(value: PausedAppReasonFfi, buf: ByteBuffer) {
        when(value) {
            is PausedAppReasonFfi.Error -> {
                // This tag must equal the one read matches on.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
