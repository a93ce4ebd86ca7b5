package com.weltetro.client.aidl;

parcelable SEND_MESSAGE_RESULT;
