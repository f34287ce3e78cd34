/*
 * DNA modifiers with every field required; DnaModifiersOptFfi is the all-optional form.
 */
package org.torvono.androidserviceruntime.client

data class DnaModifiersFfi(
    var networkSeed: String,
    var properties: ByteArray,
    var originTime: Long,
    var quantumTime: DurationFfi,
) {
    companion object
}
