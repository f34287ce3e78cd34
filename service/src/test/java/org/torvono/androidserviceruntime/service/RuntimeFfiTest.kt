/*
 * Exercises RuntimeFfi directly, with no Android service. Each test starts a runtime over a fresh
 * temporary data root and runs its calls in order inside runBlocking. One test walks apps through
 * install, enable, disable, client authorization, websocket setup, zome call signing and
 * uninstall. The other checks that native errors arrive as their RuntimeErrorFfi subclass and that
 * a destroyed runtime throws IllegalStateException.
 */
package org.torvono.androidserviceruntime.service

import java.net.Socket
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.torvono.androidserviceruntime.client.AppInfoFfi
import org.torvono.androidserviceruntime.client.AppInfoStatusFfi
import org.torvono.androidserviceruntime.client.CellIdFfi
import org.torvono.androidserviceruntime.client.CellInfoFfi
import org.torvono.androidserviceruntime.client.DisabledAppReasonFfi
import org.torvono.androidserviceruntime.client.DnaModifiersOptFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeZomeCallParamsFfi
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfi
import org.torvono.androidserviceruntime.client.RoleSettingsFfi
import org.torvono.androidserviceruntime.client.RuntimeConfigFfi
import org.torvono.androidserviceruntime.client.RuntimeNetworkConfigFfi
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfi

class RuntimeFfiTest {
    /**
     * Gives each test a new folder, so installed apps never carry over between the two tests.
     */
    @get:Rule val dataRoot = TemporaryFolder()

    private val bundle = byteArrayOf(1, 2, 3)

    private suspend fun start() =
        RuntimeFfi.start("passphrase".toByteArray(), RuntimeConfigFfi(dataRoot.root.path, RuntimeNetworkConfigFfi("https://bootstrap.test", "wss://signal.test", listOf())))

    /**
     * Throws unless the role has exactly one cell and that cell is provisioned.
     */
    private fun cellOf(info: AppInfoFfi, role: String): CellIdFfi = (info.cellInfo.getValue(role).single() as CellInfoFfi.Provisioned).v1.cellId

    /**
     * fail sits after the try so that its own AssertionError is not caught and taken for the
     * expected error.
     */
    private inline fun <reified E : Throwable> assertThrowsError(call: () -> Unit) {
        try {
            call()
        } catch (e: Throwable) {
            assertTrue("expected ${E::class.simpleName}, got $e", e is E)
            return
        }
        fail("expected ${E::class.simpleName}")
    }

    @Test
    fun runsAnAppFromInstallToUninstallThenStops() = runBlocking {
        val runtime = start()
        val plain = runtime.installApp(InstallAppPayloadFfi(bundle, "plain", null, null))
        // A plain install leaves the app disabled as never started until it is enabled.
        assertEquals(AppInfoStatusFfi.Disabled(DisabledAppReasonFfi.NeverStarted), plain.status)
        val roles = mapOf("main" to RoleSettingsFfi.Provisioned(null, DnaModifiersOptFfi("seed-1", null, null, null)))
        val seeded = runtime.installApp(InstallAppPayloadFfi(bundle, "seeded", null, roles))
        assertEquals("seed-1", (seeded.cellInfo.getValue("main").single() as CellInfoFfi.Provisioned).v1.dnaModifiers.networkSeed)
        // Only the network seed differs between the two installs, yet the dna hashes differ.
        assertFalse(cellOf(plain, "main").dnaHash.contentEquals(cellOf(seeded, "main").dnaHash))
        // listApps returns apps in install order, which the index 1 and last() lookups below rely
        // on.
        assertEquals(listOf("plain", "seeded"), runtime.listApps().map { it.installedAppId })
        assertTrue(runtime.isAppInstalled("plain"))
        assertFalse(runtime.isAppInstalled("other"))

        assertEquals(AppInfoStatusFfi.Running, runtime.enableApp("seeded").status)
        runtime.disableApp("seeded")
        assertEquals(AppInfoStatusFfi.Disabled(DisabledAppReasonFfi.User), runtime.listApps()[1].status)

        assertFalse(runtime.isAppClientAuthorized("client", "plain"))
        runtime.authorizeAppClient("client", "plain")
        assertTrue(runtime.isAppClientAuthorized("client", "plain"))

        val auth = runtime.setupApp(InstallAppPayloadFfi(bundle, "setup", null, null), true)
        assertEquals(AppInfoStatusFfi.Running, runtime.listApps().last().status)
        // Connecting proves the returned port is listening on loopback; the socket is closed at
        // once.
        Socket("127.0.0.1", auth.port.toInt()).close()
        val again = runtime.ensureAppWebsocket("setup")
        // A second ensureAppWebsocket reuses the port but issues a new token.
        assertEquals(auth.port, again.port)
        assertFalse(auth.authentication.token.contentEquals(again.authentication.token))

        val cellId = cellOf(runtime.listApps().last(), "main")
        val params = ZomeCallParamsFfi(cellId.agentPubKey, cellId, "zome", "fn", null, byteArrayOf(9), byteArrayOf(8), 42L)
        val signed = runtime.signZomeCall(params)
        // The signed bytes decode back to the same parameters, and a changed payload gives a
        // different signature.
        val echoed = FfiConverterTypeZomeCallParamsFfi.read(ByteBuffer.wrap(signed.bytes))
        assertEquals("fn", echoed.fnName)
        assertArrayEquals(cellId.dnaHash, echoed.cellId.dnaHash)
        assertFalse(signed.signature.contentEquals(runtime.signZomeCall(params.copy(payload = byteArrayOf(7))).signature))

        runtime.uninstallApp("plain")
        assertFalse(runtime.isAppInstalled("plain"))
        // Uninstalling also drops the client's authorization for that app.
        assertFalse(runtime.isAppClientAuthorized("client", "plain"))
        runtime.stop()
        runtime.destroy()
    }

    @Test
    fun errorsReachTheCallerAsTheirSubclass() = runBlocking {
        val runtime = start()
        // An empty bundle fails to decode, and installing a second app under an id already in use
        // fails as Runtime.
        assertThrowsError<RuntimeErrorFfi.DecodeAppBundle> { runtime.installApp(InstallAppPayloadFfi(byteArrayOf(), "empty", null, null)) }
        runtime.installApp(InstallAppPayloadFfi(bundle, "app", null, null))
        assertThrowsError<RuntimeErrorFfi.Runtime> { runtime.setupApp(InstallAppPayloadFfi(bundle, "app", null, null), false) }
        assertThrowsError<RuntimeErrorFfi.Runtime> { runtime.enableApp("unknown") }
        assertThrowsError<RuntimeErrorFfi.Runtime> { runtime.authorizeAppClient("client", "unknown") }
        runtime.stop()
        // After stop, calls report RuntimeNotStarted; after destroy below, the binding itself
        // throws IllegalStateException.
        assertThrowsError<RuntimeErrorFfi.RuntimeNotStarted> { runtime.listApps() }
        assertThrowsError<RuntimeErrorFfi.RuntimeNotStarted> { runtime.isAppClientAuthorized("client", "app") }
        runtime.destroy()
        assertThrowsError<IllegalStateException> { runtime.isAppInstalled("app") }
    }
}
