/*
 * Asks the runtime to ensure a WebSocket for the binder's app and sends the resulting auth back as
 * a parcel via the callback.
 */
package org.torvono.androidserviceruntime.service

import org.torvono.androidserviceruntime.client.AppAuthFfiParcel
import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback

/** App binder: ensure app WebSocket. */
suspend fun appEnsureAppWebsocket(
    service: TorvonoService,
    appBinder: TorvonoService.AppBinder,
    callback: ITorvonoServiceCallback,
) {
    val ffi = service.runtime!!
    // The app id is taken from the binder, so a caller can only reach its own app.
    val auth = ffi.ensureAppWebsocket(appBinder.installedAppId)
    callback.ensureAppWebsocket(AppAuthFfiParcel(auth))
}
