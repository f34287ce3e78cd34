/*
 * Encodes StemCellFfi as the hash bytes, the modifiers through their own converter, then an
 * optional name behind a one-byte null flag.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeStemCellFfi : FfiConverterRustBuffer<StemCellFfi> {
    /**
     * A null name reads back as null from a single 0 byte, which allocationSize counts as one
     * byte.
     */
    override fun read(buf: ByteBuffer): StemCellFfi {
        return StemCellFfi(
            FfiConverterByteArray.read(buf),
            FfiConverterTypeDnaModifiersFfi.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: StemCellFfi) = (
            FfiConverterByteArray.allocationSize(value.originalDnaHash) +
            FfiConverterTypeDnaModifiersFfi.allocationSize(value.dnaModifiers) +
            FfiConverterOptionalString.allocationSize(value.name)
    )

    override fun write(value: StemCellFfi, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.originalDnaHash, buf)
            FfiConverterTypeDnaModifiersFfi.write(value.dnaModifiers, buf)
            FfiConverterOptionalString.write(value.name, buf)
    }
}
