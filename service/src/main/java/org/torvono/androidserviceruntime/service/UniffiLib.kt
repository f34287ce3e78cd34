/*
 * Declares the native entry points of the torvono_conductor_runtime_ffi library for JNA and loads
 * them once, on first use of INSTANCE. Loading first binds an IntegrityCheckingUniffiLib view and
 * runs the checks on it, and only then binds this interface and calls uniffiEnsureInitialized.
 * Synchronous functions report failure through a UniffiRustCallStatus argument. Asynchronous ones
 * return a Long future handle that callers drive through the rust_future functions of the matching
 * result type. Object methods take the Pointer produced by a constructor or clone function, and
 * the rustbuffer functions manage byte buffers owned by native code.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import org.torvono.androidserviceruntime.client.uniffiEnsureInitialized

/**
 * Each method name must equal an exported native symbol, because JNA binds interface methods to
 * symbols by name when Native.load builds the proxy.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load and check the
         * library only once; if any step throws, nothing is cached and the next access runs the
         * whole block again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "torvono_conductor_runtime_ffi"
            // Verify the library's contract version and checksums before loading the bindings
            Native.load<IntegrityCheckingUniffiLib>(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    uniffiCheckApiChecksums(lib)
                }
            // The same library is loaded a second time under the full interface, and this step is
            // reached only if both checks above returned without throwing.
            Native.load<UniffiLib>(findLibraryName(componentName), UniffiLib::class.java)
                .also {
                    // uniffiEnsureInitialized comes from the client package and runs inside the
                    // lazy block, before INSTANCE is handed to any caller.
                    uniffiEnsureInitialized()
                }
        }

        /**
         * Built on first access through UniffiCleaner.create, and a single instance is shared by
         * every user of this companion.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * clone and free work as a pair on object Pointers: clone yields a further Pointer to the same
     * native object and free gives one back, so a Pointer must not be used after it has been
     * passed to free.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_clone_autostartconfigmanagerffi(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): Pointer
    fun uniffi_torvono_conductor_runtime_ffi_fn_free_autostartconfigmanagerffi(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The constructor runs synchronously and returns an object Pointer; like every function with
     * uniffi_out_err, it gets that status by address, because JNA passes a Structure that is not
     * ByValue as a pointer, and native code writes code and error_buf into it.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_constructor_autostartconfigmanagerffi_new(`dataRootPath`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Pointer
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_autostartconfigmanagerffi_disable(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): Unit
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_autostartconfigmanagerffi_enable(`ptr`: Pointer,`config`: org.torvono.androidserviceruntime.client.RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_autostartconfigmanagerffi_get_enabled_config(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun uniffi_torvono_conductor_runtime_ffi_fn_clone_runtimeffi(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): Pointer
    fun uniffi_torvono_conductor_runtime_ffi_fn_free_runtimeffi(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * start is an asynchronous constructor: it takes no status argument and returns a Long future
     * handle, whose result or error is fetched later through a rust_future complete function.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_constructor_runtimeffi_start(`passphrase`: RustBuffer.ByValue,`runtimeConfig`: org.torvono.androidserviceruntime.client.RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_authorize_app_client(`ptr`: Pointer,`clientId`: RustBuffer.ByValue,`installedAppId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The methods from here to uninstall_app, except is_app_client_authorized, are asynchronous:
     * each returns a future handle at once, and any error arrives only when the future is
     * completed, through the status argument of the complete function.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_disable_app(`ptr`: Pointer,`installedAppId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_enable_app(`ptr`: Pointer,`installedAppId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_ensure_app_websocket(`ptr`: Pointer,`installedAppId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_install_app(`ptr`: Pointer,`payload`: org.torvono.androidserviceruntime.client.RustBuffer.ByValue,
    ): Long
    /**
     * The bool result travels as a Byte, which UniFFI sets to 1 for true and 0 for false.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_client_authorized(`ptr`: Pointer,`clientId`: RustBuffer.ByValue,`installedAppId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Byte
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_installed(`ptr`: Pointer,`installedAppId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_list_apps(`ptr`: Pointer,
    ): Long
    /**
     * enableAfterInstall is passed the same way, as a Byte of 1 or 0.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_setup_app(`ptr`: Pointer,`payload`: org.torvono.androidserviceruntime.client.RustBuffer.ByValue,`enableAfterInstall`: Byte,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_sign_zome_call(`ptr`: Pointer,`zomeCallUnsigned`: org.torvono.androidserviceruntime.client.RustBuffer.ByValue,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_stop(`ptr`: Pointer,
    ): Long
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_uninstall_app(`ptr`: Pointer,`installedAppId`: RustBuffer.ByValue,
    ): Long
    /**
     * alloc and from_bytes both hand back a RustBuffer owned by native code, which must later be
     * released through rustbuffer_free.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * reserve returns a RustBuffer with room for additional more bytes; the returned value, not
     * buf, is the one to keep using.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * The rust_future functions come in one group per result type, used in order: poll registers
     * callback, which native code calls with callbackData as its data argument when progress can
     * be made, complete reads the result or error once ready, cancel stops the work early, and
     * free releases the handle, which must not be used afterwards.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned results share the signed Kotlin type of the same width: a u8 of 200 comes back as
     * the Byte -56, and toUByte() recovers 200.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u16(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * A u64 above Long.MAX_VALUE arrives negative in the same way, so 2^63 reads as
     * Long.MIN_VALUE.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Float
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Double
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * Futures that yield an object resolve to a Pointer, which the caller then holds and later
     * releases through that object's free function.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Pointer
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * Results serialized into a buffer come back as a RustBuffer.ByValue that the caller reads and
     * then frees.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * The void group has no value to return, yet complete is still needed to learn through
     * uniffi_out_err whether the future failed.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    
}
