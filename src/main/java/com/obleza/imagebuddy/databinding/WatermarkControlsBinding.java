package com.obleza.imagebuddy.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/** The views of layout/watermark_controls.xml, in both watermark screens. */
public abstract class WatermarkControlsBinding extends ViewBinding {
    public ImageView imageView, imageViewWatermark;
    public EditText editSize, editRotation;
    public TextView textAlpha;
    public SeekBar seekbarAlpha;
    public CheckBox checkboxMode;
    public Button btnClearWatermark;
}
