package com.obleza.imagebuddy.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;

import com.obleza.imagebuddy.R;

public final class ActivityImageWatermarkBinding extends WatermarkControlsBinding {
    public ImageButton watermarkButton;
    public Button btnAddImage;

    public static ActivityImageWatermarkBinding inflate(LayoutInflater inflater) {
        return bind(new ActivityImageWatermarkBinding(), inflater.inflate(R.layout.activity_image_watermark, null));
    }
}
