/*
 * For each tile requested, every circle and then the region polygon are drawn onto a fresh
 * transparent bitmap. Each shape is shifted by the tile's origin in world pixels. Shapes are not
 * clipped, so the canvas drops whatever falls outside the 256-pixel square. One paint fills all
 * shapes, so overlapping coverage merges into a single colour. The bitmap is returned PNG-encoded.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Draws the operator's coverage on map tiles: the coverage circles and the agent's region, filled,
 * on the Web Mercator tile grid the map uses.
 */
public class CoverageTileProvider implements TileProvider {
    /**
     * The edge of one tile in pixels. At zoom z the world is 256·2^z pixels wide.
     */
    private static final int TILE_SIZE = 256;
    private static final double EARTH_RADIUS_METRES = 6378137;

    public static class Circle {
        final LatLng centre;
        final int radiusMetres;

        public Circle(LatLng centre, int radiusMetres) {
            this.centre = centre;
            this.radiusMetres = radiusMetres;
        }
    }

    private final List<Circle> mCircles;
    private final List<LatLng> mRegion;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CoverageTileProvider(List<Circle> circles, List<LatLng> region) {
        mCircles = circles;
        mRegion = region;
        mPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** World pixel x of a longitude at the zoom. */
    private static double worldX(double longitude, int zoom) {
        // Longitude maps linearly onto the world width. At zoom 1, longitude 0 gives 0.5 × 512 =
        // 256.
        return (longitude + 180) / 360 * TILE_SIZE * (1 << zoom);
    }

    /** World pixel y of a latitude at the zoom. */
    private static double worldY(double latitude, int zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        // This is the Mercator y. At the equator sin is 0 and the log is 0, giving half the world
        // height, which is 128 at zoom 0.
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE_SIZE * (1 << zoom);
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The tile's top-left corner in world pixels, for example x = 3 gives left = 768.
        double left = x * TILE_SIZE;
        double top = y * TILE_SIZE;
        for (Circle circle : mCircles) {
            // The equator's circumference divided by the world width, scaled by cos(latitude)
            // because Mercator stretches east-west distances by 1/cos. At zoom 15 on the equator
            // this is about 4.777 m per pixel, so a 1000 m radius draws about 209 pixels. At
            // latitude 60 it draws twice that.
            double metresPerPixel = Math.cos(Math.toRadians(circle.centre.latitude)) * 2 * Math.PI * EARTH_RADIUS_METRES
                    / (TILE_SIZE * (1 << zoom));
            canvas.drawCircle((float) (worldX(circle.centre.longitude, zoom) - left), (float) (worldY(circle.centre.latitude, zoom) - top),
                    (float) (circle.radiusMetres / metresPerPixel), mPaint);
        }
        // A null region, or one with fewer than three points, encloses no area and is skipped.
        if (mRegion != null && mRegion.size() > 2) {
            Path path = new Path();
            for (int i = 0; i < mRegion.size(); i++) {
                float px = (float) (worldX(mRegion.get(i).longitude, zoom) - left);
                float py = (float) (worldY(mRegion.get(i).latitude, zoom) - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            // Closing joins the last point back to the first before filling.
            path.close();
            canvas.drawPath(path, mPaint);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG keeps the transparent background around the shapes. The quality argument has no
        // effect for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new Tile(TILE_SIZE, TILE_SIZE, png.toByteArray());
    }
}
