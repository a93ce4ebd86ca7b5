package com.weltetro.client.aidl;

parcelable MIXED_DATA;
