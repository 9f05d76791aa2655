/*
 * Turns Drawables into Bitmaps and downloads a bitmap from a URL, scaling it to a fixed 150x150.
 * The class also declares an ImageCallback interface and a static Handler that hands the Bitmap in
 * a Message to the static imageCallback field.
 */
package com.lorsator.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    private static ImageCallback imageCallback;

    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        else {
            // Without bounds the intrinsic size is used; a ColorDrawable reports -1, which the
            // next line clamps to 1, giving a 1x1 bitmap.
            int intrinsicWidth = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
            int intrinsicHeight = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
            bitmap = Bitmap.createBitmap(intrinsicWidth > 0 ? intrinsicWidth : 1, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Resetting bounds to fill the canvas overwrites any bounds the caller had set on the
            // drawable.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(final Context context, final String url) {
        Bitmap bitmap = null;

        // A null url throws NullPointerException; an empty one returns null without network
        // access. openStream blocks, so on the main thread Android raises
        // NetworkOnMainThreadException.
        if (!url.isEmpty()) {
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The aspect ratio is not kept: a 300x150 image becomes 150x150, filtered.
                bitmap = Bitmap.createScaledBitmap(bitmap,150,150,true);
            }
        }
        return bitmap;
    }

    interface ImageCallback{
        void onImageLoaded(Bitmap bitmap);
    }

    private static Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            // msg.obj must hold a Bitmap and imageCallback must be set before a message arrives,
            // or this throws.
            imageCallback.onImageLoaded(bitmap);
        }
    };
}
