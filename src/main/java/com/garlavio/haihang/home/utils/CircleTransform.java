/*
 * Picasso transformation that returns a new square bitmap whose drawn circle is filled from the
 * source's centre.
 */
package com.garlavio.haihang.home.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded picture to a circle (its centred square, round).
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 300×200 picture, size is 200, the crop starts at x 50 and y 0, and the circle's
        // radius is 100.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP is harmless here because the shader bitmap is exactly the circle's size, so no
        // pixel is read from outside it.
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(circle).drawCircle(r, r, r, paint);
        // createBitmap can hand back the source itself when the crop covers it whole, and this
        // check keeps that one bitmap from being recycled twice.
        if (square != source) {
            square.recycle();
        }
        // Picasso expects a transformation to recycle the source when it returns a different
        // bitmap.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso adds this to the cache key, so every picture shaped by this class shares the
        // same suffix.
        return "circle";
    }
}
