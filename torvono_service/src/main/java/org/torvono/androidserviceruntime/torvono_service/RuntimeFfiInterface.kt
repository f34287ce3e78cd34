/*
 * Declares the runtime operations offered across the FFI: installing, setting up, enabling,
 * disabling, uninstalling and listing apps, authorizing app clients, ensuring an app websocket,
 * signing zome calls and stopping. Every method may throw RuntimeErrorFfi. All are suspend
 * functions except authorizeAppClient and isAppClientAuthorized.
 */
package org.torvono.androidserviceruntime.torvono_service

import org.torvono.androidserviceruntime.torvono_service_client.AppAuthFfi
import org.torvono.androidserviceruntime.torvono_service_client.AppInfoFfi
import org.torvono.androidserviceruntime.torvono_service_client.InstallAppPayloadFfi
import org.torvono.androidserviceruntime.torvono_service_client.ZomeCallFfi
import org.torvono.androidserviceruntime.torvono_service_client.ZomeCallUnsignedFfi

public interface RuntimeFfiInterface {
    
    @Throws(RuntimeErrorFfi::class)
    fun `authorizeAppClient`(`clientId`: kotlin.String, `installedAppId`: kotlin.String)
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `disableApp`(`installedAppId`: kotlin.String)
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `enableApp`(`installedAppId`: kotlin.String): AppInfoFfi
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `ensureAppWebsocket`(`installedAppId`: kotlin.String): AppAuthFfi
    
    
    
    
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `installApp`(`payload`: InstallAppPayloadFfi): AppInfoFfi
    
    @Throws(RuntimeErrorFfi::class)
    fun `isAppClientAuthorized`(`clientId`: kotlin.String, `installedAppId`: kotlin.String): kotlin.Boolean
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `isAppInstalled`(`installedAppId`: kotlin.String): kotlin.Boolean
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `listApps`(): List<AppInfoFfi>
    
    /**
     * Takes the same payload as installApp plus an enable flag, but returns AppAuthFfi rather than
     * AppInfoFfi.
     */
    @Throws(RuntimeErrorFfi::class)
    suspend fun `setupApp`(`payload`: InstallAppPayloadFfi, `enableAfterInstall`: kotlin.Boolean): AppAuthFfi
    
    
    
    
    /**
     * Turns an unsigned zome call into a ZomeCallFfi.
     */
    @Throws(RuntimeErrorFfi::class)
    suspend fun `signZomeCall`(`zomeCallUnsigned`: ZomeCallUnsignedFfi): ZomeCallFfi
    
    
    
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `stop`()
    
    
    
    
    @Throws(RuntimeErrorFfi::class)
    suspend fun `uninstallApp`(`installedAppId`: kotlin.String)
    
    
    
    
    /**
     * Empty companion, which lets extension members be attached to the interface type.
     */
    companion object
    
}
