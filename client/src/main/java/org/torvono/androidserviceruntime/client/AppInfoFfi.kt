package org.torvono.androidserviceruntime.client

/**
 * An installed app: its id, its cells by role name, and its status.
 */
data class AppInfoFfi(
    var installedAppId: String,
    var cellInfo: Map<String, List<CellInfoFfi>>,
    var status: AppInfoStatusFfi,
) {
    companion object
}
