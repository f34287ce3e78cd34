/*
 * Removes an installed app through the runtime, then notifies the callback, which carries no
 * result data.
 */
package org.torvono.androidserviceruntime.service

import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback

/** Admin binder: uninstall app. */
suspend fun adminUninstallApp(
    service: TorvonoService,
    installedAppId: String,
    callback: ITorvonoServiceCallback,
) {
    val ffi = service.runtime!!
    // If this call throws, the callback below is never reached.
    ffi.uninstallApp(installedAppId)
    callback.uninstallApp()
}
