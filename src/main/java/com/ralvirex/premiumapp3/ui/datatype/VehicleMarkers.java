/*
 * Keeps the vehicle MarkerObjects keyed by VehicleMarker.getKey() and merges a fresh feed snapshot
 * into them. updateAllMarkersFromCurrent updates vehicles found in both sets in place, removes
 * vehicles missing from the feed, and adds the rest as new MarkerObjects. As it goes, it empties
 * the matched entries out of the snapshot.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import com.ralvirex.premiumapp3.feeddata.VehicleMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VehicleMarkers {
	
    private Map<String, MarkerObject> mTaxiMarkerObjects;

    public VehicleMarkers(){
    	mTaxiMarkerObjects = new HashMap<String, MarkerObject>();
    }
    	
    /**
     * If two vehicles share a key, the later one replaces the earlier.
     */
    public VehicleMarkers(List<VehicleMarker> vehicles){
    	mTaxiMarkerObjects = new HashMap<String, MarkerObject>();

    	for (VehicleMarker vehicleMarker : vehicles) {	    	
    		mTaxiMarkerObjects.put(vehicleMarker.getKey(), new MarkerObject(vehicleMarker));
    	}
    }

    public void clear() {
    	mTaxiMarkerObjects.clear();
    }
    
	private MarkerObject getMarkerObject(String markerKey) {
		return mTaxiMarkerObjects.get(markerKey);
	}

	private Set<String> getKeySet() {
		return mTaxiMarkerObjects.keySet();
	}
	
    /**
     * The key must already be present. The existing object keeps its Marker and animation and is
     * moved toward the update.
     */
    private void updateExistingMarker(MarkerObject updates) {
    	String markerKey = updates.getKey();
    	
    	MarkerObject existingMarkerObject = mTaxiMarkerObjects.get(markerKey);
    	existingMarkerObject.performUpdate(updates);
    	
    	mTaxiMarkerObjects.put(markerKey, existingMarkerObject);
	}	

	/**
	 * The key must exist. The marker is taken off the map, if attached, before the entry is
	 * dropped.
	 */
	private void removeVehicleMarker(String position) {
		mTaxiMarkerObjects.get(position).removeMarker();
		mTaxiMarkerObjects.remove(position);
	}
	
	/**
	 * Changes newTaxiMarkers as well, because matched keys are removed from it. Example: with
	 * current {A, B} and new {B, C}, B is updated and dropped from the new set, A is removed, and
	 * C is added as a fresh MarkerObject whose isAddedToMap is false.
	 */
	public void updateAllMarkersFromCurrent(VehicleMarkers newTaxiMarkers){
		
		// If the key is in both lists then update it and remove it from the new list
		// If it doesn't exist in the new collection then remove it
		Set<String> currentMarkerKeys = getKeySet();
		// Removals wait until after the loop, because removing from the map while looping over its
		// key set would throw ConcurrentModificationException.
		List<String> toDelete = new ArrayList<String>();
		
		for (String key : currentMarkerKeys) {
		    if (newTaxiMarkers.getKeySet().contains(key)) {
		    	updateExistingMarker(newTaxiMarkers.getMarkerObject(key));
		    	newTaxiMarkers.removeVehicleMarker(key);
		    }
		    else {
		    	toDelete.add(key);
		    }
		}

		for (String key : toDelete) {
			removeVehicleMarker(key);
		}
		
		// Now what is left will need to be added to the current set
		currentMarkerKeys = newTaxiMarkers.getKeySet();
		
		for (String key : currentMarkerKeys) {
			MarkerObject markerObject = newTaxiMarkers.getMarkerObject(key);
			VehicleMarker vehicleMarker = markerObject.getVehicleDetails();
			
			// Each added object is built afresh from the vehicle details and starts with no Marker
			// attached.
			mTaxiMarkerObjects.put(key, new MarkerObject(vehicleMarker));
		}
	}
	
	/**
	 * Returns a copy of the values, so the caller can loop over it while the map changes; the
	 * MarkerObjects themselves are shared.
	 */
	public List<MarkerObject> getAllMarkers(){
		return new ArrayList<MarkerObject>(mTaxiMarkerObjects.values());
	}
}
