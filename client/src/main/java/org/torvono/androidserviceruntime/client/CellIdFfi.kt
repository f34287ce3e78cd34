/*
 * Holds a cell identifier as two raw byte arrays.
 */
package org.torvono.androidserviceruntime.client

//** Cell-related types

data class CellIdFfi (
    var dnaHash: ByteArray,
    var agentPubKey: ByteArray
) {
    companion object
}
