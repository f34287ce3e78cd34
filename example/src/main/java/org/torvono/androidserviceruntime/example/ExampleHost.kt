/*
 * Runs TorvonoService end to end under Robolectric, taking its inputs from system properties. It
 * starts the service, then for each listed app id binds an app binder and calls setupApp,
 * enableApp, ensureAppWebsocket and signZomeCall, then uninstalls the app through the admin
 * binder. Binder calls return at once and their results arrive on the shared Answers callback. So
 * each call is followed by answers.next, which blocks until that answer lands and lets the next
 * call use it, as with the cell ids.
 */
package org.torvono.androidserviceruntime.example

import android.content.Intent
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.torvono.androidserviceruntime.client.AppAuthFfiParcel
import org.torvono.androidserviceruntime.client.AppInfoFfi
import org.torvono.androidserviceruntime.client.AppInfoFfiParcel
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
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfiParcel
import org.torvono.androidserviceruntime.service.TorvonoService

/**
 * The start example: plays the host, which starts TorvonoService, and a client app, which binds it
 * and calls it, under Robolectric. Its inputs are system properties (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    /** Receives the service's answers, one at a time. */
    private class Answers : ITorvonoServiceCallback.Stub() {
        private val queue = LinkedBlockingQueue<Any>()

        override fun signZomeCall(response: ZomeCallParamsSignedFfiParcel) = queue.put(response.inner)

        /**
         * Carries no data, so Unit is queued just to mark that the uninstall finished.
         */
        override fun uninstallApp() = queue.put(Unit)

        override fun enableApp(response: AppInfoFfiParcel) = queue.put(response.inner)

        override fun ensureAppWebsocket(response: AppAuthFfiParcel) = queue.put(response.inner)

        override fun setupApp(response: AppAuthFfiParcel) = queue.put(response.inner)

        /**
         * Waits up to 30 seconds for the next answer, because the service only logs a failed call
         * and a timeout is how that failure shows here. The cast is unchecked, so asking for the
         * wrong type fails later, where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> next(): T = (queue.poll(30, TimeUnit.SECONDS) ?: error("no answer; the service's log says why")) as T
    }

    @Test
    fun run() {
        // Sends android.util.Log output, including the service's failure logs, to standard output.
        ShadowLog.stream = System.out
        val network = RuntimeNetworkConfigFfi(property("bootstrapUrl"), property("signalUrl"), listOf())
        val start =
            Intent()
                .putExtra(TorvonoService.EXTRA_PASSPHRASE, property("passphrase").toByteArray())
                .putExtra(TorvonoService.EXTRA_NETWORK_CONFIG, RuntimeNetworkConfigFfiParcel(network))
        // startCommand(0, 1) runs onStartCommand with the intent given to buildService, which
        // queues the service's startup call ahead of every binder call below.
        val service = Robolectric.buildService(TorvonoService::class.java, start).create().startCommand(0, 1).get()
        val admin = ITorvonoServiceAdmin.Stub.asInterface(service.onBind(Intent()))
        val bundle = File(property("bundle")).readBytes()
        val answers = Answers()
        // Each comma-separated id, for example apps=a,b, gets its own binder and full cycle, one
        // app after another.
        for (appId in property("apps").split(",")) {
            val app = ITorvonoServiceApp.Stub.asInterface(service.onBind(Intent().putExtra(TorvonoService.EXTRA_INSTALLED_APP_ID, appId)))
            app.setupApp(InstallAppPayloadFfiParcel(InstallAppPayloadFfi(bundle, appId, null, null)), true, answers)
            val setup = answers.next<org.torvono.androidserviceruntime.client.AppAuthFfi>()
            println("$appId setupApp: port ${setup.port}, token ${setup.authentication.token.size} bytes")
            app.enableApp(answers)
            val info = answers.next<AppInfoFfi>()
            // Takes all provisioned cells across every role; cells[0] below throws if the app has
            // none.
            val cells = info.cellInfo.values.flatten().filterIsInstance<CellInfoFfi.Provisioned>().map { it.v1.cellId }
            println("$appId enableApp: ${info.installedAppId} ${info.status::class.simpleName}, cells ${cells.map { hex(it.dnaHash) + ":" + hex(it.agentPubKey) }}")
            app.ensureAppWebsocket(answers)
            val auth = answers.next<org.torvono.androidserviceruntime.client.AppAuthFfi>()
            println("$appId ensureAppWebsocket: port ${auth.port}, token ${auth.authentication.token.size} bytes")
            // The nonce is 32 fresh random bytes, and the time is five minutes ahead in
            // microseconds: at 1,000 ms it gives (1,000 + 300,000) * 1000 = 301,000,000.
            val call =
                ZomeCallParamsFfi(
                    cells[0].agentPubKey, cells[0], property("zome"), property("fn"), null, property("payload").toByteArray(),
                    ByteArray(32).also { SecureRandom().nextBytes(it) }, (System.currentTimeMillis() + 300_000) * 1000,
                )
            app.signZomeCall(answers, ZomeCallParamsFfiParcel(call))
            val signed = answers.next<org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfi>()
            println("$appId signZomeCall: ${signed.bytes.size} bytes, signature ${hex(signed.signature)}")
            // Uninstall is sent through the admin binder, which takes the app id as an argument.
            admin.uninstallApp(appId, answers)
            answers.next<Unit>()
            println("$appId uninstallApp: done")
        }
    }

    /**
     * Reads a -D system property; a missing one stops the run and names the property.
     */
    private fun property(name: String) = System.getProperty(name) ?: error("missing -D$name")

    /**
     * Gives two lowercase hex digits per byte, and Formatter treats a negative Byte as unsigned,
     * so -1 gives "ff" and 10 gives "0a".
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Lets the example run as a plain main program: failures print their traces and set
            // exit code 1.
            val result = JUnitCore.runClasses(ExampleHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
