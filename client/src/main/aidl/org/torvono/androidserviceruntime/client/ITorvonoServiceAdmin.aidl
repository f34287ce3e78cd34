package org.torvono.androidserviceruntime.client;

import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback;
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfiParcel;

// The service's admin binder.
interface ITorvonoServiceAdmin {
    void signZomeCall(ITorvonoServiceCallback callback, in ZomeCallParamsFfiParcel req);
    void uninstallApp(String installedAppId, ITorvonoServiceCallback callback);
}
