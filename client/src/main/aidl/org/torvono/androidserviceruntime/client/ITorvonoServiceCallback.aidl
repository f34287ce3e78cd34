package org.torvono.androidserviceruntime.client;

import org.torvono.androidserviceruntime.client.AppAuthFfiParcel;
import org.torvono.androidserviceruntime.client.AppInfoFfiParcel;
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfiParcel;

// The service answers each binder call through one of these.
oneway interface ITorvonoServiceCallback {
    void signZomeCall(in ZomeCallParamsSignedFfiParcel response);
    void uninstallApp();
    void enableApp(in AppInfoFfiParcel response);
    void ensureAppWebsocket(in AppAuthFfiParcel response);
    void setupApp(in AppAuthFfiParcel response);
}
