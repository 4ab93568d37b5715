/*
 * Holds the app's downloaded settings in one shared instance, which is first restored through
 * Prefs and otherwise created empty. loadAndSaveAppPreferences turns each downloaded preference
 * into a typed value in a name-keyed map. It then converts the whole map through Gson into a
 * TranslatedSettings object, persists this instance and notifies Prefs. Some getters check for
 * missing settings and return a default, while others assume the settings are loaded. The dynamic
 * getters look up TranslatedSettings fields by name through reflection.
 */
package com.ralvirex.premiumapp3.utils;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.AppPreferences;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.Icon;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings ("SameParameterValue")

public class Settings
{
	// The shared instance, resolved on the first getInstance call and reused by every later
	// caller.
	private static Settings                           mSettings;
	// Stages reported by Prefs.getPreferenceState; this class only passes the value through.
	public  enum                                      PreferencesState
	{
		PREFERENCES_NOT_INITIALISED,
		PREFERENCES_STAGE_1_BOOTSTRAP,
		PREFERENCES_STAGE_2_BOOTSTRAP_REQUIRED_BINARIES,
		PREFERENCES_ALL_LOADED
	}
	// Length of a colour hex string that already includes alpha: two digits each for alpha, red,
	// green and blue.
	private static final int ARGB = 8;
	// Preference name to typed value. Entries are never removed, so a later download overwrites
	// names it repeats and keeps all others.
	private final Map<String, Object> mDynamicSettings  = new TreeMap<>();
	// Typed view rebuilt from mDynamicSettings on each load; isSystemReady reports whether it
	// exists yet.
	private       TranslatedSettings  mTranslatedSettings;

	// Name of the preference that triggers a popular-addresses request whenever a download
	// contains it; the match ignores case.
	private static final String POPULARS_UPDATED_PREFERENCE = "PopularAddressesUpdated";

	private Settings()
	{
	}

	// Until preferences are loaded, getters that skip the null check throw on the empty fallback
	// instance.
	public static Settings getInstance()
	{
		Debug.info();

		if (mSettings == null)
		{
			mSettings = Prefs.getInstance().loadSettings();

			if (mSettings == null)
			{
				mSettings = new Settings();
			}
		}
		return mSettings;
	}

	public PreferencesState getPreferenceState()
	{
		return Prefs.getInstance().getPreferenceState();
	}

	public boolean isSystemReady()
	{
		return mTranslatedSettings != null;
	}

	public TranslatedSettings getTranslatedSettings()
	{
		return mTranslatedSettings;
	}

	private void loadDynamicPreferences(final AppPreferences appPreferences)
	{
		Debug.info();

		final long    startTime = Debug.StopWatchStart();
		// The payload must be present, but content may be null; then no entries change and the map
		// is still translated again below.
		final AppPreferencesResult.Content content   = appPreferences.payload.content;
		final Gson    gson      = new Gson();

		if (content != null)
		{
			List<AppPreferencesResult.Preference> preferences = content.preferences;
			for (final AppPreferencesResult.Preference preference : preferences)
			{
				Object value = null;
				// Unknown value types leave value null, and null is still stored under the
				// preference name.
				switch (preference.valueType)
				{
				case "Colour":
					{
						String value1 = ((String) preference.value);
						// A colour without alpha gets an opaque prefix, so "336699" becomes
						// "ff336699" before conversion.
						if (value1.length() != ARGB)
						{
							value1 = "ff" + value1;
						}
						value = Utility.getIntFromHexValue(value1);
					}
					break;

				case "List":
					final String listJson = (String) preference.value;
					// TypeToken keeps the List<String> element type, which Gson needs to decode
					// the JSON string.
					final Type listOfAbbreviations = new TypeToken<List<String>>()
					{
					}.getType();
					value = gson.fromJson(listJson, listOfAbbreviations);
					break;

				case "Image":
					{
						// Only stage 2 and 3 images are queued for download; every image entry
						// stores only its name and the load time as a signature.
						if (preference.stage == 2 || preference.stage == 3)
						{
							ImageDownloadQueue.getInstance().addDownload(preference);
						}
						ImagePreference imagePreference = new ImagePreference();
						value = imagePreference;
						imagePreference.name = preference.name;
						imagePreference.signature = System.currentTimeMillis();
					}
					break;

				case "Icon":
					final String json = (String) preference.value;
					value = gson.fromJson(json, Icon.class);
					break;

				case "Object":
					final String json0 = (String) preference.value;
					// Decoding to Object gives Gson's generic structures: maps, lists, strings,
					// doubles and booleans.
					value = gson.fromJson(json0, Object.class);
					break;

				case "Boolean":
				case "String":
				case "Int":
				case "Float":
					// These types are stored exactly as received, with no conversion.
					value = preference.value;
					break;

				default:
					break;
				}

				if (preference.name.equalsIgnoreCase(POPULARS_UPDATED_PREFERENCE))
				{
					// The request is issued mid-loop, before this load's values are translated.
					ServiceAPI.getPopularAddressesRequest();
				}

				mDynamicSettings.put(preference.name, value);
			}
		}

		// The map is written as a JSON tree and bound to TranslatedSettings by name, so a
		// preference reaches a field only when its name matches that field's serialized name.
		final JsonElement jsonTree = gson.toJsonTree(mDynamicSettings);
		mTranslatedSettings = gson.fromJson(jsonTree, TranslatedSettings.class);

		Debug.StopWatchStop("took ms to load prefs: ", startTime);
	}

	public List<TranslatedSettings.VehicleSpecifications> getVehicleSpecifications()
	{
		// Requires loaded settings; getColor in VehicleDetailsUtility relies on this.
		return mTranslatedSettings.getVehicleSpecifications();
	}

	public String getTaxiServiceTelephoneNumber()
	{
		if (mTranslatedSettings==null)
		{
			// Returns null instead of throwing when no settings are loaded.
			return null;
		}
		return (mTranslatedSettings.getTaxiServiceTelephoneNumber());
	}

	public List<ImagePreference> getVehicleMarkers()
	{
		// Always returns five entries in slot order 0 to 4, and any of them may be null; requires
		// loaded settings.
		List<ImagePreference> vehicleMarkers = new ArrayList<>();

		vehicleMarkers.add(mTranslatedSettings.getVehicleMarker_0());
		vehicleMarkers.add(mTranslatedSettings.getVehicleMarker_1());
		vehicleMarkers.add(mTranslatedSettings.getVehicleMarker_2());
		vehicleMarkers.add(mTranslatedSettings.getVehicleMarker_3());
		vehicleMarkers.add(mTranslatedSettings.getVehicleMarker_4());

		return vehicleMarkers;
	}

	public String getBusinessAddress()
	{
		return mTranslatedSettings.getBusinessAddress();
	}

	public LatLng getDefaultLocation()
	{
		// (0,0) is the fallback when no settings are loaded or they set no default location.
		LatLng defaultLoc = new LatLng(0,0);
		
		if (mTranslatedSettings != null && mTranslatedSettings.getDefaultLocation() != null)
		{
			defaultLoc = mTranslatedSettings.getDefaultLocation();
			Debug.info("got default location: " + defaultLoc.latitude + " " + defaultLoc.longitude);
		}
		else
		{
			Debug.info("mTranslatedSettings is null or getDefaultLocation is null");
		}
		
		return defaultLoc;
	}

	public List<ImagePreference> getVehicleIcons()
	{
		// All or nothing: the list stays empty unless settings are loaded and all five icons are
		// present, and each missing icon is logged.
		List<ImagePreference> images = new ArrayList<>();
		
		if (mTranslatedSettings!=null) {
			if (mTranslatedSettings.getVehicleIcon_0() == null) {
				Debug.info("vehicle icon 0 is null");
			}

			if (mTranslatedSettings.getVehicleIcon_1() == null) {
				Debug.info("vehicle icon 1 is null");
			}

			if (mTranslatedSettings.getVehicleIcon_2() == null) {
				Debug.info("vehicle icon 2 is null");
			}

			if (mTranslatedSettings.getVehicleIcon_3() == null) {
				Debug.info("vehicle icon 3 is null");
			}

			if (mTranslatedSettings.getVehicleIcon_4() == null) {
				Debug.info("vehicle icon 4 is null");
			}

			// Only add the icons when all five are present
			if ((mTranslatedSettings.getVehicleIcon_0() != null) &&
					(mTranslatedSettings.getVehicleIcon_1() != null) &&
					(mTranslatedSettings.getVehicleIcon_2() != null) &&
					(mTranslatedSettings.getVehicleIcon_3() != null) &&
					(mTranslatedSettings.getVehicleIcon_4() != null)) {

				images.add(mTranslatedSettings.getVehicleIcon_0());
				images.add(mTranslatedSettings.getVehicleIcon_1());
				images.add(mTranslatedSettings.getVehicleIcon_2());
				images.add(mTranslatedSettings.getVehicleIcon_3());
				images.add(mTranslatedSettings.getVehicleIcon_4());
			}
		}

		return images;
	}

	public int getEmphasisBGColour()
	{
		return mTranslatedSettings.getEmphasisBGColour();
	}

	public ImagePreference getPrimaryBGImage()
	{
		return mTranslatedSettings.getPrimaryBGImage();
	}

	public int getTextBoxFGColour()
	{
		return mTranslatedSettings.getTextboxFGColour();
	}

	/*
	 * This method will return the value of "name", but make sure that "name" is of data type integer
	 */
	public int getDynamicIntValue(final String name)
	{
		if (mTranslatedSettings == null)
		{
			// -1 also comes back for a missing field, so callers can't tell that apart from a
			// stored -1.
			return -1;
		}
		Field field;
		int   value = -1;

		try
		{
			// getDeclaredField matches the exact field name on TranslatedSettings itself and not
			// on its superclasses; getInt throws IllegalArgumentException for a field that can't
			// widen to int, and that exception is not caught here.
			field = mTranslatedSettings.getClass().getDeclaredField(name);
			field.setAccessible(true); // allow access to private fields
			value = field.getInt(mTranslatedSettings);
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return value;
	}


	/*
	 * This method will return the value of "name", but make sure that "name" is of data type String
	 */
	public String getDynamicStringValue(final String name)
	{
		if (mTranslatedSettings == null)
		{
			// Returns null when settings are not loaded, when the field is missing or when its
			// value is null.
			return null;
		}

		Field field;
		String value = null;
		try
		{
			field = mTranslatedSettings.getClass().getDeclaredField(name);
			field.setAccessible(true); // allow access to private fields
			// A field that is not a String throws ClassCastException out of this method.
			value = (String) field.get(mTranslatedSettings);
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	/*
	 * This method will return the value of "name", but make sure that "name" is of data type Icon
	 */
	public Icon getDynamicIconValue(final String name)
	{
		if (mTranslatedSettings == null)
		{
			// Returns null when settings are not loaded, when the field is missing or when its
			// value is null.
			return null;
		}

		Field  field;
		Icon value = null;

		try
		{
			field = mTranslatedSettings.getClass().getDeclaredField(name);
			field.setAccessible(true); // allow access to private fields
			// A field that is not an Icon throws ClassCastException out of this method.
			value = (Icon) field.get(mTranslatedSettings);
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	public void loadAndSaveAppPreferences(AppPreferences appPreferences)
	{
		Debug.info();

		// The order matters: translate first, so that the instance saved next carries the new map
		// and TranslatedSettings, and only then run the download handler.
		loadDynamicPreferences(appPreferences);
		Prefs.getInstance().saveSettings(this);

		Prefs.getInstance().handleAppPreferencesDownloaded();
	}

	public boolean isJudoAVSEnabled()
	{
		// This and the following getters dereference mTranslatedSettings directly, so they need
		// loaded settings.
		return mTranslatedSettings.isJudoAVSEnabled();
	}

	public boolean isJudoPayEnabled()
	{
		return mTranslatedSettings.isJudoPayEnabled();
	}

	public boolean isJudoSandbox() { return mTranslatedSettings.isJudoSandbox(); }

	public String getJudoSecret() { return mTranslatedSettings.getJudoSecret(); }

	public String getJudoAmount() { return mTranslatedSettings.getJudoAmount(); }

	public String getJudoCurrency() { return mTranslatedSettings.getJudoCurrency(); }


	public String getJudoToken() { return mTranslatedSettings.getJudoToken(); }

	public String getJudoId() { return mTranslatedSettings.getJudoId(); }

	public String getAppTitle() { return mTranslatedSettings.getAppTitle(); }

	public boolean isForceDestination() { return mTranslatedSettings.isForceDestination(); }

	public boolean isForceDestinationForCreditCard()
	{
		return mTranslatedSettings.isForceDestinationForCreditCard();
	}

	public String getPrivacyURL()
	{
		return mTranslatedSettings.getPrivacyURL();
	}

	public String getTermsURL()
	{
		return mTranslatedSettings.getTermsURL();
	}

	public boolean isCentreMarkerIconTaxi()
	{
		// False when nothing is loaded or when the centre marker's code equals this specific code,
		// otherwise true; requires a non-null centre marker icon once loaded.
		return mTranslatedSettings!=null && !"#0xf1b9".equals(mTranslatedSettings.getCentreMarkerIcon().getCode());
	}
}
