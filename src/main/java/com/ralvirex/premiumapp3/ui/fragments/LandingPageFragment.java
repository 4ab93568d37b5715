/*
 * Runs the pre-login landing screen: login and register buttons over a dimmed city image or, when
 * the assets "media" folder holds files, a sequence of videos played one after another. showVideos
 * picks which view is shown and, only when videos exist, registers the surface callback.
 * surfaceCreated builds a MediaPlayer and plays the first file, onCompletion loads the next file
 * into the same player and wraps round, and surfaceDestroyed releases it. mVideos and mFileNumber
 * are the state shared across these callbacks.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LandingPageBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.io.IOException;

/**
 * This represents the main "pre-login" landing page for the application.
 */
@SuppressWarnings("unused")
public class LandingPageFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Used both as the back-stack entry name and as the fragment tag, so isOnBackStack can find
     * this screen.
     */
    private static final String FRAGMENT_TAG = "LandingPageFragment";
    private LandingPageBinding binding;
    /**
     * Created in surfaceCreated and released and nulled in surfaceDestroyed.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Asset file names under "media", filled by showVideos and indexed by surfaceCreated and
     * onCompletion.
     */
    private String[] mVideos;
    /**
     * Index of the video now playing; it starts at 0 to match the file surfaceCreated plays first.
     */
    private int mFileNumber = 0;

    public static void show(final PresentationController controller) {
        controller.showFragment(new LandingPageFragment());
    }

    public static boolean isOnBackStack(final PresentationController controller)
    {
        return controller.isInFragmentBackStack(FRAGMENT_TAG);
    }

    @Override
    public void onClick(View view) {
        Debug.dumpResourceId(view.getId());
        switch (view.getId()) {
            case R.id.bttLogin:
                mPresentationController.showLoginScreen();
                break;
            case R.id.bttRegister:
                // The registration state is set on ApplicationInstance before the registration
                // screen is shown.
                ApplicationInstance.setRegistration();
                mPresentationController.showRegistrationScreen();
                break;
        }
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // The same fade pair runs for entering, exiting and both pop directions.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    /**
     * Nothing is removed here; leaving the screen depends on the back stack entry added in
     * getFragmentTransaction.
     */
    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.landing_page, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * On view created.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        final DisplayMetrics displaymetrics = Utility.getDisplayMetrics(getContext());
        // Runs first so visibility is decided before the image loads; the image is still requested
        // when videos hide it.
        showVideos();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // An alpha of 50 out of 255 makes the city image faint.
        binding.cityImage.setImageAlpha(50);
        // The emphasis background colour is passed where DrawerFragment passes 0.
        Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), Settings.getInstance().getEmphasisBGColour(), screenWidth, screenHeight, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);
        // Push sign-in & register buttons up to avoid soft buttons.
        binding.signInButtonLayout.setPadding(0, 0, 0, Utility.getSoftButtonsBarSizePort(getActivity()));
        binding.bttLogin.setOnClickListener(this);
        binding.bttRegister.setOnClickListener(this);
    }

    // ===========================================================
    // Media Player Methods
    // ===========================================================

    private void showVideos() {
        try {
            // With files present, the surface is shown and the image hidden, and the callback is
            // added; without files the surface is GONE and no callback is registered, so no player
            // is built.
            mVideos = getResources().getAssets().list("media");
            if (mVideos != null && mVideos.length > 0) {
                binding.sfcMediaPlayer.getHolder().addCallback(this);
                binding.sfcMediaPlayer.setVisibility(View.VISIBLE);
                binding.cityImage.setVisibility(View.INVISIBLE);
            } else {
                binding.sfcMediaPlayer.setVisibility(View.GONE);
                binding.cityImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // So far surfaceChanged doesn't appear to be required.
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Stays null when there are no videos, which skips building the player.
        AssetFileDescriptor afd = null;
        try {
            if (mVideos != null && mVideos.length > 0) {
                final String filePath = "media/" + mVideos[0];
                afd = getResources().getAssets().openFd(filePath);
            }
            if (afd != null) {
                mMediaPlayer = new MediaPlayer();
                // Offset and declared length pick this asset's bytes out of the descriptor rather
                // than reading the whole file.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setDisplay(surfaceHolder);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // prepare() runs synchronously before start(); with looping off, completion fires
                // and onCompletion moves to the next file.
                mMediaPlayer.prepare();
                mMediaPlayer.setLooping(false);
                mMediaPlayer.start();
                afd.close(); // prevent resource leak
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("Media Error", e.getMessage(), e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mMediaPlayer != null) {
            // The player is released with its surface and nulled, so a later surfaceDestroyed does
            // not release it twice.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(final MediaPlayer overrideMediaPlayer) {
        // The index wraps round: with 3 videos it goes 0→1→2→0, and with one video it stays 0 and
        // the same file plays again.
        mFileNumber++;
        if (mFileNumber >= mVideos.length) {
            mFileNumber = 0;
        }
        try {
            final AssetFileDescriptor afd = getResources().getAssets().openFd("media/" + mVideos[mFileNumber]);
            // stop() and reset() return the player to its idle state so a new data source can be
            // set on it.
            overrideMediaPlayer.stop();
            overrideMediaPlayer.reset();
            overrideMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            overrideMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            overrideMediaPlayer.prepare();
            overrideMediaPlayer.start();
            afd.close(); // prevent resource leak
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("Media Error", e.getMessage(), e);
        }
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the bus context.
        return this;
    }
}
