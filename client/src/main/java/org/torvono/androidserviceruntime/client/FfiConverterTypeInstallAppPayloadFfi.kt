/*
 * Serializes an app install request in a fixed order through each field's converter: source bytes,
 * installed app id, an optional network seed, then an optional map of role settings.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeInstallAppPayloadFfi : FfiConverterRustBuffer<InstallAppPayloadFfi> {
    override fun read(buf: ByteBuffer): InstallAppPayloadFfi {
        // The source and app id are required values, while the seed and role settings are nullable
        // and go through optional converters.
        return InstallAppPayloadFfi(
            FfiConverterByteArray.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalMapStringTypeRoleSettingsFfi.read(buf),
        )
    }

    /**
     * This total must cover exactly the fields that write emits, in the same set, or the buffer
     * sized from it will not match the bytes written.
     */
    override fun allocationSize(value: InstallAppPayloadFfi) = (
            FfiConverterByteArray.allocationSize(value.source) +
            FfiConverterString.allocationSize(value.installedAppId) +
            FfiConverterOptionalString.allocationSize(value.networkSeed) +
            FfiConverterOptionalMapStringTypeRoleSettingsFfi.allocationSize(value.rolesSettings)
    )

    override fun write(value: InstallAppPayloadFfi, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.source, buf)
            FfiConverterString.write(value.installedAppId, buf)
            FfiConverterOptionalString.write(value.networkSeed, buf)
            FfiConverterOptionalMapStringTypeRoleSettingsFfi.write(value.rolesSettings, buf)
    }
}
