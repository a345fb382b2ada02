/* Replacement for the androidwm library, which no registry serves. */
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.watermark.androidwm.bean.WatermarkImage;
import com.watermark.androidwm.bean.WatermarkObject;
import com.watermark.androidwm.bean.WatermarkText;

/** Draws a text or image mark on a copy of the image view's picture, once or tiled over all of it. */
public class WatermarkBuilder {
    private final Context context;
    private final Bitmap background;
    private Bitmap mark;
    private WatermarkObject<?> placing;
    private boolean tileMode;

    private WatermarkBuilder(Context context, Bitmap background) {
        this.context = context;
        this.background = background;
    }

    /** The picture is the image view's bitmap; with none, there is no output. */
    public static WatermarkBuilder create(Context context, ImageView imageView) {
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        return new WatermarkBuilder(context, drawable == null ? null : drawable.getBitmap());
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText text) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(text.textColor);
        textPaint.setTextSize((float) text.textSize);
        textPaint.setTypeface(context.getResources().getFont(text.textFont));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        mark = Bitmap.createBitmap((int) textPaint.measureText(text.text) + 1,
                (int) (metrics.descent - metrics.ascent) + 1, Bitmap.Config.ARGB_8888);
        new Canvas(mark).drawText(text.text, 0, -metrics.ascent, textPaint);
        placing = text;
        return this;
    }

    public WatermarkBuilder loadWatermarkImage(WatermarkImage image) {
        if (background != null) {
            int width = Math.max(1, (int) (image.size * background.getWidth()));
            int height = Math.max(1, width * image.image.getHeight() / image.image.getWidth());
            mark = Bitmap.createScaledBitmap(image.image, width, height, true);
        }
        placing = image;
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        if (background == null || mark == null) {
            return new Watermark(background);
        }
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(placing.alpha);
        float rotation = (float) placing.rotation;
        if (tileMode) {
            BitmapShader shader = new BitmapShader(mark, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawPaint(paint);
        } else {
            float x = (float) placing.positionX * output.getWidth(), y = (float) placing.positionY * output.getHeight();
            canvas.rotate(rotation, x, y);
            canvas.drawBitmap(mark, x - mark.getWidth() / 2f, y - mark.getHeight() / 2f, paint);
        }
        return new Watermark(output);
    }
}
