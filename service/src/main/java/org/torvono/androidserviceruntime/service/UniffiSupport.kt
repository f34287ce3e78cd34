/*
 * Supports the runtime's native binding with JNA structures and with converters that move values
 * across the boundary by reusing the client package's converters. It also turns a call status into
 * a thrown error, drives a native future to completion from a suspend loop, and checks the loaded
 * library's contract version and per-function checksums. The service's RustBuffer has the client's
 * layout, so values cross between the two by copying the three fields. A synchronous call goes
 * through uniffiRustCallWithError, and uniffiRustCallAsync reuses the same status check once its
 * future is ready.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.torvono.androidserviceruntime.client.AppInfoFfi
import org.torvono.androidserviceruntime.client.FfiConverterRustBuffer
import org.torvono.androidserviceruntime.client.FfiConverterSequence
import org.torvono.androidserviceruntime.client.FfiConverterTypeAppInfoFfi
import java.nio.ByteBuffer
import org.torvono.androidserviceruntime.client.FfiConverterByteArray as ClientFfiConverterByteArray
import org.torvono.androidserviceruntime.client.FfiConverterString as ClientFfiConverterString
import org.torvono.androidserviceruntime.client.RustBuffer as ClientRustBuffer

/**
 * The native buffer as this binding passes it: the same layout as the client's RustBuffer, into
 * which it converts for reading and freeing.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    /**
     * These are signed Long fields, and toClient reinterprets their bits as ULong, so no value is
     * lost either way.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    internal fun toClient() = ClientRustBuffer.create(capacity.toULong(), len.toULong(), data)

    companion object {
        fun free(buf: ByValue) = ClientRustBuffer.free(buf.toClient())
    }
}

/**
 * Builds a service buffer from the client's fields, keeping the same data pointer. The native
 * memory therefore has one owner and must be freed once, through either view.
 */
private fun ClientRustBuffer.ByValue.toService() =
    RustBuffer.ByValue().also {
        it.capacity = capacity
        it.len = len
        it.data = data
    }

typealias FfiConverterBoolean = org.torvono.androidserviceruntime.client.FfiConverterBoolean

/**
 * The client's string and byte array converters, lowering into this binding's buffer.
 */
internal object FfiConverterString {
    fun lower(value: String) = ClientFfiConverterString.lower(value).toService()
}

internal object FfiConverterByteArray {
    fun lower(value: ByteArray) = ClientFfiConverterByteArray.lower(value).toService()
}

/**
 * Bytes owned by Kotlin, lent to the native side for the length of a call.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * The length is an Int here, unlike RustBuffer's Long fields, and the field order must match
     * the native layout.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}

class InternalException(message: String) : kotlin.Exception(message)

interface Disposable {
    fun destroy()
}

object FfiConverterSequenceTypeAppInfoFfi : FfiConverterSequence<AppInfoFfi>(FfiConverterTypeAppInfoFfi) {
    /**
     * Lifts a list of app infos by handing the buffer to the client's sequence converter.
     */
    fun lift(value: RustBuffer.ByValue) = lift(value.toClient())
}

internal object FfiConverterTypeRuntimeFfi {
    fun lift(value: Pointer) = RuntimeFfi(value)
}

/**
 * A tag from 1 (Runtime, RuntimeNotStarted, Config, DecodeAppBundle), then the message.
 */
object FfiConverterTypeRuntimeErrorFfi : FfiConverterRustBuffer<RuntimeErrorFfi> {
    fun lift(value: RustBuffer.ByValue) = lift(value.toClient())

    /**
     * Reads the four-byte tag, then the string; for example, tag 2 followed by "no runtime" lifts
     * to RuntimeNotStarted("no runtime"). Any other tag throws.
     */
    override fun read(buf: ByteBuffer): RuntimeErrorFfi =
        when (buf.getInt()) {
            1 -> RuntimeErrorFfi.Runtime(ClientFfiConverterString.read(buf))
            2 -> RuntimeErrorFfi.RuntimeNotStarted(ClientFfiConverterString.read(buf))
            3 -> RuntimeErrorFfi.Config(ClientFfiConverterString.read(buf))
            4 -> RuntimeErrorFfi.DecodeAppBundle(ClientFfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Counts four bytes for the tag plus the string's own size; the message must be non-null or
     * this throws.
     */
    override fun allocationSize(value: RuntimeErrorFfi) = 4UL + ClientFfiConverterString.allocationSize(value.message!!)

    /**
     * Mirrors read, so the tag numbers here and in read must stay in step. The when is exhaustive,
     * so a new error subclass fails to compile until it gets a tag.
     */
    override fun write(value: RuntimeErrorFfi, buf: ByteBuffer) {
        buf.putInt(
            when (value) {
                is RuntimeErrorFfi.Runtime -> 1
                is RuntimeErrorFfi.RuntimeNotStarted -> 2
                is RuntimeErrorFfi.Config -> 3
                is RuntimeErrorFfi.DecodeAppBundle -> 4
            },
        )
        ClientFfiConverterString.write(value.message!!, buf)
    }
}

/**
 * Throws what the call status reports: the handler's error for code 1, InternalException for a
 * panic or an unknown code.
 */
internal fun <E : kotlin.Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    when {
        status.isSuccess -> return
        status.isError -> throw errorHandler.lift(status.error_buf)
        else -> throw InternalException("Rust call failed with status ${status.code}")
    }
}

internal fun <U, E : kotlin.Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    // Creates a fresh status for every call and checks it only after the callback returns, so a
    // returned value is dropped when the status reports an error.
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()

/**
 * Each poll stores its continuation here and passes the resulting handle, with the callback, to
 * pollFunc.
 */
internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

/**
 * Polls the native future until it is ready, completes it through the error handler, lifts the
 * result and frees the future.
 */
internal suspend fun <T, F, E : kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        // Every poll suspends until the continuation is resumed with a byte. Any value other than
        // UNIFFI_RUST_FUTURE_POLL_READY starts another poll with a new handle.
        do {
            val pollResult =
                suspendCancellableCoroutine<Byte> { continuation ->
                    pollFunc(rustFuture, uniffiRustFutureContinuationCallbackImpl, uniffiContinuationHandleMap.insert(continuation))
                }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        // Completion is checked like a synchronous call, so an error status throws before liftFunc
        // runs.
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // Runs on success, error and cancellation alike, so the future is freed once per call.
        freeFunc(rustFuture)
    }
}

/**
 * The library name, unless the system property uniffi.component.NAME.libraryOverride names another.
 */
internal fun findLibraryName(componentName: String): String =
    System.getProperty("uniffi.component.$componentName.libraryOverride") ?: componentName

internal fun UniffiCleaner.Companion.create(): UniffiCleaner = UniffiJnaCleaner()

/**
 * The functions that tell which contract and which API the loaded library was built for.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_torvono_conductor_runtime_ffi_uniffi_contract_version(): Int
    fun uniffi_torvono_conductor_runtime_ffi_checksum_constructor_runtimeffi_start(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_authorize_app_client(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_disable_app(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_enable_app(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_ensure_app_websocket(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_install_app(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_is_app_client_authorized(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_is_app_installed(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_list_apps(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_setup_app(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_sign_zome_call(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_stop(): Short
    fun uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_uninstall_app(): Short
}

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // Any contract version other than the one this binding expects stops loading.
    if (lib.ffi_torvono_conductor_runtime_ffi_uniffi_contract_version() != 29) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Every checksum function is called before any comparison, since listOf evaluates all pairs
    // first.
    val checksums =
        listOf(
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_constructor_runtimeffi_start() to 39800,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_authorize_app_client() to 37650,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_disable_app() to 46994,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_enable_app() to 1819,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_ensure_app_websocket() to 31882,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_install_app() to 6127,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_is_app_client_authorized() to 45948,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_is_app_installed() to 60189,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_list_apps() to 13457,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_setup_app() to 23328,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_sign_zome_call() to 38189,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_stop() to 36805,
            lib.uniffi_torvono_conductor_runtime_ffi_checksum_method_runtimeffi_uninstall_app() to 30169,
        )
    // The native side returns Short, so expected Int values above 32767 wrap: 39800.toShort() is
    // 39800 - 65536 = -25736, which is what a matching library returns.
    if (checksums.any { (actual, expected) -> actual != expected.toShort() }) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}
