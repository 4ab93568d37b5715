package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user: the profile the server sends at log in or registration, the session token,
 * the time of the last booking event seen, and the cached booking list. One instance, kept in the
 * preferences; a user with a token is logged in.
 */
public class UserProfile {
    private static UserProfile sInstance;

    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("CountryCode")
    private String countryCode;

    private String token;
    private long lastEventUpdate;
    private boolean updateRequired;
    private List<BookingContent> bookingList;
    private BookingContent inProgressBooking;

    public static synchronized UserProfile getInstance() {
        if (sInstance == null) {
            sInstance = Prefs.getInstance().loadUserProfile();
            if (sInstance == null) {
                sInstance = new UserProfile();
            }
        }
        return sInstance;
    }

    public static boolean isLoggedIn() {
        return getInstance().token != null;
    }

    /**
     * Makes the given profile the user's, keeping the time of the last booking event seen.
     */
    public static void saveUserProfile(UserProfile profile, long lastEventUpdate) {
        profile.lastEventUpdate = lastEventUpdate;
        sInstance = profile;
        profile.saveUserProfile();
    }

    public static long getLastEventUpdate() {
        return getInstance().lastEventUpdate;
    }

    public static void setUpdateRequired() {
        getInstance().setUpdateRequired(true);
        getInstance().saveUserProfile();
    }

    public static String getPasswordHashFromClearTextPassword(String clearPassword) {
        return Utility.getMD5String(clearPassword);
    }

    /**
     * Signing out first unregisters the device from notifications; finaliseLogout follows once
     * that is done.
     */
    public static void performLogout() {
        ServiceAPI.sendFirebaseFetchDeviceTokenForUnregister();
    }

    /**
     * Forgets the user and the stored log-in, then asks for the screen to show now.
     */
    public static void finaliseLogout() {
        sInstance = new UserProfile();
        sInstance.saveUserProfile();
        Prefs.getInstance().setAutoLoginUserName("");
        Prefs.getInstance().setAutoLoginPassword("");
        ServiceAPI.sendUIStateRequest();
    }

    /** Saves the profile as the app's user (a registration's reply becomes the signed-in user). */
    public synchronized UserProfile saveUserProfile() {
        sInstance = this;
        Prefs.getInstance().saveUserProfile(this);
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public UserProfile setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserProfile setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public UserProfile setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getFullName() {
        return (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
    }

    public String getTelephone() {
        return telephone;
    }

    public UserProfile setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public UserProfile setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getToken() {
        return token;
    }

    public UserProfile setToken(String token) {
        this.token = token;
        return this;
    }

    public UserProfile setLastEventUpdate(long lastEventUpdate) {
        this.lastEventUpdate = lastEventUpdate;
        return this;
    }

    public UserProfile setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
        return this;
    }

    public List<BookingContent> getBookingList() {
        if (bookingList == null) {
            bookingList = new ArrayList<>();
        }
        return bookingList;
    }

    public UserProfile updateBookingList(List<BookingContent> bookings) {
        bookingList = new ArrayList<>(bookings);
        return this;
    }

    /**
     * Keeps the booking statuses that events have just changed, and tells the screens.
     */
    public void updateBookingListCache(AppEvent event) {
        saveUserProfile();
        new EVENT_UI_BOOKING_LIST_UPDATED(getBookingList());
    }

    public BookingContent findBookingById(int bookingId) {
        for (BookingContent booking : getBookingList()) {
            if (booking.getBookingId() == bookingId) {
                return booking;
            }
        }
        return null;
    }

    /**
     * Current bookings (a car on its way or on board) first, then the other active ones, then the
     * rest; each group by pickup time, soonest first.
     */
    public List<BookingContent> getBookingListSortedPriority() {
        List<BookingContent> sorted = new ArrayList<>(getBookingList());
        Collections.sort(sorted, new Comparator<BookingContent>() {
            @Override
            public int compare(BookingContent a, BookingContent b) {
                int rank = Integer.compare(rank(a), rank(b));
                return rank != 0 ? rank : Long.compare(a.getPickupDateAsNumber(), b.getPickupDateAsNumber());
            }

            private int rank(BookingContent booking) {
                return booking.isCurrent() ? 0 : booking.isActive() ? 1 : 2;
            }
        });
        return sorted;
    }

    /**
     * The first active booking in priority order, or null.
     */
    public BookingContent getLatestActiveBooking() {
        for (BookingContent booking : getBookingListSortedPriority()) {
            if (booking.isActive()) {
                return booking;
            }
        }
        return null;
    }

    /**
     * The booking whose car can be tracked (a car on its way or on board), or null.
     */
    public BookingContent getTrackingMenuBooking() {
        BookingContent booking = getLatestActiveBooking();
        return booking != null && booking.isCurrent() ? booking : null;
    }

    public BookingContent getInProgressBooking() {
        return inProgressBooking;
    }

    /** The booking just made; it joins the cached booking list, so that its events and tracking find it. */
    public void setInProgressBooking(BookingContent booking) {
        inProgressBooking = booking;
        if (booking != null && findBookingById(booking.getBookingId()) == null) {
            getBookingList().add(booking);
        }
    }

    public void clearInProgressBooking() {
        inProgressBooking = null;
    }
}
