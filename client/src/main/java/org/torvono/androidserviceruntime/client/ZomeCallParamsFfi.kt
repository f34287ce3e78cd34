package org.torvono.androidserviceruntime.client

/**
 * A zome call that has not been signed yet.
 */
public data class ZomeCallParamsFfi(
    public var provenance: ByteArray,
    public var cellId: CellIdFfi,
    public var zomeName: String,
    public var fnName: String,
    public var capSecret: ByteArray?,
    public var payload: ByteArray,
    public var nonce: ByteArray,
    public var expiresAt: Long,
) {
    /**
     * Field order differs from ZomeCallFfi (provenance first), so positional arguments do not
     * carry across.
     */
    public companion object
}
