package org.torvono.androidserviceruntime.service

import android.util.Log
import org.torvono.androidserviceruntime.client.RuntimeConfigFfi
import org.torvono.androidserviceruntime.client.RuntimeNetworkConfigFfi

/**
 * Starts the Torvono runtime with the service's files directory as data root, and stores the
 * result in [TorvonoService.runtime].
 *
 * @param passphrase passphrase passed to [RuntimeFfi.start].
 * @param config runtime network configuration.
 */
suspend fun TorvonoService.startForeground(passphrase: ByteArray, config: RuntimeNetworkConfigFfi) {
    runtime = RuntimeFfi.start(passphrase, RuntimeConfigFfi(filesDir.toString(), config))
    Log.d(logTag, "Torvono started successfully")
}
