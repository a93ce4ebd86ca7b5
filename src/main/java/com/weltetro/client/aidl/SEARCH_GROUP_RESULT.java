/*
 * Carries a search result code and a list of user info strings across a process boundary as a
 * Parcelable. writeToParcel writes the int and then the list, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in that order.
 */
package com.weltetro.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SEARCH_GROUP_RESULT  implements Parcelable {
	    
	private int result;
	private ArrayList<String> listUserInfo;
	
	public SEARCH_GROUP_RESULT() {}
	public SEARCH_GROUP_RESULT(Parcel source) {
		readFromParcel(source);
	}
		
	/**
	 * Keeps the caller's list reference instead of copying it, so later changes to that list show
	 * through getListUserInfo.
	 */
	public SEARCH_GROUP_RESULT(int result, ArrayList<String> listUserInfo) {
		this.result = result;
		this.listUserInfo = listUserInfo;
	}
	
	public int getResult() { return result; }
	public ArrayList<String> getListUserInfo() { return listUserInfo; }
	
	@Override
	public int describeContents() { return 0; }
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order of writes must match readFromParcel: the int first, then the list.
		parcel.writeInt(result);
		parcel.writeStringList(listUserInfo);
	}

	private void readFromParcel(Parcel in) {
		result = in.readInt();
		// readStringList fills an existing list, so a fresh one is created before reading.
		listUserInfo = new ArrayList<String>();
		in.readStringList(listUserInfo);
	}

	public static final Creator<SEARCH_GROUP_RESULT> CREATOR = new Creator<SEARCH_GROUP_RESULT>() {
		
		@Override
		public SEARCH_GROUP_RESULT createFromParcel(Parcel in) {
			return new SEARCH_GROUP_RESULT(in);
		}
		
		@Override
		public SEARCH_GROUP_RESULT[] newArray(int size) {
			return new SEARCH_GROUP_RESULT[size];
		}
	};
	
}
