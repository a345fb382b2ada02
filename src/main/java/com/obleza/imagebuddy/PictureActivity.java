package com.obleza.imagebuddy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/** Base and tools of the one-picture screens: shows the pick as render() changes it; Save saves that. */
public class PictureActivity extends BaseActivity {
    protected ImageView imageView;
    protected Bitmap picked;
    private Bitmap shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(v -> readImage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pick_save_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_picker) {
            readImage();
        } else if (item.getItemId() == R.id.action_save) {
            saveBitmap(result());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void resultImagePicker(Uri uri) {
        super.resultImagePicker(uri);
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showPicked(bitmap);
    }

    /** With no picture, the shown one stays and a toast says so. */
    protected void showPicked(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.not_pick_image), Toast.LENGTH_SHORT).show();
        } else {
            picked = bitmap;
            showPicture();
        }
    }

    protected void showPicture() {
        if (picked != null) {
            shown = render(picked);
            imageView.setImageBitmap(shown);
        }
    }

    /** The picture that the screen shows for the picked one. */
    protected Bitmap render(Bitmap picked) {
        return picked;
    }

    protected Bitmap result() {
        return shown;
    }

    protected static Bitmap filtered(Bitmap src, ColorFilter filter) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** The width x height part of the picture from (left, top), transparent outside the path. */
    protected static Bitmap clipped(Bitmap src, Path path, float left, float top, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-left, -top);
        canvas.clipPath(path);
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }

    /** Box blur: each pixel becomes the mean of the (2 * radius + 1) square around it. */
    protected static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = pixels(src);
        blurLines(pixels, w, h, radius, 1, w);
        blurLines(pixels, h, w, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Blurs `lines` lines of `length` pixels; pixel i of line l is at l * lineStep + i * step. */
    private static void blurLines(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        int[] sums = new int[4 * (length + 1)];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                int color = pixels[l * lineStep + i * step];
                for (int c = 0; c < 4; c++) {
                    sums[4 * (i + 1) + c] = sums[4 * i + c] + (color >>> (8 * c) & 255);
                }
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius), to = Math.min(length, i + radius + 1), color = 0;
                for (int c = 0; c < 4; c++) {
                    color |= (sums[4 * to + c] - sums[4 * from + c]) / (to - from) << (8 * c);
                }
                pixels[l * lineStep + i * step] = color;
            }
        }
    }

    protected static int[] pixels(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }
}
