package com.weltetro.client.aidl;

parcelable SEARCH_GROUP_RESULT;
