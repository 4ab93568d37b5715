/*
 * Shows the about screen. onViewCreated fills the bound layout from the Settings singleton
 * (icon-font buttons, web logo, title, address, version), adds a child AboutMapFragment, and hides
 * each contact button whose setting is empty. Clicks go through onClick to the phone, email or web
 * helpers, and getFacebookUrl may swap in an app link. A back press sets the
 * PresentationController's manual-pop flag and fades the root view out, after which
 * TopAnimationListener pops the fragment by its tag. getFragmentTransaction and removeFragment
 * push and pop this screen on the back stack.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AboutScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.controls.CustomTypefaceSpan;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.List;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serves as both the back stack name and the fragment tag; the end-of-fade listener pops by
     * this same tag.
     */
    private static final String FRAGMENT_TAG = "AboutFragment";

    private final int ANIMATION_DURATION_MS = 150;

    private AboutScreenBinding binding;

    public static void show(PresentationController presentationController) {
        presentationController.showFragment(new AboutFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.about_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/fontawesome_webfont.ttf");

        // Create a SpannableStringBuilder with the required string and the required palette colour
        // to display the social media icons that override the button text
        SpannableStringBuilder facebookString = new SpannableStringBuilder(getString(R.string.facebook));
        // The span covers only index 0 to 1, so just the label's first character takes the bundled
        // icon font and colour. The rest of the label keeps the button's own style.
        facebookString.setSpan(new CustomTypefaceSpan(font), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        facebookString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.facebook_blue)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.bttFacebook.setText(facebookString);

        SpannableStringBuilder twitterString = new SpannableStringBuilder(getString(R.string.twitter));
        twitterString.setSpan(new CustomTypefaceSpan(font), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        twitterString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.twitter_blue)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.bttTwitter.setText(twitterString);

        SpannableStringBuilder websiteString = new SpannableStringBuilder(getString(R.string.website));
        websiteString.setSpan(new CustomTypefaceSpan(font), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The website label gets the icon font but no colour span, so its icon keeps the button's
        // text colour.
        binding.bttWebsite.setText(websiteString);

        // The logo is requested at the logo size less its padding, in pixels, for both width and
        // height.
        int imgSize = getResources().getDimensionPixelSize(R.dimen.about_screen_logo_size) - getResources().getDimensionPixelSize(R.dimen.about_screen_logo_padding);
        Utility.LoadImageFromWeb(getContext(),
                                    Settings.getInstance().getTranslatedSettings().getLeftLogo(),
                                    0,
                                    imgSize,
                                    imgSize,
                                    binding.imgLogo,
                                    Utility.Gravity.CENTRE,
                                    true);
        binding.txtAppTitle.setText(Settings.getInstance().getAppTitle());

        // Parse the address to put line breaks on a comma followed by an optional space
        String address = Settings.getInstance().getBusinessAddress();
        // When the setting is null or empty, the address view keeps whatever the layout gives it.
        if(address != null && address.length() > 0) {
            SpannableStringBuilder addressText = new SpannableStringBuilder(address.replaceAll(", ?", "\n"));
            // Example: "A, BB, C" becomes three lines. The first comma in the original is at index
            // 1, and this index still marks the end of the first line because only text after it
            // shrank, so just "A" is bold. With no comma (index -1) or a leading comma, the whole
            // text is bold.
            int commaPosition = address.indexOf(',');
            if(commaPosition <= 0) {
                commaPosition = addressText.length();
            }
            addressText.setSpan(new StyleSpan(Typeface.BOLD), 0, commaPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.txtAddress.setText(addressText);
        }

        AboutMapFragment mapFragment = new AboutMapFragment();
        Bundle args = new Bundle();
        // The footer height is read here before layout. The listener below later sends the final
        // measured height.
        args.putInt(AboutMapFragment.PADDING_PARAMETER, binding.rlFooter.getMeasuredHeightAndState());
        mapFragment.setArguments(args);

        // commit() schedules the add rather than running it at once, so the child's onCreate,
        // which reads the padding argument, happens later.
        getChildFragmentManager().beginTransaction().add(R.id.about_map, mapFragment).commit();

        // Need to use the footer to determine the padding required on the map but it's not
        // calculated on view creation
        binding.rlFooter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the padding is set on the first layout
                // pass only and not on every later one.
                binding.rlFooter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mapFragment.setMapPadding(binding.rlFooter.getMeasuredHeight());
            }
        });

        // Apply logic to make sure the phone number shows before or is hidden
        binding.bttPhone.setVisibility(!Utility.StringIsNullOrEmpty(Settings.getInstance().getTaxiServiceTelephoneNumber()) ? View.VISIBLE : View.GONE);
        // Each contact button is shown only when its setting is non-empty, and all five share this
        // fragment's onClick.
        binding.bttPhone.setOnClickListener(this);

        // Apply logic to make sure the email shows before or is hidden
        binding.bttEmail.setVisibility(!Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getEmail()) ? View.VISIBLE : View.GONE);
        binding.bttEmail.setOnClickListener(this);

        // Apply logic to make sure the website shows before or is hidden
        binding.bttWebsite.setVisibility(!Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getWebsite()) ? View.VISIBLE : View.GONE);
        binding.bttWebsite.setOnClickListener(this);

        // Apply logic to make sure the Facebook button shows before or is hidden
        binding.bttFacebook.setVisibility(!Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getFacebook()) ? View.VISIBLE : View.GONE);
        binding.bttFacebook.setOnClickListener(this);

        // Apply logic to make sure the Twitter button shows before or is hidden
        binding.bttTwitter.setVisibility(!Utility.StringIsNullOrEmpty(Settings.getInstance().getTranslatedSettings().getTwitter()) ? View.VISIBLE : View.GONE);
        binding.bttTwitter.setOnClickListener(this);

        // Shows the version label followed by a fixed version string.
        binding.softwareVersionTextView.setText(String.format("%s %s", getString(R.string.side_menu_header_software_version), "32.1.17.0"));

        Debug.info();

        animateIn();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title event is created once the activity exists, built with the about screen title,
        // and not kept.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.about_screen_title));
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's fragment and records the step under FRAGMENT_TAG, so
        // removeFragment's popBackStack brings back the previous screen. The transaction is
        // returned uncommitted.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onClick(View view) {
        // Each button id maps to one action, and ids not listed are ignored. Only the Facebook
        // button goes through getFacebookUrl.
        switch (view.getId()) {
            case R.id.bttPhone:
                mPresentationController.callTelephoneNumber(getActivity());
                break;
            case R.id.bttEmail:
                Utility.sendEmail(getActivity(), Settings.getInstance().getTranslatedSettings().getEmail());
                break;
            case R.id.bttWebsite:
                Utility.openWebPage(getActivity(), Settings.getInstance().getTranslatedSettings().getWebsite());
                break;
            case R.id.bttFacebook:
                Utility.openWebPage(getActivity(), getFacebookUrl());
                break;
            case R.id.bttTwitter:
                Utility.openWebPage(getActivity(), Settings.getInstance().getTranslatedSettings().getTwitter());
                break;
        }
    }

    private String getFacebookUrl() {
        String facebookUrl = Settings.getInstance().getTranslatedSettings().getFacebook();
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            PackageInfo facebookPackageInfo =  packageManager.getPackageInfo("com.facebook.katana", 0) ;
            if(facebookPackageInfo.applicationInfo.enabled && facebookPackageInfo.versionCode >= 3002850) {
                facebookUrl = "fb://facewebmodal/f?href=" + facebookUrl;
            }
        } catch (PackageManager.NameNotFoundException fnfe) {
            // When that package name is absent, the code scans the installed packages for the
            // first whose name starts with com.facebook and whose label is exactly Facebook, then
            // applies the same enabled and version checks. With no match, the plain address is
            // returned.
            PackageInfo facebookPackageInfo = null;
            List<PackageInfo> allPackages = packageManager.getInstalledPackages(0);
            for (int i = 0; i < allPackages.size(); i++) {
                if (allPackages.get(i).packageName.startsWith("com.facebook") && packageManager.getApplicationLabel(allPackages.get(i).applicationInfo).equals("Facebook")) {
                    facebookPackageInfo = allPackages.get(i);
                    break;
                }
            }

            if(facebookPackageInfo != null && facebookPackageInfo.applicationInfo.enabled && facebookPackageInfo.versionCode >= 3002850) {
                facebookUrl = "fb://facewebmodal/f?href=" + facebookUrl;
            }
        }

        return facebookUrl;
    }

    @Override
    public void onBackKeyPressed() {
        // Runs only while the fragment is visible. The manual-pop flag is set before the fade
        // starts so the listener finds it when the fade ends.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            Debug.info();
            animateAway();
        }
    }

    /**
     * Three separate builders each run a 150 ms animate-in on their own views.
     */
    private void animateIn () {
        new AnimationBuilder()
                .animateIn(ANIMATION_DURATION_MS, binding.detailsCard, binding.rlFooter)
                .perform();
        new AnimationBuilder()
                .animateIn(ANIMATION_DURATION_MS, null, binding.vImageMarker)
                .perform();
        new AnimationBuilder()
                .animateIn(ANIMATION_DURATION_MS, null, binding.imgLogo)
                .perform();
    }

    private void animateAway () {
        new AnimationBuilder()
                .fadeOut(ANIMATION_DURATION_MS, mRootView, null)
                .setTopAnimationListener(new TopAnimationListener())
                .perform();
    }

    /**
     * The fragment itself is its bus context.
     */
    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Being static, it holds no fragment reference; it reaches the PresentationController
     * singleton and pops by FRAGMENT_TAG instead.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // If the onBackKeyPressed method started the fragment closing then we need to tell the
            // PresentationController to do more than just remove the fragment. Otherwise the user will
            // press back again before the animation has completed and close the whole Activity.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}
