package com.obleza.imagebuddy.ui.bitmapeffect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.obleza.imagebuddy.PictureActivity;

/** Shows the picked image with the effect named by the key it was opened with. */
public class EffectActivity extends PictureActivity {
    private static final String EXTRA_EFFECT = "effect";

    public static void openWithEffect(Context context, String effect) {
        context.startActivity(new Intent(context, EffectActivity.class).putExtra(EXTRA_EFFECT, effect));
    }

    @Override
    protected Bitmap render(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight(), side = Math.min(w, h);
        switch (getIntent().getStringExtra(EXTRA_EFFECT)) {
            case "flip":
                Matrix mirror = new Matrix();
                mirror.setScale(-1, 1);
                return Bitmap.createBitmap(src, 0, 0, w, h, mirror, true);
            case "toGrayscale":
                ColorMatrix gray = new ColorMatrix();
                gray.setSaturation(0);
                return filtered(src, new ColorMatrixColorFilter(gray));
            case "invert":
                return filtered(src, new ColorMatrixColorFilter(new float[]{
                        -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
            case "blur":
                return blur(src, Math.max(1, side / 40));
            case "centerCrop":
                return Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side);
            case "sepia":
                return filtered(src, new ColorMatrixColorFilter(new float[]{
                        .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0}));
            case "glow": {
                Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
                Paint halo = new Paint();
                halo.setColorFilter(new LightingColorFilter(Color.WHITE, 0x404040));
                halo.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                new Canvas(out).drawBitmap(blur(src, Math.max(1, side / 20)), 0, 0, halo);
                return out;
            }
            case "reflection": {
                Bitmap out = Bitmap.createBitmap(w, h + h / 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                canvas.drawBitmap(src, 0, 0, null);
                // Mirrored about y = h, where the half below fades out.
                canvas.scale(1, -1, 0, h);
                canvas.drawBitmap(src, 0, 0, null);
                Paint fade = new Paint();
                fade.setShader(new LinearGradient(0, h, 0, h / 2f, 0x80FFFFFF, 0, Shader.TileMode.CLAMP));
                fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawRect(0, h / 2f, w, h, fade);
                return out;
            }
            case "rounded_corners": {
                Path path = new Path();
                path.addRoundRect(0, 0, w, h, side / 8f, side / 8f, Path.Direction.CW);
                return clipped(src, path, 0, 0, w, h);
            }
            case "cartoon": {
                // Colours flattened to four levels a channel, and black where the colour jumps.
                int[] pixels = pixels(blur(src, 1)), out = new int[pixels.length];
                for (int i = 0; i < pixels.length; i++) {
                    int right = i % w + 1 < w ? i + 1 : i, down = i + w < pixels.length ? i + w : i;
                    int edge = distance(pixels[i], pixels[right]) + distance(pixels[i], pixels[down]);
                    out[i] = edge > 96 ? Color.BLACK : pixels[i] & 0xFFC0C0C0 | 0x202020;
                }
                return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
            }
            default:
                return src;
        }
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }
}
