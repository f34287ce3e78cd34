/*
 * Holds the issued token bytes plus an optional expiry value that is null when absent.
 */
package org.torvono.androidserviceruntime.client

data class AppAuthenticationTokenIssuedFfi(
    var token: ByteArray,
    var expiresAt: Long?,
) {
    companion object
}
