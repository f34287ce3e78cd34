/*
 * Bridges the buffer converters to kotlinx.parcelize: each Parceler object here lets a
 * @TypeParceler wrapper store its value in a Parcel as one byte array, using the converter that
 * also feeds the native side.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler
import java.nio.ByteBuffer

/**
 * Parcels a value as its buffer-format bytes, so the parcel holds exactly what the value's
 * converter writes and reads back.
 */
open class FfiConverterParceler<T>(private val converter: FfiConverterRustBuffer<T>) : Parceler<T> {
    /**
     * createByteArray reads back the array that write stored; a missing array fails the !! check,
     * and bytes the converter rejects fail inside read.
     */
    override fun create(parcel: Parcel): T = converter.read(ByteBuffer.wrap(parcel.createByteArray()!!))

    /**
     * allocationSize must match what write writes: too small throws BufferOverflowException, and
     * the backing array is stored whole, including any unused bytes.
     */
    override fun T.write(parcel: Parcel, flags: Int) =
        parcel.writeByteArray(ByteBuffer.allocate(converter.allocationSize(this).toInt()).also { converter.write(this, it) }.array())
}

object RuntimeNetworkConfigFfiParceler : FfiConverterParceler<RuntimeNetworkConfigFfi>(FfiConverterTypeRuntimeNetworkConfigFfi)

object CellInfoFfiParceler : FfiConverterParceler<CellInfoFfi>(FfiConverterTypeCellInfoFfi)

object PausedAppReasonFfiParceler : FfiConverterParceler<PausedAppReasonFfi>(FfiConverterTypePausedAppReasonFfi)

object DisabledAppReasonFfiParceler : FfiConverterParceler<DisabledAppReasonFfi>(FfiConverterTypeDisabledAppReasonFfi)

object DnaModifiersOptFfiParceler : FfiConverterParceler<DnaModifiersOptFfi>(FfiConverterTypeDnaModifiersOptFfi)

object AppInfoFfiParceler : FfiConverterParceler<AppInfoFfi>(FfiConverterTypeAppInfoFfi)

object InstallAppPayloadFfiParceler : FfiConverterParceler<InstallAppPayloadFfi>(FfiConverterTypeInstallAppPayloadFfi)

object ZomeCallParamsFfiParceler : FfiConverterParceler<ZomeCallParamsFfi>(FfiConverterTypeZomeCallParamsFfi)
