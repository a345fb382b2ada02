/*
 * Draws a text watermark on a picked image. Tapping the image or the picker menu item calls
 * readImage, and resultImagePicker shows the chosen Uri and keeps it for clearing. The add button
 * stamps the entered text at the centre, using the seek bar alpha, the parsed rotation and size,
 * the colour in textColor, a fixed font and the tile checkbox. The clear button reloads the
 * original through Glide, and save exports what the image view currently shows.
 */
package com.obleza.imagebuddy.ui.watermark;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.obleza.imagebuddy.BaseActivity;
import com.obleza.imagebuddy.R;
import com.obleza.imagebuddy.databinding.ActivityTextWatermarkBinding;
import com.github.dhaval2404.colorpicker.ColorPickerDialog;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

public class TextWatermarkActivity extends BaseActivity {
    private ActivityTextWatermarkBinding binding;

    private Uri imageUri = null;
    /**
     * Shared by setupViews, which gives the default, selectColor, which updates it and seeds the
     * dialog, and addWatermark, which reads it.
     */
    private int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTextWatermarkBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupViews();
        // setupViews runs first so textColor has its default before any colour dialog can open
        // with it.
        pickerColor();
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
        } else if (item.getItemId() ==  R.id.action_save) {
            // No watermark is loaded on this builder, so the output is taken from the image view,
            // which already holds the stamped text.
            saveBitmap(WatermarkBuilder.create(TextWatermarkActivity.this, binding.imageView)
                    .getWatermark()
                    .getOutputImage());
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        binding.editSize.setText("20");
        binding.editRotation.setText("30");
        // Default text size, rotation and alpha; size and rotation are parsed as doubles when the
        // text is added.
        binding.seekbarAlpha.setProgress(150);

        // Drawn on the button as well, so the swatch always shows the colour that will be used.
        textColor = getColor(R.color.blue_grey_100);
        binding.btnTextColor.setBackgroundColor(textColor);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readImage();
            }
        });
        binding.btnAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parsing happens before anything is drawn, so a bad number shows the toast
                    // and leaves the image unchanged.
                    addWatermark();
                } catch (NumberFormatException e) {
                    Toast.makeText(TextWatermarkActivity.this, "Size and rotation must be numbers", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.btnClearWatermark.setOnClickListener(v-> {
            // With no picked image there is nothing to reload, and only the watermark view is
            // hidden; the Glide load finishes asynchronously.
            if (imageUri  != null) {
                Glide.with(this).load(imageUri).into(binding.imageView);
            }
            binding.imageViewWatermark.setVisibility(View.GONE);
        });
        String text_alpha = getString(R.string.text_alpha);
        // The literal 150 must match the setProgress value above, because the listener is attached
        // afterwards and did not fire for that call.
        binding.textAlpha.setText(String.format("%d:%s",150, text_alpha));
        binding.seekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String text_alpha = getString(R.string.text_alpha);
                binding.textAlpha.setText(String.format("%d:%s",progress, text_alpha));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void pickerColor() {
        binding.layoutTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor();
            }
        });
        binding.btnTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColor();
            }
        });
    }

    private void selectColor() {
        // The dialog opens on the current textColor; picking a colour updates the swatch and the
        // field together, and cancelling changes neither.
        new ColorPickerDialog.Builder(this)
                .setTitle("Pick Theme")
                .setColorShape(ColorShape.SQAURE)
                .setDefaultColor(textColor)
                .setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, @NonNull String colorHex) {
                        binding.btnTextColor.setBackgroundColor(color);
                        textColor = color;
                    }
                })
                .show();
    }

    private void addWatermark() {
        // Positions 0.5 and 0.5 centre the text. Rotation and size are parsed here, so
        // NumberFormatException comes from this builder chain.
        WatermarkText watermarkText
                = new WatermarkText(binding.editText.getText().toString())
                .setPositionX(0.5)
                .setPositionY(0.5)
                .setTextAlpha(binding.seekbarAlpha.getProgress())
                .setRotation(Double.parseDouble(binding.editRotation.getText().toString()))
                .setTextSize(Double.parseDouble(binding.editSize.getText().toString()))
                .setTextColor(textColor)
                .setTextFont(R.font.champagne);
        // The builder takes the image view's current content, so each tap adds onto earlier text
        // until clear reloads imageUri.
        WatermarkBuilder.create(this, binding.imageView)
                .setTileMode(binding.checkboxMode.isChecked())
                .loadWatermarkText(watermarkText)
                .getWatermark()
                .setToImageView(binding.imageView);
    }

    @Override
    protected void resultImagePicker(Uri uri) {
        super.resultImagePicker(uri);
        if (uri != null) {
            // Clearing first makes ImageView reload even when the same Uri is chosen again, since
            // it skips a Uri equal to the current one.
            binding.imageView.setImageURI(null);
            binding.imageView.setImageURI(uri);
            imageUri = uri;
        } else {
            Toast.makeText(TextWatermarkActivity.this, getString(R.string.not_pick_image), Toast.LENGTH_SHORT).show();
        }
    }
}
