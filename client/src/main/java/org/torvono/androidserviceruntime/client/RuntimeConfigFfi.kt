/*
 * Holds the runtime's data root path together with its network settings.
 */
package org.torvono.androidserviceruntime.client

data class RuntimeConfigFfi (
    var dataRootPath: String,
    var network: RuntimeNetworkConfigFfi,
) {
    companion object
}
