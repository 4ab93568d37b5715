/*
 * Holds one vehicle and driver record that Gson decodes from the JSON keys named in the
 * SerializedName annotations, and carries it between Android components as a Parcelable. Position
 * and heading can be overwritten after decoding. getTaxiMarker turns the current position,
 * heading, call sign and vendor id into a VehicleMarker, which getTaxiMarkerObject wraps in a
 * MarkerObject for the map. The Parcel constructor and writeToParcel must list the fields in the
 * same order and with the same types, because a Parcel stores no field names.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class VehicleDetails implements Parcelable {
    @SerializedName("AuthorizationReference")
    String authorizationReference;

    @SerializedName("BookingId")
    long bookingId;

    @SerializedName("BookingReference")
    String bookingReference;

    @SerializedName("CabExchangeVendorId")
    String cabExchangeVendorId;

    @SerializedName("CarDetailsId")
    long CarDetailsId;

    @SerializedName("Distance")
    float distance;

    @SerializedName("DriverCallSign")
    String driverCallSign;

    @SerializedName("DriverForename")
    String driverForename;

    @SerializedName("DriverSurname")
    String driverSurname;

    @SerializedName("DriverTelephoneNumber")
    String driverTelephoneNumber;

    @SerializedName("EtaSeconds")
    public long etaSeconds;

    @SerializedName("ImageEncoded")
    String imageEncoded;

    @SerializedName("ImageFormat")
    String imageFormat;

    @SerializedName("ImageHeight")
    int imageHeight;

    @SerializedName("ImageWidth")
    int imageWidth;

    @SerializedName("LocationDateTime")
    String locationDateTime;

    @SerializedName("Heading")
    float heading;

    /**
     * Latitude and longitude in degrees. getVehicleLatLng combines them into a LatLng, and
     * setVehicleLatLngHeading replaces them.
     */
    @SerializedName("LocationLatitude")
    double locationLatitude;

    @SerializedName("LocationLongitude")
    double locationLongitude;

    @SerializedName("TaxiLicenceNumber")
    String taxiLicenseNumber;

    @SerializedName("VehicleCallSign")
    String vehicleCallSign;

    @SerializedName("VehicleColour")
    String vehicleColour;

    @SerializedName("VehicleMake")
    String vehicleMake;

    @SerializedName("VehicleModel")
    String vehicleModel;

    @SerializedName("VehicleRegistrationNumber")
    String vehicleRegistrationNumber;


    /**
     * Joins forename and surname with one space. A null part appears as the text "null", so
     * forename "Ann" with a null surname gives "Ann null".
     */
    public String getDriverName()
    {
        return driverForename + ' ' + driverSurname;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleMake()
    {
        return vehicleMake;
    }

    public String getVehicleRegistrationNumber()
    {
        return vehicleRegistrationNumber;
    }

    /**
     * Builds a fresh LatLng on each call from the two stored doubles. To move the vehicle, use
     * setVehicleLatLngHeading rather than the returned object.
     */
    public LatLng getVehicleLatLng()
    {
        return new LatLng(locationLatitude,locationLongitude);
    }

    public float getVehicleHeading()
    {
        return heading;
    }

    public String getVehicleCallSign()
    {
        return vehicleCallSign;
    }

    public String getDriverTelephoneNumber() {
        return driverTelephoneNumber;
    }

    /**
     * Overwrites the decoded position and heading together. vehicleLatLng must not be null,
     * because its fields are read directly.
     */
    public void setVehicleLatLngHeading(LatLng vehicleLatLng, float heading)
    {
        locationLatitude = vehicleLatLng.latitude;
        locationLongitude = vehicleLatLng.longitude;
        this.heading = heading;
    }

    /**
     * Copies position, heading, call sign and the cab exchange vendor id into a new VehicleMarker
     * and fixes the icon index at 0. The marker's other fields, such as type, category and
     * registration, keep their defaults. The marker is a snapshot, so later calls to
     * setVehicleLatLngHeading do not change it.
     */
    public VehicleMarker getTaxiMarker()
    {
        VehicleMarker vehicleMarker = new VehicleMarker();
        vehicleMarker.setVehicleLatLng(getVehicleLatLng());
        vehicleMarker.setVehicleHeading(getVehicleHeading());
        vehicleMarker.setVehicleIconIndex(0);
        vehicleMarker.setVehicleCallSign(getVehicleCallSign());
        vehicleMarker.setVehicleVendorId(getVehicleVendorId());
        return vehicleMarker;
    }

    /**
     * Wraps a fresh marker from getTaxiMarker, so each call yields a separate MarkerObject.
     */
    public MarkerObject getTaxiMarkerObject()
    {
        MarkerObject markerObject = new MarkerObject(getTaxiMarker());
        return markerObject;
    }



    /**
     * Comes from the CabExchangeVendorId key. Through getTaxiMarker it becomes the marker's vendor
     * id and the second half of its key.
     */
    public String getVehicleVendorId()
    {
        return cabExchangeVendorId;
    }




    /**
     * Reads the fields in exactly the order and types that writeToParcel writes them. A new field
     * must be added at the same position in both methods, or every later value is read misaligned.
     */
    protected VehicleDetails(Parcel in) {
        authorizationReference = in.readString();
        bookingId = in.readLong();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        CarDetailsId = in.readLong();
        distance = in.readFloat();
        driverCallSign = in.readString();
        driverForename = in.readString();
        driverSurname = in.readString();
        driverTelephoneNumber = in.readString();
        etaSeconds = in.readLong();
        imageEncoded = in.readString();
        imageFormat = in.readString();
        imageHeight = in.readInt();
        imageWidth = in.readInt();
        locationDateTime = in.readString();
        heading = in.readFloat();
        locationLatitude = in.readDouble();
        locationLongitude = in.readDouble();
        taxiLicenseNumber = in.readString();
        vehicleCallSign = in.readString();
        vehicleColour = in.readString();
        vehicleMake = in.readString();
        vehicleModel = in.readString();
        vehicleRegistrationNumber = in.readString();
    }

    /**
     * Writes every field in declaration order; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationReference);
        dest.writeLong(bookingId);
        dest.writeString(bookingReference);
        dest.writeString(cabExchangeVendorId);
        dest.writeLong(CarDetailsId);
        dest.writeFloat(distance);
        dest.writeString(driverCallSign);
        dest.writeString(driverForename);
        dest.writeString(driverSurname);
        dest.writeString(driverTelephoneNumber);
        dest.writeLong(etaSeconds);
        dest.writeString(imageEncoded);
        dest.writeString(imageFormat);
        dest.writeInt(imageHeight);
        dest.writeInt(imageWidth);
        dest.writeString(locationDateTime);
        dest.writeFloat(heading);
        dest.writeDouble(locationLatitude);
        dest.writeDouble(locationLongitude);
        dest.writeString(taxiLicenseNumber);
        dest.writeString(vehicleCallSign);
        dest.writeString(vehicleColour);
        dest.writeString(vehicleMake);
        dest.writeString(vehicleModel);
        dest.writeString(vehicleRegistrationNumber);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<VehicleDetails> CREATOR = new Creator<VehicleDetails>() {
        @Override
        public VehicleDetails createFromParcel(Parcel in) {
            return new VehicleDetails(in);
        }

        @Override
        public VehicleDetails[] newArray(int size) {
            return new VehicleDetails[size];
        }
    };
}
