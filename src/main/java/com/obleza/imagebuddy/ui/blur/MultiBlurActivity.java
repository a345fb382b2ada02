package com.obleza.imagebuddy.ui.blur;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.obleza.imagebuddy.PictureActivity;
import com.obleza.imagebuddy.R;

/** Shows the picked image blurred by the radius that the SeekBar sets. */
public class MultiBlurActivity extends PictureActivity {
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(5);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPicture();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    protected Bitmap render(Bitmap picked) {
        return blur(picked, seekBar.getProgress());
    }
}
