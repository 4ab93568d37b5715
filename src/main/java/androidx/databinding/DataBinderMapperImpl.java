// Stands for generated code: the mapper from layouts to their binding classes that the data binding
// compiler makes for the app and that DataBindingUtil loads (no such compiler runs in this build).
// Each layout with a binding class has its entry here.
package androidx.databinding;

import android.view.View;
import com.ralvirex.taxibooker.lataxis.newcastle.R;
import com.ralvirex.taxibooker.lataxis.newcastle.databinding.FragmentAddressBinding;
import bindings.FragmentOfferBinding;
import databinding.ActivityOnboardingBinding;
import databinding.ActivityQuestionsFlowBinding;
import databinding.ActivityManageCouponsFlowBinding;
import databinding.ActivitySettingsBinding;
import databinding.ActivityProfileBinding;
import databinding.FragmentPickupAddressBinding;
import databinding.FragmentTipPostTripBinding;

/**
 * Maps the app's layouts to their binding classes in two directions: from a layout id to a bound
 * binding, and from a layout's root tag to its layout id. A new layout needs an entry in both
 * getDataBinder and getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each known layout id is compared in turn, and the view is bound with that layout's
        // binding class; only one branch can match, since each layout has its own resource id.
        if (layoutId == R.layout.fragment_pickup_address) {
            return FragmentPickupAddressBinding.bind(view, component);
        }
        if (layoutId == R.layout.fragment_address) {
            return FragmentAddressBinding.bind(view, component);
        }
        if (layoutId == R.layout.fragment_offer) {
            return FragmentOfferBinding.bind(view, component);
        }
        if (layoutId == R.layout.activity_settings) {
            return ActivitySettingsBinding.bind(view, component);
        }
        if (layoutId == R.layout.activity_profile) {
            return ActivityProfileBinding.bind(view, component);
        }
        if (layoutId == R.layout.activity_questions_flow) {
            return ActivityQuestionsFlowBinding.bind(view, component);
        }
        if (layoutId == R.layout.activity_manage_coupons_flow) {
            return ActivityManageCouponsFlowBinding.bind(view, component);
        }
        if (layoutId == R.layout.activity_onboarding) {
            return ActivityOnboardingBinding.bind(view, component);
        }
        if (layoutId == R.layout.fragment_tip_post_trip) {
            return FragmentTipPostTripBinding.bind(view, component);
        }
        // A layout without an entry gives null rather than an exception.
        return null;
    }

    /**
     * This form takes several root views, as a layout with a merge root has, and returns null for
     * every id, so none of these layouts can be bound that way.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * A tag names a layout as "layout/" plus its name plus "_0"; for example
     * "layout/fragment_offer_0" gives R.layout.fragment_offer.
     */
    @Override
    public int getLayoutId(String tag) {
        // The literal is the receiver of equals, so a null tag throws nothing and simply matches
        // no entry.
        if ("layout/fragment_pickup_address_0".equals(tag)) {
            return R.layout.fragment_pickup_address;
        }
        if ("layout/fragment_address_0".equals(tag)) {
            return R.layout.fragment_address;
        }
        if ("layout/fragment_offer_0".equals(tag)) {
            return R.layout.fragment_offer;
        }
        if ("layout/activity_settings_0".equals(tag)) {
            return R.layout.activity_settings;
        }
        if ("layout/activity_profile_0".equals(tag)) {
            return R.layout.activity_profile;
        }
        if ("layout/activity_questions_flow_0".equals(tag)) {
            return R.layout.activity_questions_flow;
        }
        if ("layout/activity_manage_coupons_flow_0".equals(tag)) {
            return R.layout.activity_manage_coupons_flow;
        }
        if ("layout/activity_onboarding_0".equals(tag)) {
            return R.layout.activity_onboarding;
        }
        if ("layout/fragment_tip_post_trip_0".equals(tag)) {
            return R.layout.fragment_tip_post_trip;
        }
        // Zero is returned for an unknown or null tag; no resource has id 0, so callers can tell
        // it from a match.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Turns a BR id back into its name: 0 is "_all", 1 is "viewModel", and any other id gives
        // null.
        switch (id) {
            case 0: return "_all";
            case 1: return "viewModel";
            default: return null;
        }
    }
}
