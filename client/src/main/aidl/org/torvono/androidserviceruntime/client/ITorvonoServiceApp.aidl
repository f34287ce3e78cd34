package org.torvono.androidserviceruntime.client;

import org.torvono.androidserviceruntime.client.ITorvonoServiceCallback;
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfiParcel;
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfiParcel;

// The service's binder for one installed app.
interface ITorvonoServiceApp {
    void setupApp(in InstallAppPayloadFfiParcel payload, boolean enableAfterInstall, ITorvonoServiceCallback callback);
    void enableApp(ITorvonoServiceCallback callback);
    void ensureAppWebsocket(ITorvonoServiceCallback callback);
    void signZomeCall(ITorvonoServiceCallback callback, in ZomeCallParamsFfiParcel req);
}
