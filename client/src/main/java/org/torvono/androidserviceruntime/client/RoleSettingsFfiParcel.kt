/*
 * Wraps a RoleSettingsFfi as a Parcelable, with RoleSettingsFfiParceler handling how the inner
 * value is written and read.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<RoleSettingsFfi, RoleSettingsFfiParceler>()
data class RoleSettingsFfiParcel(val inner: RoleSettingsFfi) : Parcelable
