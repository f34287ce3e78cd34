package org.torvono.androidserviceruntime.client

/**
 * DnaModifiersFfi with every field optional: a null field keeps the default.
 */
data class DnaModifiersOptFfi(
    var networkSeed: String?,
    var properties: ByteArray?,
    var originTime: Long?,
    var quantumTime: DurationFfi?,
) {
    companion object
}
