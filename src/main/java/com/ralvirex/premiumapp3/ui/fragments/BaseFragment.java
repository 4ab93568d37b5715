package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedObserver;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

public abstract class BaseFragment extends Fragment
        implements ParameterInterface, BackKeyPressedListener, Handler.Callback {

    protected View mRootView;
    protected String FRAGMENT_TAG;
    /**
     * Shared bus instance from the application. Subclasses receive events from it only while
     * registered.
     */
    protected MainThreadBus mBus = ApplicationInstance.mBus;
    protected PresentationController mPresentationController = PresentationController.getInstance();
    protected int ANIMATION_DURATION_MS = 250;
    protected Bundle mParameters;
    // BackKeyPressedObserver watches the view layer to determine when
    // to emit a BackKeyPressed message back via onBackKeyPressed.
    private BackKeyPressedObserver backKeyPressedObserver;
    // When on, the bus registration lasts from onCreate to onDestroy instead of
    // from onStart to onStop, so events are still received in the background.
    private boolean mBusRegisterBackgroundEvents = false;


    protected PresentationController getPresentationController() {

        return mPresentationController;
    }


    protected Bundle getParameters() {

        // Never returns null; a missing argument bundle yields a new empty Bundle, which is not
        // stored.
        return mParameters == null ? new Bundle() : mParameters;
    }


    @Override
    public Context getContext() {
        // Returns the application context, not the hosting activity, so it is available even when
        // the fragment is detached but is unsuitable for activity-themed work.
        return ApplicationInstance.getContext();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Debug.info();

        super.onCreate(savedInstanceState);

        // Get any incidental parameters that may have been passed via arguments to this fragment
        mParameters = getArguments();

        // True is unusual case when need to register for callbacks in background
        if (mBusRegisterBackgroundEvents) {
            mBus.register(this);
        }
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        Debug.info();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Debug.info();
        // Subclasses must assign mRootView before calling this method, since it is returned as the
        // fragment's view.
        backKeyPressedObserver = new BackKeyPressedObserver(this);
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        Debug.info();


        // Refreshed here in case the controller instance changed after the field initialiser ran.
        mPresentationController = PresentationController.getInstance();
        super.onActivityCreated(savedInstanceState);
    }


    /*
        The unusual case is when a fragment has a long running process that carries on working
        in the background, rather than noting it was stopped in the background.
     */
    public void setBusRegisterBackgroundEvents(boolean busRegisterBackgroundEvents) {

        mBusRegisterBackgroundEvents = busRegisterBackgroundEvents;
    }


    @Override
    public void onStart() {

        Debug.info();
        // Default case: events are received only between onStart and onStop, matched by the
        // unregister in onStop.
        if (!mBusRegisterBackgroundEvents) {
            mBus.register(this);
        }
        super.onStart();
    }


    @Override
    public void onResume() {

        Debug.info();
        super.onResume();
    }


    @Override
    public void onPause() {

        Debug.info();
        super.onPause();
    }


    @Override
    public void onStop() {

        Debug.info();
        if (!mBusRegisterBackgroundEvents) {
            mBus.unregister(this);
        }
        super.onStop();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        Debug.info();
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {

        Debug.info();

        super.onDestroyView();
        // The observer is created in onCreateView, so this fails if onDestroyView runs without
        // that method having run.
        backKeyPressedObserver.cleanup(this);
    }


    @Override
    public boolean handleMessage(Message msg) {

        // Returning false leaves the message to the Handler's own handleMessage.
        return false;
    }


    @Override
    public void onDestroy() {

        Debug.info();
        if (mBusRegisterBackgroundEvents) {
            mBus.unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onBackKeyPressed() {

        Debug.info();
    }


    public abstract FragmentTransaction getFragmentTransaction(FragmentManager supportFragmentManager);


    public abstract String getFragmentTag();


    public abstract Object getBusContext();


    public boolean isBackable() {

        return true;
    }
}
