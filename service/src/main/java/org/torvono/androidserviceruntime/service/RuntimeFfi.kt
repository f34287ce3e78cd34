/*
 * Wraps a native runtime object, held as a JNA Pointer, and exposes its operations as Kotlin
 * calls: blocking ones for client authorization and suspending ones for app lifecycle, zome call
 * signing and stopping. Every instance method runs through callWithPointer, which raises a shared
 * call counter, gives the native function a cloned pointer and lowers the counter again. destroy
 * or close removes the counter's initial 1, and whichever decrement reaches zero runs the cleaner
 * action that frees the native object. Arguments are lowered and results lifted by FfiConverter
 * objects, and native errors surface as RuntimeErrorFfi. Instances come from the companion start
 * function.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.torvono.androidserviceruntime.client.AppAuthFfi
import org.torvono.androidserviceruntime.client.AppInfoFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeAppAuthFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeAppInfoFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeInstallAppPayloadFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeRuntimeConfigFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeZomeCallParamsFfi
import org.torvono.androidserviceruntime.client.FfiConverterTypeZomeCallParamsSignedFfi
import org.torvono.androidserviceruntime.client.InstallAppPayloadFfi
import org.torvono.androidserviceruntime.client.RuntimeConfigFfi
import org.torvono.androidserviceruntime.client.ZomeCallParamsFfi
import org.torvono.androidserviceruntime.client.ZomeCallParamsSignedFfi

/**
 * Being AutoCloseable, it can be used with use { }. Once destroy has run and no call is in flight,
 * the counter sits at 0, and every later method throws IllegalStateException from callWithPointer.
 */
open class RuntimeFfi : Disposable, AutoCloseable, RuntimeFfiInterface
{

    // The returned cleanable holds a UniffiCleanAction with only the pointer. Its clean() is what
    // destroy and callWithPointer trigger when the counter reaches zero.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * Warning: Any attempt to actually use an object constructed this way will fail.
     */
    constructor(noPointer: NoPointer) {
        // With a null pointer, the registered action's pointer?.let skips the native free. Any
        // method call fails at pointer!! in uniffiClonePointer, and the finally in callWithPointer
        // still undoes its increment.
        this.pointer = null
        // Here `pointer` reads the property assigned just above, so the action is built with null.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // This is null only for objects built with the NoPointer constructor.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // This flag ensures the counter's initial 1 is removed at most once, however often destroy or
    // close is called.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // The counter starts at 1 for the object's own reference, and each in-flight call adds 1.
    // Example: fresh object 1, during a call 2, destroy during that call 1, then the call's
    // finally reaches 0 and cleans.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Only the first call gets past compareAndSet, and later calls do nothing. If calls are still
    // in flight, the counter stays above zero, so freeing is left to the last call's decrement.
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Synchronized on the instance, then delegates. Repeated closes are harmless because destroy
    // ignores every call after the first.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Pins the native object for the duration of block. It throws IllegalStateException when the
    // counter is 0 (destroyed and no calls left) or at Long.MAX_VALUE, where c + 1 would wrap
    // negative. The loop repeats whenever another thread changed the counter between get and
    // compareAndSet.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a fresh clone from the native clone function, not the stored
            // pointer itself. A throw from the clone or from the block still reaches the finally.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaching zero here means destroy ran while this call was in flight, so this call
                // is the one that frees the native object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Runs the native free function on the captured pointer and checks the status with the
         * null error handler. For the NoPointer constructor, pointer is null and nothing happens.
         */
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_free_runtimeffi(
                    ptr,
                    status,
                )
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    // Asks the native side to clone the stored pointer, then checks the status, which raises if
    // the native call reported a failure. The !! throws NullPointerException on an object built
    // with NoPointer.
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val returnValue = UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_clone_runtimeffi(
            pointer!!,
            status,
        )
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return returnValue
    }

    
    // This call is synchronous. Both strings are lowered, and uniffiRustCallWithError supplies
    // _status and turns a reported native error into RuntimeErrorFfi. The counter is held for the
    // whole native call.
    @Throws(RuntimeErrorFfi::class)
    override fun authorizeAppClient(`clientId`: String, `installedAppId`: String)
        = 
        callWithPointer {
    uniffiRustCallWithError(RuntimeErrorFfi) { _status ->
    UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_authorize_app_client(
        it,
        FfiConverterString.lower(`clientId`),FfiConverterString.lower(`installedAppId`),_status)
}
        }
    

    
    // Inside callWithPointer, the native call only starts the operation and returns a future
    // handle. The counter is released once that handle comes back, before uniffiRustCallAsync
    // polls, completes and frees the future with the void variants. The lift yields Unit.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `disableApp`(`installedAppId`: String): Unit {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_disable_app(
                    it,
                    FfiConverterString.lower(`installedAppId`),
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
    

    
    // The result arrives as a buffer. The complete step rebuilds it as the client package's
    // RustBuffer from the same capacity, len (both as ULong) and data pointer, so the
    // client-package FfiConverterTypeAppInfoFfi can lift it.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `enableApp`(`installedAppId`: String): AppInfoFfi {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_enable_app(
                    it,
                    FfiConverterString.lower(`installedAppId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            // convert the buffer to the client's RustBuffer type
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeAppInfoFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
    }
    

    
    // This uses the same buffer future path as enableApp, rebuilding the buffer as the client
    // RustBuffer, but lifts the result into AppAuthFfi.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `ensureAppWebsocket`(`installedAppId`: String): AppAuthFfi {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_ensure_app_websocket(
                    it,
                    FfiConverterString.lower(`installedAppId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            // convert the buffer to the client's RustBuffer type
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeAppAuthFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
    }
    

    
    // The payload is lowered by its client-package converter before the native call. The buffered
    // result goes through the client RustBuffer rebuild and is lifted into AppInfoFfi.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `installApp`(`payload`: InstallAppPayloadFfi): AppInfoFfi {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_install_app(
                    it,
                    FfiConverterTypeInstallAppPayloadFfi.lower(`payload`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            // convert the buffer to the client's RustBuffer type
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeAppInfoFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
    }
    

    
    // The native call returns a raw value inside callWithPointer. FfiConverterBoolean lifts it
    // after the counter has already been released, and a reported error becomes RuntimeErrorFfi
    // before any lift happens.
    @Throws(RuntimeErrorFfi::class)
    override fun isAppClientAuthorized(`clientId`: String, `installedAppId`: String): kotlin.Boolean
        = 
        FfiConverterBoolean.lift(
        callWithPointer {
    uniffiRustCallWithError(RuntimeErrorFfi) { _status ->
    UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_client_authorized(
        it,
        FfiConverterString.lower(`clientId`),FfiConverterString.lower(`installedAppId`),_status)
}
        }
        )
    

    
    // This call uses the i8 future functions, so complete yields a byte that
    // FfiConverterBoolean.lift turns into the Boolean.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `isAppInstalled`(`installedAppId`: String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_installed(
                    it,
                    FfiConverterString.lower(`installedAppId`),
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
    

    
    // The completed buffer is passed to the lift as returned, without the client RustBuffer
    // rebuild. FfiConverterSequenceTypeAppInfoFfi lifts it into the list.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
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
    

    
    // Both the payload and enableAfterInstall are lowered before the future starts. The result
    // comes back as a buffer, is rebuilt as the client RustBuffer and is lifted into AppAuthFfi.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `setupApp`(`payload`: InstallAppPayloadFfi, `enableAfterInstall`: kotlin.Boolean): AppAuthFfi {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_setup_app(
                    it,
                    FfiConverterTypeInstallAppPayloadFfi.lower(`payload`),FfiConverterBoolean.lower(`enableAfterInstall`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            // convert the buffer to the client's RustBuffer type
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeAppAuthFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
    }
    

    
    // The unsigned params are lowered with their converter. The buffered result is rebuilt as the
    // client RustBuffer and lifted by the signed-params converter.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `signZomeCall`(`zomeCallUnsigned`: ZomeCallParamsFfi): ZomeCallParamsSignedFfi {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_sign_zome_call(
                    it,
                    FfiConverterTypeZomeCallParamsFfi.lower(`zomeCallUnsigned`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            // convert the buffer to the client's RustBuffer type
            { future, continuation -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(future, continuation).let { org.torvono.androidserviceruntime.client.RustBuffer.create(it.capacity.toULong(), it.len.toULong(), it.data) } },
            { future -> UniffiLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeZomeCallParamsSignedFfi.lift(it) },
            // Error FFI converter
            RuntimeErrorFfi.ErrorHandler,
        )
    }
    

    
    // This only awaits the native stop future. It does not touch wasDestroyed or the counter, so
    // the wrapper still needs destroy or close to free the native object.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `stop`(): Unit {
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
    

    
    // This follows the same void future path as disableApp, with the lowered installedAppId as its
    // only argument.
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `uninstallApp`(`installedAppId`: String): Unit {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_uninstall_app(
                    it,
                    FfiConverterString.lower(`installedAppId`),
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
    

    
    // Holds the only way shown here to build a live instance from native code.
    companion object {
        
    /**
     * There is no instance yet, so the native constructor is called directly, without
     * callWithPointer. Its pointer future is lifted by FfiConverterTypeRuntimeFfi into a
     * RuntimeFfi, whose counter starts at 1 until destroy or close. A native failure surfaces as
     * RuntimeErrorFfi.
     */
    @Throws(RuntimeErrorFfi::class, kotlin.coroutines.cancellation.CancellationException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend fun `start`(`passphrase`: kotlin.ByteArray, `runtimeConfig`: RuntimeConfigFfi): RuntimeFfi {
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_torvono_conductor_runtime_ffi_fn_constructor_runtimeffi_start(FfiConverterByteArray.lower(`passphrase`),FfiConverterTypeRuntimeConfigFfi.lower(`runtimeConfig`),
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
