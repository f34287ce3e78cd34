/*
 * Declares a memberless singleton object, usable as a distinct marker value.
 */
package org.torvono.androidserviceruntime.service

object NoPointer
