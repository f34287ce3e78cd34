package org.torvono.androidserviceruntime.client;

parcelable InstallAppPayloadFfiParcel;
