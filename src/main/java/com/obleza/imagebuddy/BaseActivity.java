package com.obleza.imagebuddy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shared by the screens: picks an image, saves a bitmap, asks in a dialog. */
public class BaseActivity extends FragmentActivity {
    private static final int REQUEST_PICK_IMAGE = 1;

    /** Opens the system picker; its answer goes to resultImagePicker. */
    protected void readImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            resultImagePicker(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    /** The picked image, or null when nothing was picked. */
    protected void resultImagePicker(Uri uri) {
    }

    /** Writes a PNG under the app's Pictures folder and names it in a toast. */
    protected void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.not_pick_image), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "ImageBuddy_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
            String positive, DialogInterface.OnClickListener negativeListener, String negative) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
    }
}
