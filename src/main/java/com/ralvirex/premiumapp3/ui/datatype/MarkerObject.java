/*
 * Wraps one vehicle from the feed as a map marker: the MarkerOptions built in the constructor hold
 * the wanted position and heading, while the Marker attached later through setMarker is what the
 * map shows. performUpdate compares the shown Marker with a newer MarkerObject and then either
 * animates it there over 5 s, jumps the options there, or does nothing. updateMarker copies the
 * options onto the Marker. The animation uses ObjectAnimator on the "latLngRotation" property,
 * with LatLngRotationEvaluator blending position and heading, and the static helpers keep angles
 * within -180 to 180.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.location.Location;

import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerObject {

    /**
     * The shown Marker, null until setMarker is called. performUpdate, updateMarker and
     * removeMarker do nothing while it is null, but getLatLngRotation and setLatLngRotation need
     * it set.
     */
    private Marker mMarker;
    /**
     * Holds the target position and rotation. On an incoming update object, it is also where
     * performUpdate reads the feed values.
     */
    private MarkerOptions mMarkerOptions;
    private VehicleMarker mVehicleMarker;
    /**
     * The current move animation, kept so that a new update or a large jump can cancel it first.
     */
    private ValueAnimator markerAnimation;
	private boolean mHasBeenAddedToMap;

    private static final int MARKER_ANIMATION_DURATION_IN_MS = 5000;

    /**
     * Maps n into [min, max) with a non-negative modulo, and returns values already in range
     * unchanged; for example wrap(190, -180, 180) gives mod(370, 360) - 180 = -170.
     */
    static double wrap(double n, double min, double max) {
        return (n >= min && n < max) ? n : (mod(n - min, max - min) + min);
    }

    /**
     * For positive m this modulo is never negative: mod(-5, 360) is (-5 + 360) % 360 = 355, where
     * plain % would give -5.
     */
    static double mod(double x, double m) {
        return ((x % m) + m) % m;
    }


    /**
     * Gives the shortest signed turn between two angles. From 170 to -170 the raw -340 becomes 20,
     * so the marker turns 20 degrees rather than 340 the long way; for inputs within -180 to 180
     * the result also stays within -180 to 180.
     */
    static float deltaAngle(float from, float to) {
		float deltaAngle = to - from;
		deltaAngle += deltaAngle > 180 ? -360f : deltaAngle < -180f ? +360f : 0f;	
		return deltaAngle;
    }    
    
	/**
	 * Computes the initial great-circle bearing from the current point to the target, in degrees
	 * clockwise from north (east is 90, west is -90), using the atan2 form. atan2 already returns
	 * -180 to 180, and wrap turns 180 into -180.
	 */
	public static float getHeading(LatLng currentLatLng, LatLng targetLatLng) {
		double bLat = Math.toRadians(targetLatLng.latitude);
		double aLat = Math.toRadians(currentLatLng.latitude);
		double aLong = Math.toRadians(currentLatLng.longitude);
		double bLong = Math.toRadians(targetLatLng.longitude);
		
		double dLon = bLong - aLong;
		
		double y = Math.sin(dLon) * Math.cos(bLat);
		double x = Math.cos(aLat) * Math.sin(bLat) - Math.sin(aLat) * Math.cos(bLat) * Math.cos(dLon);
		double brng = Math.atan2(y, x);
		brng = Math.toDegrees(brng);
		return (float)wrap(brng, -180, 180);
	}
	/**
	 * Anchoring at the centre makes the icon rotate about its middle, and the feed's position and
	 * heading become the first target.
	 */
	public MarkerObject(VehicleMarker vehicleMarker) {
		mVehicleMarker = vehicleMarker;

		mMarkerOptions = new MarkerOptions();
        mMarkerOptions.anchor(0.5f, 0.5f);
		setPositionAndRotation(vehicleMarker.getVehicleLatLng(), vehicleMarker.getVehicleHeading());
	}
	
	public boolean isAddedToMap() {
		return mHasBeenAddedToMap;
	}

	/**
	 * The added flag is cleared only when there is a Marker to remove, and the Marker reference
	 * itself is kept.
	 */
	public void removeMarker() {
		if (mMarker != null) {
			mMarker.remove();
			mHasBeenAddedToMap = false;
		}
	}

	/**
	 * Pushes the target held in the options onto the shown Marker, for example after performUpdate
	 * has jumped a far move.
	 */
	public void updateMarker() {
		if (mMarker != null) {
			mMarker.setPosition(mMarkerOptions.getPosition());
			mMarker.setRotation(mMarkerOptions.getRotation());
		}
	}
	
	public Marker getMarker() {
		return mMarker;
	}
	
	public void setMarker(Marker marker) {
		mMarker = marker;
	}

	public void setAddedToMap() {
		mHasBeenAddedToMap = true;
	}
	
	public VehicleMarker getVehicleDetails() {
		return mVehicleMarker;
	}

	public MarkerOptions getMarkerOptions() {
		return mMarkerOptions;
	}
	
	public void setIcon(BitmapDescriptor icon) {
		mMarkerOptions.icon(icon);
	}
	
	private void setPositionAndRotation(LatLng latLng, float rotation) {
		mMarkerOptions.position(latLng);
		mMarkerOptions.rotation(rotation);
	}
	
    /**
     * Needs mMarker set. The distance is measured from the shown Marker's current spot, which may
     * be mid-animation, to the update's target position, not from the old target.
     */
    public void performUpdate(MarkerObject updatedMarkerObject) {
    	
    	if(mMarker != null) {
        	float[] results = new float[1]; // Array that will receive the results.
			Location.distanceBetween(mMarker.getPosition().latitude,
										mMarker.getPosition().longitude,
										updatedMarkerObject.getMarkerOptions().getPosition().latitude,
										updatedMarkerObject.getMarkerOptions().getPosition().longitude,
										results);
			float distanceBetween = results[0];
    		float calculatedRotation = 0;

			// Update the rotation if it has moved at least 10m
			if (distanceBetween > 10) {
				calculatedRotation = (float)wrap(getHeading(mMarker.getPosition(), updatedMarkerObject.getMarkerOptions().getPosition()), -180, 180);
			}
			else {
				// Keep the target rotation when movement less than 10m
				calculatedRotation = updatedMarkerObject.getMarkerOptions().getRotation();
			}

			// Example: 300 m gives a bearing-based heading and a 5 s animation, while 800 m
			// cancels any animation and only sets the options. A move of 1 m or less falls through
			// both branches, so nothing changes, the feed heading included.
			if (distanceBetween < 500 && distanceBetween > 1) {
				moveMarker(this, updatedMarkerObject.getMarkerOptions().getPosition(), calculatedRotation);
			}
			else if (distanceBetween >= 500) {		
				cancelAnimation();
				// Only the options change here; the shown Marker stays where it was until
				// updateMarker is called.
				setPositionAndRotation(updatedMarkerObject.getMarkerOptions().getPosition(), calculatedRotation);
			}
		}
	}
	
	public String getCallSign() {
		return mVehicleMarker.getVehicleCallSign();
	}

	public String getKey() {
		return mVehicleMarker.getKey();
	}

	public String getVendorId() {
		return mVehicleMarker.getVehicleVendorId();
	}

	public LatLngRotation getLatLngRotation() {
		return new LatLngRotation(mMarker.getPosition().latitude, mMarker.getPosition().longitude, mMarker.getRotation());
	}
	
	public void setLatLngRotation(LatLngRotation latLngRotation) {
		mMarker.setPosition(new LatLng(latLngRotation.latitude, latLngRotation.longitude));
		mMarker.setRotation(latLngRotation.rotation);
		
		mMarkerOptions.position(new LatLng(latLngRotation.latitude, latLngRotation.longitude));
		mMarkerOptions.rotation(latLngRotation.rotation);
	}
	
	/**
	 * ObjectAnimator finds setLatLngRotation and getLatLngRotation on currentMarkerObject from the
	 * property name "latLngRotation", so renaming those methods would stop the animation. On each
	 * frame, setLatLngRotation moves both the Marker and the options.
	 */
	private void moveMarker(final MarkerObject currentMarkerObject, LatLng toPosition, float rotation)
	{        	
		cancelAnimation();
		
		LatLngRotation startLatLngRotation = new LatLngRotation(currentMarkerObject.getMarker().getPosition().latitude, currentMarkerObject.getMarker().getPosition().longitude, currentMarkerObject.getMarker().getRotation());
		final LatLngRotation finishLatLngRotation = new LatLngRotation(toPosition.latitude, toPosition.longitude, rotation);
		
		markerAnimation = ObjectAnimator.ofObject(currentMarkerObject, "latLngRotation", new LatLngRotationEvaluator(), startLatLngRotation, finishLatLngRotation);
		markerAnimation.setDuration(MARKER_ANIMATION_DURATION_IN_MS);
		markerAnimation.setRepeatCount(0);
		markerAnimation.start();
	}
	
	/**
	 * Only a running animation is cancelled and released; a finished one stays referenced until
	 * the next move replaces it.
	 */
	private void cancelAnimation() {
		if (markerAnimation != null) {
			if (markerAnimation.isRunning()) {
				markerAnimation.cancel();
				markerAnimation = null;
			}
		}		
	}
	
	/**
	 * Latitude and longitude are blended linearly over the whole fraction, but the turn completes
	 * in the first quarter. With a 20 degree turn, fraction 0.1 gives start + 8, and from fraction
	 * 0.25 on the full 20 applies.
	 */
	private class LatLngRotationEvaluator implements TypeEvaluator<LatLngRotation> {

		@Override
		public LatLngRotation evaluate(float fraction, LatLngRotation startLatLngRotation, LatLngRotation endLatLngRotation) {
			
			double endLatitude = endLatLngRotation.latitude * fraction + startLatLngRotation.latitude * (1-fraction);
			double endLongitude = endLatLngRotation.longitude * fraction + startLatLngRotation.longitude * (1-fraction);
			
			float startRotation = startLatLngRotation.rotation;
			float endRotation = endLatLngRotation.rotation;
			float rotateDelta = deltaAngle(startRotation, endRotation);
			float difference = Math.min(1,fraction * 4);

			// calculate intermediate rotation value
			float interpolatedRotation = startLatLngRotation.rotation + (difference * rotateDelta);
			
			return new LatLngRotation(endLatitude, endLongitude, interpolatedRotation);
		}
	}
	
	/**
	 * A mutable position plus rotation passed between animator frames; as an inner class, each
	 * instance belongs to a MarkerObject.
	 */
	public class LatLngRotation {
		public double latitude;
		public double longitude;
		public float rotation;
		
		public LatLngRotation(double latitude, double longitude, float rotation) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.rotation = rotation;
		}
	}

}
