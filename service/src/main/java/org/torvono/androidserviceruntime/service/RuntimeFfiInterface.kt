/*
 * The contract for driving the runtime. It covers installing, setting up, enabling, disabling and
 * uninstalling apps, listing apps and checking whether one is installed. It also authorizes
 * clients per app, signs unsigned zome call parameters and stops the runtime. Every method
 * suspends except the two client-authorization methods, which are synchronous. setupApp takes the
 * same payload as installApp plus a flag, and returns AppAuthFfi rather than AppInfoFfi.
 */
package org.torvono.androidserviceruntime.service

interface RuntimeFfiInterface {
    
    fun authorizeAppClient(clientId: String, installedAppId: String)
    
    suspend fun disableApp(installedAppId: String): Unit
    
    suspend fun enableApp(installedAppId: String): org.torvono.androidserviceruntime.client.AppInfoFfi
    
    suspend fun ensureAppWebsocket(installedAppId: String): org.torvono.androidserviceruntime.client.AppAuthFfi
    
    suspend fun installApp(payload: org.torvono.androidserviceruntime.client.InstallAppPayloadFfi): org.torvono.androidserviceruntime.client.AppInfoFfi
    
    fun isAppClientAuthorized(clientId: String, installedAppId: String): Boolean
    
    suspend fun isAppInstalled(installedAppId: String): Boolean
    
    suspend fun listApps(): List<org.torvono.androidserviceruntime.client.AppInfoFfi>
    
    suspend fun setupApp(payload: org.torvono.androidserviceruntime.client.InstallAppPayloadFfi, enableAfterInstall: Boolean): org.torvono.androidserviceruntime.client.AppAuthFfi
    
    suspend fun signZomeCall(zomeCallUnsigned: org.torvono.androidserviceruntime.client.ZomeCallParamsFfi): org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfi
    
    suspend fun stop(): Unit
    
    suspend fun uninstallApp(installedAppId: String): Unit
    
    /**
     * The empty companion object gives extension members a place to attach to the interface type.
     */
    companion object
}
