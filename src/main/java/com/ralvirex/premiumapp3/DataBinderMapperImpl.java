/*
 * Turns an Android layout resource id, together with the tag on an inflated view's root, into the
 * data binding class for that layout, and answers the reverse lookups the data binding library
 * asks of a mapper. getDataBinder first converts the resource id into a dense local number from 1
 * to 68 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods by blocks of 50
 * and checks the view's tag against the expected string before it builds the binding. getLayoutId
 * goes the other way, from tag string to resource id, through the lazily loaded
 * InnerLayoutIdLookup table, and convertBrIdToString reads InnerBrLookup. Every table is static
 * and is filled once during class initialization, and nothing shown writes to them afterward. The
 * constants, the lookup puts, the switch cases and the tag keys must all name the same layouts
 * with the same tag strings.
 */
package com.ralvirex.premiumapp3;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.databinding.AboutScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddAccountScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddDestinationScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddressSearchMoreAirportsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingCompletedBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingCompletedCommentsFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListJobConnectorBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingNoAvailableCarsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenBottomFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenCard1LayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenCard2LayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenTopFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBindingImpl;
import com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangePasswordScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CreditCardCustomDetailsBindingImpl;
import com.ralvirex.premiumapp3.databinding.CurrentLocationIdentifierBindingImpl;
import com.ralvirex.premiumapp3.databinding.DeliveryOverlayBindingImpl;
import com.ralvirex.premiumapp3.databinding.DrawerRowBindingImpl;
import com.ralvirex.premiumapp3.databinding.DriverNotesFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.DriverNotesScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.EditAddressBindingImpl;
import com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentGratuitySelectionBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyTopUpBindingImpl;
import com.ralvirex.premiumapp3.databinding.IgoListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.JobConnectorBindingImpl;
import com.ralvirex.premiumapp3.databinding.LandingPageBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoginBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoyaltyItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoyaltyListFragmentBindingImpl;
import com.ralvirex.premiumapp3.databinding.MainActivityBindingImpl;
import com.ralvirex.premiumapp3.databinding.MeetingPointScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBindingImpl;
import com.ralvirex.premiumapp3.databinding.MyLocationBindingImpl;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBindingImpl;
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.PickupButtonBindingImpl;
import com.ralvirex.premiumapp3.databinding.PickupLocationBindingImpl;
import com.ralvirex.premiumapp3.databinding.PromotionsCodeFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.PromotionsScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.Register1BindingImpl;
import com.ralvirex.premiumapp3.databinding.Register2BindingImpl;
import com.ralvirex.premiumapp3.databinding.Register3BindingImpl;
import com.ralvirex.premiumapp3.databinding.RegisterParentBindingImpl;
import com.ralvirex.premiumapp3.databinding.RequestCancelBookingBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectAddPaymentMethodBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPaymentMethodsBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ServicePreferencesScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SnackbarLayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.SplashScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ThreeDSecureScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.TrackingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.UserProfileBindingImpl;
import com.ralvirex.premiumapp3.databinding.VehicleSliderBindingImpl;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data binding framework can ask it for bindings. It
 * covers only the layouts listed below and answers null or 0 for any layout or tag it does not
 * list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key.
   * getDataBinder treats 0 as "not listed", so a layout given the number 0 could never be bound.
   */
  private static final int LAYOUT_ABOUTSCREEN = 1;

  private static final int LAYOUT_ADDACCOUNTSCREEN = 2;

  private static final int LAYOUT_ADDDESTINATIONSCREEN = 3;

  private static final int LAYOUT_ADDRESSSEARCHLISTITEM = 4;

  private static final int LAYOUT_ADDRESSSEARCHMOREAIRPORTS = 5;

  private static final int LAYOUT_BOOKINGCOMPLETED = 6;

  private static final int LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME = 7;

  /**
   * Each constant is used both as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label, so it
   * has to stay a compile-time constant: a static final int set from a literal.
   */
  private static final int LAYOUT_BOOKINGCONFIRMATION = 8;

  private static final int LAYOUT_BOOKINGDETAILS = 9;

  private static final int LAYOUT_BOOKINGLISTITEM = 10;

  private static final int LAYOUT_BOOKINGLISTJOBCONNECTOR = 11;

  private static final int LAYOUT_BOOKINGLISTSCREEN = 12;

  private static final int LAYOUT_BOOKINGNOAVAILABLECARS = 13;

  private static final int LAYOUT_BOOKINGSCREEN = 14;

  private static final int LAYOUT_BOOKINGSCREENBOTTOMFRAME = 15;

  private static final int LAYOUT_BOOKINGSCREENCARD1LAYOUT = 16;

  private static final int LAYOUT_BOOKINGSCREENCARD2LAYOUT = 17;

  private static final int LAYOUT_BOOKINGSCREENTOPFRAME = 18;

  private static final int LAYOUT_BUTTONADDDESTINATIONTEXTVIEW = 19;

  private static final int LAYOUT_BUTTONBACKTEXTEDIT = 20;

  private static final int LAYOUT_CHANGEPASSWORDSCREEN = 21;

  private static final int LAYOUT_CITIESLISTSCREEN = 22;

  private static final int LAYOUT_CREDITCARDCUSTOMDETAILS = 23;

  private static final int LAYOUT_CURRENTLOCATIONIDENTIFIER = 24;

  private static final int LAYOUT_DELIVERYOVERLAY = 25;

  private static final int LAYOUT_DRAWERROW = 26;

  private static final int LAYOUT_DRIVERNOTESFRAME = 27;

  private static final int LAYOUT_DRIVERNOTESSCREEN = 28;

  private static final int LAYOUT_EDITADDRESS = 29;

  private static final int LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT = 30;

  private static final int LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG = 31;

  private static final int LAYOUT_FRAGMENTGRATUITYSELECTION = 32;

  private static final int LAYOUT_FRAGMENTLOYALTY = 33;

  private static final int LAYOUT_FRAGMENTLOYALTYTOPUP = 34;

  private static final int LAYOUT_IGOLISTITEM = 35;

  private static final int LAYOUT_JOBCONNECTOR = 36;

  private static final int LAYOUT_LANDINGPAGE = 37;

  private static final int LAYOUT_LOGIN = 38;

  private static final int LAYOUT_LOYALTYITEM = 39;

  private static final int LAYOUT_LOYALTYLISTFRAGMENT = 40;

  private static final int LAYOUT_MAINACTIVITY = 41;

  private static final int LAYOUT_MEETINGPOINTSCREEN = 42;

  private static final int LAYOUT_MINIMAPUIENTITIES = 43;

  private static final int LAYOUT_MYLOCATION = 44;

  private static final int LAYOUT_NAVIGATIONDRAWER = 45;

  private static final int LAYOUT_PAYMENTMETHODLISTITEM = 46;

  private static final int LAYOUT_PICKUPBUTTON = 47;

  private static final int LAYOUT_PICKUPLOCATION = 48;

  private static final int LAYOUT_PROMOTIONSCODEFRAME = 49;

  /**
   * (50-1)/50 = 0, so 50 is the last local number routed to internalGetViewDataBinding0, and its
   * case has to stay in that method.
   */
  private static final int LAYOUT_PROMOTIONSSCREEN = 50;

  /**
   * (51-1)/50 = 1, so 51 is the first number handled by internalGetViewDataBinding1. A case placed
   * in the method that the division does not pick is never reached, and the lookup ends in null.
   */
  private static final int LAYOUT_RECYCLERHEADERITEM = 51;

  /**
   * The values must stay distinct: two constants with the same value used as case labels in one
   * switch would stop the class from compiling.
   */
  private static final int LAYOUT_REGISTER1 = 52;

  private static final int LAYOUT_REGISTER2 = 53;

  private static final int LAYOUT_REGISTER3 = 54;

  private static final int LAYOUT_REGISTERPARENT = 55;

  private static final int LAYOUT_REQUESTCANCELBOOKING = 56;

  private static final int LAYOUT_SELECTADDPAYMENTMETHOD = 57;

  private static final int LAYOUT_SELECTFLIGHTPICKUPSCREEN = 58;

  private static final int LAYOUT_SELECTPAYMENTMETHODS = 59;

  private static final int LAYOUT_SELECTPICKUPDATESCREEN = 60;

  private static final int LAYOUT_SERVICEPREFERENCESSCREEN = 61;

  private static final int LAYOUT_SNACKBARLAYOUT = 62;

  private static final int LAYOUT_SPLASHSCREEN = 63;

  private static final int LAYOUT_THREEDSECURESCREEN = 64;

  private static final int LAYOUT_TRACKINGSCREEN = 65;

  private static final int LAYOUT_USERPROFILE = 66;

  private static final int LAYOUT_VEHICLESLIDER = 67;

  /**
   * 68 is the largest local number, which is why both lookup tables are sized 68. A 69th layout
   * would fall in block (69-1)/50 = 1. Numbers from 101 up compute block 2, which has no case in
   * getDataBinder, so they would return null.
   */
  private static final int LAYOUT_VERSIONUPDATEREQUIRED = 68;

  /**
   * Maps R.layout resource ids, which are large and scattered ints, onto the dense 1..68 numbers
   * above. The dense numbers are what let getDataBinder split the dispatch into blocks with a
   * single division.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // reads it. A layout missing from these puts counts as unknown and gets null, even if a switch
    // case exists for its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_screen, LAYOUT_ABOUTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_account_screen, LAYOUT_ADDACCOUNTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_destination_screen, LAYOUT_ADDDESTINATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_search_list_item, LAYOUT_ADDRESSSEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_search_more_airports, LAYOUT_ADDRESSSEARCHMOREAIRPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_completed, LAYOUT_BOOKINGCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_completed_comments_frame, LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_confirmation, LAYOUT_BOOKINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_details, LAYOUT_BOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_item, LAYOUT_BOOKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_job_connector, LAYOUT_BOOKINGLISTJOBCONNECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_screen, LAYOUT_BOOKINGLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_no_available_cars, LAYOUT_BOOKINGNOAVAILABLECARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen, LAYOUT_BOOKINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_bottom_frame, LAYOUT_BOOKINGSCREENBOTTOMFRAME);
    // booking_screen_card1_layout and booking_screen_card2_layout differ by one digit in resource
    // name, constant and tag. Each must be paired with its own constant here, or a view would be
    // checked against the other layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_card1_layout, LAYOUT_BOOKINGSCREENCARD1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_card2_layout, LAYOUT_BOOKINGSCREENCARD2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_top_frame, LAYOUT_BOOKINGSCREENTOPFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_add_destination_textview, LAYOUT_BUTTONADDDESTINATIONTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_back_textedit, LAYOUT_BUTTONBACKTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_screen, LAYOUT_CHANGEPASSWORDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_list_screen, LAYOUT_CITIESLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_custom_details, LAYOUT_CREDITCARDCUSTOMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_location_identifier, LAYOUT_CURRENTLOCATIONIDENTIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_overlay, LAYOUT_DELIVERYOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_row, LAYOUT_DRAWERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_notes_frame, LAYOUT_DRIVERNOTESFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_notes_screen, LAYOUT_DRIVERNOTESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_address, LAYOUT_EDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_pickup_autocomplete_result, LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_single_dialog, LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gratuity_selection, LAYOUT_FRAGMENTGRATUITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_top_up, LAYOUT_FRAGMENTLOYALTYTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.igo_list_item, LAYOUT_IGOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_connector, LAYOUT_JOBCONNECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_page, LAYOUT_LANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_item, LAYOUT_LOYALTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_list_fragment, LAYOUT_LOYALTYLISTFRAGMENT);
    // The pairing here is the only link between a resource id and its case, so an edit that swaps
    // two constants makes valid views fail the tag check with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_point_screen, LAYOUT_MEETINGPOINTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimap_ui_entities, LAYOUT_MINIMAPUIENTITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_location, LAYOUT_MYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer, LAYOUT_NAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_list_item, LAYOUT_PAYMENTMETHODLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_button, LAYOUT_PICKUPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_location, LAYOUT_PICKUPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_code_frame, LAYOUT_PROMOTIONSCODEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_screen, LAYOUT_PROMOTIONSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_header_item, LAYOUT_RECYCLERHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register1, LAYOUT_REGISTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register2, LAYOUT_REGISTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register3, LAYOUT_REGISTER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_parent, LAYOUT_REGISTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_cancel_booking, LAYOUT_REQUESTCANCELBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_add_payment_method, LAYOUT_SELECTADDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_flight_pickup_screen, LAYOUT_SELECTFLIGHTPICKUPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_payment_methods, LAYOUT_SELECTPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pickup_date_screen, LAYOUT_SELECTPICKUPDATESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_preferences_screen, LAYOUT_SERVICEPREFERENCESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_layout, LAYOUT_SNACKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_d_secure_screen, LAYOUT_THREEDSECURESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_screen, LAYOUT_TRACKINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile, LAYOUT_USERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_slider, LAYOUT_VEHICLESLIDER);
    // The final put. Its resource id must also appear in InnerLayoutIdLookup under
    // "layout/version_update_required_0" so that getLayoutId and getDataBinder agree about the
    // same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_required, LAYOUT_VERSIONUPDATEREQUIRED);
  }

  /**
   * Returns the binding for a single-root view. It returns null when layoutId is not listed,
   * throws RuntimeException when the view has no tag, and throws IllegalArgumentException when the
   * tag belongs to another layout. Otherwise it builds a new binding on each call. Example: a view
   * from about_screen with tag "layout/about_screen_0" maps to local number 1, block (1-1)/50 = 0,
   * and yields an AboutScreenBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a resource id that is not in the table, such as a layout from
    // another module. The test below turns that 0 into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the layout is known, so views of unlisted layouts are never
    // required to carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag gets its own error. The switch methods compare with literal.equals(tag),
      // which would count null as a plain mismatch and give a less direct message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per lookup method
      switch((localizedLayoutId-1)/50) {
        // Block 0 covers the constants from LAYOUT_ABOUTSCREEN through LAYOUT_PROMOTIONSSCREEN.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers LAYOUT_RECYCLERHEADERITEM through LAYOUT_VERSIONUPDATEREQUIRED, 18
        // layouts in all.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layouts and for a block number with no case. A switch method's result,
    // including its own null, is returned directly above, so this line is not reached after a
    // dispatch.
    return null;
  }

  /**
   * Handles local numbers 1 through 50. Each case accepts exactly one tag string and throws
   * otherwise, so a view whose tag came from a different layout than layoutId is rejected rather
   * than passed to another layout's binding class.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The cases are keyed by the dense local number, not the resource id, so this switch does not
    // change when resource ids are reassigned.
    switch(localizedLayoutId) {
          case  LAYOUT_ABOUTSCREEN: {
            // Calling equals on the literal means a tag of any other type, or another string,
            // simply fails to match and falls to the throw below. No cast is attempted.
            if ("layout/about_screen_0".equals(tag)) {
              // A fresh binding object is built on every call. This method keeps no cache, so two
              // calls for the same view give two instances.
              return new AboutScreenBindingImpl(component, view);
            }
            // The message names the expected layout and the received tag, which shows at once when
            // a view inflated from one layout was passed with another layout's resource id.
            throw new IllegalArgumentException("The tag for about_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_ADDACCOUNTSCREEN: {
            if ("layout/add_account_screen_0".equals(tag)) {
              return new AddAccountScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for add_account_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_ADDDESTINATIONSCREEN: {
            if ("layout/add_destination_screen_0".equals(tag)) {
              return new AddDestinationScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for add_destination_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_ADDRESSSEARCHLISTITEM: {
            if ("layout/address_search_list_item_0".equals(tag)) {
              return new AddressSearchListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for address_search_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ADDRESSSEARCHMOREAIRPORTS: {
            if ("layout/address_search_more_airports_0".equals(tag)) {
              return new AddressSearchMoreAirportsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for address_search_more_airports is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGCOMPLETED: {
            if ("layout/booking_completed_0".equals(tag)) {
              return new BookingCompletedBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_completed is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME: {
            if ("layout/booking_completed_comments_frame_0".equals(tag)) {
              return new BookingCompletedCommentsFrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_completed_comments_frame is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGCONFIRMATION: {
            if ("layout/booking_confirmation_0".equals(tag)) {
              return new BookingConfirmationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGDETAILS: {
            if ("layout/booking_details_0".equals(tag)) {
              return new BookingDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_details is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGLISTITEM: {
            if ("layout/booking_list_item_0".equals(tag)) {
              return new BookingListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGLISTJOBCONNECTOR: {
            if ("layout/booking_list_job_connector_0".equals(tag)) {
              return new BookingListJobConnectorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_list_job_connector is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGLISTSCREEN: {
            if ("layout/booking_list_screen_0".equals(tag)) {
              return new BookingListScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_list_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGNOAVAILABLECARS: {
            if ("layout/booking_no_available_cars_0".equals(tag)) {
              return new BookingNoAvailableCarsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_no_available_cars is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGSCREEN: {
            if ("layout/booking_screen_0".equals(tag)) {
              // booking_screen, booking_screen_bottom_frame and booking_screen_top_frame share a
              // prefix, but exact string equality means none of them accepts another's tag.
              return new BookingScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGSCREENBOTTOMFRAME: {
            if ("layout/booking_screen_bottom_frame_0".equals(tag)) {
              return new BookingScreenBottomFrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_screen_bottom_frame is invalid. Received: " + tag);
          }
          // The same cross-check covers the card1 and card2 layouts, whose tags differ only in
          // that digit.
          case  LAYOUT_BOOKINGSCREENCARD1LAYOUT: {
            if ("layout/booking_screen_card1_layout_0".equals(tag)) {
              return new BookingScreenCard1LayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_screen_card1_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGSCREENCARD2LAYOUT: {
            if ("layout/booking_screen_card2_layout_0".equals(tag)) {
              return new BookingScreenCard2LayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_screen_card2_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_BOOKINGSCREENTOPFRAME: {
            if ("layout/booking_screen_top_frame_0".equals(tag)) {
              return new BookingScreenTopFrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for booking_screen_top_frame is invalid. Received: " + tag);
          }
          case  LAYOUT_BUTTONADDDESTINATIONTEXTVIEW: {
            if ("layout/button_add_destination_textview_0".equals(tag)) {
              return new ButtonAddDestinationTextviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for button_add_destination_textview is invalid. Received: " + tag);
          }
          case  LAYOUT_BUTTONBACKTEXTEDIT: {
            if ("layout/button_back_textedit_0".equals(tag)) {
              return new ButtonBackTexteditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for button_back_textedit is invalid. Received: " + tag);
          }
          case  LAYOUT_CHANGEPASSWORDSCREEN: {
            if ("layout/change_password_screen_0".equals(tag)) {
              return new ChangePasswordScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for change_password_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_CITIESLISTSCREEN: {
            if ("layout/cities_list_screen_0".equals(tag)) {
              return new CitiesListScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for cities_list_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_CREDITCARDCUSTOMDETAILS: {
            if ("layout/credit_card_custom_details_0".equals(tag)) {
              return new CreditCardCustomDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for credit_card_custom_details is invalid. Received: " + tag);
          }
          case  LAYOUT_CURRENTLOCATIONIDENTIFIER: {
            if ("layout/current_location_identifier_0".equals(tag)) {
              return new CurrentLocationIdentifierBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for current_location_identifier is invalid. Received: " + tag);
          }
          case  LAYOUT_DELIVERYOVERLAY: {
            if ("layout/delivery_overlay_0".equals(tag)) {
              return new DeliveryOverlayBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for delivery_overlay is invalid. Received: " + tag);
          }
          case  LAYOUT_DRAWERROW: {
            if ("layout/drawer_row_0".equals(tag)) {
              return new DrawerRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for drawer_row is invalid. Received: " + tag);
          }
          case  LAYOUT_DRIVERNOTESFRAME: {
            if ("layout/driver_notes_frame_0".equals(tag)) {
              return new DriverNotesFrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for driver_notes_frame is invalid. Received: " + tag);
          }
          case  LAYOUT_DRIVERNOTESSCREEN: {
            if ("layout/driver_notes_screen_0".equals(tag)) {
              return new DriverNotesScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for driver_notes_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITADDRESS: {
            if ("layout/edit_address_0".equals(tag)) {
              return new EditAddressBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_address is invalid. Received: " + tag);
          }
          case  LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT: {
            if ("layout/flight_pickup_autocomplete_result_0".equals(tag)) {
              return new FlightPickupAutocompleteResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for flight_pickup_autocomplete_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG: {
            if ("layout/fragment_custom_single_dialog_0".equals(tag)) {
              return new FragmentCustomSingleDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_custom_single_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGRATUITYSELECTION: {
            if ("layout/fragment_gratuity_selection_0".equals(tag)) {
              return new FragmentGratuitySelectionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gratuity_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOYALTY: {
            if ("layout/fragment_loyalty_0".equals(tag)) {
              return new FragmentLoyaltyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOYALTYTOPUP: {
            if ("layout/fragment_loyalty_top_up_0".equals(tag)) {
              return new FragmentLoyaltyTopUpBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_loyalty_top_up is invalid. Received: " + tag);
          }
          case  LAYOUT_IGOLISTITEM: {
            if ("layout/igo_list_item_0".equals(tag)) {
              return new IgoListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for igo_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_JOBCONNECTOR: {
            if ("layout/job_connector_0".equals(tag)) {
              return new JobConnectorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for job_connector is invalid. Received: " + tag);
          }
          case  LAYOUT_LANDINGPAGE: {
            if ("layout/landing_page_0".equals(tag)) {
              return new LandingPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for landing_page is invalid. Received: " + tag);
          }
          // Short names follow the same pattern: resource login, tag "layout/login_0", local
          // number 38, block (38-1)/50 = 0, result LoginBindingImpl.
          case  LAYOUT_LOGIN: {
            if ("layout/login_0".equals(tag)) {
              return new LoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
          }
          case  LAYOUT_LOYALTYITEM: {
            if ("layout/loyalty_item_0".equals(tag)) {
              return new LoyaltyItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for loyalty_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LOYALTYLISTFRAGMENT: {
            if ("layout/loyalty_list_fragment_0".equals(tag)) {
              return new LoyaltyListFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for loyalty_list_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_MAINACTIVITY: {
            if ("layout/main_activity_0".equals(tag)) {
              return new MainActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_MEETINGPOINTSCREEN: {
            if ("layout/meeting_point_screen_0".equals(tag)) {
              return new MeetingPointScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for meeting_point_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_MINIMAPUIENTITIES: {
            if ("layout/minimap_ui_entities_0".equals(tag)) {
              return new MinimapUiEntitiesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for minimap_ui_entities is invalid. Received: " + tag);
          }
          case  LAYOUT_MYLOCATION: {
            if ("layout/my_location_0".equals(tag)) {
              return new MyLocationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for my_location is invalid. Received: " + tag);
          }
          case  LAYOUT_NAVIGATIONDRAWER: {
            if ("layout/navigation_drawer_0".equals(tag)) {
              return new NavigationDrawerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
          }
          case  LAYOUT_PAYMENTMETHODLISTITEM: {
            if ("layout/payment_method_list_item_0".equals(tag)) {
              return new PaymentMethodListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for payment_method_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PICKUPBUTTON: {
            if ("layout/pickup_button_0".equals(tag)) {
              return new PickupButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for pickup_button is invalid. Received: " + tag);
          }
          case  LAYOUT_PICKUPLOCATION: {
            if ("layout/pickup_location_0".equals(tag)) {
              return new PickupLocationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for pickup_location is invalid. Received: " + tag);
          }
          case  LAYOUT_PROMOTIONSCODEFRAME: {
            if ("layout/promotions_code_frame_0".equals(tag)) {
              return new PromotionsCodeFrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for promotions_code_frame is invalid. Received: " + tag);
          }
          // Local number 50 is the last case this method can receive. getDataBinder routes every
          // number above 50 to internalGetViewDataBinding1, so a case for one of them placed here
          // would never run.
          case  LAYOUT_PROMOTIONSSCREEN: {
            if ("layout/promotions_screen_0".equals(tag)) {
              return new PromotionsScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for promotions_screen is invalid. Received: " + tag);
          }
    }
    // Reached only when the number is in 1..50 but has no case above, for example a constant put
    // into the lookup table without a matching case. The caller passes the null straight back.
    return null;
  }

  /**
   * Handles local numbers 51 through 68 with the same tag check as internalGetViewDataBinding0.
   * For example, LAYOUT_USERPROFILE = 66 gives (66-1)/50 = 1 and lands here.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
          case  LAYOUT_RECYCLERHEADERITEM: {
            if ("layout/recycler_header_item_0".equals(tag)) {
              return new RecyclerHeaderItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for recycler_header_item is invalid. Received: " + tag);
          }
          // register1, register2 and register3 take consecutive numbers 52 to 54, and their tags
          // differ in one digit. Each case accepts only its own.
          case  LAYOUT_REGISTER1: {
            if ("layout/register1_0".equals(tag)) {
              return new Register1BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register1 is invalid. Received: " + tag);
          }
          case  LAYOUT_REGISTER2: {
            if ("layout/register2_0".equals(tag)) {
              return new Register2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register2 is invalid. Received: " + tag);
          }
          case  LAYOUT_REGISTER3: {
            if ("layout/register3_0".equals(tag)) {
              return new Register3BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register3 is invalid. Received: " + tag);
          }
          case  LAYOUT_REGISTERPARENT: {
            if ("layout/register_parent_0".equals(tag)) {
              return new RegisterParentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register_parent is invalid. Received: " + tag);
          }
          case  LAYOUT_REQUESTCANCELBOOKING: {
            if ("layout/request_cancel_booking_0".equals(tag)) {
              return new RequestCancelBookingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for request_cancel_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTADDPAYMENTMETHOD: {
            if ("layout/select_add_payment_method_0".equals(tag)) {
              return new SelectAddPaymentMethodBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for select_add_payment_method is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTFLIGHTPICKUPSCREEN: {
            if ("layout/select_flight_pickup_screen_0".equals(tag)) {
              return new SelectFlightPickupScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for select_flight_pickup_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTPAYMENTMETHODS: {
            if ("layout/select_payment_methods_0".equals(tag)) {
              return new SelectPaymentMethodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for select_payment_methods is invalid. Received: " + tag);
          }
          // As in every case, the tag string must match the key that InnerLayoutIdLookup holds for
          // the same resource, or getLayoutId would report a layout that this check then rejects.
          case  LAYOUT_SELECTPICKUPDATESCREEN: {
            if ("layout/select_pickup_date_screen_0".equals(tag)) {
              return new SelectPickupDateScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for select_pickup_date_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_SERVICEPREFERENCESSCREEN: {
            if ("layout/service_preferences_screen_0".equals(tag)) {
              return new ServicePreferencesScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for service_preferences_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_SNACKBARLAYOUT: {
            if ("layout/snackbar_layout_0".equals(tag)) {
              return new SnackbarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for snackbar_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_SPLASHSCREEN: {
            if ("layout/splash_screen_0".equals(tag)) {
              return new SplashScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
          }
          // Every binding class name here is the resource name with underscores removed and each
          // part capitalized: three_d_secure_screen becomes ThreeDSecureScreenBindingImpl.
          // Renaming a layout file therefore changes its class name, constant, tag and both table
          // entries together.
          case  LAYOUT_THREEDSECURESCREEN: {
            if ("layout/three_d_secure_screen_0".equals(tag)) {
              return new ThreeDSecureScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for three_d_secure_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_TRACKINGSCREEN: {
            if ("layout/tracking_screen_0".equals(tag)) {
              return new TrackingScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tracking_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_USERPROFILE: {
            if ("layout/user_profile_0".equals(tag)) {
              return new UserProfileBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_VEHICLESLIDER: {
            if ("layout/vehicle_slider_0".equals(tag)) {
              return new VehicleSliderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for vehicle_slider is invalid. Received: " + tag);
          }
          // This case has the highest local number. A layout added after it needs a constant, a
          // put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the method its block selects, and a key in
          // InnerLayoutIdLookup.
          case  LAYOUT_VERSIONUPDATEREQUIRED: {
            if ("layout/version_update_required_0".equals(tag)) {
              return new VersionUpdateRequiredBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for version_update_required is invalid. Received: " + tag);
          }
    }
    // Reached only for a number from 51 up that has no case above. The null goes back through
    // getDataBinder unchanged.
    return null;
  }

  /**
   * Overload for an array of root views. It returns null for a null or empty array and for every
   * other input as well. Before returning, it requires views[0] to carry a tag when layoutId is
   * listed here. Only views[0]'s tag is examined, and no binding is constructed on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for an empty array first keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same rule as the single-view overload applies: 0 means the resource id is not listed,
    // and the tag is then not inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This throw is the only outcome other than null. It happens when a listed layout's first
        // view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its resource id: "layout/login_0" gives R.layout.login. It returns 0
   * for a null or unlisted tag, the same "absent" value that INTERNAL_LAYOUT_ID_LOOKUP reports, so
   * callers can test for 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before InnerLayoutIdLookup is touched, so a null tag neither loads that nested class
    // nor reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 68-entry map is therefore built on the first non-null lookup, not when this mapper is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unlisted tag is turned into
    // 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id. Id 0 gives "_all". Any other id gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Adds the mapper for the base adapters library so that its bindings can be looked up alongside
   * these. A new list and a new mapper instance are built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl would
    // resolve to this class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested class, it is initialized on the
   * first access to sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry, so it is the only id convertBrIdToString can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table, the inverse of the tag checks in the two switch methods. Each key
   * must equal the literal compared in the matching case, or getLayoutId and getDataBinder
   * disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial size of 68 matches the number of puts in the static block below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Every key has the form "layout/", then the resource name, then "_0", the same strings the
      // switch cases accept.
      sKeys.put("layout/about_screen_0", R.layout.about_screen);
      sKeys.put("layout/add_account_screen_0", R.layout.add_account_screen);
      sKeys.put("layout/add_destination_screen_0", R.layout.add_destination_screen);
      sKeys.put("layout/address_search_list_item_0", R.layout.address_search_list_item);
      sKeys.put("layout/address_search_more_airports_0", R.layout.address_search_more_airports);
      sKeys.put("layout/booking_completed_0", R.layout.booking_completed);
      sKeys.put("layout/booking_completed_comments_frame_0", R.layout.booking_completed_comments_frame);
      sKeys.put("layout/booking_confirmation_0", R.layout.booking_confirmation);
      sKeys.put("layout/booking_details_0", R.layout.booking_details);
      sKeys.put("layout/booking_list_item_0", R.layout.booking_list_item);
      sKeys.put("layout/booking_list_job_connector_0", R.layout.booking_list_job_connector);
      sKeys.put("layout/booking_list_screen_0", R.layout.booking_list_screen);
      sKeys.put("layout/booking_no_available_cars_0", R.layout.booking_no_available_cars);
      sKeys.put("layout/booking_screen_0", R.layout.booking_screen);
      sKeys.put("layout/booking_screen_bottom_frame_0", R.layout.booking_screen_bottom_frame);
      sKeys.put("layout/booking_screen_card1_layout_0", R.layout.booking_screen_card1_layout);
      sKeys.put("layout/booking_screen_card2_layout_0", R.layout.booking_screen_card2_layout);
      sKeys.put("layout/booking_screen_top_frame_0", R.layout.booking_screen_top_frame);
      sKeys.put("layout/button_add_destination_textview_0", R.layout.button_add_destination_textview);
      sKeys.put("layout/button_back_textedit_0", R.layout.button_back_textedit);
      sKeys.put("layout/change_password_screen_0", R.layout.change_password_screen);
      sKeys.put("layout/cities_list_screen_0", R.layout.cities_list_screen);
      sKeys.put("layout/credit_card_custom_details_0", R.layout.credit_card_custom_details);
      sKeys.put("layout/current_location_identifier_0", R.layout.current_location_identifier);
      sKeys.put("layout/delivery_overlay_0", R.layout.delivery_overlay);
      sKeys.put("layout/drawer_row_0", R.layout.drawer_row);
      sKeys.put("layout/driver_notes_frame_0", R.layout.driver_notes_frame);
      sKeys.put("layout/driver_notes_screen_0", R.layout.driver_notes_screen);
      sKeys.put("layout/edit_address_0", R.layout.edit_address);
      sKeys.put("layout/flight_pickup_autocomplete_result_0", R.layout.flight_pickup_autocomplete_result);
      sKeys.put("layout/fragment_custom_single_dialog_0", R.layout.fragment_custom_single_dialog);
      sKeys.put("layout/fragment_gratuity_selection_0", R.layout.fragment_gratuity_selection);
      sKeys.put("layout/fragment_loyalty_0", R.layout.fragment_loyalty);
      sKeys.put("layout/fragment_loyalty_top_up_0", R.layout.fragment_loyalty_top_up);
      sKeys.put("layout/igo_list_item_0", R.layout.igo_list_item);
      sKeys.put("layout/job_connector_0", R.layout.job_connector);
      sKeys.put("layout/landing_page_0", R.layout.landing_page);
      sKeys.put("layout/login_0", R.layout.login);
      sKeys.put("layout/loyalty_item_0", R.layout.loyalty_item);
      sKeys.put("layout/loyalty_list_fragment_0", R.layout.loyalty_list_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/meeting_point_screen_0", R.layout.meeting_point_screen);
      sKeys.put("layout/minimap_ui_entities_0", R.layout.minimap_ui_entities);
      sKeys.put("layout/my_location_0", R.layout.my_location);
      sKeys.put("layout/navigation_drawer_0", R.layout.navigation_drawer);
      sKeys.put("layout/payment_method_list_item_0", R.layout.payment_method_list_item);
      sKeys.put("layout/pickup_button_0", R.layout.pickup_button);
      sKeys.put("layout/pickup_location_0", R.layout.pickup_location);
      sKeys.put("layout/promotions_code_frame_0", R.layout.promotions_code_frame);
      sKeys.put("layout/promotions_screen_0", R.layout.promotions_screen);
      sKeys.put("layout/recycler_header_item_0", R.layout.recycler_header_item);
      sKeys.put("layout/register1_0", R.layout.register1);
      sKeys.put("layout/register2_0", R.layout.register2);
      sKeys.put("layout/register3_0", R.layout.register3);
      sKeys.put("layout/register_parent_0", R.layout.register_parent);
      sKeys.put("layout/request_cancel_booking_0", R.layout.request_cancel_booking);
      sKeys.put("layout/select_add_payment_method_0", R.layout.select_add_payment_method);
      sKeys.put("layout/select_flight_pickup_screen_0", R.layout.select_flight_pickup_screen);
      sKeys.put("layout/select_payment_methods_0", R.layout.select_payment_methods);
      sKeys.put("layout/select_pickup_date_screen_0", R.layout.select_pickup_date_screen);
      sKeys.put("layout/service_preferences_screen_0", R.layout.service_preferences_screen);
      sKeys.put("layout/snackbar_layout_0", R.layout.snackbar_layout);
      sKeys.put("layout/splash_screen_0", R.layout.splash_screen);
      sKeys.put("layout/three_d_secure_screen_0", R.layout.three_d_secure_screen);
      sKeys.put("layout/tracking_screen_0", R.layout.tracking_screen);
      sKeys.put("layout/user_profile_0", R.layout.user_profile);
      sKeys.put("layout/vehicle_slider_0", R.layout.vehicle_slider);
      // The last entry. The map holds one key per layout in INTERNAL_LAYOUT_ID_LOOKUP, so both
      // tables have 68 entries and list the layouts in the same order.
      sKeys.put("layout/version_update_required_0", R.layout.version_update_required);
    }
  }
}
