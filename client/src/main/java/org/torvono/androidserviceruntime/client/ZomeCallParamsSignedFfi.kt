package org.torvono.androidserviceruntime.client

/**
 * Bytes and signature blobs for a signed zome call.
 */
data class ZomeCallParamsSignedFfi(
    var bytes: ByteArray,
    var signature: ByteArray,
) {
    /**
     * Empty companion object lets other files declare extension functions on
     * ZomeCallParamsSignedFfi.Companion.
     */
    companion object
}
