/*
 * Enables the app tied to the calling app binder and returns the runtime's app info, wrapped in a
 * parcel, through the callback.
 */
package org.torvono.androidserviceruntime.service

import org.torvono.androidserviceruntime.client.AppInfoFfiParcel
import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback

/** App binder: enable the app. */
suspend fun appEnableApp(
    service: TorvonoService,
    appBinder: TorvonoService.AppBinder,
    callback: ITorvonoServiceCallback,
) {
    val ffi = service.runtime!!
    // The app id comes from the binder itself, not from the caller's arguments.
    val info = ffi.enableApp(appBinder.installedAppId)
    callback.enableApp(AppInfoFfiParcel(info))
}
