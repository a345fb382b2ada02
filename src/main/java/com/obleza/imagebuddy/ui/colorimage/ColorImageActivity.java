package com.obleza.imagebuddy.ui.colorimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.View;

import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.obleza.imagebuddy.PictureActivity;
import com.obleza.imagebuddy.R;

/** Shows the picked image tinted: each channel multiplied by the chosen colour's. */
public class ColorImageActivity extends PictureActivity {
    private int color = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View buttonColor = findViewById(R.id.buttonColor);
        buttonColor.setVisibility(View.VISIBLE);
        buttonColor.setOnClickListener(v -> new ColorPickerDialog.Builder(this).setTitle("Pick Colour")
                .setColorShape(ColorShape.SQAURE).setDefaultColor(color).setColorListener((chosen, colorHex) -> {
                    color = chosen;
                    showPicture();
                }).show());
    }

    @Override
    protected Bitmap render(Bitmap picked) {
        return filtered(picked, new LightingColorFilter(color, 0));
    }
}
