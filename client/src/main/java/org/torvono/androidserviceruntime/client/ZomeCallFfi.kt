package org.torvono.androidserviceruntime.client

/**
 * A signed zome call, with its binary fields held as raw [ByteArray].
 */
public data class ZomeCallFfi(
    public var cellId: CellIdFfi,
    public var zomeName: String,
    public var fnName: String,
    public var payload: ByteArray,
    public var capSecret: ByteArray?,
    public var provenance: ByteArray,
    public var signature: ByteArray,
    public var nonce: ByteArray,
    public var expiresAt: Long,
) {
    /**
     * Empty companion, giving ZomeCallFfi.Companion as a target for extension members.
     */
    public companion object
}
