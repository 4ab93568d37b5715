/*
 * Gathers static helpers that the app's screens share. They build server URLs under one
 * configurable scheme and host, and load remote images through Glide into views or callbacks. They
 * also format and classify server date strings, format prices, check card numbers and start
 * JudoPay card registration, and test map coordinates against points and polygons. Image loading
 * takes an image preference, looks up resources for its size, tint and gravity, builds a server
 * image URL from those values, and hands that URL to Glide with the preference's signature as
 * cache key. The helpers that read server date strings, except getDateFromString, parse through
 * parseServerDate, so they expect the yyyy-MM-dd HH:mm:ss.SSS form. The only mutable shared state
 * is the cached Judo instance: judoPayInitialise builds it once a user name exists, and
 * judoAddCard passes it to the card-registration activity.
 */
package com.ralvirex.premiumapp3.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ObjectsCompat;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.judopay.Judo;
import com.judopay.RegisterCardActivity;
import com.judopay.devicedna.DeviceDNA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Utility {
    /**
     * Six %s slots form two links, each preceded by plain text: lead text, first URL, first link
     * text, joining text, second URL, second link text, in that order.
     */
    public static final String TERMS_FRAME = "%s <a href=\"%s\">%s</a> %s <a href=\"%s\">%s</a>";
    /**
     * Cached payment configuration shared by judoAddCard and judoPayInitialise; stays null until a
     * user name is available, and once built it is never rebuilt, so later settings changes are
     * not picked up.
     */
    private static Judo judo;

    /**
     * Builds the Judo configuration if needed, then opens the card-registration screen for a
     * result; the fragment receives the outcome in its activity-result callback with request code
     * 301, so any handler must match that number.
     */
    public static void judoAddCard(BaseFragment fragment) {
        judoPayInitialise();
        Intent i = new Intent(fragment.getContext(), RegisterCardActivity.class);
        i.putExtra("Judo", judo);
        fragment.startActivityForResult(i, 301);
    }

    public enum CreditCardProvider {
        None,
        JudoPay,
        Braintree,
        Custom
    }

    public enum CreditCardSecurityType {
        None,
        CV2,
        PASSWORD
    }

    public enum CreditCardFields {
        NAME,
        ADDRESS,
        POSTCODE,
        COUNTRY,
        IDNUMBER
    }

    public enum Gravity {
        CENTRE,
        BOTTOMCENTRE
    }

    /**
     * Brand codes returned by getCode; INVALID and VALID are status flags rather than brands, so
     * their codes are empty and getCustomCreditCardTypeCode skips them.
     */
    public enum CreditCardTypes {
        INVALID(""),
        VALID(""),
        VISA("VISA"),
        MASTERCARD("MC"),
        AMERICAN_EXPRESS("AMEX"),
        JCB("JCB"),
        DINERS_CLUB("DC"),
        MAESTRO("MAESTRO"),
        MCDEBIT("MCDEBIT"),
        DELTA("DELTA");

        private String code;

        CreditCardTypes(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * EnumSet iterates in declaration order, so the first non-empty code by ordinal wins: {VALID,
     * VISA} yields "VISA", while an empty set or {INVALID} falls through to "".
     */
    public static String getCustomCreditCardTypeCode(EnumSet<CreditCardTypes> cardTypes) {
        String result = "";
        for (CreditCardTypes c : cardTypes) {
            if (!c.getCode().isEmpty()) {
                return c.getCode();
            }
        }
        return result;
    }


    /**
     * Callback used by CustomTarget: onSuccess gets the decoded bitmap and onFailure fires when
     * Glide reports the load failed.
     */
    public interface ImageLoadInterface {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public static void clearOutstandingNotifications(Context context) {
        try {
            // cancelAll removes every notification this app has posted; any exception from the
            // lookup or the cancel is only logged to Crashlytics, so callers never see a failure.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    // Return true if Notification should be shown.
    public static boolean shouldShowNotication() {
        // True only while MainActivity reports the app as not visible, so notifications are
        // suppressed while the user is looking at the app.
        return !MainActivity.isAppVisible();
    }

    /**
     * Marker values stored in "_Colour" integer resources: 1 means use the emphasis background
     * colour from settings, 2 means red; any other value is taken as the colour itself (see
     * getResourceColor).
     */
    private static final int PRIMARY_EMPHASIS_BG = 1;
    private static final int ERROR_COLOR = 2;

    /**
     * Image preference name whose gravity is forced to BOTTOMCENTRE by getResourceGravity,
     * whatever the caller asked for.
     */
    private static final String PRIMARY_BG_IMAGE = "PrimaryBGImage";

    /**
     * The server's scheme and host; a run points them at another server (such as a stand-in on this
     * machine) with the system property premiumapp3.api, for example http://127.0.0.1:8080.
     */
    private static final Uri API = Uri.parse(System.getProperty("premiumapp3.api", "https://api.taxiapp.example"));

    /**
     * Each appendPath call encodes its value as one segment. The literal APP_NAMESPACE and
     * COMPANY_ID segments come after the service and method names, then come the preference name,
     * dpi, width, height, gravity name and the tint as hex text, in exactly the order the server
     * route reads them.
     */
    private static String getCDNUri(ImagePreference imagePreference, Integer dpi, Integer maxX, Integer maxY, Gravity gravity, String tintColour) {
        return new Uri.Builder().scheme(API.getScheme())
                .encodedAuthority(API.getEncodedAuthority())
                .appendPath("TaxiProApi.svc")
                .appendPath("GetImageForPreferenceName")
                .appendPath("APP_NAMESPACE")
                .appendPath("COMPANY_ID")
                .appendPath(imagePreference.name)
                .appendPath(dpi.toString())
                .appendPath(maxX.toString())
                .appendPath(maxY.toString())
                .appendPath(gravity.name())
                .appendPath(tintColour)
                .build().toString();
    }

    /**
     * Same server base as the image URL, but the only variable segment is the driver id, so driver
     * photos are not sized or tinted by the URL.
     */
    public static String getCDNUriForDriver(String driverId) {
        return new Uri.Builder().scheme(API.getScheme())
                .encodedAuthority(API.getEncodedAuthority())
                .appendPath("TaxiProApi.svc")
                .appendPath("GetDriverImageForBooking")
                .appendPath("APP_NAMESPACE")
                .appendPath("COMPANY_ID")
                .appendPath(driverId)
                .build().toString();
    }

    /**
     * Shorthand that fills in the configured scheme and host; path is appended as a single encoded
     * segment, so a value containing "/" is escaped rather than split into several segments.
     */
    public static String getUri(String path) {
        return getUri(API.getScheme(), API.getEncodedAuthority(), "TaxiProApi.svc", path);
    }

    public static String getUri(String scheme, String authority, String appendTaxiProApi, String path) {
        return new Uri.Builder().scheme(scheme)
                .encodedAuthority(authority)
                .appendPath(appendTaxiProApi)
                .appendPath(path)
                .build().toString();
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        // Hiding needs the window token of the view; a null view returns early before the system
        // service lookup.
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on the focused view, so focus is requested first or the keyboard may
        // not appear.
        view.requestFocus();
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @SuppressLint("TTNonMonotonicTime")
    public static long stopWatchStart() {
        // Wall-clock milliseconds; pass the value to stopWatchStop to get the elapsed time, which
        // can be wrong if the device clock changes in between.
        return System.currentTimeMillis();
    }

    @SuppressLint("TTNonMonotonicTime")
    public static long stopWatchStop(long start) {
        long end = System.currentTimeMillis();
        return end - start;
    }

    public static String getAutoGeneratedPINCode() {
        // Appends four digits drawn from SecureRandom, so the result is always a four-character
        // numeric string.
        SecureRandom r = new SecureRandom();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            result.append(Integer.valueOf(r.nextInt(9)).toString());
        }
        return result.toString();
    }

    public static boolean isValidEmail(CharSequence target) {
        // Empty or null input is rejected before the pattern is tried, so both give false rather
        // than an exception.
        if (android.text.TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static List<String> getEmailAccounts(final int limit) {
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // Reads every account on the device; only names that match the email pattern are kept, and
        // duplicates are added once.
        final Account[] accounts = AccountManager.get(ApplicationInstance.getContext()).getAccounts();
        final List<String> emails = new ArrayList<>();
        int count = 0;

        for (final Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                final String possibleEmail = account.name;
                Debug.info("possible email: " + possibleEmail);
                if (!emails.contains(possibleEmail)) {
                    // count tracks distinct addresses added, so a repeated account name does not
                    // use up the limit.
                    count += 1;
                    emails.add(possibleEmail);
                }

                // The limit is checked only after a matching account, so non-email accounts never
                // end the loop early.
                if (count >= limit) return emails;
            }
        }

        return emails;
    }

    private static final String DATE_TIME_SEPARATOR = " @ ";

    /**
     * Format used for server timestamps without a zone; parseServerDate and
     * getFormattedDateFromDateObject both rely on it.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss.SSS";


    public static String getFormattedDateFromDateObject(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);
        return outputDateFormat.format(date);
    }

    /**
     * Same layout with a trailing Z, which prints the numeric offset such as +0100.
     */
    private static final String DATE_FORMAT_STRING_WITH_TIMEZONE = "yyyy-MM-dd HH:mm:ss.SSSZ";

    // This one is with the timezone.
    public static String getFormattedDateFromDateObjectWithTimezone(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING_WITH_TIMEZONE, Locale.UK);
        return outputDateFormat.format(date);
    }


    public static String getCurrentFormattedDate() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING_WITH_TIMEZONE, Locale.UK);
        Date bookingDate = new Date();
        return inputDateFormat.format(bookingDate);
    }

    public static Date parseServerDate(String serverDate) {
        Date date = null;
        // Parses in the device's default time zone; any string not in DATE_FORMAT_STRING leaves
        // date null, and every caller treats null as unparsable.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);
        try {
            date = inputDateFormat.parse(serverDate);
        } catch (ParseException exc) {
            // TODO : Log this.
        }
        return date;
    }

    /**
     * Buckets used by getFriendlyDate to choose between a named day, a weekday name and a short
     * date.
     */
    enum DateStatus {
        YESTERDAY, TODAY, TOMORROW, PAST, WITHIN_7_DAYS, BEYOND_7_DAYS
    }

    /**
     * Returns null when the date cannot be parsed. Otherwise it compares the DAY_OF_YEAR values
     * of now and of the booking, with the booking's value carried across any year boundary.
     */
    private static DateStatus getFriendlyDayReference(String serverDate) {
        DateStatus dateStatus = null;
        Date validDate = parseServerDate(serverDate);
        if (validDate != null) {
            Calendar calendar = Calendar.getInstance();

            // Despite the name, these hold the day of the year; tomorrow and yesterday are today
            // plus or minus one and may be 0 or one past the year's last day.
            int currentDayOfWeek = calendar.get(Calendar.DAY_OF_YEAR);
            int tomorrow = calendar.get(Calendar.DAY_OF_YEAR) + 1;
            int yesterday = calendar.get(Calendar.DAY_OF_YEAR) - 1;
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.setTime(validDate);

            int bookingDayOfWeek = calendar.get(Calendar.DAY_OF_YEAR);
            // A booking in a later year gains the length of each year stepped back over. For
            // example, today at day 366 of a leap year and a booking on day 2 of the next year
            // gives 368, two days ahead.
            while (calendar.get(Calendar.YEAR) > currentYear) {
                calendar.add(Calendar.YEAR, -1);
                bookingDayOfWeek += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            // A booking in an earlier year loses that year's length. For example, day 365 of a
            // 365-day year becomes 0, which equals yesterday when today is day 1.
            while (calendar.get(Calendar.YEAR) < currentYear) {
                bookingDayOfWeek -= calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.add(Calendar.YEAR, 1);
            }

            if (bookingDayOfWeek == currentDayOfWeek) {
                dateStatus = DateStatus.TODAY;
            } else if (bookingDayOfWeek == tomorrow) {
                dateStatus = DateStatus.TOMORROW;
            } else if (bookingDayOfWeek == yesterday) {
                dateStatus = DateStatus.YESTERDAY;
            } else if (bookingDayOfWeek < yesterday) {
                dateStatus = DateStatus.PAST;
            } else if (bookingDayOfWeek - currentDayOfWeek < 7) {
                dateStatus = DateStatus.WITHIN_7_DAYS;
            } else {
                dateStatus = DateStatus.BEYOND_7_DAYS;
            }
        }
        return dateStatus;
    }

    public static String getResouceString(int resourceId) {
        // Resolves the string through the application context, so it can be called without an
        // activity.
        return ApplicationInstance.getContext().getString(resourceId);
    }

    /**
     * Each branch starts with a space; named days add the localized short time, nearby days use
     * the weekday name and day of month, and past or distant days use the short date and time.
     */
    public static String getFriendlyDate(String serverDate) {
        String returnValue = null;
        DateStatus dateStatus = getFriendlyDayReference(serverDate);
        switch (dateStatus) {
            case TODAY:
                returnValue = SPACE + getResouceString(R.string.booking_tag_today) + SPACE + get24HourTimeFromDate(serverDate);
                break;
            case YESTERDAY:
                returnValue = SPACE + getResouceString(R.string.booking_tag_yesterday) + SPACE + get24HourTimeFromDate(serverDate);
                break;
            case TOMORROW:
                returnValue = SPACE + getResouceString(R.string.booking_tag_tomorrow) + SPACE + get24HourTimeFromDate(serverDate);
                break;
            case WITHIN_7_DAYS:
                returnValue = SPACE + getDayNameWithTime(serverDate);
                break;
            case PAST:
            case BEYOND_7_DAYS:
                returnValue = SPACE + getShortFormattedDateTime(serverDate);
                break;
        }

        return returnValue;
    }

    /**
     * Milliseconds since the epoch for sorting, or -1 when the string does not parse.
     */
    public static long getDateAsNumber(String serverDate) {
        Date date = parseServerDate(serverDate);
        if (date != null) {
            return date.getTime();
        } else {
            return -1;
        }
    }

    /**
     * Produces, for example, "Monday 5 @ 14:30": the weekday in the device language, the day of
     * month, then the short time.
     */
    public static String getDayNameWithTime(String serverDate) {
        String returnValue = "";
        String dayOfMonth = "";
        Date validDate = parseServerDate(serverDate);
        if (validDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(validDate);
            returnValue = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            dayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }
        return returnValue + " " + dayOfMonth + DATE_TIME_SEPARATOR + get24HourTimeFromDate(serverDate);
    }

    public static String getShortFormattedDateTime(String serverDate) {
        Date validDate = parseServerDate(serverDate);
        if (validDate != null) {
            // Short date and short time in the default locale joined by " @ "; null when the
            // string does not parse.
            return DateFormat.getDateInstance(DateFormat.SHORT).format(validDate) + DATE_TIME_SEPARATOR + DateFormat.getTimeInstance(DateFormat.SHORT).format(validDate);
        } else {
            return null;
        }
    }

    /**
     * Expects a four-character MMYY value, so "0926" gives "2026"; shorter input throws from
     * substring.
     */
    public static String getYearFromJudoEndDate(String endDate) {
        return "20" + endDate.substring(2, 4);
    }

    /**
     * First two characters of the MMYY value, so "0926" gives "09".
     */
    public static String getMonthFromJudoEndDate(String endDate) {
        return endDate.substring(0, 2);
    }

    public static String getCreditCardLastFour(int cardFlag, String endFour) {
        StringBuilder stringBuilder = new StringBuilder();
        // Non-digits are stripped first, so input like "-1234" still shows as digits after the
        // mask.
        endFour = endFour.replaceAll("[^0-9]", "");
        // A card flag of 8 gets a single masked group; every other flag gets three masked groups
        // before the last four digits.
        if (cardFlag == 8) {
            stringBuilder.append("**** ");
            stringBuilder.append(endFour);
        } else {
            stringBuilder.append("**** **** **** ");
            stringBuilder.append(endFour);
        }
        return stringBuilder.toString();
    }

    public static String get24HourTimeFromDate(String serverDate) {
        return getShortFormattedDateOrTime(serverDate, true);
    }

    /**
     * Shared by the time-only and date-only helpers; null when the string does not parse, and the
     * output follows the device locale.
     */
    public static String getShortFormattedDateOrTime(String serverDate, boolean timeOnly) {
        Date validDate = parseServerDate(serverDate);
        if (validDate != null) {
            return timeOnly ? DateFormat.getTimeInstance(DateFormat.SHORT).format(validDate) : DateFormat.getDateInstance(DateFormat.SHORT).format(validDate);
        } else {
            return null;
        }
    }

    public static String getFormattedPrice(String currencyCode, double amount) {
        return getFormattedPrice(currencyCode, amount, false);
    }

    public static String getFormattedPrice(String currencyCode, double amount, boolean addPlus) {
        // With a currency code, the default locale's currency format is used, for example "£12.50"
        // for GBP and 12.5 in a UK locale; the locale and code are logged first so a failure can
        // be traced.
        if (!isNullOrEmpty(currencyCode)) {
            try {
                Crashlytics.log(String.format("Locale: %s", Locale.getDefault()));
                Crashlytics.log(String.format("currencyCode: %s", currencyCode));
                NumberFormat num = NumberFormat.getCurrencyInstance();
                num.setCurrency(Currency.getInstance(currencyCode));
                // The plus sign is added only for positive amounts when addPlus is set; negative
                // amounts already carry their minus sign from the formatter.
                return String.format("%s%s", (addPlus && amount > 0 ? "+" : ""), num.format(amount));
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }
        // Reached both for a missing code and after a formatting exception, so the log line also
        // appears in the exception case; the amount then prints as a plain double such as "+12.5".
        Crashlytics.log("currencyCode: isNullOrEmpty");
        return String.format("%s%s", (addPlus && amount > 0 ? "+" : ""), amount);
    }

    public static String getGratuityText(Prefs prefs) {
        // The three tip levels fill the same tip_text format with 10, 15 or 20; no setting and any
        // unknown setting give an empty string.
        switch (prefs.getGratuitySetting()) {
            case GRATUITY_SETTING_NONE:
                return "";
            case GRATUITY_SETTING_10:
                return String.format(getResouceString(R.string.tip_text), Integer.valueOf(10));
            case GRATUITY_SETTING_15:
                return String.format(getResouceString(R.string.tip_text), Integer.valueOf(15));
            case GRATUITY_SETTING_20:
                return String.format(getResouceString(R.string.tip_text), Integer.valueOf(20));
            default:
                return "";
        }
    }

    public static String getCurrencySymbol() {
        // Symbol of the default currency from the translated settings, rendered for the device
        // locale.
        return Currency.getInstance(Settings.getInstance().getTranslatedSettings().getDefaultCurrency()).getSymbol();
    }

    /**
     * Copies every extra into a new HashMap, so later changes to the map do not touch the Bundle.
     */
    public static Map<String, Object> bundleToMap(Bundle extras) {
        Map<String, Object> map = new HashMap<>();

        for (String key : extras.keySet()) {
            map.put(key, extras.get(key));
        }

        return map;
    }

    /**
     * Two alternatives. Group 1 is a leading number with an optional letter and range, followed by
     * a comma-free, digit-free street, as in "12a Main Road" or "12-14 Main Road". Group 2 is a
     * trailing number after a space or '#', as in "Main Road 7".
     */
    private static final String HOUSE_NUMBER_REGEX = "^([0-9]+[a-zA-Z]?(?:-[0-9]+[a-zA-Z]?)?) [^,0-9]+$|^[^,]+[ #]([0-9]+[a-zA-Z]*?[0-9]*(?:-[0-9]+[a-zA-Z]?[0-9]*)?)$";
    private static final String SPACE = " ";

    public static java.util.regex.Matcher getHouseNumberMatches(String str) {
        // The pattern is recompiled on every call; the returned matcher has not run yet, so
        // callers must call find or matches.
        Pattern pattern = Pattern.compile(HOUSE_NUMBER_REGEX);
        return pattern.matcher(str);
    }

    public static boolean containsDigit(String value) {
        // Stops at the first digit; null or empty input returns false.
        boolean containsDigit = false;

        if (value != null && !value.isEmpty()) {
            for (char c : value.toCharArray()) {
                containsDigit = Character.isDigit(c);

                if (containsDigit) {
                    break;
                }
            }
        }

        return containsDigit;
    }

    /**
     * Start index and exclusive end index of the house number found by findFirstAndLastDigit; both
     * stay 0 when nothing matches.
     */
    public static class FirstAndLastResult {
        public int firstDigitIndex;
        public int lastDigitIndex;
    }

    public static FirstAndLastResult findFirstAndLastDigit(String str) {
        FirstAndLastResult firstAndLastResult = new FirstAndLastResult();

        java.util.regex.Matcher matcher = getHouseNumberMatches(str);
        if (matcher.find()) {
            // A group that did not take part reports start -1, which is how the leading-number and
            // trailing-number forms are told apart. "12a Main Road" gives 0 and 3; "Main Road 7"
            // gives 10 and 11.
            if (matcher.start(1) >= 0) {
                firstAndLastResult.firstDigitIndex = matcher.start(1);
                firstAndLastResult.lastDigitIndex = matcher.end(1);
            } else if (matcher.start(2) >= 0) {
                firstAndLastResult.firstDigitIndex = matcher.start(2);
                firstAndLastResult.lastDigitIndex = matcher.end(2);
            }
        }

        return firstAndLastResult;
    }

    /**
     * Checks the raw field text for a leading space, the same SPACE that addSpaceAsFirstCharacter
     * prepends.
     */
    public static boolean containsSpaceAsFirstCharacter(CustomAutoCompleteTextView autoCompleteTextView) {
        String text = autoCompleteTextView.getText().toString();

        return text.startsWith(SPACE);
    }

    public static String addSpaceAsFirstCharacter(CustomAutoCompleteTextView autoCompleteTextView) {
        return SPACE + autoCompleteTextView.getText().toString();
    }

    public static String getMD5String(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // if that charset changes.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Each byte becomes two lowercase hex characters, giving a 32-character string for
                // the 16-byte digest.
                hexString.append(String.format("%02x", aMessageDigest));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // TODO : Add a Crashlytics error here.
        }
        return null;
    }

    public static int getIntFromHexValue(String hexValue) {
        // Parsing as a long then narrowing lets eight-digit colours with an alpha byte work:
        // "ff000000" becomes -16777216, where Integer.parseInt would throw for being out of range.
        return (int) Long.parseLong(hexValue, 16);
    }

    public static float getDPToPixels(int dp) {
        // Uses the application's display density; at density 3.0, 10 dp gives 30 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ApplicationInstance.getContext().getResources().getDisplayMetrics());
    }

    // TODO: all these resource integers need putting into one place. Perhaps a "Resources" R2 file
    private static int getResourceColor(Context context, String identifier, int defaultValue) {
        int color = defaultValue;

        if (identifier.contains("_Colour")) {
            int resourceIdentifier = context.getResources().getIdentifier(identifier, "integer", context.getApplicationContext().getPackageName());
            if (resourceIdentifier != 0) {
                int value = context.getResources().getInteger(resourceIdentifier);
                color = value;
                switch (value) {
                    case PRIMARY_EMPHASIS_BG:
                        // Falls back to the resource value, which is 1, when the translated
                        // settings are not loaded yet.
                        color = Settings.getInstance().getTranslatedSettings() != null ? Settings.getInstance().getEmphasisBGColour() : color;
                        break;
                    case ERROR_COLOR:
                        color = Color.RED;
                        break;
                    default:
                        // the resource value is the colour itself
                        break;
                }
            }
        }

        return color;
    }

    /**
     * Reads a dimen resource named by identifier. A missing resource keeps defaultValue, and any
     * exception also leaves the default in place.
     */
    private static int getResourceDimensions(Context context, String identifier, int defaultValue) {
        int dimensionValues = defaultValue;
        try {
            int resourceIdentifier = context.getResources().getIdentifier(identifier, "dimen", context.getApplicationContext().getPackageName());
            if (resourceIdentifier != 0) {

                dimensionValues = context.getResources().getDimensionPixelOffset(resourceIdentifier);

                // A negative dimension means fill the screen: identifiers containing "_Y" take the
                // display height and those containing "_X" the width.
                if (dimensionValues < 0) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) ApplicationInstance.getContext().getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    display.getMetrics(displayMetrics);

                    if (identifier.contains("_Y")) {
                        dimensionValues = displayMetrics.heightPixels;
                    } else if (identifier.contains("_X")) {
                        dimensionValues = displayMetrics.widthPixels;
                    }
                }
            }
        } catch (Exception ex) {
            // cleaner to let the default value through.
        }
        return dimensionValues;
    }

    /**
     * Exact name comparison; only PRIMARY_BG_IMAGE is overridden, every other preference keeps the
     * caller's gravity.
     */
    private static Gravity getResourceGravity(String imagePreferenceName, Gravity defaultValue) {
        Gravity gravity = defaultValue;
        if (imagePreferenceName.contentEquals(PRIMARY_BG_IMAGE)) {
            gravity = Gravity.BOTTOMCENTRE;
        }
        return gravity;
    }

    /**
     * Glide target that hands the decoded bitmap or the failure to an ImageLoadInterface instead
     * of a view. It asks for the original image size and keeps the request that Glide assigns
     * through setRequest/getRequest.
     */
    static class CustomTarget implements Target<Bitmap> {
        private final ImageLoadInterface imageLoadInterface;
        private Request request;

        CustomTarget(ImageLoadInterface imageLoadInterface) {
            this.imageLoadInterface = imageLoadInterface;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            imageLoadInterface.onFailure();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            imageLoadInterface.onSuccess(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            // Reporting SIZE_ORIGINAL tells Glide not to downsample, so the bitmap arrives at the
            // size the server sent.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {

        }


        @Nullable
        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void setRequest(@Nullable Request request) {
            this.request = request;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }
    }

    /**
     * A null context returns without loading. The driver image is cropped to a circle, and the
     * signature becomes part of Glide's cache key, so a new signature forces a fresh download.
     */
    public static void loadDriverImageData(Context context, final Integer imageId, String signature, final ImageLoadInterface imageLoadInterface) {
        if (context == null) {
            return;
        }

        String imageURI = getCDNUriForDriver(imageId.toString());
        Target<Bitmap> target = new CustomTarget(imageLoadInterface);

        Glide.with(context)
                .asBitmap()
                .load(imageURI)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.signatureOf(new ObjectKey(signature)))
                .into(target);
    }

    /**
     * Loads straight into the view, optionally circle-cropped. The preference signature is the
     * cache key, so the same URL with a new signature is fetched again.
     */
    public static void LoadImageFromWeb(Context context, ImagePreference imagePreference, int tintColour, int defaultMaxX, int defaultMaxY, ImageView imageView, Gravity gravity, boolean cicleCropTransform) {
        if (context == null) {
            return;
        }

        String imageURI = getUriFromImagePreferences(context, imagePreference, defaultMaxX, defaultMaxY, tintColour, gravity);
        if (cicleCropTransform) {
            Glide.with(context)
                    .load(imageURI)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageURI)
                    .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
                    .into(imageView);
        }
    }

    /**
     * Same URL building as the view overload, but the bitmap goes to the callback through
     * CustomTarget; note the width, height and tint arguments sit in a different order from the
     * other overload.
     */
    public static void LoadImageFromWeb(Context context, ImagePreference imagePreference, int defaultMaxX, int defaultMaxY, int tintColour, Gravity gravity, final ImageLoadInterface imageLoadInterface) {
        if (context == null) {
            return;
        }

        String imageURI = getUriFromImagePreferences(context, imagePreference, defaultMaxX, defaultMaxY, tintColour, gravity);

        Target<Bitmap> target = new CustomTarget(imageLoadInterface);

        Glide.with(context)
                .asBitmap()
                .load(imageURI)
                .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
                .into(target);
    }

    private static String getUriFromImagePreferences(Context context, ImagePreference imagePreference, int defaultMaxX, int defaultMaxY, int tintColour, Gravity gravity) {
        int colour, maxX, maxY;
        Gravity resourceGravity;

        // Resource names are the preference's string form plus "_X", "_Y" or "_Colour", so a
        // resource can override the caller's defaults for one preference.
        maxX = getResourceDimensions(context, imagePreference + "_X", defaultMaxX);
        maxY = getResourceDimensions(context, imagePreference + "_Y", defaultMaxY);
        colour = getResourceColor(context, imagePreference + "_Colour", tintColour);
        resourceGravity = getResourceGravity(imagePreference.name, gravity);

        // The pixel size of 100 dp is sent as the dpi segment, for example 200 at density 2.0; the
        // colour goes as unpadded hex, so Color.RED becomes "ffff0000".
        Float density = getDPToPixels(100);
        return getCDNUri(imagePreference, density.intValue(), maxX, maxY, resourceGravity, Integer.toHexString(colour));
    }

    public static boolean isLocal(@NonNull LatLng latlng) {

        boolean isLocal = false;

        // Delegates to the LocationClient singleton's local-zone check.
        isLocal = LocationClient.getInstance().isInLocalZone(latlng);

        return isLocal;
    }

    public static void judoPayInitialise() {
        // Builds only once, and only after a user name exists, because that name is the consumer
        // reference; all other values come from Settings at that moment.
        if (judo == null && UserProfile.getInstance().getUserName() != null) {
            judo = new Judo.Builder()
                    .setApiToken(Settings.getInstance().getJudoToken())
                    .setApiSecret(Settings.getInstance().getJudoSecret())
                    // 1 = sandbox, 0 = live
                    .setEnvironment(Settings.getInstance().isJudoSandbox() ? 1 : 0)
                    .setJudoId(Settings.getInstance().getJudoId())
                    .setAmount(Settings.getInstance().getJudoAmount())
                    .setCurrency(Settings.getInstance().getJudoCurrency())
                    .setConsumerReference(UserProfile.getInstance().getUserName())
                    .setAvsEnabled(Settings.getInstance().isJudoAVSEnabled())
                    .build();
        }
    }

    public static ClientDetails getClientDetails() {
        // Collects the device fingerprint map from the JudoPay DeviceDNA helper and wraps it in
        // ClientDetails.
        DeviceDNA deviceDNA = new DeviceDNA(ApplicationInstance.getContext());
        Map<String, String> clientDetails = deviceDNA.getDeviceDNA();
        return new ClientDetails(clientDetails);
    }

    public static void openWebPage(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-activity context start the viewer; any failure, such as no app
            // able to open the URL, is swallowed and nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    public static void sendEmail(Context context, String emailAddress) {
        try {
            // fromParts builds a mailto URI with the address as the scheme-specific part; the
            // chooser is titled with email_us and failures are swallowed.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_us)));
        } catch (Exception ex) {

        }
    }

    public static boolean StringIsNullOrEmpty(String inputString) {
        // Gives the same answer as isNullOrEmpty.
        return inputString == null || inputString.equals("");
    }

    //international credit card types
    public static EnumSet<CreditCardTypes> luhnCheck(String number) {
        // Expects digits only: any other character makes Integer.valueOf throw. An empty string
        // returns an empty set.
        EnumSet<CreditCardTypes> cardTypes = EnumSet.noneOf(CreditCardTypes.class);

        int[] digits = new int[number.length()];
        for (int i = 0; i < number.length(); i++) {
            digits[i] = Integer.valueOf(String.valueOf(number.charAt(i)));
        }
        int len = digits.length;
        int sum = 0;

        // Walks from the rightmost digit and doubles every second one, subtracting 9 from results
        // above 9. For "4111111111111111" the sum is 30, so the number passes the check.
        for (int i = 0; i < len; i++) {
            int digit = digits[len - i - 1];
            if (i % 2 == 1) {
                digit *= 2;
            }

            if (digit > 9) {
                digit = digit - 9;
            }

            sum += digit;
        }

        if (sum % 10 != 0) {
            // A failed checksum still allows the brand to be identified below, but VALID is then
            // never added.
            cardTypes.add(CreditCardTypes.INVALID);//need to still run to verify card-type, but can't use the card for payment
        }

        int numDigits = digits.length;

        // Brands are chosen by prefix, and VALID is added only when the length fits and the
        // checksum passed: VISA with 13, 16 or 19 digits, Mastercard with 16, Amex with 15, JCB
        // with 16, and the 30/36/38 range with 14.
        if (number.length() > 0) {
            if (number.charAt(0) == '4') {
                cardTypes.add(CreditCardTypes.VISA);
                if (numDigits == 13 || numDigits == 16 || numDigits == 19) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.length() > 1 && number.substring(0, 2).matches("^5[1-5]$")) {
                cardTypes.add(CreditCardTypes.MASTERCARD);
                if (numDigits == 16) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.length() > 3 && number.substring(0, 4).matches("^222[1-9]|27([0-1][0-9]|20)|2[3-6][0-9]{2}")) {
                cardTypes.add(CreditCardTypes.MASTERCARD);
                if (numDigits == 16) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.length() > 1 && number.substring(0, 2).matches("^3[47]$")) {
                cardTypes.add(CreditCardTypes.AMERICAN_EXPRESS);
                if (numDigits == 15) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.matches("^6(?:5|011)[0-9]*")) {
                cardTypes.add(CreditCardTypes.DINERS_CLUB);
            } else if (number.matches("^(?:35|2131|1800)[0-9]*")) {
                cardTypes.add(CreditCardTypes.JCB);
                if (numDigits == 16) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.matches("^3(?:0[0-59]|[68])[0-9]*")) {
                cardTypes.add(CreditCardTypes.DINERS_CLUB);
                if (numDigits == 14) {
                    if (!cardTypes.contains(CreditCardTypes.INVALID)) {
                        cardTypes.add(CreditCardTypes.VALID);
                    }
                }
            } else if (number.length() >= 5) {
                cardTypes.add(CreditCardTypes.INVALID);
            }
        }

        return cardTypes;
    }

    /**
     * Chooses the zoned or unzoned format from hasTimeZone; a parse failure is logged and returns
     * null.
     */
    public static Date getDateFromString(String dateString, boolean hasTimeZone) {
        Date result = null;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(hasTimeZone ? DATE_FORMAT_STRING_WITH_TIMEZONE : DATE_FORMAT_STRING, Locale.UK);

        try {
            result = inputDateFormat.parse(dateString);
        } catch (ParseException ex) {
            Debug.error(ex.getMessage());
        }

        return result;
    }

    public static void formatSingleLineAddress(Address address) {
        if (address.getMaxAddressLineIndex() == 0) {
            String addressLine = address.getAddressLine(0);
            int commaIndex = addressLine.lastIndexOf(',');
            if (commaIndex > -1) {
                address.setAddressLine(0, addressLine.substring(0, commaIndex).trim());
                address.setAddressLine(1, addressLine.substring(commaIndex + 1).trim());
            }
        }
    }

    /**
     * 65-symbol alphabet used for compact ids in share links.
     */
    private static final String BASE_X_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_.~";

    public static String toBaseX(long number, String digits) {
        StringBuilder result = new StringBuilder();

        // Builds digits from least significant up by inserting at the front; 100 in this alphabet
        // is 1 × 65 + 35, giving "1z". Zero or negative numbers give an empty string.
        while (number > 0) {
            result.insert(0, digits.charAt((int) (number % digits.length())));
            number /= digits.length();
        }

        return result.toString();
    }

    private static final String SHARE_HOST_URL = "http://share.taxiapp.example/%s-%s";

    /**
     * Both ids are encoded with BASE_X_DIGITS and joined with a hyphen in the share URL template.
     */
    public static String getShareLink(long companyId, long bookingId) {
        return String.format(SHARE_HOST_URL, toBaseX(companyId, BASE_X_DIGITS), toBaseX(bookingId, BASE_X_DIGITS));
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String urlEncode(String string) {
        String result;
        try {
            // Form encoding, so spaces become "+"; if the charset name is rejected the result is
            // an empty string.
            result = URLEncoder.encode(string, "UTF8");
        } catch (UnsupportedEncodingException ex) {
            result = "";
        }
        return result;
    }

    public static boolean isSame(LatLng latLng1, LatLng latLng2) {
        // Points match when both latitude and longitude differ by less than 0.00001 degrees; a
        // null second point gives false.
        return latLng2 != null && Math.abs(latLng1.latitude - latLng2.latitude) < 0.00001 && Math.abs(latLng1.longitude - latLng2.longitude) < 0.00001;
    }

    public static boolean isSame(Location latLng1, Location latLng2) {
        return latLng2 != null && Math.abs(latLng1.getLatitude() - latLng2.getLatitude()) < 0.00001 && Math.abs(latLng1.getLongitude() - latLng2.getLongitude()) < 0.00001;
    }

    public static boolean isNullIsland(LatLng latlon) {
        // Null counts too, as does any point strictly within half a degree of 0,0 on both axes, so
        // an unset or zeroed location can be rejected.
        return latlon == null || (latlon.latitude > -0.5 && latlon.latitude < 0.5 && latlon.longitude > -0.5 && latlon.longitude < 0.5);
    }

    public static boolean contains(List<LatLng> polygon, LatLng target) {
        // Null or empty input is never inside.
        if (target == null || polygon == null || polygon.size() == 0) {
            return false;
        }

        boolean c = false;

        // Starting with the last vertex makes the first edge run from the last point back to the
        // first, so the polygon is closed.
        LatLng a = polygon.get(polygon.size() - 1);
        double x = target.longitude;

        // Ray casting; edges crossing the international date line are normalised so that xa and xb share the sign of x.
        for (LatLng b : polygon) {
            // Note the swap: xb is the previous vertex's longitude and xa the current one's, and
            // the slope below uses the same pairing.
            double xb = a.longitude;
            double xa = b.longitude;
            double xa_xb = xa - xb;

            // An edge spanning more than 180 degrees crosses the date line. For example, 170 to
            // -170 with x at 175 becomes 170 to 190, so the edge straddles x as it should.
            if (Math.abs(xa_xb) > 180.0f) {
                if (x > 0.0f) {
                    while (xb < 0.0f) {
                        xb += 360.0f;//now xb is positive
                    }
                    while (xa < 0.0f) {
                        xa += 360.0f;
                    }
                } else {
                    while (xb > 0.0f) {
                        xb -= 360.0f;//now xb is negative
                    }
                    while (xa > 0.0f) {
                        xa -= 360.0f;
                    }
                }
                xa_xb = xa - xb; //should now both have the same sign
            }

            // Half-open test: one end may equal x but the other must be greater, so a vertex lying
            // exactly at x is counted for only one of its two edges.
            if ((xb <= x && xa > x) || (xa <= x && xb > x)) {
                double m = (b.latitude - a.latitude) / xa_xb;
                // z is the edge's latitude at the target's longitude; each crossing above the
                // target flips c, so an odd count means inside.
                double z = m * (x - xb) + a.latitude;

                if (z > target.latitude) {
                    c = !c;
                }
            }

            a = b;
        }

        return c;
    }

    public static GetPaymentMethodsContent getCurrentPaymentMethod(GetPaymentMethodsResult paymentMethodsResult, GetPaymentMethodsContent currentContent, boolean hasCash, boolean hasAccount) {
        if (paymentMethodsResult != null) {
            // The invalid method stands for no choice yet, so the listed default may replace it.
            if (currentContent != null && currentContent.getPaymentType() != PaymentMethod.PaymentType.INVALID) {
                // Cash needs hasCash, account needs hasAccount, and any other type is always
                // allowed; the choice must also be in use and present in the result.
                if (currentContent.isInUse &&
                        paymentMethodsResult.contains(currentContent) &&
                        ((currentContent.getPaymentType().isCash() && hasCash) ||
                                (currentContent.getPaymentType().isAccount() && hasAccount) ||
                                (!currentContent.getPaymentType().isCash() && !currentContent.getPaymentType().isAccount()))) {
                    return currentContent;
                }

                // A current choice that fails these checks becomes the invalid marker; it is not
                // replaced by the default here.
                return GetPaymentMethodsContent.getInvalidPaymentMethod();
            } else {
                // With no current choice, the first entry that is in use, marked default and
                // allowed by the same cash and account rules is returned.
                for (GetPaymentMethodsContent getPaymentMethodsContent : paymentMethodsResult.content) {
                    if (getPaymentMethodsContent.isInUse &&
                            getPaymentMethodsContent.isDefault &&
                            ((getPaymentMethodsContent.getPaymentType().isCash() && hasCash) ||
                                    (getPaymentMethodsContent.getPaymentType().isAccount() && hasAccount) ||
                                    (!getPaymentMethodsContent.getPaymentType().isCash() && !getPaymentMethodsContent.getPaymentType().isAccount()))) {
                        return getPaymentMethodsContent;
                    }
                }
            }
        }

        return GetPaymentMethodsContent.getInvalidPaymentMethod();
    }

    /**
     * Linear scan in the map's iteration order, returning the first key whose value matches;
     * equality is null-safe, and a miss returns null, which looks the same as a key that is null.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (ObjectsCompat.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Fills metrics for the default display, which can exclude system bars, unlike
        // getRealMetrics.
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set; "latlng" is just the provider name stored on the
        // Location.
        Location location = new Location("latlng");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    public static LatLng toLatLng(Address address) {
        // Both coordinates must be present, otherwise null is returned.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            return new LatLng(address.getLatitude(), address.getLongitude());
        } else {
            return null;
        }
    }

    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // Usable height excludes the navigation bar, so the difference is its height: for
            // example, real 1920 and usable 1794 give 126.
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            } else {
                return 0;
            }
        }

        return 0;
    }

    public static int applySectionAlpha(int colour) {
        // Keeps the red, green and blue bytes and replaces the alpha with 0xa0 (160 of 255), so
        // 0xff336699 becomes 0xa0336699.
        colour = colour & 0xffffff;
        colour |= 0xa0 << 24;
        return colour;
    }

    /**
     * Miles per metre.
     */
    private static final float METRES_TO_MILES_MULTIPLE = 0.000621371f;

    public static float getDistanceInMiles(float distance) {
        // Converts metres to miles: 1000 metres gives about 0.621.
        return distance * METRES_TO_MILES_MULTIPLE;
    }
}
