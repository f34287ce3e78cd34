/*
 * Sends only the exception's message string and builds a new exception from it on read, so no
 * stack trace crosses the Parcel.
 */
package org.torvono.androidserviceruntime.client

import android.os.Parcel
import kotlinx.parcelize.Parceler

object AdminBinderUnauthorizedExceptionParceler : Parceler<AdminBinderUnauthorizedException> {
    override fun AdminBinderUnauthorizedException.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(message)
    }

    /**
     * The `!!` holds because the constructor takes a non-null String, so the message that was
     * written is never null.
     */
    override fun create(parcel: Parcel) =
        AdminBinderUnauthorizedException(
            message = parcel.readString()!!,
        )
}
