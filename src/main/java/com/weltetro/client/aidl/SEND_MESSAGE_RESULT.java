package com.weltetro.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for the result of a send or group call: a result code plus the id that the
 * engine returned with it (message id or group id).
 */
public class SEND_MESSAGE_RESULT  implements Parcelable {

	private int result;
	private String message;

	public SEND_MESSAGE_RESULT() {}
	public SEND_MESSAGE_RESULT(Parcel source) {
		readFromParcel(source);
	}

	public SEND_MESSAGE_RESULT(int result, String message) {
		this.result = result;
		this.message = message;
	}

	public int getResult() { return result; }
	public String getMessage() { return message; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(result);
		parcel.writeString(message);
	}

	private void readFromParcel(Parcel in) {
		result = in.readInt();
		message = in.readString();
	}

	public static final Creator<SEND_MESSAGE_RESULT> CREATOR = new Creator<SEND_MESSAGE_RESULT>() {

		@Override
		public SEND_MESSAGE_RESULT createFromParcel(Parcel in) {
			return new SEND_MESSAGE_RESULT(in);
		}

		@Override
		public SEND_MESSAGE_RESULT[] newArray(int size) {
			return new SEND_MESSAGE_RESULT[size];
		}
	};

}
