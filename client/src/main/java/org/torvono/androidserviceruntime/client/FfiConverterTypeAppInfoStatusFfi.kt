package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * Each status is encoded as a 4-byte Int tag starting at 1, followed by that variant's fields. The
 * tag numbers here must agree with whatever produces or consumes the buffer on the other side.
 */
public object FfiConverterTypeAppInfoStatusFfi: FfiConverterRustBuffer<AppInfoStatusFfi> {
    override fun read(buf: ByteBuffer): AppInfoStatusFfi {
        // Any tag outside 1..4 means the buffer no longer matches this layout, so reading stops
        // with an exception instead of guessing at the remaining bytes.
        return when(buf.getInt()) {
            1 -> AppInfoStatusFfi.Paused(
                FfiConverterTypePausedAppReasonFfi.read(buf),
                )
            2 -> AppInfoStatusFfi.Disabled(
                FfiConverterTypeDisabledAppReasonFfi.read(buf),
                )
            3 -> AppInfoStatusFfi.Running
            4 -> AppInfoStatusFfi.AwaitingMemproofs
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must equal the bytes write emits. For example, Disabled(User) takes 4 for this tag plus
     * 4 for the reason's tag, 8 in total.
     */
    override fun allocationSize(value: AppInfoStatusFfi) = when(value) {
        is AppInfoStatusFfi.Paused -> {
            (
                4UL
                + FfiConverterTypePausedAppReasonFfi.allocationSize(value.reason)
            )
        }
        is AppInfoStatusFfi.Disabled -> {
            (
                4UL
                + FfiConverterTypeDisabledAppReasonFfi.allocationSize(value.reason)
            )
        }
        is AppInfoStatusFfi.Running -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is AppInfoStatusFfi.AwaitingMemproofs -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
    }

    override fun write(value: AppInfoStatusFfi, buf: ByteBuffer) {
        when(value) {
            is AppInfoStatusFfi.Paused -> {
                buf.putInt(1)
                FfiConverterTypePausedAppReasonFfi.write(value.reason, buf)
                Unit
            }
            is AppInfoStatusFfi.Disabled -> {
                buf.putInt(2)
                FfiConverterTypeDisabledAppReasonFfi.write(value.reason, buf)
                Unit
            }
            is AppInfoStatusFfi.Running -> {
                buf.putInt(3)
                Unit
            }
            is AppInfoStatusFfi.AwaitingMemproofs -> {
                buf.putInt(4)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
