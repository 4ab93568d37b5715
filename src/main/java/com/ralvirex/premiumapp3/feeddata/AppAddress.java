/*
 * Wraps one address from one of four sources: an enhanced address, an autocomplete prediction,
 * bare coordinates, or a platform Address; each constructor sets exactly one. getAddress turns
 * whichever source is set into a platform Address, and the line helpers split its address lines,
 * or a comma list the user edited, into trimmed non-blank parts and join the first few.
 * Serialization is custom because a platform Address is Parcelable, not Serializable: it is kept
 * transient and written as marshalled Parcel bytes after the default fields, then read back in
 * that same order.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.os.Parcel;

import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Represents an address taken from one of several possible sources. **/
public class AppAddress implements Serializable{
	
	private EnhancedAddress mEnhancedAddress;
	private AutocompleteAddress mAutocompleteAddress;
    /**
     * Transient because it cannot go through default serialization; writeObject and readObject
     * carry it as Parcel bytes.
     */
    private transient Address mForcedAddress;
    private EmptyAddress mEmptyAddress;
	
	/**
	 * When non-blank, replaces the Address's own lines in every line helper except
	 * getOriginalAddressFirstLine.
	 */
	private String mEditedAddressLines;

    public AppAddress(final EnhancedAddress enhancedAddress) {
        mEnhancedAddress = enhancedAddress;
    }

    public AppAddress(final AutocompleteAddress autocompleteAddress){
        mAutocompleteAddress = autocompleteAddress;
    }

    public AppAddress(final EmptyAddress emptyAddress) {
        mEmptyAddress = emptyAddress;
    }

    public AppAddress(final Address forcedAddress) {
        mForcedAddress = forcedAddress;
    }

    public boolean isFlight() {
        // instanceof is false for null, so any source other than an enhanced FlightDetails gives
        // false.
        return (mEnhancedAddress instanceof FlightDetails);
    }

    public boolean isAutoCompleteAddress() {
        return mAutocompleteAddress != null;
    }

    public AutocompleteAddress getAutocompleteAddress() {
        return mAutocompleteAddress;
    }

    public LatLng getLatLng() {
        return Utility.toLatLng(getAddress());
    }

    public FlightDetails getFlightDetails() {
        // Plain cast: throws ClassCastException unless isFlight is true, so check that first.
        return (FlightDetails)mEnhancedAddress;
    }

	public boolean isAirport(){
		// Either source may flag an airport; the enhanced one only through its popular-place data.
		if(mEnhancedAddress != null && mEnhancedAddress.getEnhancedPopular() != null && mEnhancedAddress.getEnhancedPopular().locationCategory == LocationCategory.AIRPORT)
			return true;
		else if(mAutocompleteAddress != null && mAutocompleteAddress.locationCategory == LocationCategory.AIRPORT)
			return true;
		return false;
	}
	
	public Address getAddress(){
		// Only one source is ever set, so at most one branch applies; the order matters only for
		// reading.
		if (mAutocompleteAddress != null) {
            return mAutocompleteAddress.getAddress();
        }
        else if(mEnhancedAddress != null){
			return mEnhancedAddress.getAddress();
		}
		else if(mEmptyAddress != null){
			// A fresh Address holding coordinates only, rebuilt on every call; it has no address
			// lines, so the line helpers return empty strings for it.
			final Address address = new Address(Locale.getDefault());
			address.setLatitude(mEmptyAddress.latitude);
			address.setLongitude(mEmptyAddress.longitude);
			return address;
		}
		else if (mForcedAddress != null) {
			return mForcedAddress;
		}
		return null;
	}

    //Sets the first and second address lines to a user defined value
    public void setEditedAddressLines(final String addressLines) {
        mEditedAddressLines = addressLines;
    }
	
	//Returns the user edited lines if set, otherwise up to the first
	//three address parts joined with commas
	public String getAddressLines(){
		// Edited lines win verbatim, e.g. "Flat 2 , High St" is returned as typed, not re-spaced.
		if (mEditedAddressLines != null && !mEditedAddressLines.isEmpty()) {
			return mEditedAddressLines;
		}
		
		String addressLine = "";
		// Here the edited lines are null or empty, so getAddressParts falls back to the Address
		// lines.
		final List<String> addressParts = getAddressParts(getAddress(), mEditedAddressLines);
		if (addressParts.size() > 0) {
			// Joins at most three parts: ["10 Main St", "Springfield", "IL", "USA"] gives "10 Main
			// St, Springfield, IL".
			for (int i = 0; i < addressParts.size() && i < 3; i++) {
				addressLine += i == 0 ? addressParts.get(i) : ", " + addressParts.get(i);
			}
		}
		return addressLine;
	}
	
    /**
     * This returns the first non-blank address part from the Address object
     * associated with this AppAddress, ignoring any user edits.
     */
	public String getOriginalAddressFirstLine(){
		String addressLine1 = "";
		final List<String> addressParts = getAddressParts(getAddress(), null);
		if (!addressParts.isEmpty()) {
			// Appends a trailing comma, e.g. "10 Main St,"; an address with no parts gives "".
			addressLine1 = addressParts.get(0) + ",";
		}
		return addressLine1;
	}

    /**
     * This returns the first non-blank address part from the Address object
     * associated with this AppAddress, or from the user edited lines if set.
     */
	public String getAddressFirstLine(){
		String addressLine1 = "";
		final List<String> addressParts = getAddressParts(getAddress(), mEditedAddressLines);
		if (!addressParts.isEmpty()) {
			// Same as the original first line but from the edited list when set, e.g. edits "Gate
			// 4, Terminal 2" give "Gate 4,".
			addressLine1 = addressParts.get(0) + ",";
		}
		return addressLine1;
	}

    public String getAddressName() {
        String addressName = "";

        final List<String> addressParts = getAddressParts(getAddress(), mEditedAddressLines);
        if (!addressParts.isEmpty()) {
            // Unlike getAddressFirstLine, no trailing comma is added.
            addressName = addressParts.get(0);
        }
        return addressName;
    }

    /**
     * This returns the second and third non-blank address parts from the Address object
     * associated with this AppAddress, or from the user edited lines if set.
     */
	public String getAddressSecondLine(){
		String addressLine2 = "";
		final List<String> addressParts = getAddressParts(getAddress(), mEditedAddressLines);
		if (addressParts.size() > 1) {
			// Takes parts two and three only: ["A", "B", "C", "D"] gives "B, C"; one part gives
			// "".
			for (int i = 1; i < addressParts.size() && i < 3; i++) {
				addressLine2 += i == 1 ? addressParts.get(i) : ", " + addressParts.get(i);
			}
		}
		return addressLine2;
	}
	
    /**
     * This returns the comma separated elements of an Address's lines with any blank
     * elements removed. If the second parameter is non-null and non-blank then its
     * comma separated elements are returned instead of those of the Address.
     */
    private List<String> getAddressParts(final Address address, final String addressLines) {
        final List<String> parts = new ArrayList<>();
        if (addressLines != null && !addressLines.trim().isEmpty()) {
            // Blank segments are dropped, so "A,,B, " yields ["A", "B"].
            final String[] addressPartList = addressLines.split(",");
            if (addressPartList.length > 0) {
                for (final String part : addressPartList) {
                    if (part != null && part.trim().length() > 0) {
                        parts.add(part.trim());
                    }
                }
            }
        }
        else if (address != null) {

            // The max index is -1 when the Address has no lines, so the inclusive loop then does
            // nothing; each line is split again, so "1 Elm St, Leeds" gives two parts.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                final String addressLine = address.getAddressLine(i);
                if (addressLine != null && !addressLine.trim().isEmpty()) {
                    final String[] addressPartList = addressLine.split(",");
                    if (addressPartList.length > 0) {
                        for (final String part : addressPartList) {
                            if (part != null && part.trim().length() > 0) {
                                parts.add(part.trim());
                            }
                        }
                    }
                }
            }
        }
        return parts;
    }
    public EnhancedAddress getEnhancedAddress() {
        return mEnhancedAddress;
    }

    public boolean hasMeetingPoints() {
        // Only plain enhanced places qualify: selected and flight addresses are excluded even with
        // popular data, and the list must be non-empty.
        return mEnhancedAddress != null
                && !isSelectedAddress() && !isFlight()
                && mEnhancedAddress.getEnhancedPopular() != null
                && mEnhancedAddress.getEnhancedPopular().getMeetingPoints() != null
                && !mEnhancedAddress.getEnhancedPopular().getMeetingPoints().isEmpty();
    }

    public boolean isSelectedAddress() {
        return mEnhancedAddress instanceof SelectedAddress;
    }

    public boolean isGeocode() {
        return mEnhancedAddress instanceof GeocodeAddress;
    }


    public boolean isEmpty() {
        // True only for the coordinates-only source, not when getAddress would return null.
        return mEmptyAddress != null;
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        // Default fields first, then one byte array or null; readObject reads in this exact order.
        out.defaultWriteObject();
        byte[] bytes = null;
        if (mForcedAddress != null) {
            // Parcels come from a shared pool; the finally returns this one even if writing fails.
            final Parcel parcel = Parcel.obtain();
            try {
                mForcedAddress.writeToParcel(parcel, 0);
                bytes = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        out.writeObject(bytes);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final byte[] bytes = (byte[]) in.readObject();
        // A null array means no forced Address was written, so the field stays null.
        if (bytes != null) {
            final Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end, so it must be reset to 0 before the
                // Address is read.
                parcel.setDataPosition(0);
                mForcedAddress = Address.CREATOR.createFromParcel(parcel);
            } finally {
                parcel.recycle();
            }
        }
    }
}
