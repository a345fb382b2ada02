/*
 * Stamps a picked image onto another picked image. currentImageTag, set just before each readImage
 * call, tells resultImagePicker whether the returned Uri becomes the base image or the watermark.
 * Picking a watermark applies it at once through addWatermark, using the alpha seek bar, the
 * rotation and size fields, the tile checkbox and a random position. The menu saves what the image
 * view now shows, and clear reloads the base image and hides imageViewWatermark.
 */
package com.obleza.imagebuddy.ui.watermark;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obleza.imagebuddy.BaseActivity;
import com.obleza.imagebuddy.R;
import com.obleza.imagebuddy.databinding.ActivityImageWatermarkBinding;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkImage;

import java.io.IOException;

public class ImageWatermarkActivity extends BaseActivity {
    private ActivityImageWatermarkBinding binding;
    /**
     * Values for currentImageTag that route a picked Uri to either the base image or the
     * watermark.
     */
    private static final int IMAGE_TAG = 1000;
    private static final int WATERMARK_TAG = 1001;

    /**
     * Both Uris are kept so that the base can be reloaded before each stamp and the current
     * watermark can be applied again without picking it anew.
     */
    private Uri imageUri = null, watermarkUri = null;
    private Bitmap watermarkBitmap;
    /**
     * Starts at 0, which matches neither tag, so a picker result that arrives before any tag is
     * set is ignored apart from the null check.
     */
    private int currentImageTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImageWatermarkBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pick_save_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_picker) {
            currentImageTag = IMAGE_TAG;
            readImage();

        } else if (item.getItemId() ==  R.id.action_save) {
            // No watermark is loaded on this builder, so the output is taken from what
            // binding.imageView holds, including any stamp already set by setToImageView.
            saveBitmap(WatermarkBuilder.create(ImageWatermarkActivity.this, binding.imageView)
                    .getWatermark()
                    .getOutputImage());

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Glide loads asynchronously, so the base image reappears a moment later; if no base was ever
     * picked, only the watermark view is hidden.
     */
    private void clear() {
        if (imageUri != null) {
            Glide.with(this).load(imageUri).into(binding.imageView);
        }
        binding.imageViewWatermark.setVisibility(View.GONE);
    }

    private void setupViews() {
        // Default size, rotation and alpha; the first two are parsed as doubles in addWatermark.
        binding.editSize.setText("0.1");
        binding.editRotation.setText("15");
        binding.seekbarAlpha.setProgress(80);

        binding.watermarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImageTag = WATERMARK_TAG;
                readImage();
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImageTag = IMAGE_TAG;
                readImage();
            }
        });
        binding.btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWatermark();
            }
        });
        binding.btnClearWatermark.setOnClickListener(v -> {
            clear();
        });
        String text_alpha = getString(R.string.text_alpha);
        // The listener is attached afterwards, so setProgress above did not fire it and the label
        // is filled in here from the current progress.
        binding.textAlpha.setText(String.format("%d:%s",binding.seekbarAlpha.getProgress(), text_alpha));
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

    /**
     * The dialog wording depends on whether a watermark was picked before. One choice picks a new
     * watermark image; the other, when a watermark exists, stamps it again at a new random spot.
     */
    private void selectWatermark() {
        String msg, positive, negative;
        if (watermarkUri != null) {
            msg = "Change new watermark image?";
            positive = "Change";
            negative = "NO";
        } else {
            msg = "Please choose your watermark image?";
            positive = "Choose";
            negative = "Cancel";
        }
        showAlertDialog("Watermark", msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentImageTag = WATERMARK_TAG;
                readImage();
            }
        }, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no watermark chosen yet, this choice does nothing.
                if (watermarkUri != null) {
                    try {
                        addWatermark(watermarkUri);
                    } catch (IOException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, negative);
    }

    private void addWatermark(Uri uri) throws IOException {
        // Reloads the base at once (clear() would, through Glide, only later) so the stamp lands on
        // the base image rather than on top of an earlier stamp. This only works when imageUri is set.
        binding.imageView.setImageURI(imageUri);
        // Reads the full bitmap through the content resolver; an unreadable Uri throws
        // IOException, which the callers catch.
        watermarkBitmap = MediaStore.Images.Media
                .getBitmap(getContentResolver(), uri);
        // Math.random gives a new position in [0, 1) on each call, so every stamp lands somewhere
        // else. The fields are parsed after the base image was already reset, so a non-numeric
        // size or rotation throws NumberFormatException and leaves the plain base with no stamp.
        WatermarkImage watermarkImage
                = new WatermarkImage(watermarkBitmap).setImageAlpha(binding.seekbarAlpha.getProgress())
                                                     .setPositionX(Math.random())
                                                     .setPositionY(Math.random())
                                                     .setRotation(Double.parseDouble(binding.editRotation.getText().toString()))
                                                     .setSize(Double.parseDouble(binding.editSize.getText().toString()));
        // The tile checkbox is read at stamp time, so changing it affects only the next stamp.
        WatermarkBuilder.create(this, binding.imageView)
                .loadWatermarkImage(watermarkImage)
                .setTileMode(binding.checkboxMode.isChecked())
                .getWatermark()
                .setToImageView(binding.imageView);
    }

    @Override
    protected void resultImagePicker(Uri uri) {
        super.resultImagePicker(uri);
        if (uri != null) {
            // A base-image pick changes only the base; any stamp already shown is replaced by the
            // new image.
            if (currentImageTag == IMAGE_TAG) {
                // Setting null first forces a reload, since ImageView ignores a Uri equal to the
                // one it already has, so picking the same image again still refreshes it.
                binding.imageView.setImageURI(null);
                binding.imageView.setImageURI(uri);
                imageUri = uri;
            } else if (currentImageTag == WATERMARK_TAG) {
                try {
                    // watermarkUri is stored before addWatermark so that, even if the stamp fails,
                    // selectWatermark later offers to change or reapply this image.
                    watermarkUri = uri;
                    binding.watermarkButton.setImageURI(null);
                    binding.watermarkButton.setImageURI(uri);
                    addWatermark(watermarkUri);
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null Uri means nothing was picked; the tag and the stored Uris stay as they were.
            Toast.makeText(ImageWatermarkActivity.this, getString(R.string.not_pick_image), Toast.LENGTH_SHORT).show();
        }
    }
}
