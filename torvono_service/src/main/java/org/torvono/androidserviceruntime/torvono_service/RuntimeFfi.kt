/*
 * Wraps a native runtime object reached through JNA so Kotlin code can start it, install and
 * manage apps, authorize clients, sign zome calls and stop it. A shared counter keeps the native
 * object alive. It starts at 1 for ownership, each callWithPointer adds 1 while its block runs,
 * and destroy removes the ownership count. The cleanable's free action runs when the count reaches
 * zero. Each method hands a cloned pointer to a native function. Suspending methods pass the
 * returned future to uniffiRustCallAsync with poll, complete and free functions matched to the
 * result type, plus a lift and an error handler that raises RuntimeErrorFfi.
 */
package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.torvono.androidserviceruntime.torvono_service_client.AppAuthFfi
import org.torvono.androidserviceruntime.torvono_service_client.AppInfoFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeAppAuthFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeAppInfoFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeInstallAppPayloadFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeRuntimeConfigFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeZomeCallFfi
import org.torvono.androidserviceruntime.torvono_service_client.FfiConverterTypeZomeCallUnsignedFfi
import org.torvono.androidserviceruntime.torvono_service_client.InstallAppPayloadFfi
import org.torvono.androidserviceruntime.torvono_service_client.RuntimeConfigFfi
import org.torvono.androidserviceruntime.torvono_service_client.ZomeCallFfi
import org.torvono.androidserviceruntime.torvono_service_client.ZomeCallUnsignedFfi

/**
 * Implements both Disposable and AutoCloseable, so either destroy or close, for example at the end
 * of a use block, gives up the ownership count.
 */
public open class RuntimeFfi: Disposable, AutoCloseable, RuntimeFfiInterface {

    @Suppress("KDocUnresolvedReference")
    /**
     * Constructor for the unique FFI pointer.
     * This constructor is meant to be called by uniffi only.
     * @param pointer Pointer to the FFI resource.
     */ constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registers the free action for the given pointer; the returned cleanable is what destroy
        // and callWithPointer invoke when the counter reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    @Suppress("KDocUnresolvedReference")
    /**
     * Constructor for a dummy pointer.
     * This constructor is meant to create an object backed by no resource.
     * @param noPointer Technical parameter to differentiate this constructor from the alternative.
     */ constructor(noPointer: NoPointer) {
        // An object built this way holds no native resource, so its clean action does nothing, and
        // any call that clones the pointer fails on the null check in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Set once by the first destroy, so a repeated destroy or close cannot decrement the counter a
     * second time.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for ownership. Example: an idle object holds 1; two concurrent calls raise it to
     * 3; destroy during those calls drops it to 2; when both calls finish it reaches 0 and the
     * call that finishes last runs clean.
     */
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached when no call is in flight; if calls are running, the finally block of
                // the last one to finish frees the object instead.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Only the close calls are serialized by @Synchronized; destroy itself depends on the
        // compare-and-set of wasDestroyed, not on this lock.
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The value is read, checked and then swapped in with compareAndSet; if another thread
            // changed it in between, the loop reads it again rather than overwriting that change.
            val c = this.callCounter.get()
            // Zero means destroy has run and every in-flight call has finished, so the native
            // object may already be freed and no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone, not the stored pointer; the increment above stays
            // in force until the block returns or throws.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while the block was executing, this decrement is the one that
                // reaches zero and frees the object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Calls the native free function with the pointer captured at construction; a null
         * pointer, as with the NoPointer constructor, makes this a no-op.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_free_runtimeffi(ptr, status)
                }
            }
        }
    }
    
    /**
     * Asks the native side to clone the stored pointer and returns the clone; it does not touch
     * the counter itself, so callers run it inside callWithPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_clone_runtimeffi(pointer!!, status)
        }
    }

    
    /**
     * Synchronous: both strings are lowered and passed with a status that uniffiRustCallWithError
     * turns into a thrown RuntimeErrorFfi; the native return value is handed back without any
     * lift.
     */
    @Throws(RuntimeErrorFfi::class)override fun `authorizeAppClient`(`clientId`: kotlin.String, `installedAppId`: kotlin.String) = 
        callWithPointer {
    uniffiRustCallWithError(RuntimeErrorFfi) { _status ->
    UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_authorize_app_client(
            it, FfiConverterString.lower(`clientId`),
            FfiConverterString.lower(`installedAppId`),_status)
}
    }
    
    
    
    
    /**
     * callWithPointer covers only the native call that creates the future, so the counter drops
     * once the future handle is returned, not when the operation completes; the void poll,
     * complete and free functions and the Unit lift match a call with no result.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `disableApp`(`installedAppId`: kotlin.String) {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_disable_app(
                it,
                FfiConverterString.lower(`installedAppId`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * The future yields a buffer. The complete step builds the client module's RustBuffer from the
     * same capacity, length and data pointer, and FfiConverterTypeAppInfoFfi lifts it into an
     * AppInfoFfi.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `enableApp`(`installedAppId`: kotlin.String): AppInfoFfi {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_enable_app(
                it,
                FfiConverterString.lower(`installedAppId`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        // the client converters read the client module's buffer type
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeAppInfoFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Follows the same buffer path as enableApp, but lifts the result as an AppAuthFfi.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `ensureAppWebsocket`(`installedAppId`: kotlin.String): AppAuthFfi {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_ensure_app_websocket(
                it,
                FfiConverterString.lower(`installedAppId`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeAppAuthFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * The payload is lowered with the client module's converter before the call; the resulting
     * buffer is lifted as an AppInfoFfi, as in enableApp.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `installApp`(`payload`: InstallAppPayloadFfi): AppInfoFfi {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_install_app(
                it,
                FfiConverterTypeInstallAppPayloadFfi.lower(`payload`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeAppInfoFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    /**
     * Synchronous: the native result is converted by FfiConverterBoolean after callWithPointer has
     * returned, so the counter is already released when the lift runs.
     */
    @Throws(RuntimeErrorFfi::class)override fun `isAppClientAuthorized`(`clientId`: kotlin.String, `installedAppId`: kotlin.String): kotlin.Boolean =
        FfiConverterBoolean.lift(
    callWithPointer {
    uniffiRustCallWithError(RuntimeErrorFfi) { _status ->
    UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_client_authorized(
            it, FfiConverterString.lower(`clientId`),
            FfiConverterString.lower(`installedAppId`),_status)
}
    })
    
    
    
    
    /**
     * Uses the i8 future functions; the byte from complete is turned into a Boolean by
     * FfiConverterBoolean.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `isAppInstalled`(`installedAppId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_installed(
                it,
                FfiConverterString.lower(`installedAppId`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_i8(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_i8(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_i8(future) },
        // lift function
        { FfiConverterBoolean.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Takes no arguments besides the pointer. The buffer from complete goes to
     * FfiConverterSequenceTypeAppInfoFfi as returned, without the client-module RustBuffer step
     * that enableApp applies.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `listApps`(): List<AppInfoFfi> {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_list_apps(
                it,
                
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterSequenceTypeAppInfoFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Lowers the payload and then the flag, in that order, to match the native function's
     * parameters; the buffer result is lifted as an AppAuthFfi.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `setupApp`(`payload`: InstallAppPayloadFfi, `enableAfterInstall`: kotlin.Boolean): AppAuthFfi {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_setup_app(
                it,
                FfiConverterTypeInstallAppPayloadFfi.lower(`payload`),FfiConverterBoolean.lower(`enableAfterInstall`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeAppAuthFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Lowers the unsigned call with the client converter and lifts the signed ZomeCallFfi from the
     * returned buffer; failures surface as RuntimeErrorFfi when the future completes.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `signZomeCall`(`zomeCallUnsigned`: ZomeCallUnsignedFfi): ZomeCallFfi {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_sign_zome_call(
                it,
                FfiConverterTypeZomeCallUnsignedFfi.lower(`zomeCallUnsigned`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeZomeCallFfi.lift(it) },
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Awaits the native stop but leaves this Kotlin object and its ownership count in place;
     * destroy or close is still needed to release the native object.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `stop`() {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_stop(
                it,
                
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    
    
    /**
     * Uses the same void future path as disableApp, lowering only the app id.
     */
    @Throws(RuntimeErrorFfi::class)
    override suspend fun `uninstallApp`(`installedAppId`: kotlin.String) {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_uninstall_app(
                it,
                FfiConverterString.lower(`installedAppId`)
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        RuntimeErrorFfi.ErrorHandler,
    )
    }
    
    
    /**
     * Holds the entry point that creates a runtime, since the constructors take a ready-made
     * pointer rather than configuration.
     */
    companion object {
        /**
         * Not wrapped in callWithPointer because no object exists yet. The passphrase and config
         * are lowered, the pointer future is awaited, and FfiConverterTypeRuntimeFfi lifts the
         * resulting pointer into a new RuntimeFfi whose counter starts at 1.
         */
        @Throws(RuntimeErrorFfi::class)
        suspend fun `start`(`passphrase`: kotlin.ByteArray, `runtimeConfig`: RuntimeConfigFfi): RuntimeFfi {
            return uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_constructor_runtimeffi_start(
                FfiConverterByteArray.lower(`passphrase`),FfiConverterTypeRuntimeConfigFfi.lower(`runtimeConfig`)
            ),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeRuntimeFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
        }
        
    }
    
    

}
