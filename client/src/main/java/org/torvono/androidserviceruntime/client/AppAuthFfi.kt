/*
 * Pairs an issued authentication token with a port held as an unsigned 16-bit value.
 */
package org.torvono.androidserviceruntime.client

data class AppAuthFfi(
    var authentication: AppAuthenticationTokenIssuedFfi,
    var port: UShort,
) {
    companion object
}
