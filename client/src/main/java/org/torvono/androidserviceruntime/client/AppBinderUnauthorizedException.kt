/*
 * Plain exception whose message defaults to "AppBinderUnauthorized" when the caller gives none.
 */
package org.torvono.androidserviceruntime.client

class AppBinderUnauthorizedException(message: String = "AppBinderUnauthorized") : Exception(message)
