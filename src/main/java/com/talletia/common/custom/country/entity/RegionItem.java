/*
 * Parcelable pair of a display name and a country code, sortable by name.
 */
package com.talletia.common.custom.country.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RegionItem implements Parcelable, Comparable<RegionItem> {
	public String name;
	public String countryCode;

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// Writes name then countryCode. createFromParcel reads them in the same order, so both
		// must change together.
		dest.writeString(this.name);
		dest.writeString(this.countryCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int compareTo(@NonNull RegionItem o) {
		// Compares with String.compareTo, so sorting is case-sensitive and a null name throws
		// NullPointerException.
		return this.name.compareTo(o.name);
	}

	public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
		@Override
		public RegionItem createFromParcel(Parcel source) {
			RegionItem regionItem = new RegionItem();
			regionItem.name = source.readString();
			regionItem.countryCode = source.readString();
			return regionItem;
		}

		@Override
		public RegionItem[] newArray(int size) {
			return new RegionItem[size];
		}
	};


	public String getCountryCode() {
		return countryCode;
	}

	public String getName() {
		return name;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setName(String name) {
		this.name = name;
	}

}
