/*
 * Hosts the runtime as an Android service: onStartCommand reads the start extras and queues
 * startForeground, and onBind hands out a binder. Each binder method queues one call on a shared
 * single-worker coroutine scope and returns at once. Results reach the client only through the
 * callback passed in, and launchCall logs any exception so that the scope keeps serving.
 */
package org.torvono.androidserviceruntime.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.torvono.androidserviceruntime.client.ITorvonoServiceAdmin
import org.torvono.androidserviceruntime.client.ITorvonoServiceApp
import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfiParcel
import org.torvono.androidserviceruntime.client.RuntimeNetworkConfigFfiParcel
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfiParcel

/**
 * Runs the runtime. A start intent carries the passphrase and the network config; binding gives
 * the admin binder, or an app's binder when the intent names its installed app id. Calls run one
 * at a time, in order, off the binder thread; a call that fails is logged and the service goes on.
 */
class TorvonoService : Service() {
    var runtime: RuntimeFfi? = null
    val logTag = "TorvonoService"
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. limitedParallelism(1) bounds
     * only running code, so a call that suspends can let the next queued call run before it
     * resumes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent and both extras are required; a missing one throws here, on the caller's
        // thread, before anything is queued.
        val passphrase = intent!!.getByteArrayExtra(EXTRA_PASSPHRASE)!!
        val config = intent.getParcelableExtra(EXTRA_NETWORK_CONFIG, RuntimeNetworkConfigFfiParcel::class.java)!!.inner
        launchCall { startForeground(passphrase, config) }
        return START_STICKY
    }

    /**
     * Returns a new binder per bind: an intent carrying EXTRA_INSTALLED_APP_ID gets an AppBinder
     * fixed to that id, and any other intent gets an AdminBinder.
     */
    override fun onBind(intent: Intent): IBinder = intent.getStringExtra(EXTRA_INSTALLED_APP_ID)?.let { AppBinder(it) } ?: AdminBinder()

    private fun launchCall(call: suspend () -> Unit) {
        scope.launch {
            try {
                call()
            } catch (e: Exception) {
                // Nothing is sent to the callback from here, so a client waiting on an answer sees
                // the failure only in the log.
                Log.e(logTag, "Torvono call failed", e)
            }
        }
    }

    private inner class AdminBinder : ITorvonoServiceAdmin.Stub() {
        override fun signZomeCall(callback: ITorvonoServiceCallback, req: ZomeCallParamsFfiParcel) =
            launchCall { adminSignZomeCall(this@TorvonoService, callback, req) }

        override fun uninstallApp(installedAppId: String, callback: ITorvonoServiceCallback) =
            launchCall { adminUninstallApp(this@TorvonoService, installedAppId, callback) }
    }

    /**
     * enableApp and ensureAppWebsocket pass this binder, and with it installedAppId, to their
     * handlers. setupApp and signZomeCall pass only their arguments, so the bound id does not
     * reach those handlers.
     */
    inner class AppBinder(val installedAppId: String) : ITorvonoServiceApp.Stub() {
        override fun setupApp(payload: InstallAppPayloadFfiParcel, enableAfterInstall: Boolean, callback: ITorvonoServiceCallback) =
            launchCall { appSetupApp(this@TorvonoService, payload, enableAfterInstall, callback) }

        override fun enableApp(callback: ITorvonoServiceCallback) = launchCall { appEnableApp(this@TorvonoService, this, callback) }

        override fun ensureAppWebsocket(callback: ITorvonoServiceCallback) = launchCall { appEnsureAppWebsocket(this@TorvonoService, this, callback) }

        override fun signZomeCall(callback: ITorvonoServiceCallback, req: ZomeCallParamsFfiParcel) =
            launchCall { appSignZomeCall(this@TorvonoService, callback, req) }
    }

    companion object {
        const val EXTRA_PASSPHRASE = "passphrase"
        const val EXTRA_NETWORK_CONFIG = "networkConfig"
        const val EXTRA_INSTALLED_APP_ID = "installedAppId"
    }
}
