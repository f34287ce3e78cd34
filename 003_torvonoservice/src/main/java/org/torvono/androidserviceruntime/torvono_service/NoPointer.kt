package org.torvono.androidserviceruntime.torvono_service

/**
 * Stateless marker object, a type that can stand where no real pointer is held.
 */
object NoPointer
