package com.weltetro.client.aidl;

parcelable LPP_TOKEN_RESULT;
