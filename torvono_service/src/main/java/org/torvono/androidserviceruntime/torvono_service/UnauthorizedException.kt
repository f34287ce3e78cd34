/*
 * Exception whose message defaults to "Unauthorized" and whose cause is optional.
 */
package org.torvono.androidserviceruntime.torvono_service

class UnauthorizedException(
    message: String = "Unauthorized",
    cause: Throwable? = null
) : Exception(message, cause)
