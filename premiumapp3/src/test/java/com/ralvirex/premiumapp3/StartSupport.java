package com.ralvirex.premiumapp3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.stubs.premiumapp3.StandInApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a premiumapp3 run: the stand-in API server with an operator's settings, the
 * device's Google Play services, waiting for the app, and reading and drawing its screen. A test
 * class that extends it runs under Robolectric against its own server, which holds Ann's account;
 * its own @BeforeClass adds what else the job needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.common", shadows = StartSupport.ShadowPlayServices.class)
public abstract class StartSupport {
    protected static StandInApiServer server;

    @BeforeClass
    public static void startServerWithAnn() throws IOException {
        server = startServer();
        server.addAccount("ann@example.com", "secret1", "Ann", "Lee", "447700900123");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The server of a booking job: the operator quotes both vehicle types, and accounts pay cash. */
    public abstract static class Bookings extends StartSupport {
        @BeforeClass
        public static void quotesAndCash() {
            server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
            server.usePaymentMethod(1, "Cash");
        }
    }

    /**
     * The server of a map job: the operator's two vehicle types and a small town, with held
     * addresses (streets, a popular place and an airport) and cars of both types; accounts pay cash.
     */
    public abstract static class Town extends StartSupport {
        @BeforeClass
        public static void town() {
            server.putPreference("VehicleSpecifications", "[{\"id\": 1, \"name\": \"Saloon\"}, {\"id\": 2, \"name\": \"Executive\"}]", "Object", 1);
            server.putPreference("NumberOfVehiclesOnMap", 5, "Int", 1);
            server.putPreference("MaxDirectETABeforeAverage", 15, "Int", 1);
            server.putPreference("ShowBookingQuotes", "[\"1\", \"2\"]", "List", 1);
            server.usePaymentMethod(1, "Cash");
            server.addresses.addAddress("street", "12 Grey Street", "Newcastle", "NE1 6AE", 54.9741, -1.6131);
            server.addresses.addAddress("street", "3 Grey Street", "Newcastle", "NE1 6EE", 54.9722, -1.6123);
            server.addresses.addAddress("street", "40 Quayside", "Newcastle", "NE1 3DX", 54.9695, -1.6040);
            server.addresses.addAddress("popular", "Central Station", "Neville Street", "NE1 5DL", 54.9683, -1.6174);
            java.util.Map<String, Object> airport = new java.util.LinkedHashMap<>();
            airport.put("location_code", "NCL");
            airport.put("location_category", "AIRPORT");
            java.util.Map<String, Object> held = server.addresses.addAddress("airport", "Newcastle Airport", "Woolsington", "NE13 8BZ", 55.0375, -1.6917);
            held.put("enhanced_popular", airport);
            held.put("Country", "United Kingdom");
            server.addresses.addCar("S1", 1, 54.9760, -1.6150);
            server.addresses.addCar("E1", 2, 54.9830, -1.6130);
            server.addresses.addCar("E2", 2, 54.9600, -1.6000);
        }
    }

    /** The device's Google Play services: present or not. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServices {
        public static boolean present = true;

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return present ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * Starts the stand-in server with an operator's settings (stage 1) and images (stage 2), and
     * points the app at it; to be called before the application is created (in @BeforeClass).
     */
    public static StandInApiServer startServer() throws IOException {
        StandInApiServer server = new StandInApiServer();
        server.putPreference("AppTitle", "Riverside Cars", "String", 1);
        server.putPreference("NavigationBarBGColour", "37474F", "Colour", 1);
        server.putPreference("EmphasisBGColour", "FF9800", "Colour", 1);
        server.putPreference("EmphasisFGColour", "000000", "Colour", 1);
        server.putPreference("Telephone", "01632 960123", "String", 1);
        server.putPreference("ShowBookingCountNotification", true, "Boolean", 1);
        server.putPreference("DriverOnboardingEnabled", true, "Boolean", 1);
        server.putPreference("AreaCodes", "{\"United Kingdom\": \"44\"}", "Object", 1);
        server.putPreference("AreaIds", "{\"United Kingdom\": \"1\"}", "Object", 1);
        server.putPreference("DefaultCountry", "United Kingdom", "String", 1);
        server.putPreference("PrimaryBGImage", "FF546E7A", "Image", 2);
        server.putPreference("LeftLogo", "FFFF9800", "Image", 2);
        server.putPreference("MapCentreMarker", "FF1E88E5", "Image", 2);
        server.putPreference("MapCentreMarkerError", "FFE53935", "Image", 2);
        server.putPreference("MapCentreCross", "FF263238", "Image", 2);
        server.putPreference("MapCentreMarkerSpinner", "FF90A4AE", "Image", 2);
        server.putPreference("VehicleMarker_0", "FF43A047", "Image", 2);
        server.putPreference("VehicleIcon_0", "FF43A047", "Image", 2);
        server.addCoverage("1", 54.97, -1.61, 20000);
        System.setProperty("premiumapp3.api", server.baseUrl());
        return server;
    }

    /** Logs in, takes the device's fix at a point of the Town as the pickup and opens the booking screen. */
    public static MainActivity openBooking(String email, String password, double latitude, double longitude) throws InterruptedException {
        MainActivity activity = logIn(email, password);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        fixAt(latitude, longitude);
        waitFor(() -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().length() > 0);
        activity.findViewById(R.id.bttPickupButton).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingFragment") != null);
        return activity;
    }

    /** Hands the app the device's location fix at the point, as the fused location provider does. */
    public static void fixAt(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        com.ralvirex.premiumapp3.utils.LocationClient.getInstance().onLocationResult(
                com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
    }

    /** Logs Ann in and asserts that the pickup screen opens. */
    public static MainActivity annOnPickupScreen() throws InterruptedException {
        MainActivity activity = logIn("ann@example.com", "secret1");
        org.junit.Assert.assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        return activity;
    }

    /** Launches MainActivity and waits until a fragment with the tag is showing. */
    public static MainActivity launchUntil(String fragmentTag) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(fragmentTag) != null);
        return activity;
    }

    /** From the landing page, opens the log-in screen and signs in with the e-mail address and password. */
    public static MainActivity logIn(String email, String password) throws InterruptedException {
        MainActivity activity = launchUntil("LandingPageFragment");
        activity.findViewById(R.id.bttLogin).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);
        ((android.widget.EditText) activity.findViewById(R.id.txtEmailAddress)).setText(email);
        ((android.widget.EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.bttSignInButton).performClick();
        return activity;
    }

    /** Logs in and opens the user's profile from the side menu's choice. */
    public static MainActivity openProfile(String email, String password) throws InterruptedException {
        MainActivity activity = logIn(email, password);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        com.ralvirex.premiumapp3.ui.PresentationController.getInstance().showNavigationScreen(com.ralvirex.premiumapp3.ui.PresentationController.SIDE_MENU_USER_PROFILE);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UserProfileFragment") != null);
        return activity;
    }

    /** Logs in and opens the wallet from the side menu's choice, once it lists the account's payment methods. */
    public static MainActivity openWallet(String email, String password) throws InterruptedException {
        MainActivity activity = logIn(email, password);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        openMenuScreen(activity, com.ralvirex.premiumapp3.ui.PresentationController.SIDE_MENU_WALLET);
        waitFor(() -> activity.findViewById(R.id.paymentRecyclerView) != null && ((ViewGroup) activity.findViewById(R.id.paymentRecyclerView)).getChildCount() > 0);
        return activity;
    }

    /** The wallet's row that shows the payment method's description, or null. */
    public static View walletRow(MainActivity activity, String description) {
        ViewGroup list = activity.findViewById(R.id.paymentRecyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtDescription)).getText().toString().equals(description)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Logs in, has the account's payment methods fetched (as the wallet does), takes the address
     * as the pickup that the map found and opens the booking screen from the pickup button.
     */
    public static MainActivity openBooking(String email, String password, com.ralvirex.premiumapp3.feeddata.GeocodeAddress pickup) throws InterruptedException {
        MainActivity activity = logIn(email, password);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null);
        com.ralvirex.premiumapp3.services.ServiceAPI.sendGetPaymentMethodsRequest();
        waitFor(() -> com.ralvirex.premiumapp3.Prefs.getInstance().producePaymentMethods().getPaymentMethods() != null);
        ApplicationInstance.mBus.post(new com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_SUCCESS(pickup));
        waitFor(() -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().length() > 0);
        activity.findViewById(R.id.bttPickupButton).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingFragment") != null);
        return activity;
    }

    /** Ann's booking screen, opened from 1 Grey Street as the pickup. */
    public static MainActivity annBookingAtGreyStreet() throws InterruptedException {
        return openBooking("ann@example.com", "secret1", place("1 Grey Street", 54.9730, -1.6130));
    }

    /** Sets the booking's pickup two hours ahead, as the pickup time screen does, and gives that time. */
    public static java.util.Calendar pickupInTwoHours() {
        java.util.Calendar pickupDate = java.util.Calendar.getInstance();
        pickupDate.add(java.util.Calendar.HOUR, 2);
        new com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE(pickupDate);
        return pickupDate;
    }

    /** Sets Central Station as the booking's destination, as the address search does. */
    public static void toCentralStation() {
        new com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS(new com.ralvirex.premiumapp3.feeddata.AppAddress(place("Central Station", 54.9686, -1.6174)));
    }

    /** From the wallet, asks to add a payment method and chooses its kind (the id of the kind's button). */
    public static void addToWallet(MainActivity activity, int kind) throws InterruptedException {
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        org.junit.Assert.assertTrue(waitFor(() -> activity.findViewById(kind) != null && activity.findViewById(kind).isShown()));
        activity.findViewById(kind).performClick();
    }

    /**
     * Places the booking on the booking screen (a pre-booking two hours ahead when asked) once the screen shows its payment
     * method, which placing needs, and waits for its confirmation.
     */
    public static void placeBooking(MainActivity activity, boolean later) throws InterruptedException {
        if (later) {
            pickupInTwoHours();
        }
        View screen = activity.getSupportFragmentManager().findFragmentByTag("BookingFragment").getView();
        org.junit.Assert.assertTrue(waitFor(() -> screen.findViewById(R.id.txtCardDescription).isShown()));
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        org.junit.Assert.assertTrue(screenText(activity.getWindow().getDecorView()),
                waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmationFragment") != null));
    }

    /** Opens a screen of the side menu from the map, as the menu's choice does. */
    public static void openMenuScreen(MainActivity activity, int menuItem) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown());
        ApplicationInstance.mBus.post(new com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN(menuItem));
    }

    /** Moves the app's clock on (the events cycle asks the server every 30 s). */
    public static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** An address as the geocoding service answers it. */
    public static com.ralvirex.premiumapp3.feeddata.GeocodeAddress place(String line, double latitude, double longitude) {
        return new com.google.gson.Gson().fromJson(String.format(java.util.Locale.UK, "{\"formatted_address\": \"%s\", \"types\": [\"street_address\"],"
                + " \"geometry\": {\"location\": {\"lat\": %f, \"lng\": %f}}}", line, latitude, longitude), com.ralvirex.premiumapp3.feeddata.GeocodeAddress.class);
    }

    /** Answers the message dialog: its text field (when it has one), then its confirm button. */
    public static void confirmDialog(MainActivity activity, String input) throws InterruptedException {
        waitFor(() -> ((com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.customMessageDialogFragment)).isShowing());
        View dialog = activity.getSupportFragmentManager().findFragmentById(R.id.customMessageDialogFragment).getView();
        if (input != null) {
            ((android.widget.EditText) dialog.findViewById(R.id.txtInput)).setText(input);
        }
        dialog.findViewById(R.id.bttConfirm).performClick();
    }

    /**
     * From the landing page, fills in the three register steps (name, e-mail and password; phone;
     * the code that the server sent by SMS) and confirms.
     */
    public static MainActivity register(StandInApiServer server, String email, String password, String phone, String sentTo) throws InterruptedException {
        MainActivity activity = launchUntil("LandingPageFragment");
        activity.findViewById(R.id.bttRegister).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment") != null);
        View step1 = registerPage(activity, 0);
        ((android.widget.EditText) step1.findViewById(R.id.txtFirstName)).setText("Bob");
        ((android.widget.EditText) step1.findViewById(R.id.txtLastName)).setText("Hall");
        ((android.widget.EditText) step1.findViewById(R.id.txtEmailAddress)).setText(email);
        ((android.widget.EditText) step1.findViewById(R.id.txtPassword)).setText(password);
        step1.findViewById(R.id.bttNext).performClick();
        View step2 = registerPage(activity, 1);
        ((android.widget.EditText) step2.findViewById(R.id.txtTelephoneNumber)).setText(phone);
        step2.findViewById(R.id.bttNext).performClick();
        waitFor(() -> server.lastMessageTo(sentTo) != null);
        View step3 = registerPage(activity, 2);
        ((android.widget.EditText) step3.findViewById(R.id.txtConfirmationCode)).setText(server.lastMessageTo(sentTo));
        step3.findViewById(R.id.bttConfirm).performClick();
        return activity;
    }

    /** The view of a page of the register screen's pager. */
    public static View registerPage(MainActivity activity, int page) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getCurrentItem());
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment").getChildFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().endsWith("Step" + (page + 1))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Runs the main looper, its clock 100 ms a step, and lets background requests finish, until the condition holds or 200 steps pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of the visible views, in layout order. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws the activity's window into a PNG. */
    public static File savePng(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
