/*
 * Flattens the lists held by an AddressLists into one RecyclerView row list of section headers,
 * address rows and an optional More Airports row, and renders each kind with its own view holder.
 * addressManagerUpdated is the single rebuild step: it snapshots the lists, picks sections by
 * search state and by pickup or destination source, and refreshes the whole view. setSearching,
 * clearSearchResults and the More Airports click all go through it, and changes made directly to
 * AddressLists appear only after it runs. Tapping an address either reports it to the listener
 * with flags for the sections containing it or, for autocomplete results, sends a place lookup. It
 * also answers the sticky-header decoration's queries about which rows are headers and what they
 * show.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBinding;
import com.ralvirex.premiumapp3.databinding.AddressSearchMoreAirportsBinding;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBinding;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * View types are derived from the runtime class of each mergedList entry in getItemViewType.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ADDRESS = 1;
    private static final int VIEW_TYPE_MORE_AIRPORTS = 2;

    /**
     * Sentinel objects placed in mergedList as header rows; getHeaderTitleForPosition tells them
     * apart by reference, so each section needs its own instance.
     */
    private static final Header SEARCH_HEADER = new Header();
    private static final Header AIRPORT_HEADER = new Header();
    private static final Header RECENT_HEADER = new Header();
    private static final Header NEARBY_HEADER = new Header();
    private static final Header POPULAR_HEADER = new Header();
    private static final MoreAirports MORE_AIRPORTS = new MoreAirports();

    private final AddressLists mAddressLists;
    private AddressSearchAdapterListener mListener;
    /**
     * Flat row model mixing Header and MoreAirports sentinels with AppAddress entries; only
     * addressManagerUpdated rebuilds it.
     */
    private List<Object> mergedList = new ArrayList<>();
    private Context mContext;
    /**
     * Snapshots copied from AddressLists on each rebuild; the click handler checks membership
     * against these to report which sections a selected address belongs to.
     */
    private List<AppAddress> recentList;
    private List<AppAddress> nearbyList;
    private List<AppAddress> customNearbyList;
    private List<AppAddress> popularList;
    private List<AppAddress> airportList;
    /**
     * Once true, nothing in this class sets it back to false, so the full airport list stays
     * expanded for the adapter's lifetime.
     */
    private boolean mShowAllAirports = false;
    private AddAddressFragment.AddAddressSource mSource;
    /**
     * When true, only the search section is shown, in place of the airports, recents, nearby and
     * popular sections.
     */
    private boolean isSearching = false;

    public AddressSearchAdapter(@NonNull Context context, @NonNull AddAddressFragment.AddAddressSource source, @NonNull AddressSearchAdapterListener listener, AddressLists addressManager) {
        mContext = context;
        mSource = source;
        mListener = listener;
        mAddressLists = addressManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                RecyclerHeaderItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_header_item, parent, false);
                viewHolder = new HeaderViewHolder(binding);
                break;

            case VIEW_TYPE_MORE_AIRPORTS:
                AddressSearchMoreAirportsBinding addressSearchMoreAirportsBinding = DataBindingUtil.inflate(inflater, R.layout.address_search_more_airports, parent, false);
                viewHolder = new MoreAirportsViewHolder(addressSearchMoreAirportsBinding);
                break;

            default:
                AddressSearchListItemBinding addressSearchListItemBinding = DataBindingUtil.inflate(inflater, R.layout.address_search_list_item, parent, false);
                viewHolder = new AddressViewHolder(addressSearchListItemBinding);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // More Airports rows need no binding; their click listener is set once in the holder's
        // constructor.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((HeaderViewHolder) holder).bindHeader(getHeaderTitleForPosition(position));
                break;
            case VIEW_TYPE_ADDRESS:
                ((AddressViewHolder) holder).bindAddress(getAddressForPosition(position));
                break;
        }
    }

    private String getHeaderTitleForPosition(int position) {
        // Stays null when the position holds no header sentinel.
        String headerText = null;

        Object object = mergedList.get(position);
        if (object == SEARCH_HEADER) {
            headerText = mContext.getString(R.string.add_destination_screen_search_header);

        } else if (object == POPULAR_HEADER) {
            headerText = mContext.getString(R.string.add_destination_screen_populars_header);

        } else if (object == AIRPORT_HEADER) {
            headerText = mContext.getString(R.string.add_destination_screen_airports_header);

        } else if (object == RECENT_HEADER) {
            headerText = mContext.getString(R.string.add_destination_screen_recents_header);

        } else if (object == NEARBY_HEADER) {
            headerText = mContext.getString(R.string.add_destination_screen_nearbys_header);
        }

        return headerText;
    }

    /**
     * Casts without checking, so callers must pass only positions whose view type is
     * VIEW_TYPE_ADDRESS.
     */
    private AppAddress getAddressForPosition(int position) {
        return (AppAddress) mergedList.get(position);
    }

    /**
     * Clears the stored search results and rebuilds the rows; while searching, this leaves only
     * the search header.
     */
    public void clearSearchResults() {
        mAddressLists.clearSearchResults();

        addressManagerUpdated();
    }

    @Override
    public int getItemViewType(int position) {

        if (mergedList.get(position) instanceof Header) {
            return VIEW_TYPE_HEADER;

        } else if (mergedList.get(position) instanceof MoreAirports) {
            return VIEW_TYPE_MORE_AIRPORTS;

        } else {
            return VIEW_TYPE_ADDRESS;
        }
    }

    @Override
    public int getItemCount() {
        return mergedList.size();
    }

    public void addressManagerUpdated() {

        // Copies keep later changes in AddressLists from altering the rows or the click membership
        // checks until the next rebuild.
        List<AppAddress> smallAirports = new ArrayList<>(mAddressLists.getSmallAirportList());
        airportList = new ArrayList<>(mAddressLists.getAirportList());
        popularList = new ArrayList<>(mAddressLists.getPopularAddressList());
        recentList = new ArrayList<>(mAddressLists.getRecentAddressList());
        nearbyList = new ArrayList<>(mAddressLists.getNearbyAddressList());
        customNearbyList = new ArrayList<>(mAddressLists.getCustomNearbyAddressList());

        mergedList.clear();

        int smallAirportsSize = smallAirports.size();
        int airportSize = airportList.size();

        // For example, two airports give a short list of the same two, so smallAirportsSize and
        // airportSize are both 2 and the flag flips. With five airports the sizes are 2 and 5, and
        // the flag stays false.
        if (!mShowAllAirports && airportSize > 0 && airportSize <= smallAirportsSize) {
            // Only the small size of airports (2) in the full airport list, don't show [More Airports] item
            mShowAllAirports = true;
        }

        if (isSearching) {
            // Only add search results
            mergedList.add(SEARCH_HEADER);
            // addAll copies the current search entries into the rows, so newer search results show
            // only after another rebuild.
            mergedList.addAll(mAddressLists.getSearchAddressList());

        } else {
            // Pickup shows airports, recents and nearby; any source other than pickup or
            // destination gets no rows when not searching.
            if (mSource == AddAddressFragment.AddAddressSource.PICKUP) {
                // Airports Heading
                if (airportList.size() > 0) {
                    if (mShowAllAirports) {
                        mergedList.add(AIRPORT_HEADER);
                        mergedList.addAll(airportList);

                    } else {
                        mergedList.add(AIRPORT_HEADER);
                        mergedList.addAll(smallAirports);
                        // With five airports collapsed, the rows start AIRPORT_HEADER, the first
                        // two airports, then MORE_AIRPORTS, followed by the other sections.
                        mergedList.add(MORE_AIRPORTS);
                    }
                }

                // Recents Heading
                if (recentList.size() > 0) {
                    mergedList.add(RECENT_HEADER);
                    mergedList.addAll(recentList);
                }

                // Nearby Heading
                if (nearbyList.size() > 0) {
                    // Nearbys
                    mergedList.add(NEARBY_HEADER);
                    mergedList.addAll(nearbyList);

                } else if (customNearbyList.size() > 0) {
                    // Custom Nearbys
                    mergedList.add(NEARBY_HEADER);
                    // Reached only when the regular nearby list is empty; custom entries share the
                    // same NEARBY_HEADER.
                    mergedList.addAll(customNearbyList);
                }

            } else if (mSource == AddAddressFragment.AddAddressSource.DESTINATION) {
                // Recents
                if (recentList.size() > 0) {
                    mergedList.add(RECENT_HEADER);
                    mergedList.addAll(recentList);
                }

                // Popular
                if (popularList.size() > 0) {
                    mergedList.add(POPULAR_HEADER);
                    mergedList.addAll(popularList);
                }
            }
        }

        // Uses a full refresh rather than per-item notifications, because the whole row list has
        // been rebuilt.
        notifyDataSetChanged();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * The colour and both drawables are loaded once per holder and reused on every bind.
         */
        final int iconColour;
        private final AddressSearchListItemBinding binding;
        private final Drawable locationDrawable;
        private final Drawable airportDrawable;

        AddressViewHolder(AddressSearchListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            locationDrawable = mContext.getResources().getDrawable(R.drawable.location_icon);
            airportDrawable = mContext.getResources().getDrawable(R.drawable.airport_icon);

            iconColour = Settings.getInstance().getDynamicIntValue(mContext.getString(R.string.emphasisBGColour));
        }

        void bindAddress(AppAddress appAddress) {

            binding.iconImageView.setImageDrawable(appAddress.isAirport() ? airportDrawable : locationDrawable);
            binding.iconImageView.setColorFilter(iconColour);
            binding.addressTextView.setText(appAddress.getAddressFirstLine());
            binding.subAddressTextView.setText(appAddress.getAddressSecondLine());

            // Hides the second line when it has no text, so an empty line takes no space in the
            // row.
            if (binding.subAddressTextView.length() > 0) {
                binding.subAddressTextView.setVisibility(View.VISIBLE);
            } else {
                binding.subAddressTextView.setVisibility(View.GONE);
            }

            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // Autocomplete results are not selected directly; a place lookup is sent
                        // instead and the listener is not called.
                        if (!appAddress.isAutoCompleteAddress()) {

                            // Flags come from List.contains on the snapshot lists, so one address
                            // can report more than one section; nearby is true if it is in either
                            // nearby list.
                            mListener.addressSelected(appAddress,
                                    recentList.contains(appAddress),
                                    popularList.contains(appAddress),
                                    nearbyList.contains(appAddress) || customNearbyList.contains(appAddress),
                                    airportList.contains(appAddress));

                        } else {
                            ServiceAPI.sendGooglePlacesLookup(appAddress.getAutocompleteAddress());
                        }
                    }
                }
            });
        }
    }

    class MoreAirportsViewHolder extends RecyclerView.ViewHolder {
        MoreAirportsViewHolder(AddressSearchMoreAirportsBinding binding) {
            super(binding.getRoot());

            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding replaces the two-airport preview with the full list, and the
                    // rebuild drops the More Airports row.
                    mShowAllAirports = true;
                    addressManagerUpdated();
                }
            });
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerHeaderItemBinding binding;

        HeaderViewHolder(RecyclerHeaderItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        void bindHeader(String headerTitle) {
            binding.headerTextView.setText(headerTitle);
        }
    }

    /**
     * Receives a chosen non-autocomplete address plus flags for which displayed sections contain
     * it.
     */
    public interface AddressSearchAdapterListener {
        void addressSelected(AppAddress appAddress, boolean isRecent, boolean isPopular, boolean isNearby, boolean isAirport);
    }

    /**
     * Walks backwards from itemPosition to the nearest header row. With rows [AIRPORT_HEADER, a,
     * b, MORE_AIRPORTS, RECENT_HEADER, r], position 5 returns 4 and position 2 returns 0; if no
     * header is found it returns 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headPosition = 0;
        // header view position
        do {
            if (isHeader(itemPosition)) {
                headPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);

        return headPosition;
    }

    /**
     * Fills the sticky header's own binding using the same title lookup as the list's header rows.
     */
    @Override
    public void bindHeaderData(ViewDataBinding binding, int headerPosition) {
        ((RecyclerHeaderItemBinding) binding).headerTextView.setText(getHeaderTitleForPosition(headerPosition));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == VIEW_TYPE_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.recycler_header_item;
    }

    /**
     * Each change rebuilds the rows immediately, switching between search results and the normal
     * sections.
     */
    public void setSearching(boolean isSearching) {
        this.isSearching = isSearching;
        addressManagerUpdated();
    }

    /**
     * Marker type for the More Airports row; only its class is checked.
     */
    private static class MoreAirports {

    }

    /**
     * Marker type for header rows; the five static instances tell the sections apart.
     */
    private static class Header {

    }
}
