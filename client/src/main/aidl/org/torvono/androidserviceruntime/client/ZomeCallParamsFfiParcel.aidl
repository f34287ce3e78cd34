package org.torvono.androidserviceruntime.client;

parcelable ZomeCallParamsFfiParcel;
