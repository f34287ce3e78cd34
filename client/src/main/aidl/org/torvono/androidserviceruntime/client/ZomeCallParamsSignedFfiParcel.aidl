package org.torvono.androidserviceruntime.client;

parcelable ZomeCallParamsSignedFfiParcel;
