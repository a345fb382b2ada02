/* Replacement for the androidwm library, which no registry serves. */
package com.watermark.androidwm.bean;

import android.graphics.Bitmap;

/** An image mark, its width a fraction of the picture's. */
public class WatermarkImage extends WatermarkObject<WatermarkImage> {
    public final Bitmap image;
    public double size;

    public WatermarkImage(Bitmap image) { this.image = image; }

    public WatermarkImage setImageAlpha(int imageAlpha) { alpha = imageAlpha; return this; }

    public WatermarkImage setSize(double size) { this.size = size; return this; }
}
