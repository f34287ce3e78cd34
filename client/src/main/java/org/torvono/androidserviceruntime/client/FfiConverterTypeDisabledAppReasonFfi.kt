package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * Tags 1 to 4 are reasons without data and take only the 4-byte tag. Tag 5, Error, is followed by
 * its message string.
 */
public object FfiConverterTypeDisabledAppReasonFfi : FfiConverterRustBuffer<DisabledAppReasonFfi> {
    /**
     * No variant uses tag 0, so a zeroed Int is rejected like any other unknown value.
     */
    override fun read(buf: ByteBuffer): DisabledAppReasonFfi =
        when (buf.getInt()) {
            1 -> DisabledAppReasonFfi.NeverStarted
            2 -> DisabledAppReasonFfi.NotStartedAfterProvidingMemproofs
            3 -> DisabledAppReasonFfi.DeletingAgentKey
            4 -> DisabledAppReasonFfi.User
            5 ->
                DisabledAppReasonFfi.Error(
                    FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * The data-free reasons need only the 4-byte tag, so User is 4 bytes. Error("x") is 4 plus
     * whatever the string converter reports for "x".
     */
    override fun allocationSize(value: DisabledAppReasonFfi) =
        when (value) {
            is DisabledAppReasonFfi.NeverStarted -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                        4UL
                        )
            }
            is DisabledAppReasonFfi.NotStartedAfterProvidingMemproofs -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                        4UL
                        )
            }
            is DisabledAppReasonFfi.DeletingAgentKey -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                        4UL
                        )
            }
            is DisabledAppReasonFfi.User -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                        4UL
                        )
            }
            is DisabledAppReasonFfi.Error -> {
                (
                        4UL
                            + FfiConverterString.allocationSize(value.v1)
                        )
            }
        }

    override fun write(
        value: DisabledAppReasonFfi,
        buf: ByteBuffer,
    ) {
        // This numbering must mirror read. Every value from 1 to 5 is valid, so renumbering only
        // one side would decode a different reason with no error.
        when (value) {
            is DisabledAppReasonFfi.NeverStarted -> {
                buf.putInt(1)
                Unit
            }
            is DisabledAppReasonFfi.NotStartedAfterProvidingMemproofs -> {
                buf.putInt(2)
                Unit
            }
            is DisabledAppReasonFfi.DeletingAgentKey -> {
                buf.putInt(3)
                Unit
            }
            is DisabledAppReasonFfi.User -> {
                buf.putInt(4)
                Unit
            }
            is DisabledAppReasonFfi.Error -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
