/*
 * Plain exception whose message defaults to "AdminBinderUnauthorized" when the caller gives none.
 */
package org.torvono.androidserviceruntime.client

class AdminBinderUnauthorizedException(message: String = "AdminBinderUnauthorized") : Exception(message)
