package com.obleza.imagebuddy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DecodingMedia.class)
public class AppTest {

    /** Reads the file as a device does, where Robolectric gives a blank picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
    }

    /** The screen that the home button opens, with the picture, if any, picked there. */
    private static Activity open(int button, Bitmap picture) throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (picture != null) {
            pick(activity, R.id.imageView, picture);
        }
        return activity;
    }

    private static Bitmap effect(int button) throws Exception {
        return shown(open(button, halves(Color.RED, Color.BLUE)));
    }

    /** 200 x 100, its left half one colour and its right half another. */
    private static Bitmap halves(int left, int right) {
        Bitmap pair = Bitmap.createBitmap(new int[]{left, right}, 2, 1, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(pair, 200, 100, false);
    }

    /** Taps the view that opens the picker and answers with the picture in a PNG file. */
    private static void pick(Activity activity, int tapped, Bitmap picture) throws IOException {
        activity.findViewById(tapped).performClick();
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(activity, new Intent().setData(Uri.fromFile(file)));
    }

    private static void answer(Activity activity, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
                data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
    }

    private static Bitmap shown(Activity activity) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Taps Save and reads the PNG, the only one, back. */
    private static Bitmap save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        return BitmapFactory.decodeFile(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0].getPath());
    }

    private static void chooseColor(String hex) {
        ArrayList<View> swatches = new ArrayList<>();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()
                .findViewsWithText(swatches, hex, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
    }

    /** The least green in the top left width x height: 255 where all is white. */
    private static int leastGreen(Bitmap picture, int width, int height) {
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        return Arrays.stream(pixels).map(Color::green).min().getAsInt();
    }

    @Test
    public void homeButtonsOpenTheirScreensEveryThirdAfterAnAdAndTheMenuShowsPrivacy() {
        Constant.adCount = 0;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.buttonCrop).getParent();
        String opened = "";
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).performClick();
            shadowOf(getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            opened += " " + (intent.hasExtra("effect") ? intent.getStringExtra("effect")
                    : intent.getComponent().getClassName().replaceAll(".*\\.|Activity", ""));
        }
        assertEquals(" CropImage TextWatermark ImageWatermark ColorImage Camera MultiBlur flip toGrayscale invert blur"
                + " centerCrop sepia glow reflection rounded_corners cartoon", opened);
        // Taps 3, 6, 9, 12 and 15 showed the stand-in's ad first.
        assertEquals(5, ShadowLog.getLogsForTag("InterstitialAd").size());

        shadowOf(activity).clickMenuItem(0);
        shadowOf(getMainLooper()).idle();
        View privacy = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        assertEquals("This is slideshow fragment", ((TextView) privacy).getText().toString());
    }

    @Test
    public void textIsStampedInColourAndAlphaClearedTiledAndSaved() throws Exception {
        Activity activity = open(R.id.buttonTextWatermark, halves(Color.WHITE, Color.WHITE));
        ((EditText) activity.findViewById(R.id.editText)).setText("IMAGE");
        activity.findViewById(R.id.btnTextColor).performClick();
        chooseColor("#000000");
        activity.findViewById(R.id.btnAddText).performClick();
        // Black at alpha 150 on white leaves green at 255 - 150 where the glyphs are solid.
        assertEquals(105, leastGreen(shown(activity), 100, 100), 3);

        activity.findViewById(R.id.btnClearWatermark).performClick();
        // Glide loads on its own threads, the view empty meanwhile.
        for (int i = 0; i < 500 && shown(activity) == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(255, leastGreen(shown(activity), 50, 50));

        ((CheckBox) activity.findViewById(R.id.checkboxMode)).setChecked(true);
        activity.findViewById(R.id.btnAddText).performClick();
        assertTrue(leastGreen(shown(activity), 30, 30) < 255);
        assertTrue(save(activity).sameAs(shown(activity)));
        ((EditText) activity.findViewById(R.id.editSize)).setText("");
        activity.findViewById(R.id.btnAddText).performClick();
        assertEquals("Size and rotation must be numbers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageMarkIsStampedAtARandomSpotAgainFromTheDialogAndACancelledPickSaysSo() throws Exception {
        Activity activity = open(R.id.buttonImageWatermark, halves(Color.WHITE, Color.WHITE));
        pick(activity, R.id.watermarkButton, halves(Color.BLACK, Color.BLACK));
        Bitmap first = shown(activity);
        // Black at alpha 80 on white.
        assertEquals(175, leastGreen(first, 200, 100), 2);

        activity.findViewById(R.id.btnAddImage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(shown(activity).sameAs(first));

        activity.findViewById(R.id.imageView).performClick();
        answer(activity, null);
        assertEquals(activity.getString(R.string.not_pick_image), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editRotation)).setText("-");
        pick(activity, R.id.watermarkButton, first);
        assertEquals(255, leastGreen(shown(activity), 200, 100));
    }

    @Test
    public void eachEffectChangesThePickedPictureAsItsNameSays() throws Exception {
        assertEquals(Color.BLUE, effect(R.id.buttonFlip).getPixel(0, 0));
        assertEquals(0xFF363636, effect(R.id.buttonGrayscale).getPixel(0, 0));
        assertEquals(Color.CYAN, effect(R.id.buttonInvert).getPixel(0, 0));
        assertEquals(0xFF990066, effect(R.id.buttonBlur).getPixel(99, 50));
        assertEquals(Color.BLUE, effect(R.id.buttonCenterCrop).getPixel(50, 99));
        assertEquals(0xFF645945, effect(R.id.buttonSepia).getPixel(0, 0));
        assertEquals(0xFFFF4040, effect(R.id.buttonGlow).getPixel(0, 0));
        Bitmap reflection = effect(R.id.buttonReflection);
        assertTrue(Color.alpha(reflection.getPixel(0, 101)) > Color.alpha(reflection.getPixel(0, 148)));
        assertEquals(Color.TRANSPARENT, effect(R.id.buttonRoundCorner).getPixel(0, 0));
        Bitmap cartoon = effect(R.id.buttonCartoon);
        assertEquals(0xFFE02020, cartoon.getPixel(10, 10));
        assertEquals(Color.BLACK, cartoon.getPixel(99, 50));
    }

    @Test
    public void blurScreenSmoothsMoreTheLargerTheRadius() throws Exception {
        Activity activity = open(R.id.buttonAdvanceBlur, halves(Color.RED, Color.BLUE));
        SeekBar radius = activity.findViewById(R.id.seekBar);
        radius.setProgress(2);
        assertEquals(Color.RED, shown(activity).getPixel(96, 50));
        radius.setProgress(10);
        assertTrue(Color.red(shown(activity).getPixel(96, 50)) < 255);
    }

    @Test
    public void colourScreenTintsThePictureWithTheChosenColour() throws Exception {
        Activity activity = open(R.id.buttonColorImage, halves(Color.WHITE, Color.WHITE));
        activity.findViewById(R.id.buttonColor).performClick();
        chooseColor("#2196F3");
        assertEquals(0xFF2196F3, shown(activity).getPixel(0, 0));
    }

    @Test
    public void cameraScreenShowsAndSavesThePhotoAndSaysWhenNoneWasTaken() throws Exception {
        Activity activity = open(R.id.buttonAdvanceCapture, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivity().getAction());
        answer(activity, null);
        assertEquals(activity.getString(R.string.not_pick_image), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imageView).performClick();
        Bitmap photo = halves(Color.RED, Color.BLUE);
        answer(activity, new Intent().putExtra("data", photo));
        assertTrue(save(activity).sameAs(photo));
    }

    @Test
    public void cropCircleFollowsTheFingerAndSaveCutsThePictureToIt() throws Exception {
        Activity activity = open(R.id.buttonCrop, halves(Color.RED, Color.BLUE));
        ImageView view = activity.findViewById(R.id.imageView);
        float[] point = {40, 50};
        view.getImageMatrix().mapPoints(point);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, point[0], point[1], 0));
        // The circle, radius 25, moved from the blue centre to the red point (40, 50).
        assertNotEquals(Color.RED, shown(activity).getPixel(40, 25));
        Bitmap cut = save(activity);
        assertEquals(50, cut.getWidth());
        assertEquals(Color.TRANSPARENT, cut.getPixel(0, 0));
        assertEquals(Color.RED, cut.getPixel(25, 25));
    }
}
