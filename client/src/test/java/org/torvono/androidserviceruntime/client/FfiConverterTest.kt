/*
 * Tests the buffer converters without native code. Each value is written into a heap ByteBuffer
 * sized by allocationSize and read back; the exact bytes of two values are pinned; and unknown
 * variant tags must throw. Equality goes through Values.render, so byte arrays compare by content.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.torvono.androidserviceruntime.client.Values.render

class FfiConverterTest {
    /**
     * Fails unless write fills the buffer exactly, which shows that allocationSize matches; flip
     * then sets the limit to the bytes written and the position to 0, ready for reading.
     */
    private fun <T> bytes(converter: FfiConverter<T, *>, value: T): ByteBuffer {
        val buf = ByteBuffer.allocate(converter.allocationSize(value).toInt())
        converter.write(value, buf)
        assertFalse("allocationSize is what write writes for $value", buf.hasRemaining())
        return buf.flip()
    }

    private fun <T> assertRoundTrip(converter: FfiConverter<T, *>, vararg values: T) {
        for (value in values) {
            val buf = bytes(converter, value)
            assertEquals(render(value), render(converter.read(buf)))
            // read must consume every byte, so a reader that stops early fails here.
            assertFalse(buf.hasRemaining())
        }
    }

    @Test
    fun everyConverterReadsBackWhatItWrites() {
        assertRoundTrip(FfiConverterTypeCellIdFfi, Values.cellId)
        assertRoundTrip(FfiConverterTypeDnaModifiersFfi, Values.modifiers)
        // The second value is null wherever modifiersOpt is set, and the reverse, so every
        // optional flag is tried both ways.
        assertRoundTrip(FfiConverterTypeDnaModifiersOptFfi, Values.modifiersOpt, DnaModifiersOptFfi(null, byteArrayOf(1), null, null))
        assertRoundTrip(FfiConverterTypeRoleSettingsFfi, *Values.roles.values.toTypedArray())
        assertRoundTrip(FfiConverterTypeInstallAppPayloadFfi, Values.payload, InstallAppPayloadFfi(byteArrayOf(1), "app", null, null))
        assertRoundTrip(FfiConverterTypeCellInfoFfi, *Values.cells.toTypedArray())
        assertRoundTrip(FfiConverterTypeAppInfoStatusFfi, *Values.statuses.toTypedArray())
        assertRoundTrip(FfiConverterTypeAppInfoFfi, Values.appInfo)
        assertRoundTrip(FfiConverterTypeRuntimeConfigFfi, RuntimeConfigFfi("/data", Values.network))
        // Covers an empty token, a null expiry and port 0, against the 65535 port in Values.auth.
        assertRoundTrip(FfiConverterTypeAppAuthFfi, Values.auth, AppAuthFfi(AppAuthenticationTokenIssuedFfi(byteArrayOf(), null), 0U))
        assertRoundTrip(FfiConverterTypeZomeCallParamsFfi, Values.zomeCallParams, Values.zomeCallParams.copy(capSecret = null))
        assertRoundTrip(FfiConverterTypeZomeCallParamsSignedFfi, Values.signed)
    }

    @Test
    fun layoutIsBigEndianWithLengthsAndFlags() {
        val payload = InstallAppPayloadFfi(byteArrayOf(7), "é", null, mapOf("r" to RoleSettingsFfi.Provisioned(null, null)))
        // Trace: [0,0,0,1,7] is source; [0,0,0,2,C3,A9] is "é" as two UTF-8 bytes; the lone 0 is
        // the null networkSeed; 1 flags the present map; [0,0,0,1] is its count; [0,0,0,1,'r'] is
        // the key; [0,0,0,2] is the role's variant tag; the two final zeros are the flags of its
        // two null fields.
        val expected = byteArrayOf(0, 0, 0, 1, 7, 0, 0, 0, 2, 0xC3.toByte(), 0xA9.toByte(), 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 'r'.code.toByte(), 0, 0, 0, 2, 0, 0)
        assertArrayEquals(expected, bytes(FfiConverterTypeInstallAppPayloadFfi, payload).array())
        // ULong.MAX_VALUE - 1 is written as the signed Long -2, bytes FF..FE, followed by nanos 1
        // as four bytes.
        assertArrayEquals(byteArrayOf(-1, -1, -1, -1, -1, -1, -1, -2, 0, 0, 0, 1), bytes(FfiConverterTypeDurationFfi, DurationFfi(ULong.MAX_VALUE - 1UL, 1U)).array())
    }

    @Test
    fun unknownTagsAreRefused() {
        val converters =
            listOf(
                FfiConverterTypeCellInfoFfi,
                FfiConverterTypeAppInfoStatusFfi,
                FfiConverterTypeDisabledAppReasonFfi,
                FfiConverterTypePausedAppReasonFfi,
                FfiConverterTypeRoleSettingsFfi,
            )
        for (converter in converters) {
            // The absolute putInt leaves the position at 0, so read meets tag 9 first, and each
            // converter must reject it.
            assertThrows(RuntimeException::class.java) { converter.read(ByteBuffer.allocate(4).putInt(0, 9)) }
        }
    }
}
