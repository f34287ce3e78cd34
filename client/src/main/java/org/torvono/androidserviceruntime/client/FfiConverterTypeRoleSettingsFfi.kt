package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeRoleSettingsFfi : FfiConverterRustBuffer<RoleSettingsFfi>{
    override fun read(buf: ByteBuffer): RoleSettingsFfi {
        
            // Tag 1 means UseExisting and tag 2 means Provisioned. Every other value throws, so a
            // new variant needs a tag added to read, allocationSize and write together.
            return when(buf.getInt()) {
            1 -> RoleSettingsFfi.UseExisting(
                FfiConverterTypeCellIdFfi.read(buf),
                )
            // membraneProof is read before modifiers. Both are optional, so a Provisioned value
            // may carry neither.
            2 -> RoleSettingsFfi.Provisioned(
                FfiConverterOptionalByteArray.read(buf),
                FfiConverterOptionalTypeDnaModifiersOptFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
        
    }

    /**
     * Each branch counts the four-byte variant tag plus its own fields. A branch that omits the
     * tag undersizes the buffer.
     */
    override fun allocationSize(value: RoleSettingsFfi) = when(value) {
        is RoleSettingsFfi.UseExisting -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterTypeCellIdFfi.allocationSize(value.cellId)
        )
        is RoleSettingsFfi.Provisioned -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterOptionalByteArray.allocationSize(value.membraneProof)
            + FfiConverterOptionalTypeDnaModifiersOptFfi.allocationSize(value.modifiers)
        )
    }

    override fun write(value: RoleSettingsFfi, buf: ByteBuffer) {
        when(value) {
            is RoleSettingsFfi.UseExisting -> {
                buf.putInt(1)
                FfiConverterTypeCellIdFfi.write(value.cellId, buf)
                Unit
            }
            is RoleSettingsFfi.Provisioned -> {
                // Tag 2 has to match the Provisioned case in read.
                buf.putInt(2)
                FfiConverterOptionalByteArray.write(value.membraneProof, buf)
                FfiConverterOptionalTypeDnaModifiersOptFfi.write(value.modifiers, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
