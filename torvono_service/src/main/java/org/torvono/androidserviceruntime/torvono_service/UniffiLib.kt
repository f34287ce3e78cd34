/*
 * Binds Kotlin to the native torvono_conductor_runtime_ffi library through JNA and keeps one
 * lazily loaded instance of it. The first access to INSTANCE loads the library as
 * IntegrityCheckingUniffiLib only to run the contract-version and checksum checks. It then loads
 * the library again as UniffiLib for the real calls and runs the client package's initialization.
 * Runtime calls take the Pointer of a Rust-side runtime object: the synchronous ones report
 * failure through a UniffiRustCallStatus out-parameter, and the asynchronous ones return a Long
 * future handle that the rust_future functions poll, complete and free. The RustBuffer functions
 * let the Kotlin side allocate, grow and release Rust-owned buffers.
 */
package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * JNA binds each function declared here to the native symbol of the same name, so a renamed or
 * retyped declaration fails to bind or misreads the native call.
 */
interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's lazy runs this block once under a lock. If a check throws, the exception
         * reaches the first caller, and the next access runs the whole block again.
         */
        internal val INSTANCE: org.torvono.androidserviceruntime.torvono_service.UniffiLib by lazy {
            // Both Native.load calls use this one name, so the checks and the real calls reach the
            // same native library.
            val componentName = "torvono_conductor_runtime_ffi"
            (Native.load(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java) as IntegrityCheckingUniffiLib).let { lib: IntegrityCheckingUniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // Runs after the version check. If either check throws, the second load below
                // never happens and INSTANCE stays unset.
                uniffiCheckApiChecksums(lib)
            }
            (Native.load(findLibraryName(componentName), org.torvono.androidserviceruntime.torvono_service.UniffiLib::class.java) as org.torvono.androidserviceruntime.torvono_service.UniffiLib).also { lib: org.torvono.androidserviceruntime.torvono_service.UniffiLib ->
                org.torvono.androidserviceruntime.torvono_service_client.uniffiEnsureInitialized()
            }
        }

        // The Cleaner for the whole library
        internal val CLEANER: org.torvono.androidserviceruntime.torvono_service.UniffiCleaner by lazy {
            // Built on its own first access, separately from INSTANCE, so loading the library does
            // not create the cleaner, and creating the cleaner does not load the library.
            org.torvono.androidserviceruntime.torvono_service.UniffiCleaner.create()
        }
    }

    /**
     * Returns another Pointer to the same runtime object for the caller to hold, with errors
     * reported through uniffi_out_err; each pointer obtained is released with free_runtimeffi.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_clone_runtimeffi(
        `ptr`: Pointer,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Pointer

    /**
     * Releases the runtime object behind ptr; ptr must not be passed to any function afterwards.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_free_runtimeffi(
        `ptr`: Pointer,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Unit

    /**
     * Takes no status argument and returns a future handle rather than a Pointer, so the new
     * runtime is read later through the future functions. passphrase uses this package's
     * RustBuffer while runtimeConfig uses the client package's, so each must be lowered with its
     * own package.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_constructor_runtimeffi_start(
        `passphrase`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        `runtimeConfig`: org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.ByValue,
    ): Long

    /**
     * Synchronous: both ids travel as serialized RustBuffers, and the only outcome is the status
     * written to uniffi_out_err.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_authorize_app_client(
        `ptr`: Pointer,
        `clientId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Unit

    /**
     * Like the other methods here that return Long and take no status, this returns a future
     * handle. Its result and error are read with the matching rust_future_complete function, and
     * then the handle is freed.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_disable_app(
        `ptr`: Pointer,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_enable_app(
        `ptr`: Pointer,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_ensure_app_websocket(
        `ptr`: Pointer,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_install_app(
        `ptr`: Pointer,
        `payload`: org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.ByValue,
    ): Long

    /**
     * Synchronous, unlike is_app_installed; the Boolean answer comes back as a Byte for the caller
     * to lift.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_client_authorized(
        `ptr`: Pointer,
        `clientId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Byte

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_installed(
        `ptr`: Pointer,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_list_apps(
        `ptr`: Pointer,
    ): Long

    /**
     * enableAfterInstall is a Boolean lowered to a Byte, since the native side takes an 8-bit
     * value.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_setup_app(
        `ptr`: Pointer,
        `payload`: org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.ByValue,
        `enableAfterInstall`: Byte,
    ): Long

    /**
     * zomeCallUnsigned is lowered with the client package's RustBuffer, as install_app's payload
     * is.
     */
    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_sign_zome_call(
        `ptr`: Pointer,
        `zomeCallUnsigned`: org.torvono.androidserviceruntime.torvono_service_client.RustBuffer.ByValue,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_stop(
        `ptr`: Pointer,
    ): Long

    fun uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_uninstall_app(
        `ptr`: Pointer,
        `installedAppId`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): Long

    /**
     * Asks Rust to allocate a buffer of size bytes; the buffer is Rust-owned and must go back
     * through rustbuffer_free.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_alloc(
        `size`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue

    /**
     * Builds a Rust-owned RustBuffer from bytes in foreign memory that ForeignBytes describes.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_from_bytes(
        `bytes`: org.torvono.androidserviceruntime.torvono_service.ForeignBytes.ByValue,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue

    /**
     * Returns buf to Rust; after this call buf must not be read or freed again.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_free(
        `buf`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Unit

    /**
     * Grows buf by at least additional bytes and returns the buffer to use from then on; the buf
     * passed in is not to be used again.
     */
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_reserve(
        `buf`: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        `additional`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue

    /**
     * Each result type below has the same four calls. poll registers callback together with
     * callbackData, and Rust later invokes the callback with that data and a poll result, either
     * when the future is ready or when it needs polling again.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u8(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    /**
     * Asks Rust to stop the future; the handle still has to be released with free.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u8(
        `handle`: Long,
    ): Unit

    /**
     * Releases the future handle; call it once, after complete or cancel.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u8(
        `handle`: Long,
    ): Unit

    /**
     * Reads the finished value and writes any error to uniffi_out_err. A Rust u8 arrives as a
     * signed Byte, so 200 reads as -56 until it is reinterpreted with toUByte().
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u8(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Byte

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i8(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i8(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i8(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i8(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Byte

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u16(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u16(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u16(
        `handle`: Long,
    ): Unit

    /**
     * A u16 arrives as a Short of the same width; for example, 40000 reads as -25536.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u16(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Short

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i16(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i16(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i16(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i16(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Short

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u32(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u32(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u32(
        `handle`: Long,
    ): Unit

    /**
     * A u32 arrives as an Int, so any value above 2147483647 reads as negative.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u32(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Int

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i32(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i32(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i32(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i32(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Int

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_u64(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_u64(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_u64(
        `handle`: Long,
    ): Unit

    /**
     * A u64 arrives as a Long, so the upper half of its range reads as negative.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_u64(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Long

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_i64(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_i64(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_i64(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_i64(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Long

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_f32(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_f32(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_f32(
        `handle`: Long,
    ): Unit

    /**
     * Reads the finished f32 value as a Kotlin Float, with any error written to uniffi_out_err.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_f32(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Float

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_f64(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_f64(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_f64(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_f64(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Double

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_pointer(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_pointer(
        `handle`: Long,
    ): Unit

    /**
     * Completion for results that are object pointers, such as the runtime that
     * constructor_runtimeffi_start produces.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_pointer(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Pointer

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_rust_buffer(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_rust_buffer(
        `handle`: Long,
    ): Unit

    /**
     * The returned RustBuffer is Rust-owned; once the caller has read it, the caller releases it
     * with rustbuffer_free.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue

    fun ffi_torvono_conductor_runtime_ffi_rust_future_poll_void(
        `handle`: Long,
        `callback`: org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_cancel_void(
        `handle`: Long,
    ): Unit

    fun ffi_torvono_conductor_runtime_ffi_rust_future_free_void(
        `handle`: Long,
    ): Unit

    /**
     * Returns nothing, so whether the future succeeded is known only from uniffi_out_err.
     */
    fun ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(
        `handle`: Long,
        uniffi_out_err: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus,
    ): Unit
}
