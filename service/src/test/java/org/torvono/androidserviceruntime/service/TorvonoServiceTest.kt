/*
 * Robolectric tests drive a started TorvonoService only through its bound interfaces. The service
 * is created and started with a passphrase and network config. Binding with an installed-app id
 * extra yields an app binder, and binding with a bare intent yields the admin binder. Every
 * asynchronous reply goes to one shared Answers callback, and the tests read them back in call
 * order. The tests cover the full app lifecycle and check that a failing call is logged without
 * stopping later calls.
 */
package org.torvono.androidserviceruntime.service

import android.content.Intent
import android.util.Log
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.torvono.androidserviceruntime.client.AppAuthFfi
import org.torvono.androidserviceruntime.client.AppAuthFfiParcel
import org.torvono.androidserviceruntime.client.AppInfoFfi
import org.torvono.androidserviceruntime.client.AppInfoFfiParcel
import org.torvono.androidserviceruntime.client.AppInfoStatusFfi
import org.torvono.androidserviceruntime.client.CellInfoFfi
import org.torvono.androidserviceruntime.client.ITorvonoServiceAdmin
import org.torvono.androidserviceruntime.client.ITorvonoServiceApp
import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfi
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfiParcel
import org.torvono.androidserviceruntime.client.RuntimeNetworkConfigFfi
import org.torvono.androidserviceruntime.client.RuntimeNetworkConfigFfiParcel
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfi
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfiParcel
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfi
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfiParcel

@RunWith(RobolectricTestRunner::class)
class TorvonoServiceTest {
    /**
     * Payloads from callbacks are put on a blocking queue, so the test thread can wait for each
     * reply in the order it was delivered.
     */
    private class Answers : ITorvonoServiceCallback.Stub() {
        private val queue = LinkedBlockingQueue<Any>()

        override fun signZomeCall(response: ZomeCallParamsSignedFfiParcel) = queue.put(response.inner)

        /**
         * Uninstall returns no payload, so Unit is queued only to mark that the call finished.
         */
        override fun uninstallApp() = queue.put(Unit)

        override fun enableApp(response: AppInfoFfiParcel) = queue.put(response.inner)

        override fun ensureAppWebsocket(response: AppAuthFfiParcel) = queue.put(response.inner)

        override fun setupApp(response: AppAuthFfiParcel) = queue.put(response.inner)

        /**
         * The call waits up to 30 seconds. On timeout poll yields null, and because the cast is
         * unchecked, the caller's type argument must match what the pending call queues.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> next(): T = queue.poll(30, TimeUnit.SECONDS) as T
    }

    private val answers = Answers()

    /**
     * startCommand runs the start path with both extras before any test binds, and get returns the
     * live service instance.
     */
    private val service =
        Robolectric.buildService(
            TorvonoService::class.java,
            Intent()
                .putExtra(TorvonoService.EXTRA_PASSPHRASE, "passphrase".toByteArray())
                .putExtra(TorvonoService.EXTRA_NETWORK_CONFIG, RuntimeNetworkConfigFfiParcel(RuntimeNetworkConfigFfi("https://b.test", "wss://s.test", listOf()))),
        ).create().startCommand(0, 1).get()

    private fun appBinder(appId: String) =
        ITorvonoServiceApp.Stub.asInterface(service.onBind(Intent().putExtra(TorvonoService.EXTRA_INSTALLED_APP_ID, appId)))

    /**
     * The reply to setupApp is an AppAuthFfi on the answers queue, whether or not the app is
     * enabled.
     */
    private fun setup(appId: String, enable: Boolean) =
        appBinder(appId).setupApp(InstallAppPayloadFfiParcel(InstallAppPayloadFfi(byteArrayOf(1, 2), appId, null, null)), enable, answers)

    @Test
    fun startedServiceAnswersThroughItsAppAndAdminBinders() {
        setup("app", false)
        val setup = answers.next<AppAuthFfi>()
        assertTrue(service.runtime != null)
        val app = appBinder("app")
        app.enableApp(answers)
        val info = answers.next<AppInfoFfi>()
        assertEquals("app", info.installedAppId)
        assertEquals(AppInfoStatusFfi.Running, info.status)
        app.ensureAppWebsocket(answers)
        // ensureAppWebsocket must report the same port that setup returned.
        assertEquals(setup.port, answers.next<AppAuthFfi>().port)

        // single throws unless the app has exactly one role holding exactly one cell, and the cast
        // requires that cell to be provisioned.
        val cellId = (info.cellInfo.values.single().single() as CellInfoFfi.Provisioned).v1.cellId
        val params = ZomeCallParamsFfiParcel(ZomeCallParamsFfi(cellId.agentPubKey, cellId, "zome", "fn", null, byteArrayOf(1), byteArrayOf(2), 42L))
        app.signZomeCall(answers, params)
        val signedByApp = answers.next<ZomeCallParamsSignedFfi>()
        val admin = ITorvonoServiceAdmin.Stub.asInterface(service.onBind(Intent()))
        admin.signZomeCall(answers, params)
        // The same params signed through the app binder and the admin binder must give identical
        // signatures.
        assertArrayEquals(signedByApp.signature, answers.next<ZomeCallParamsSignedFfi>().signature)
        admin.uninstallApp("app", answers)
        assertEquals(Unit, answers.next<Unit>())
        assertFalse(runBlocking { service.runtime!!.isAppInstalled("app") })
    }

    @Test
    fun failedCallIsLoggedAndTheServiceGoesOn() {
        // This call fails because nothing is installed under that id, so it queues no answer. The
        // next item on the queue therefore belongs to the setup that follows.
        appBinder("missing").enableApp(answers)
        setup("app", true)
        assertTrue(answers.next<Any>() is AppAuthFfi)
        assertEquals(AppInfoStatusFfi.Running, runBlocking { service.runtime!!.listApps() }.single().status)
        // The failure must appear in the log under the service's tag at ERROR level, carrying a
        // RuntimeErrorFfi.Runtime throwable.
        assertTrue(ShadowLog.getLogsForTag(service.logTag).any { it.type == Log.ERROR && it.throwable is RuntimeErrorFfi.Runtime })
    }
}
