package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.ralvirex.premiumapp3.StartSupport;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.AboutMapFragment;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 41: About from the side menu shows the operator's title, address and version, and its map
 * covers the operator's coverage. The map is the device's (Play services), which Robolectric lacks:
 * the test hands the screen's map fragment a map that keeps what it is given, as the device would
 * once the map is ready, and draws the coverage tiles it was given.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AboutTest extends StartSupport {
    @BeforeClass
    public static void settings() {
        server.putPreference("BusinessAddress", "Riverside House, 1 Quayside, Newcastle", "String", 1);
        server.putPreference("DefaultLocation", "{\"latitude\": 54.9695, \"longitude\": -1.6040}", "Object", 1);
    }

    @Test
    public void aboutShowsTheOperatorAndItsCoverage() throws Exception {
        MainActivity activity = StartSupport.logIn("ann@example.com", "secret1");
        StartSupport.openMenuScreen(activity, PresentationController.SIDE_MENU_ABOUT);
        assertTrue(StartSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AboutFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("AboutFragment").isResumed()));
        String screen = StartSupport.screenText(activity.getSupportFragmentManager().findFragmentByTag("AboutFragment").getView());
        assertTrue(screen, screen.contains("Riverside Cars | Riverside House\n1 Quayside\nNewcastle | phone | Version 32.1.17.0"));

        List<Object> given = new ArrayList<>();
        CameraUpdateFactory.zza(recording(ICameraUpdateFactoryDelegate.class, given));
        AboutMapFragment map = (AboutMapFragment) activity.getSupportFragmentManager().findFragmentByTag("AboutFragment")
                .getChildFragmentManager().getFragments().get(0);
        map.onMapReady(new GoogleMap(recording(IGoogleMapDelegate.class, given)));
        assertEquals(new LatLng(54.9695, -1.6040), given.get(0));
        assertEquals(new LatLng(54.9695, -1.6040), ((MarkerOptions) given.get(given.size() - 1)).getPosition());
        TileOverlayOptions coverage = (TileOverlayOptions) given.stream().filter(o -> o instanceof TileOverlayOptions).findFirst().get();
        // the zoom-10 tile of the coverage's centre (54.97, -1.61, 20 km) is covered there, and one 100 km west is not
        assertNotEquals(0, pixel(coverage.getTileProvider().getTile(507, 324, 10), 107, 9));
        assertEquals(0, pixel(coverage.getTileProvider().getTile(502, 324, 10), 248, 9));
    }

    private static int pixel(Tile tile, int x, int y) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
        return bitmap.getPixel(x, y);
    }

    /** A map part that keeps the positions and options it is given and answers with its defaults. */
    private static <T> T recording(Class<T> type, List<Object> given) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof LatLng || arg instanceof MarkerOptions || arg instanceof TileOverlayOptions) {
                    given.add(arg);
                }
            }
            if (method.getReturnType() == com.google.android.gms.dynamic.IObjectWrapper.class) {
                return com.google.android.gms.dynamic.ObjectWrapper.wrap(args[0]);
            }
            if (method.getReturnType() == IUiSettingsDelegate.class) {
                return recording(IUiSettingsDelegate.class, given);
            }
            return method.getReturnType() == boolean.class ? false : method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : null;
        }));
    }
}
