/*
 * Checks that Gson reads one airport record of the flight feed, with its capitalised keys, into
 * FlightAirport's fields, including a fractional UTC offset. It also checks that Robolectric
 * resolves the app's resources.
 */
package com.ralvirex.premiumapp3.feeddata;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralvirex.premiumapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlightAirportTest {
    @Test
    public void readsAnAirportOfTheFeedWithItsHalfHourOffset() {
        FlightAirport airport = new Gson().fromJson(
                "{\"Code\":\"DEL\",\"Name\":\"Indira Gandhi\",\"CityName\":\"Delhi\",\"Latitude\":28.55,\"UtcOffsetHours\":5.5}",
                FlightAirport.class);
        assertEquals("DEL", airport.code);
        assertEquals("Delhi", airport.cityName);
        assertEquals(28.55, airport.latitude, 1e-9);
        // 5.5 is exact as a float, so a zero tolerance is enough.
        assertEquals(5.5f, airport.utcOffsetHours, 0f);
        // The JSON has no Longitude key, so the field is expected to stay at 0.0.
        assertEquals(0.0, airport.longitude, 0.0);
        // This confirms that the Robolectric environment loads the app's string resources.
        assertEquals("premiumapp3", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
