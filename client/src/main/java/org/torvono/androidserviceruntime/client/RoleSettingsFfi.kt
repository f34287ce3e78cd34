/*
 * Describes the two ways a role gets its cell: reuse an existing cell by id, or provision a new
 * one with an optional membrane proof and optional modifiers.
 */
package org.torvono.androidserviceruntime.client

sealed class RoleSettingsFfi {
    /**
     * Use an existing Cell.
     */
    data class UseExisting(
        val cellId: CellIdFfi,
    ) : RoleSettingsFfi() {
        companion object
    }

    /**
     * Provision a new Cell.
     */
    data class Provisioned(
        val membraneProof: ByteArray?,
        val modifiers: DnaModifiersOptFfi?,
    ) : RoleSettingsFfi() {
        companion object
    }

    companion object
}
