package org.torvono.androidserviceruntime.client

/**
 * What installing an app takes: the app bundle's bytes, the id to install it under, and optional
 * network seed and settings by role name.
 */
data class InstallAppPayloadFfi(
    var source: ByteArray,
    var installedAppId: String,
    var networkSeed: String?,
    var rolesSettings: Map<String, RoleSettingsFfi>?,
) {
    companion object
}
