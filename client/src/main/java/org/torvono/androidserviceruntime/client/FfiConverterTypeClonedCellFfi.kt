/*
 * Serializes a cloned cell as six fields back to back, with no tags or separators: the cell ID,
 * the clone ID string, the original DNA hash bytes, the DNA modifiers, the name string and the
 * enabled flag. The nested cell ID and modifiers reuse their own converters.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeClonedCellFfi: FfiConverterRustBuffer<ClonedCellFfi> {
    override fun read(buf: ByteBuffer): ClonedCellFfi {
        // Reads consume the buffer in sequence, so swapping any two of them would misparse every
        // later field.
        return ClonedCellFfi(
            FfiConverterTypeCellIdFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterTypeDnaModifiersFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ClonedCellFfi) = (
            FfiConverterTypeCellIdFfi.allocationSize(value.cellId)
                + FfiConverterString.allocationSize(value.cloneId)
                + FfiConverterByteArray.allocationSize(value.originalDnaHash)
                + FfiConverterTypeDnaModifiersFfi.allocationSize(value.dnaModifiers)
                + FfiConverterString.allocationSize(value.name)
                + FfiConverterBoolean.allocationSize(value.enabled)
            )

    /**
     * buf needs at least allocationSize(value) bytes remaining, or a put fails partway through the
     * write.
     */
    override fun write(value: ClonedCellFfi, buf: ByteBuffer) {
        FfiConverterTypeCellIdFfi.write(value.cellId, buf)
        FfiConverterString.write(value.cloneId, buf)
        FfiConverterByteArray.write(value.originalDnaHash, buf)
        FfiConverterTypeDnaModifiersFfi.write(value.dnaModifiers, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterBoolean.write(value.enabled, buf)
    }
}
