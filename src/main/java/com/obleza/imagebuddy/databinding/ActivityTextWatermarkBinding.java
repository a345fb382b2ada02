package com.obleza.imagebuddy.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obleza.imagebuddy.R;

public final class ActivityTextWatermarkBinding extends WatermarkControlsBinding {
    public EditText editText;
    public LinearLayout layoutTextColor;
    public Button btnTextColor, btnAddText;

    public static ActivityTextWatermarkBinding inflate(LayoutInflater inflater) {
        return bind(new ActivityTextWatermarkBinding(), inflater.inflate(R.layout.activity_text_watermark, null));
    }
}
