package org.torvono.androidserviceruntime.client;

parcelable AppAuthFfiParcel;
