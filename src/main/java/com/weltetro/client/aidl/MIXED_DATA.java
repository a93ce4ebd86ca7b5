/*
 * Moves one mixed-data part across a Parcel as five values. writeToParcel writes them in the order
 * type, data, file type, size, extension. CREATOR hands the Parcel to the Parcel constructor,
 * which reads them back in that same order.
 */
package com.weltetro.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for one part of received mixed data: its type (1 text, 2 file), the text or
 * the saved file's path, and the file's type, size and extension.
 */
public class MIXED_DATA  implements Parcelable {

	private int mixedType;
	private String mixedData;
	private int fileType;
	/**
	 * Held as an int, so a size above Integer.MAX_VALUE bytes cannot be carried.
	 */
	private int fileSize;
	private String fileExt;

	public MIXED_DATA() {}
	public MIXED_DATA(Parcel source) {
		readFromParcel(source);
	}

	public MIXED_DATA(int mixedType, String mixedData, int fileType, int fileSize, String fileExt) {
		this.mixedType = mixedType;
		this.mixedData = mixedData;
		this.fileType = fileType;
		this.fileSize = fileSize;
		this.fileExt = fileExt;
	}

	public int getMixedType() { return mixedType; }
	public String getMixedData() { return mixedData; }
	public int getFileType() { return fileType; }
	public int getFileSize() { return fileSize; }
	public String getFileExt() { return fileExt; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(mixedType);
		parcel.writeString(mixedData);
		parcel.writeInt(fileType);
		parcel.writeInt(fileSize);
		parcel.writeString(fileExt);
	}

	/**
	 * Mirrors writeToParcel field for field, so a new field must be added to both methods at the
	 * same position.
	 */
	private void readFromParcel(Parcel in) {
		mixedType = in.readInt();
		mixedData = in.readString();
		fileType = in.readInt();
		fileSize = in.readInt();
		fileExt = in.readString();
	}

	/**
	 * Required static field through which Android rebuilds single instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<MIXED_DATA> CREATOR = new Creator<MIXED_DATA>() {

		@Override
		public MIXED_DATA createFromParcel(Parcel in) {
			return new MIXED_DATA(in);
		}

		@Override
		public MIXED_DATA[] newArray(int size) {
			return new MIXED_DATA[size];
		}
	};

}
