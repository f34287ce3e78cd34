package org.torvono.androidserviceruntime.client;

parcelable AppInfoFfiParcel;
