/*
 * Round-trips every Parcelable wrapper through a real Parcel under Robolectric, comparing through
 * Values.render and checking that the whole parcel was consumed. It then checks that parcelers
 * refuse unknown tags with IllegalArgumentException.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.torvono.androidserviceruntime.client.Values.render

@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    /**
     * Rewinds to position 0 after writing, so the creator reads from the start.
     */
    private fun parcelOf(write: (Parcel) -> Unit): Parcel = Parcel.obtain().also { write(it); it.setDataPosition(0) }

    @Test
    fun everyWrapperComesBackEqualThroughItsCreator() {
        // ZomeCallFfi, InstallAppPayloadFfi and DnaModifiersOptFfi appear with optional fields
        // null as well as set, and the appended lists from Values add one wrapper for each
        // variant.
        val wrappers =
            listOf<Parcelable>(
                AppAuthFfiParcel(Values.auth),
                AppAuthenticationTokenIssuedFfiParcel(AppAuthenticationTokenIssuedFfi(byteArrayOf(1), null)),
                CellIdFfiParcel(Values.cellId),
                RuntimeNetworkConfigFfiParcel(Values.network),
                ZomeCallParamsSignedFfiParcel(Values.signed),
                ZomeCallParamsFfiParcel(Values.zomeCallParams),
                ZomeCallFfiParcel(ZomeCallFfi(Values.cellId, "zome", "fn", byteArrayOf(2), null, byteArrayOf(1), byteArrayOf(5), byteArrayOf(3), 42L)),
                ZomeCallFfiParcel(ZomeCallFfi(Values.cellId, "zome", "fn", byteArrayOf(2), byteArrayOf(4), byteArrayOf(1), byteArrayOf(5), byteArrayOf(3), 42L)),
                AppInfoFfiParcel(Values.appInfo),
                InstallAppPayloadFfiParcel(Values.payload),
                InstallAppPayloadFfiParcel(InstallAppPayloadFfi(byteArrayOf(1), "app", null, null)),
                DnaModifiersOptFfiParcel(DnaModifiersOptFfi(null, null, null, null)),
                PausedAppReasonFfiParcel(PausedAppReasonFfi.Error("paused")),
                AdminBinderUnauthorizedExceptionParcel(AdminBinderUnauthorizedException()),
            ) + Values.cells.map { CellInfoFfiParcel(it) } + Values.statuses.map { AppInfoStatusFfiParcel(it) } +
                Values.roles.values.map { RoleSettingsFfiParcel(it) } + Values.disabledReasons.map { DisabledAppReasonFfiParcel(it) }
        for (wrapper in wrappers) {
            val parcel = parcelOf { wrapper.writeToParcel(it, 0) }
            // CREATOR is looked up by reflection because parcelize generates it as a static field
            // on each wrapper class.
            val creator = wrapper.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            assertEquals(render(wrapper), render(creator.createFromParcel(parcel)))
            // Equal size and position mean the creator read every byte written; leftover bytes
            // would show that write and read disagree.
            assertEquals("whole parcel read for $wrapper", parcel.dataSize(), parcel.dataPosition())
        }
    }

    @Test
    fun unknownTagsAreRefused() {
        // Each parceler gets a parcel holding only an int it must refuse, and must throw
        // IllegalArgumentException, not some other exception type.
        assertThrows(IllegalArgumentException::class.java) { AppInfoStatusFfiParceler.create(parcelOf { it.writeInt(5) }) }
        assertThrows(IllegalArgumentException::class.java) { RoleSettingsFfiParceler.create(parcelOf { it.writeInt(3) }) }
    }
}
