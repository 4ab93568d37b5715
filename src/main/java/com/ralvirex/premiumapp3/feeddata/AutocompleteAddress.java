package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class AutocompleteAddress implements Serializable {
	
	/** Inner class to encapsulate generic data from the API **/
	public class AutocompleteMatchedSubstring implements Serializable{
		@SerializedName("length")
		private int mLength;
		@SerializedName("offset")
		private int mOffset;
		
	}
	
	/** Inner class to encapsulate the structured formatting from the API **/
	public class AutocompleteStructuredFormat implements Serializable{
		@SerializedName("main_text")
		public String mMainText;
		@SerializedName("main_text_matched_substrings")
		private ArrayList<AutocompleteMatchedSubstring> mMatchedSubstrings;
		@SerializedName("secondary_text")
		public String mSecondaryText;
	}
	
	
	@SerializedName("place_id")
	public String mPlacesId;
	@SerializedName("description")
	private String mAddress;
	@SerializedName("matched_substrings")
	private ArrayList<AutocompleteMatchedSubstring> mMatchedSubstrings;
	@SerializedName("structured_formatting")
	public AutocompleteStructuredFormat mStructuredFormat;
	/**
	 * Terms are read with the same length and offset shape as matched substrings.
	 */
	@SerializedName("terms")
	private ArrayList<AutocompleteMatchedSubstring> mTerms;
	@SerializedName("types")
	private ArrayList<String> mAddressTypes;
	@SerializedName("id")
	private String mId;
	@SerializedName("reference")
	private String mReference;
	/**
	 * Package-private so AppAddress.isAirport can read it directly.
	 */
	@SerializedName("location_category")
	LocationCategory locationCategory;
	
	public Address getAddress(){
		// A new Address on each call, so changes made to a returned one are not kept.
		final Address address = new Address(Locale.getDefault());
		// Needs structured_formatting in the JSON; a null mStructuredFormat throws here.
		address.setAddressLine(0, mStructuredFormat.mMainText);
		address.setAddressLine(1, mStructuredFormat.mSecondaryText);
		return address;
	}

}
