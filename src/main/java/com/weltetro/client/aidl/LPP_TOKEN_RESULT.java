/*
 * Carries a token request's three values across a Parcel. writeToParcel writes the result, the
 * notify type and the token in that order. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.weltetro.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for a push token request: a result code, the notify type (1 new, 2 still
 * valid) and the token.
 */
public class LPP_TOKEN_RESULT  implements Parcelable {

	private int result;
	private int notifyType;
	private String token;

	public LPP_TOKEN_RESULT() {}
	public LPP_TOKEN_RESULT(Parcel source) {
		readFromParcel(source);
	}

	public LPP_TOKEN_RESULT(int result, int notifyType, String token) {
		this.result = result;
		this.notifyType = notifyType;
		this.token = token;
	}

	public int getResult() { return result; }
	public int getNotifyType() { return notifyType; }
	public String getToken() { return token; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(result);
		parcel.writeInt(notifyType);
		parcel.writeString(token);
	}

	/**
	 * Must read in exactly the order writeToParcel wrote; swapping either side shifts every later
	 * value.
	 */
	private void readFromParcel(Parcel in) {
		result = in.readInt();
		notifyType = in.readInt();
		token = in.readString();
	}

	/**
	 * Android looks this static field up by name to unparcel the type, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Creator<LPP_TOKEN_RESULT> CREATOR = new Creator<LPP_TOKEN_RESULT>() {

		@Override
		public LPP_TOKEN_RESULT createFromParcel(Parcel in) {
			return new LPP_TOKEN_RESULT(in);
		}

		@Override
		public LPP_TOKEN_RESULT[] newArray(int size) {
			return new LPP_TOKEN_RESULT[size];
		}
	};

}
