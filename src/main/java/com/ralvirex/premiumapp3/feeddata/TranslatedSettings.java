/*
 * Holds the app's configuration settings, which Gson maps from JSON keys named in each
 * @SerializedName onto fields: colours, image preferences, card-payment options, contact details,
 * address rules, and map and ETA behaviour. Most members are plain getters and setters. Several
 * accessors interpret raw values instead: strings become enum constants for optional card fields,
 * card types, provider, security check and phone validation method, an int picks the ETA source,
 * and a list of names becomes CityEntry objects. getSagePreAuthMessageURL and getCentreMarkerIcon
 * fill in a default on first read and store it back, so reading can change the object.
 * getForcedDestination builds an Android Address from the forced-destination text and coordinates.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslatedSettings {

	/**
	 * Compared case-insensitively against creditCardSecurityCheck in getCreditCardSecurityCheck,
	 * so "password" or "Password" also match.
	 */
	private static final String PASSWORD = "PASSWORD";
	private static final String CV2 = "CV2";
	/**
	 * Template with a single %s slot, filled by getSagePreAuthMessageURL when the configured
	 * pre-auth URL is null or empty.
	 */
	private static final String DEFAULT_SAGE_PAY_URL="https://booking.example/%s/Terms";

	/**
	 * Produced by getValidationMethod from the raw TelephoneNumberValidationType string; the
	 * predicates let callers test the mode without comparing constants.
	 */
	public enum ValidationMethod {
		None,SMS,Email;
		
		public boolean isEmail() {
			return this == Email;
		}
		public boolean isSms(){
			return this == SMS;
		}
		public boolean isNone(){
			return this == None;
		}
	}

	/**
	 * Android ARGB ints: alpha FF makes the first two fully opaque (light grey and dark grey),
	 * while alpha 0x80 makes the hint colour black at about half opacity.
	 */
	public int textboxBGColour = 0xFFF0F0F0;
	public int textboxFGColour = 0xFF555555;
	public int textboxHintColour = 0x80000000;

	/**
	 * These colour fields are ints with no initialiser, so a key missing from the JSON leaves 0,
	 * which as ARGB is fully transparent black.
	 */
	@SerializedName("EmphasisBGColour")
	int emphasisBGColour;
	@SerializedName("EmphasisFGColour")
	int emphasisFGColour;
	@SerializedName("PrimaryBGGradientStartColour")
	int primaryBGGradientStartColour;
	@SerializedName("PrimaryBGGradientEndColour")
	int primaryBGGradientEndColour;
	@SerializedName("SecondaryBGGradientStartColour")
	int secondaryBGGradientStartColour;
	@SerializedName("SecondaryBGGradientEndColour")
	int secondaryBGGradientEndColour;
	@SerializedName("NavigationbarFGColour")
	int navigationbarFGColour;
	@SerializedName("NavigationBarBGColour")
	int navigationBarBGColour;
	/**
	 * Stays null if the JSON has no such key; getDefaultLocation passes that through unchanged.
	 */
	@SerializedName("DefaultLocation")
	LatLng defaultLocation;

	public int getTextboxBGColour() {
		return textboxBGColour;
	}

	public int getTextboxFGColour() {
		return textboxFGColour;
	}

	public int getTextboxHintColour() {
		return textboxHintColour;
	}

	public int getStandardBoxBG() {
		return standardBoxBG;
	}

	/**
	 * Opaque white. It is declared after its getter, which Java allows because field order does
	 * not affect access from methods.
	 */
	public int standardBoxBG = 0xFFFFFFFF;
	@SerializedName("AppTitle")
	String AppTitle;
	@SerializedName("PrimaryBGImage")
	ImagePreference PrimaryBGImage;
	@SerializedName("VehicleMarker_0")
	ImagePreference VehicleMarker_0;
	@SerializedName("VehicleMarker_1")
	ImagePreference VehicleMarker_1;
	@SerializedName("VehicleMarker_2")
	ImagePreference VehicleMarker_2;
	@SerializedName("VehicleMarker_3")
	ImagePreference VehicleMarker_3;
	@SerializedName("VehicleMarker_4")
	ImagePreference VehicleMarker_4;
	@SerializedName("VehicleIcon_0")
	ImagePreference VehicleIcon_0;
	@SerializedName("VehicleIcon_1")
	ImagePreference VehicleIcon_1;
	@SerializedName("VehicleIcon_2")
	ImagePreference VehicleIcon_2;
	@SerializedName("VehicleIcon_3")
	ImagePreference VehicleIcon_3;
	@SerializedName("VehicleIcon_4")
	ImagePreference VehicleIcon_4;
	@SerializedName("LeftLogo")
	ImagePreference LeftLogo;
	@SerializedName("MapCentreMarker")
	ImagePreference MapCentreMarker;
	@SerializedName("MapCentreMarkerError")
	ImagePreference MapCentreMarkerError;
	@SerializedName("MapCentreCross")
	ImagePreference MapCentreCross;
	@SerializedName("MapCentreMarkerSpinner")
	ImagePreference MapCentreMarkerSpinner;
	/**
	 * Kept as text, not a number; getJudoAmount and getJudoCurrency return these two strings as
	 * they are.
	 */
	@SerializedName("CreditCardRegistrationAmount")
	String creditCardRegistrationAmount;
	@SerializedName("CreditCardCurrency")
	String creditCardCurrency;
	@SerializedName("AppTagLine")
	String AppTagLine;
	@SerializedName("JudoSecret")
	String JudoSecret;
	@SerializedName("JudoSandbox")
	boolean JudoSandbox;
	@SerializedName("JudoPayEnabled")
	boolean JudoPayEnabled;
	@SerializedName("JudoAVSEnabled")
	boolean JudoAVSEnabled;
	@SerializedName("JudoToken")
	String JudoToken;
	@SerializedName("JudoId")
	String JudoId;
	@SerializedName("Telephone")
	String Telephone;
	@SerializedName("Website")
	String Website;
	@SerializedName("Email")
	String Email;
	@SerializedName("NonPurseAccountsEnabled")
	boolean NonPurseAccountsEnabled;
	@SerializedName("CreditCardProvider")
	String creditCardProvider;
	/**
	 * Read by getValidCreditCardTypes, which iterates it without a null check, so the setting must
	 * be present before that call.
	 */
	@SerializedName("CustomCreditCardTypes")
	List<String> customCreditCardTypes;
	@SerializedName("CustomUnsupportedCreditCardTypeMessage")
	String customerUnsupportedCreditCardTypeMessage;
	@SerializedName("CreditCardSecurityCheck")
	String creditCardSecurityCheck;
	/**
	 * Both maps are returned directly by their getters, so a caller that changes the returned map
	 * changes this object's state.
	 */
	@SerializedName("AreaCodes")
	Map<String, String> areaCodes;
	@SerializedName("AreaIds")
	Map<String, String> areaIds;
	@SerializedName("BusinessAddress")
	String BusinessAddress;
	@SerializedName("DefaultCountry")
	String defaultCountry;
	/** whether or not the current address (pickup or destination) can be swapped for another address */
	@SerializedName("AllowAddressEdit")
	boolean AllowAddressEdit;
	/**
	 * The boolean flag here and forceDestinationAddress below are read by different methods:
	 * isForceDestination reads the flag and isForcedDestination reads the address text, so the two
	 * can disagree.
	 */
	@SerializedName("ForceDestination")
	boolean forceDestination;
	@SerializedName("ForceDestinationAddress")
	String forceDestinationAddress;
	@SerializedName("ForceDestinationLocation")
	LatLng forceDestinationLocation;
	@SerializedName("ForceDestinationForCreditCard")
	boolean forceDestinationForCreditCard;
	@SerializedName("Facebook")
	String Facebook;
	@SerializedName("Twitter")
	String Twitter;

	/** The url to the privacy link */
	@SerializedName("PrivacyUrl")
	String privacyURL;
	@SerializedName("TermsAndConditionsUrl")
	String termsURL;

	/**
	 *  There are times when this setting is null or empty.  If this occures we generate a new Sage Pay URL
	 *
	 * @return Sage Pay pre auth url
	 */
	public String getSagePreAuthMessageURL() {
        // A null or zero-length value triggers the fallback. The result is written back to the
        // field, so later calls return it without rebuilding it.
        if (SagePreAuthMessageURL == null
                || SagePreAuthMessageURL.length() == 0) {
            // Substitutes a fixed identifier into the %s slot of DEFAULT_SAGE_PAY_URL; Locale.UK
            // keeps formatting independent of the device locale.
            SagePreAuthMessageURL = String.format(Locale.UK,
                    DEFAULT_SAGE_PAY_URL, "35938");
        }
		return SagePreAuthMessageURL;
	}

	@SerializedName("AndroidPref")
	String AndroidPref;

	@SerializedName("PickupMinutesAfterFlightArrival")
	public String PickupMinutesAfterFlightArrival;

	@SerializedName("ReleaseBookingTitle")
	public String ReleaseBookingTitle;

	/**
	 * Kept private so that reads go through getSagePreAuthMessageURL and its fallback.
	 */
	@SerializedName("SagePaypreAuthMessageUrl")
	private String SagePreAuthMessageURL;

	@SerializedName("CustomCreditCardOptionalFields")
	List<String> customCreditCardOptionalFields;

	@SerializedName("CreditCardCountries")
	Map<String, String> creditCardCountries;

	@SerializedName("VehicleSpecifications")
	List<VehicleSpecifications> vehicleSpecifications;

	@SerializedName("NationalApp")
	boolean NationalApp;

	/**
	 * Raw text, interpreted only by getValidationMethod; null or unrecognised values there mean
	 * SMS.
	 */
	@SerializedName("TelephoneNumberValidationType")
	private String TelephoneNumberValidationType;

	/**
	 * Public constants that nothing inside this class reads.
	 */
	public static final int SETTINGS_VERSION = 15;
	public static final String SETTING_VERSION_KEY = "SETTINGS_VERSION";

	/**
	 * Non-static inner class, so each instance belongs to an enclosing TranslatedSettings. The
	 * JSON key "colour" fills the field color, and display has no getter here.
	 */
	public class VehicleSpecifications {
		@SerializedName("id")
		int vehicleSpecificationId;
		@SerializedName("display")
		String display;
		@SerializedName("passengerCount")
		int passengerCount;
		@SerializedName("name")
		String name;
		@SerializedName("colour")
		String color;
		@SerializedName("position")
		int position;

		public String getName() {
			return name;
		}

		public int getPassengerCount() {
			return passengerCount;
		}

		public int getVehicleSpecificationId() {
			return vehicleSpecificationId;
		}

		public String getColor() {
			return color;
		}

		public int getPosition() {
			return position;
		}
	}

	/**
	 * Initialisers supply defaults. Because the class has a no-argument constructor, Gson runs
	 * these initialisers and then overwrites only the keys present in the JSON.
	 */
	@SerializedName("LoyaltyEnabled")
	private boolean LoyaltyEnabled = false;

	@SerializedName("LoyaltyGiftingEnabled")
	private boolean LoyaltyGiftingEnabled = false;

	/**
	 * Remains "GBP" when the JSON omits DefaultCurrency.
	 */
	@SerializedName("DefaultCurrency")
	private String DefaultCurrency = "GBP";

	@SerializedName("NationalAppCitiesList")
	private List<String> NationalAppCitiesList;

	@SerializedName("AgentCoverage")
	private AgentCoverage AgentCoverage;

	@SerializedName("AndroidDirectionsAPIKey")
	private String AndroidDirectionsAPIKey="";

	@SerializedName("PlacesServiceAPIKey")
	private String PlacesServiceAPIKey;

	@SerializedName("MaxDirectETABeforeAverage")
	private int MaxDirectETABeforeAverage;

	@SerializedName("IgoMaxDirectETABeforeAverage")
	private int IgoMaxDirectETABeforeAverage;

	@SerializedName("ShowBookingQuotes")
	private List<String> ShowBookingQuotes;

	/**
	 * Starts null so that getCentreMarkerIcon can build its built-in default on first read.
	 */
	@SerializedName("CentreMarkerIcon")
	private Icon CentreMarkerIcon = null;

	@SerializedName("SkipConfirmBooking")
	private boolean SkipConfirmBooking;

	@SerializedName("GoogleRouteEtaRadius")
	private int GoogleRouteEtaRadius;

	@SerializedName("ShowBookingCountNotification")
	private boolean ShowBookingCountNotification;

	@SerializedName("ShareJourneyEnabled")
	private boolean ShareJourneyEnabled;

	/**
	 * Defaults to true, unlike the other feature flags, so tracking stays on unless the JSON sets
	 * it false.
	 */
	@SerializedName("TrackPOBEnabled")
	private boolean TrackPOBEnabled=true;

	@SerializedName("NumberOfVehiclesOnMap")
	private int NumberOfVehiclesOnMap;

	@SerializedName("UseDirectionsAPI")
	private boolean UseDirectionsAPI;

	/**
	 * Numeric code decoded by getAndroidEtaSource; an absent key leaves 0.
	 */
	@SerializedName("AndroidETASource")
	private int AndroidEtaSource;

	@SerializedName("UseGeocodeSDKAndroid")
	private boolean UseGeocodeSDKAndroid;

	@SerializedName("GratuityEnabled")
	private boolean GratuityEnabled;

	@SerializedName("RateOnComplete")
	private boolean RateOnComplete;

	@SerializedName("ShowCancellationReasons")
	private boolean showCancellationReasons = false;

	@SerializedName("ShowJourneyPreferences")
	private boolean showJourneyPreferences = false;

	@SerializedName("MetricDistanceUnits")
	private boolean metricDistanceUnits = false;

	@SerializedName("DriverOnboardingEnabled")
	private boolean driverOnboardingEnabled = false;

	@SerializedName("CustomAddressesEnabled")
	private boolean customAddressesEnabled;

	@SerializedName("AlwaysEnableAccounts")
	private boolean alwaysEnableAccounts;

    @SerializedName("DriverOnboardingText")
    private String driverOnboardingText;

    @SerializedName("DriverOnboardingURL")
    private String driverOnboardingURL;

    @SerializedName("ForcePhoneValidation")
    private boolean forcePhoneValidation;

    /**
     * Combined with forcePhoneValidation by an OR in forcePhoneValidation().
     */
    @SerializedName("ForceValidation")
    private boolean forceValidation;

    @SerializedName("BookingPointDeliveryUrl")
	private String deliveryURL;

	public LatLng getDefaultLocation() {
		return defaultLocation;
	}

	public ImagePreference getPrimaryBGImage() {
		return PrimaryBGImage;
	}

	public ImagePreference getVehicleMarker_0() {
		return VehicleMarker_0;
	}

	public ImagePreference getVehicleMarker_1() {
		return VehicleMarker_1;
	}

	public ImagePreference getVehicleMarker_2() {
		return VehicleMarker_2;
	}

	public ImagePreference getVehicleMarker_3() {
		return VehicleMarker_3;
	}

	public ImagePreference getVehicleMarker_4() {
		return VehicleMarker_4;
	}

	public ImagePreference getVehicleIcon_0() {
		return VehicleIcon_0;
	}

	public ImagePreference getVehicleIcon_1() {
		return VehicleIcon_1;
	}

	public ImagePreference getVehicleIcon_2() {
		return VehicleIcon_2;
	}

	public ImagePreference getVehicleIcon_3() {
		return VehicleIcon_3;
	}

	public ImagePreference getVehicleIcon_4() {
		return VehicleIcon_4;
	}

	public ImagePreference getLeftLogo() {
		return LeftLogo;
	}

	public ImagePreference getMapCentreMarker() {
		return MapCentreMarker;
	}

	/**
	 * Returns the MapCentreMarkerError image, even though the method name drops "Map".
	 */
	public ImagePreference getCentreMarkerError() {
		return MapCentreMarkerError;
	}

	public ImagePreference getMapCentreCross() {
		return MapCentreCross;
	}

	public ImagePreference getMapCentreMarkerSpinner() {
		return MapCentreMarkerSpinner;
	}

	public List<VehicleSpecifications> getVehicleSpecifications() {
		return this.vehicleSpecifications;
	}

	public int getEmphasisBGColour() {
		return emphasisBGColour;
	}

	public int getNavigationBarBGColour() {
		return navigationBarBGColour;
	}

	public int getNavigationbarFGColour() {
		return navigationbarFGColour;
	}

	public String getAppTitle() {
		return AppTitle;
	}

	public boolean isJudoAVSEnabled() {
		return JudoAVSEnabled;
	}

	public boolean isJudoPayEnabled() {
		return JudoPayEnabled;
	}

	public boolean isJudoSandbox() {
		return JudoSandbox;
	}

	public String getJudoSecret() {
		return JudoSecret;
	}

	/**
	 * Returns the card registration amount as configured text; no parsing or currency handling
	 * happens here.
	 */
	public String getJudoAmount() {
		return creditCardRegistrationAmount;
	}

	public String getJudoCurrency() {
		return creditCardCurrency;
	}

	public String getJudoToken() {
		return JudoToken;
	}

	public String getJudoId() {
		return JudoId;
	}

	/**
	 * Returns the Telephone setting.
	 */
	public String getTaxiServiceTelephoneNumber() {
		return Telephone;
	}

	public String getEmail() {
		return Email;
	}

	public String getWebsite() {
		return Website;
	}

	public String getFacebook() {
		return Facebook;
	}

	public String getTwitter() {
		return Twitter;
	}

	public Map<String, String> getAreaCodes() {
		return areaCodes;
	}

	public Map<String, String> getAreaIds() {
		return areaIds;
	}

	public String getDefaultCountry() {
		return defaultCountry;
	}

	public void setDefaultCountry(String defaultCountry) {
		this.defaultCountry = defaultCountry;
	}

	public String getBusinessAddress() {
		return BusinessAddress;
	}

	public List<Utility.CreditCardFields> getCustomCreditCardOptionalFields() {
		// Builds a new list on each call, in the configured order, and keeps duplicate names.
		List<Utility.CreditCardFields> creditCardFields = new ArrayList<Utility.CreditCardFields>();
		// Throws NullPointerException if CustomCreditCardOptionalFields was absent from the JSON.
		for (String fieldName : customCreditCardOptionalFields) {
			// Upper-cases first and trims second, so " postcode " becomes "POSTCODE". A name with
			// no matching constant makes valueOf throw IllegalArgumentException, which ends the
			// whole call.
			creditCardFields.add(Utility.CreditCardFields.valueOf(fieldName
					.toUpperCase().trim()));
		}
		return creditCardFields;
	}

	public List<Utility.CreditCardTypes> getValidCreditCardTypes() {
		List<Utility.CreditCardTypes> validCreditCardTypes = new ArrayList<Utility.CreditCardTypes>();
		// VALID is always first, so the result has at least one entry even when the custom list is
		// empty.
		validCreditCardTypes.add(Utility.CreditCardTypes.VALID);
		for (String fieldName : customCreditCardTypes) {
			// After trimming, every space becomes an underscore, so "american express " becomes
			// "AMERICAN_EXPRESS". Unknown names throw IllegalArgumentException, and a null list
			// throws NullPointerException at the loop.
			validCreditCardTypes.add(Utility.CreditCardTypes.valueOf(fieldName
					.toUpperCase().trim().replace(" ", "_")));
		}
		return validCreditCardTypes;
	}

	public Map<String, String> getCreditCardCountries() {
		return creditCardCountries;
	}

	public Utility.CreditCardProvider getCreditCardProvider() {
		try {
			// Matches the constant name exactly, with case significant. A null setting throws
			// NullPointerException and an unmatched one throws IllegalArgumentException; both are
			// caught below.
			return Enum.valueOf(Utility.CreditCardProvider.class, creditCardProvider);
		} catch (Exception e) {
		}

		// Fallback for an absent, null or unrecognised provider string.
		return Utility.CreditCardProvider.JudoPay;
	}

	public String getCustomerUnsupportedCreditCardTypeMessage() {
		return customerUnsupportedCreditCardTypeMessage;
	}

	public Utility.CreditCardSecurityType getCreditCardSecurityCheck() {
		// An absent setting means no security check.
		if (creditCardSecurityCheck == null) {
			return Utility.CreditCardSecurityType.None;
		}
		// Case-insensitive, so "cv2" and "Cv2" both give CV2.
		if (creditCardSecurityCheck.equalsIgnoreCase(CV2)) {
			return Utility.CreditCardSecurityType.CV2;
		}
		if (creditCardSecurityCheck.equalsIgnoreCase(PASSWORD)) {
			return Utility.CreditCardSecurityType.PASSWORD;
		}

		// Any other text, including an empty string, falls back to None.
		return Utility.CreditCardSecurityType.None;
	}

	/**
	 * @return true forces the customer to set a destination
	 */
	public boolean isForceDestination() {
		return forceDestination;
	}

	public void setForceDestination(boolean forceDestination) {
		this.forceDestination = forceDestination;
	}

	public boolean isForceDestinationForCreditCard() {
		return forceDestinationForCreditCard;
	}

	public void setForceDestinationForCreditCard(
			boolean forceDestinationForCreditCard) {
		this.forceDestinationForCreditCard = forceDestinationForCreditCard;
	}

	public String getPrivacyURL() {
		return privacyURL;
	}

	public void setPrivacyURL(String privacyURL) {
		this.privacyURL = privacyURL;
	}

	public String getTermsURL() {
		return termsURL;
	}

	public void setTermsURL(String termsURL) {
		this.termsURL = termsURL;
	}

	/**
	 * True if the setting allows the user to swap a pickup/destination for
	 * another address.
	 */
	public boolean isAllowAddressEdit() {
		return AllowAddressEdit;
	}

	public void setAllowAddressEdit(boolean allowAddressEdit) {
		AllowAddressEdit = allowAddressEdit;
	}

	public String getReleaseBookingTitle() {
		return ReleaseBookingTitle;
	}

	public void setReleaseBookingTitle(String releaseBookingTitle) {
		ReleaseBookingTitle = releaseBookingTitle;
	}

	/**
	 * If this is set prescribes the number of minutes to set the pick up time
	 * after flight arrival.
	 */
	public String getPickupMinutesAfterFlightArrival() {
		return PickupMinutesAfterFlightArrival;
	}

	public void setPickupMinutesAfterFlightArrival(
			String pickupMinutesAfterFlightArrival) {
		PickupMinutesAfterFlightArrival = pickupMinutesAfterFlightArrival;
	}

	public void setSagePreAuthMessageURL(String sagePreAuthMessageURL) {
		SagePreAuthMessageURL = sagePreAuthMessageURL;
	}

	/**
	 * Returns the national app setting.
	 *
	 * @return true returns true for national.
	 */
	public boolean isNationalApp() {
		return NationalApp;
	}

	public void setNationalApp(boolean nationalApp) {
		NationalApp = nationalApp;
	}

	public ValidationMethod getValidationMethod() {
		// SMS is the default. "EMAIL" gives Email and "None" gives None; null, "sms" or any other
		// text leaves SMS.
		ValidationMethod method = ValidationMethod.SMS;
		if (TelephoneNumberValidationType != null) {
			if (TelephoneNumberValidationType.equalsIgnoreCase("email")) {
				method = ValidationMethod.Email;
			} else if (TelephoneNumberValidationType
					.equalsIgnoreCase("none")) {
				method = ValidationMethod.None;
			}
		}
		return method;
	}

	public boolean isLoyaltyEnabled() {
		return LoyaltyEnabled;
	}

	public void setLoyaltyEnabled(boolean loyaltyEnabled) {
		LoyaltyEnabled = loyaltyEnabled;
	}

	public boolean isLoyaltyGiftingEnabled() {
		return LoyaltyGiftingEnabled;
	}

	public String getDefaultCurrency() {
		return DefaultCurrency;
	}

	public List<CityEntry> getCities() {
		// Always returns a fresh list, which is empty when NationalAppCitiesList is null or empty,
		// so callers never get null.
		ArrayList<CityEntry> cities = new ArrayList<CityEntry>();
		if (NationalAppCitiesList != null && NationalAppCitiesList.size() > 0) {
			for (String cityName : NationalAppCitiesList) {
				// One CityEntry per configured name, in order, with duplicates kept.
				cities.add(new CityEntry(cityName));
			}
		}
		return cities;
	}

	public AgentCoverage getAgentCoverage(){
		return AgentCoverage;
	}

	public void setAgentCoverage(AgentCoverage agentCoverage){
		this.AgentCoverage = agentCoverage;
	}

	public String getAndroidDirectionsAPIKey(){
		return  AndroidDirectionsAPIKey;
	}

	public void setAndroidDirectionsAPIKey(String val){
		AndroidDirectionsAPIKey = val;
	}
	public String getPlacesServiceAPIKey(){
		return PlacesServiceAPIKey;
	}

	public void setPlacesServiceAPIKey(String val){
		PlacesServiceAPIKey = val;
	}

	public int getMaxDirectETABeforeAverage(){
		return MaxDirectETABeforeAverage;
	}

	/**
	 * Separate from MaxDirectETABeforeAverage; each comes from its own JSON key.
	 */
	public int getIgoMaxDirectETABeforeAverage(){
		return IgoMaxDirectETABeforeAverage;
	}

	public void setMaxDirectETABeforeAverage(int val){
		MaxDirectETABeforeAverage = val;
	}

	public List<String> getShowBookingQuotes(){
		return ShowBookingQuotes;
	}

	public void setShowBookingQuotes(List<String> val){
		ShowBookingQuotes = val;
	}

	public Icon getCentreMarkerIcon(){
		// Builds a default icon only when none is set and stores it, so later calls return the
		// same instance. Passing null to setCentreMarkerIcon makes the next read rebuild the
		// default.
		if (CentreMarkerIcon==null) {
			CentreMarkerIcon = new Icon();
			CentreMarkerIcon.code = "#0xf1ba";
			CentreMarkerIcon.font = "fontawesome-webfont.ttf";
		}
		return this.CentreMarkerIcon;
	}

	public void setCentreMarkerIcon(Icon val){
		CentreMarkerIcon = val;
	}

	public int getGoogleRouteEtaRadius(){

		return GoogleRouteEtaRadius;
	}

	public void setGoogleRouteEtaRadius(int val){
		GoogleRouteEtaRadius = val;
	}

	public boolean isSkipConfirmBooking(){
		return SkipConfirmBooking;
	}

	public void setSkipConfirmBooking(boolean val){
		SkipConfirmBooking = val;
	}

	public boolean isShowBookingCountNotificationEnabled(){
		return ShowBookingCountNotification;
	}

	public void setShowBookingCountNotification(boolean val){
		ShowBookingCountNotification = val;
	}

	public boolean isShareJourneyEnabled(){
		return ShareJourneyEnabled;
	}

	public void setShareJourneyEnabled(boolean val){
		ShareJourneyEnabled = val;
	}

	public boolean isTrackPOBEnabled(){
		return TrackPOBEnabled;
	}

	public void setTrackPOBEnabled(boolean val) {
		TrackPOBEnabled = val;
	}

	public int getNumberOfVehiclesOnMap() {
		return NumberOfVehiclesOnMap;
	}

	public void setNumberOfVehiclesOnMap(int val) {
		NumberOfVehiclesOnMap = val;
	}

	/**
	 * Returns the UseDirectionsAPI flag.
	 */
	public boolean shouldGetGoogleRoute(){
		return  UseDirectionsAPI;
	}

    public enum EtaSource {GOOGLE, GHOST}

	public EtaSource getAndroidEtaSource(){
		// 0 maps to GOOGLE and 1 to GHOST. A missing key leaves the int at 0, which gives GOOGLE;
		// any other value, such as 2 or -1, falls through to GHOST below.
		switch (AndroidEtaSource){
			case 0:
				return EtaSource.GOOGLE;
			case 1:
				return EtaSource.GHOST;
		}
		return EtaSource.GHOST;

	}

	/**
	 * Returns the UseGeocodeSDKAndroid flag.
	 */
	public boolean shouldUseGeocoder(){
		return UseGeocodeSDKAndroid;
	}

	public boolean isGratuityEnabled() {
		return GratuityEnabled;
	}

	public boolean isRateOnComplete() {
		return RateOnComplete;
	}

	public void setRateOnComplete(boolean rateOnComplete) {
		RateOnComplete = rateOnComplete;
	}

	public boolean isShowCancellationReasons(){
		return this.showCancellationReasons;
	}

	public void setShowCancellationReasons(boolean showCancellationReasons){
		this.showCancellationReasons = showCancellationReasons;
	}

	public boolean isShowJourneyPreferences(){
		return this.showJourneyPreferences;
	}

	public void setShowJourneyPreferences(boolean showJourneyPreferences){
		this.showJourneyPreferences = showJourneyPreferences;
	}

	public boolean isMetricDistanceUnits(){
		return this.metricDistanceUnits;
	}

	public void setMetricDistanceUnits(boolean metricDistanceUnits){
		this.metricDistanceUnits = metricDistanceUnits;
	}

	public boolean isDriverOnBoardingEnabled(){
	    // Requires both the flag and a URL; an enabled flag with a null or empty URL still returns
	    // false.
	    return this.driverOnboardingEnabled
                && !Utility.isNullOrEmpty(this.driverOnboardingURL);
	}

	public String getDriverOnBoardingURL(){
	    return this.driverOnboardingURL;
    }

    public String getDriverOnBoardingText(){
	    return this.driverOnboardingText;
    }

    public boolean forcePhoneValidation(){
	    // True if either the phone-specific flag or the general ForceValidation flag is set.
	    return this.forcePhoneValidation || this.forceValidation;
    }

	public boolean isCustomAddressesEnabled(){
		return this.customAddressesEnabled;
	}

	public boolean isAlwaysEnableAccounts(){
		return this.alwaysEnableAccounts;
	}

	public boolean isForcedDestination() {
        // Looks only at the address text and ignores the forceDestination flag, so this can return
        // true while isForceDestination returns false, and the reverse.
        return !Utility.isNullOrEmpty(this.forceDestinationAddress);
    }

	public AppAddress getForcedDestination() {
        // Uses the device's default locale. forceDestinationLocation must be non-null, or the next
        // line throws NullPointerException.
        Address address = new Address(Locale.getDefault());
        address.setLongitude(this.forceDestinationLocation.longitude);
        address.setLatitude(this.forceDestinationLocation.latitude);


        // With null or empty text, the Address carries only the coordinates.
        if(this.forceDestinationAddress != null && this.forceDestinationAddress.length() > 0) {
            String[] addressParts = this.forceDestinationAddress.split(", ");
            for (int i = 0; i < addressParts.length; i++) {
                address.setAddressLine(i, addressParts[i]);
            }
        }
		// Wraps the Android Address in the app's AppAddress type for callers.
		return new AppAddress(address);
    }

	public String getDeliveryURL() {
		return this.deliveryURL;
	}
}
