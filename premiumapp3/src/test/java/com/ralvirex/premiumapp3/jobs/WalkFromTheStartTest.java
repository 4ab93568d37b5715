/*
 * Tests the way through the app by sending real touch events to the decor view instead of calling
 * performClick. touch first asks reachable whether the control is shown, inside the window and on
 * top. reachable gets that answer from hit, which walks the view tree to the view that would take
 * a touch at the control's middle. touch then sends a down and an up at that point and calls
 * until. until draws the whole decor into an offscreen bitmap on each poll, so the animations move
 * on between checks. The fixed qualifiers make the edge checks run against a 360 x 740 dp window.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A walk by touch from the first screen on a phone of 360 x 740 dp: the landing page, the register
 * screen, the log-in screen, the pickup screen, the side menu and its profile, then the booking
 * screen. Each control on the way must have a size, lie on the screen and take a touch at its middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest extends StartSupport.Town {
    /**
     * Every move between screens is awaited with until rather than waitFor, so fragment and drawer
     * animations can advance.
     */
    @Test
    public void everyControlOnTheWayIsOnTheScreenAndTakesItsTouch() throws Exception {
        MainActivity activity = StartSupport.launchUntil("LandingPageFragment");
        touch(activity, R.id.bttRegister);
        assertTrue(until(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment") != null));
        View step1 = StartSupport.registerPage(activity, 0);
        reachable(activity, step1.findViewById(R.id.txtFirstName), step1.findViewById(R.id.txtLastName),
                step1.findViewById(R.id.txtEmailAddress), step1.findViewById(R.id.txtPassword), step1.findViewById(R.id.bttNext));
        // Back returns to the landing page. The next wait needs bttLogin to be shown again.
        activity.onBackPressed();

        assertTrue(until(activity, () -> activity.findViewById(R.id.bttLogin) != null && activity.findViewById(R.id.bttLogin).isShown()));
        touch(activity, R.id.bttLogin);
        assertTrue(until(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null));
        reachable(activity, activity.findViewById(R.id.txtForgottenPassword));
        type(activity, R.id.txtEmailAddress, "ann@example.com");
        type(activity, R.id.txtPassword, "secret1");
        touch(activity, R.id.bttSignInButton);
        assertTrue(until(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("CurrentLocationFragment") != null));
        StartSupport.fixAt(54.9730, -1.6130);
        // Any text in the pickup address is enough. Its content is not checked.
        assertTrue(until(activity, () -> ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().length() > 0));
        reachable(activity, activity.findViewById(R.id.txtPickupAddress), activity.findViewById(R.id.bttMyLocation));

        // Each ImageButton in the toolbar is touched. touch checks that each one is reachable
        // before touching it.
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            if (activity.getToolbar().getChildAt(i) instanceof android.widget.ImageButton) {
                touch(activity, activity.getToolbar().getChildAt(i));
            }
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        assertTrue(until(activity, () -> drawer.isDrawerOpen(GravityCompat.START)));
        reachable(activity, activity.findViewById(R.id.btnCallUs), activity.findViewById(R.id.btnSignOut));
        touch(activity, rowOf(activity.mDrawerRecyclerView, "Profile"));
        // isDrawerVisible turns false only once the drawer is wholly closed, which is stricter
        // than isDrawerOpen.
        assertTrue(until(activity, () -> !drawer.isDrawerVisible(GravityCompat.START)));
        assertTrue(until(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("UserProfileFragment") != null
                && activity.findViewById(R.id.bttSave) != null && activity.findViewById(R.id.bttSave).isShown()));
        reachable(activity, activity.findViewById(R.id.txtFirstName), activity.findViewById(R.id.txtLastName), activity.findViewById(R.id.bttSave));
        activity.onBackPressed();

        // The pickup button and the address text are both awaited after going back, before the
        // button is touched.
        assertTrue(until(activity, () -> activity.findViewById(R.id.bttPickupButton) != null && activity.findViewById(R.id.bttPickupButton).isShown()
                && ((TextView) activity.findViewById(R.id.txtPickupAddress)).getText().length() > 0));
        touch(activity, R.id.bttPickupButton);
        assertTrue(until(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("BookingFragment") != null
                && activity.findViewById(R.id.bttPlaceBooking).isShown()));
        reachable(activity, activity.findViewById(R.id.bttSelectPaymentMethod), activity.findViewById(R.id.bttPickupDate),
                activity.findViewById(R.id.bttNotesButton), activity.findViewById(R.id.bttPlaceBooking));
    }

    /** The side menu's row that shows the text. */
    private static View rowOf(ViewGroup menu, String text) {
        // Only direct children are searched, so only rows that are laid out count. A row scrolled
        // out of the list is not found.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (StartSupport.screenText(menu.getChildAt(i)).startsWith(text)) {
                return menu.getChildAt(i);
            }
        }
        // The message holds all the menu's text, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + StartSupport.screenText(menu));
    }

    /**
     * The field must take the focus from the touch itself, or the test fails before any text is
     * set. setText then fills the field without a keyboard.
     */
    private static void type(MainActivity activity, int id, String text) throws InterruptedException {
        EditText field = activity.findViewById(id);
        touch(activity, field);
        assertTrue(name(field) + " takes no focus from a touch", field.hasFocus());
        field.setText(text);
    }

    private static void touch(MainActivity activity, int id) throws InterruptedException {
        touch(activity, activity.findViewById(id));
    }

    /** Checks that the view is reachable, then touches its middle as a finger does. */
    private static void touch(MainActivity activity, View view) throws InterruptedException {
        // Checked first, so a covered or off-screen control fails under its own name rather than
        // letting the touch land on something else.
        reachable(activity, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the middle: a 200 x 48 px view at (20, 100) gives (120.0, 124.0).
        // The decor view is the window's root, so these coordinates are also its own.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Both events share one down time. The up comes 50 ms later at the same point, as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that already holds still goes through until's drawing step after the tap.
        // Its result is ignored.
        until(activity, () -> true);
    }

    /** Waits as StartSupport.waitFor does, drawing the screen at each step as a phone does, which moves its animations on. */
    private static boolean until(MainActivity activity, BooleanSupplier condition) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor once for each call and reused on every poll. createBitmap throws if
        // the decor has not yet been laid out to a non-zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        return StartSupport.waitFor(() -> {
            // Drawing first lets the condition see the state after that frame.
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Each view is shown with a size, lies wholly on the screen, and is what a touch at its middle reaches. */
    private static void reachable(MainActivity activity, View... views) {
        View decor = activity.getWindow().getDecorView();
        for (View view : views) {
            assertTrue(name(view) + " is not shown", view.isShown());
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The view must end inside the decor. In a decor 720 px wide, a view at x 680 that is
            // 60 px wide ends at 740 and fails.
            assertTrue(name(view) + " lies off the screen at " + at[0] + "," + at[1],
                    at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
            // Integer division gives the middle: a view 61 px wide at x 10 is hit at 40.
            View hit = hit(decor, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            // The hit may be a clickable child inside the view, or a clickable parent around it,
            // such as a row around a text. Both pass. Any other view means something covers the
            // control.
            assertTrue(name(view) + " is covered by " + (hit == null ? "nothing that takes touches" : name(hit)),
                    hit != null && (within(hit, view) || within(view, hit)));
        }
    }

    /** The view that takes a touch at the point: the topmost one that is clickable or has a touch listener, children by elevation, then last drawn first. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are outside: a view at x 0 and 100 px wide spans x 0 to 99.
        // Each level checks only its own visibility, and an invisible parent has already returned
        // null before its children are reached.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Putting each child at the front reverses the order, so the last one drawn is
                // tried first.
                children.add(0, ((ViewGroup) view).getChildAt(i));
            }
            // List.sort is stable, so children with equal Z keep the reversed order. For A, B and
            // C all at Z 0 the order is C, B, A. If A is at Z 4, the order is A, C, B.
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                // A child that finds nothing returns null, so the next child is tried, then this
                // view itself.
                View hit = hit(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // View has no public getter for its touch listener, so the field is read by reflection. It
        // is null when no listener has been set.
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        boolean listens = listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null;
        // A view counts only if it is clickable, long-clickable or has a touch listener. Otherwise
        // the search goes on in its parent's remaining children.
        return view.isClickable() || view.isLongClickable() || listens ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // The walk stops where the parent is not a View, which is the top of the tree. A view
        // counts as within itself.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Uses the id's resource entry name, or the class name when the view has no id.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
