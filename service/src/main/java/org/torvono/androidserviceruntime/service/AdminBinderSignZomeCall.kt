/*
 * Unwraps the admin request's zome call params, has the running runtime sign them, and returns the
 * signed params to the caller through the callback.
 */
package org.torvono.androidserviceruntime.service

import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfiParcel
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfiParcel

/** Admin binder: sign zome call. */
suspend fun adminSignZomeCall(
    service: TorvonoService,
    callback: ITorvonoServiceCallback,
    req: ZomeCallParamsFfiParcel,
) {
    // The !! throws if startForeground has not yet set runtime, and the callback then never fires.
    val ffi = service.runtime!!
    val signed = ffi.signZomeCall(req.inner)
    callback.signZomeCall(ZomeCallParamsSignedFfiParcel(signed))
}
