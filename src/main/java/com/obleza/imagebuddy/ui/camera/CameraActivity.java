package com.obleza.imagebuddy.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obleza.imagebuddy.PictureActivity;

/** Shows a photo from the camera app, which answers with a thumbnail in the extra "data". */
public class CameraActivity extends PictureActivity {
    private static final int REQUEST_CAPTURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            readImage();
        }
    }

    @Override
    protected void readImage() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            showPicked(resultCode == RESULT_OK && data != null ? data.getParcelableExtra("data") : null);
        }
    }
}
