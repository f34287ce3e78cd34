/*
 * Encodes a RoleSettingsFfi into a Parcel as an integer tag followed by that variant's fields, and
 * decodes them in the same order. Parcel reads are positional, so create and write must stay exact
 * mirrors of each other.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

object RoleSettingsFfiParceler : Parceler<RoleSettingsFfi> {

    /**
     * Any other tag, such as 0 or 3, throws once the tag has been read.
     */
    override fun create(parcel: Parcel): RoleSettingsFfi = when (parcel.readInt()) {
        1 -> RoleSettingsFfi.UseExisting(
            cellId = parcelableCreator<CellIdFfiParcel>().createFromParcel(parcel).inner
        )
        2 -> {
            // writeByteArray(null) is read back as null, so a missing proof stays missing.
            val membraneProof = parcel.createByteArray()
            // Presence flag for the optional modifiers
            val modifiers = if (parcel.readInt() != 0) {
                parcelableCreator<DnaModifiersOptFfiParcel>().createFromParcel(parcel).inner
            } else {
                null
            }
            RoleSettingsFfi.Provisioned(
                membraneProof = membraneProof,
                modifiers = modifiers
            )
        }
        else -> throw IllegalArgumentException("Unknown RoleSettingsFfi type")
    }

    override fun RoleSettingsFfi.write(parcel: Parcel, flags: Int) = when (this) {
        is RoleSettingsFfi.UseExisting -> {
            parcel.writeInt(1)
            // The cell id goes through its own Parcel wrapper, matching the createFromParcel call
            // in create.
            CellIdFfiParcel(cellId).writeToParcel(parcel, flags)
        }
        is RoleSettingsFfi.Provisioned -> {
            parcel.writeInt(2)
            parcel.writeByteArray(membraneProof)
            // A 1 flag comes before the modifiers and a 0 stands alone, so create knows whether to
            // read them.
            if (modifiers != null) {
                parcel.writeInt(1)
                DnaModifiersOptFfiParcel(modifiers).writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
