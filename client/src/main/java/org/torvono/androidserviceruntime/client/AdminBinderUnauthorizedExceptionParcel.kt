/*
 * Wraps AdminBinderUnauthorizedException so it can travel in a Parcel, with Parcelize handing the
 * field's encoding to AdminBinderUnauthorizedExceptionParceler.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class AdminBinderUnauthorizedExceptionParcel(
    @TypeParceler<AdminBinderUnauthorizedException, AdminBinderUnauthorizedExceptionParceler>
    var inner: AdminBinderUnauthorizedException,
) : Parcelable
