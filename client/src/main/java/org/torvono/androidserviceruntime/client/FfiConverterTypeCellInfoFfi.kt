/*
 * Encodes each of the three cell variants as a four-byte tag followed by that variant's payload: 1
 * is Provisioned, 2 is Cloned and 3 is Stem. The payload is handed to that cell type's own
 * converter. read dispatches on the tag, allocationSize adds 4 bytes to the payload size, and
 * write emits the tag and then the payload. The tag numbers must therefore agree across all three
 * methods.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeCellInfoFfi : FfiConverterRustBuffer<CellInfoFfi> {
    override fun read(buf: ByteBuffer): CellInfoFfi =
        when (buf.getInt()) {
            1 ->
                CellInfoFfi.Provisioned(
                    FfiConverterTypeProvisionedCellFfi.read(buf),
                )
            2 ->
                CellInfoFfi.Cloned(
                    FfiConverterTypeClonedCellFfi.read(buf),
                )
            3 ->
                CellInfoFfi.Stem(
                    FfiConverterTypeStemCellFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * The size is the 4-byte tag plus the payload, returned as an unsigned long: for example, a
     * Stem whose converter reports 20 bytes gives 24UL.
     */
    override fun allocationSize(value: CellInfoFfi) =
        when (value) {
            is CellInfoFfi.Provisioned -> {
                (
                        4UL
                            + FfiConverterTypeProvisionedCellFfi.allocationSize(value.v1)
                        )
            }
            is CellInfoFfi.Cloned -> {
                (
                        4UL
                            + FfiConverterTypeClonedCellFfi.allocationSize(value.v1)
                        )
            }
            is CellInfoFfi.Stem -> {
                (
                        4UL
                            + FfiConverterTypeStemCellFfi.allocationSize(value.v1)
                        )
            }
        }

    override fun write(
        value: CellInfoFfi,
        buf: ByteBuffer,
    ) {
        when (value) {
            is CellInfoFfi.Provisioned -> {
                // The tag goes in before the payload so that read can pick the matching converter
                // before it consumes any payload bytes.
                buf.putInt(1)
                FfiConverterTypeProvisionedCellFfi.write(value.v1, buf)
                Unit
            }
            is CellInfoFfi.Cloned -> {
                buf.putInt(2)
                FfiConverterTypeClonedCellFfi.write(value.v1, buf)
                Unit
            }
            is CellInfoFfi.Stem -> {
                buf.putInt(3)
                FfiConverterTypeStemCellFfi.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
