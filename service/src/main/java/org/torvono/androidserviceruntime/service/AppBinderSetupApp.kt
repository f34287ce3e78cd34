/*
 * Installs an app from the parcelled payload, optionally enabling it, and returns the runtime's
 * auth result through the callback.
 */
package org.torvono.androidserviceruntime.service

import org.torvono.androidserviceruntime.client.AppAuthFfiParcel
import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfiParcel

/** App binder: set up app. */
suspend fun appSetupApp(
    service: TorvonoService,
    payload: InstallAppPayloadFfiParcel,
    enableAfterInstall: Boolean,
    callback: ITorvonoServiceCallback,
) {
    val ffi = service.runtime!!
    // The enableAfterInstall flag is passed unchanged to the runtime.
    val auth = ffi.setupApp(payload.inner, enableAfterInstall)
    callback.setupApp(AppAuthFfiParcel(auth))
}
