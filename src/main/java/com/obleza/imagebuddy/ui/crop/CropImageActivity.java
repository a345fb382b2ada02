package com.obleza.imagebuddy.ui.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;

import com.obleza.imagebuddy.PictureActivity;

/** "DragCircle": a circle over the picked image follows the finger; Save cuts the picture to it. */
public class CropImageActivity extends PictureActivity {
    private float centerX, centerY, radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView.setOnTouchListener((v, event) -> {
            if (picked == null) {
                return false;
            }
            // From the view's points to the picture's pixels.
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            imageView.getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            centerX = point[0];
            centerY = point[1];
            showPicture();
            return true;
        });
    }

    /** The circle starts in the centre, its radius a quarter of the shorter side. */
    @Override
    protected void showPicked(Bitmap bitmap) {
        if (bitmap != null) {
            centerX = bitmap.getWidth() / 2f;
            centerY = bitmap.getHeight() / 2f;
            radius = Math.min(centerX, centerY) / 2;
        }
        super.showPicked(bitmap);
    }

    @Override
    protected Bitmap render(Bitmap picked) {
        Bitmap out = picked.copy(Bitmap.Config.ARGB_8888, true);
        Paint ring = new Paint();
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.YELLOW);
        new Canvas(out).drawCircle(centerX, centerY, radius, ring);
        return out;
    }

    @Override
    protected Bitmap result() {
        Path circle = new Path();
        circle.addCircle(centerX, centerY, radius, Path.Direction.CW);
        int side = (int) (2 * radius);
        return picked == null ? null
                : clipped(picked, circle, centerX - radius, centerY - radius, side, side);
    }
}
