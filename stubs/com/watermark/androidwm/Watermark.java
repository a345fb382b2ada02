/* Replacement for the androidwm library, which no registry serves. */
package com.watermark.androidwm;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class Watermark {
    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) { this.outputImage = outputImage; }

    public Bitmap getOutputImage() { return outputImage; }

    public void setToImageView(ImageView imageView) { imageView.setImageBitmap(outputImage); }
}
