/*
 * Converts a provisioned cell to and from a byte buffer: its cell id, its DNA modifiers and its
 * name. The cell id and modifier converters are nested, so their bytes sit inline before the name.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeProvisionedCellFfi : FfiConverterRustBuffer<ProvisionedCellFfi> {
    override fun read(buf: ByteBuffer): ProvisionedCellFfi {
        return ProvisionedCellFfi(
            FfiConverterTypeCellIdFfi.read(buf),
            FfiConverterTypeDnaModifiersFfi.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The nested converters report their own sizes, so this sum covers the whole inline layout.
     */
    override fun allocationSize(value: ProvisionedCellFfi) = (
            FfiConverterTypeCellIdFfi.allocationSize(value.cellId) +
            FfiConverterTypeDnaModifiersFfi.allocationSize(value.dnaModifiers) +
            FfiConverterString.allocationSize(value.name)
    )

    override fun write(value: ProvisionedCellFfi, buf: ByteBuffer) {
            FfiConverterTypeCellIdFfi.write(value.cellId, buf)
            FfiConverterTypeDnaModifiersFfi.write(value.dnaModifiers, buf)
            FfiConverterString.write(value.name, buf)
    }
}
