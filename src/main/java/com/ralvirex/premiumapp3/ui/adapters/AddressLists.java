/*
 * Holds several address lists and converts incoming PopularAddress and AutocompleteAddress data
 * into AppAddress entries. Each setter replaces one list's contents. Setting airports also derives
 * a short airport list. Setting custom addresses or places rebuilds a combined search list from
 * those two. clearSearchResults empties the three search-related lists together. The
 * package-private getters hand out the internal lists themselves, so callers see later changes
 * unless they copy them.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.support.annotation.NonNull;

import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressLists {

    /**
     * Number of airports kept in the short airport list; with more airports than this,
     * setAirportList copies only the first two.
     */
    private static final int SMALL_AIRPORTS_SIZE = 2;

    private List<AppAddress> mCustomAddressList = new ArrayList<>();
    private List<AppAddress> mCustomNearbyAddressList = new ArrayList<>();
    private List<AppAddress> mRecentAddressList = new ArrayList<>();
    private List<AppAddress> mNearbyAddressList = new ArrayList<>();
    private List<AppAddress> mPopularAddressList = new ArrayList<>();
    private List<AppAddress> mPlacesList = new ArrayList<>();
    private List<AppAddress> mAirportList = new ArrayList<>();
    private List<AppAddress> mSmallAirportList = new ArrayList<>();
    private List<AppAddress> mSearchAddressList = new ArrayList<>();

    /**
     * Getters return the live internal list, not a copy; the adapter copies these before building
     * its rows.
     */
    List<AppAddress> getRecentAddressList() {
        return mRecentAddressList;
    }

    /**
     * Each setter empties its list first, so a call replaces the contents rather than appending to
     * them, and an empty input leaves the list empty.
     */
    public void setRecentAddressList(@NonNull List<PopularAddress> popularAddresses) {
        mRecentAddressList.clear();

        for (PopularAddress address : popularAddresses) {
            mRecentAddressList.add(new AppAddress(address));
        }
    }

    List<AppAddress> getNearbyAddressList() {
        return mNearbyAddressList;
    }

    public void setNearbyAddressList(@NonNull List<PopularAddress> popularAddresses) {
        mNearbyAddressList.clear();

        for (PopularAddress address : popularAddresses) {
            mNearbyAddressList.add(new AppAddress(address));
        }
    }

    List<AppAddress> getCustomNearbyAddressList() {
        return mCustomNearbyAddressList;
    }

    public void setCustomNearbyAddressList(@NonNull List<PopularAddress> popularAddresses) {
        mCustomNearbyAddressList.clear();

        for (PopularAddress address : popularAddresses) {
            mCustomNearbyAddressList.add(new AppAddress(address));
        }
    }

    List<AppAddress> getPopularAddressList() {
        return mPopularAddressList;
    }

    public void setPopularAddressList(@NonNull List<PopularAddress> popularAddresses) {
        mPopularAddressList.clear();

        for (PopularAddress address : popularAddresses) {
            mPopularAddressList.add(new AppAddress(address));
        }
    }

    List<AppAddress> getSmallAirportList() {
        return mSmallAirportList;
    }

    List<AppAddress> getAirportList() {
        return mAirportList;
    }

    public void setAirportList(@NonNull List<PopularAddress> popularAddresses) {
        mAirportList.clear();

        for (PopularAddress address : popularAddresses) {
            mAirportList.add(new AppAddress(address));
        }


        // With five airports, the short list is a new list holding the first two. With two or
        // fewer, it is the airport list object itself, so both getters return the same list.
        mSmallAirportList = mAirportList.size() > SMALL_AIRPORTS_SIZE ?
                new ArrayList<>(mAirportList.subList(0, SMALL_AIRPORTS_SIZE)) : mAirportList;
    }

    List<AppAddress> getSearchAddressList() {
        return mSearchAddressList;
    }

    public void setPlacesList(@NonNull List<AutocompleteAddress> placesList) {
        mPlacesList.clear();

        for (AutocompleteAddress address : placesList) {
            mPlacesList.add(new AppAddress(address));
        }

        // Rebuilding here keeps the combined search list in step with the new places; without it,
        // the search list would keep the previous results.
        refreshAddresses();
    }

    public void setCustomAddressList(@NonNull List<PopularAddress> popularAddresses) {
        mCustomAddressList.clear();

        for (PopularAddress address : popularAddresses) {
            mCustomAddressList.add(new AppAddress(address));
        }

        refreshAddresses();
    }

    /**
     * Search order is custom addresses first, then places results, rebuilt from scratch on each
     * call.
     */
    private void refreshAddresses() {
        mSearchAddressList.clear();

        mSearchAddressList.addAll(mCustomAddressList);
        mSearchAddressList.addAll(mPlacesList);
    }

    /**
     * Empties both sources and the combined list together, so no combined results outlive their
     * sources.
     */
    public void clearSearchResults() {
        mPlacesList.clear();
        mCustomAddressList.clear();
        mSearchAddressList.clear();
    }
}
