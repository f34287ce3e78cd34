/*
 * Groups the bootstrap, signal and ICE server URLs for the runtime's networking.
 */
package org.torvono.androidserviceruntime.client

data class RuntimeNetworkConfigFfi (
    var bootstrapUrl: String,
    var signalUrl: String,
    var iceUrls: List<String>
) {
    companion object
}
