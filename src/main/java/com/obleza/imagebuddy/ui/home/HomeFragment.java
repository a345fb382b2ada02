/*
 * Runs the home screen: each of sixteen buttons passes its own action code to showInterstitial,
 * which counts the tap in the shared Constant.adCount and, on counted turns, tries to show an
 * interstitial ad before calling slideIntent. slideIntent turns the code into either a dedicated
 * activity or EffectActivity with an effect key. The loaded ad is kept in mInterstitial, which
 * loadAdMobInterstitial fills asynchronously and the show callbacks clear, so a counted tap with
 * no ad ready navigates straight away. Navigation happens either at once or from an ad callback
 * after the ad closes or fails to show.
 */
package com.obleza.imagebuddy.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obleza.imagebuddy.Constant;
import com.obleza.imagebuddy.R;
import com.obleza.imagebuddy.databinding.FragmentHomeBinding;
import com.obleza.imagebuddy.ui.bitmapeffect.EffectActivity;
import com.obleza.imagebuddy.ui.blur.MultiBlurActivity;
import com.obleza.imagebuddy.ui.camera.CameraActivity;
import com.obleza.imagebuddy.ui.colorimage.ColorImageActivity;
import com.obleza.imagebuddy.ui.crop.CropImageActivity;
import com.obleza.imagebuddy.ui.watermark.ImageWatermarkActivity;
import com.obleza.imagebuddy.ui.watermark.TextWatermarkActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment{
    private static String TAG = "HomeFragment";
    private FragmentHomeBinding binding;
    /**
     * The one ad ready to show, or null when none is ready; it is filled by the load callback and
     * cleared when a load fails or when the ad has been shown.
     */
    private InterstitialAd mInterstitial;
    private HomeViewModel homeViewModel;
    private int requestPicker = 1;

    /**
     * Action codes passed from each button through showInterstitial and the ad callbacks to
     * slideIntent; they must stay distinct, and a code with no matching branch in slideIntent
     * opens nothing.
     */
    private static final int DragCircle = 1;
    private static final int Watermark = 2;
    private static final int ImageWatermark = 3;
    private static final int ColorImage = 4;
    private static final int Camera = 5;
    private static final int AdvanceBlur = 6;
    private static final int Flip = 7;
    private static final int Grayscale = 8;
    private static final int Invert = 9;
    private static final int Blur = 10;
    private static final int CenterCrop = 11;
    private static final int Sepia = 12;
    private static final int Glow = 13;
    private static final int Reflection = 14;
    private static final int RoundCorner = 15;
    private static final int Cartoon = 16;

    private static int PICK_CROP_IMAGE = 1;
    private static int PICK_COLOR_IMAGE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Starts the asynchronous ad load on every view creation, so a later load result replaces
        // whatever mInterstitial held before.
        loadAdMobInterstitial();
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToRoot is false because the fragment returns the root and the fragment manager
        // attaches it to the container.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();



        //buttonCrop
        binding.buttonCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons go through showInterstitial rather than straight to slideIntent so every
                // tap advances the ad counter.
                showInterstitial(DragCircle);
            }
        });

        //buttonTextWatermark
        binding.buttonTextWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Watermark);
            }
        });

        //buttonImageWatermark
        binding.buttonImageWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(ImageWatermark);
            }
        });

        //buttonColorImage
        binding.buttonColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(ColorImage);
            }
        });

        //buttonAdvanceCapture
        binding.buttonAdvanceCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Camera);
            }
        });

        //buttonAdvanceBlur
        binding.buttonAdvanceBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(AdvanceBlur);
            }
        });

        //buttonFlip
        binding.buttonFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Flip);
            }
        });

        //buttonGrayscale
        binding.buttonGrayscale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Grayscale);
            }
        });

        //buttonInvert
        binding.buttonInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Invert);
            }
        });

        //buttonBlur
        binding.buttonBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Blur);
            }
        });

        //buttonCenterCrop
        binding.buttonCenterCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(CenterCrop);
            }
        });

        //buttonSepia
        binding.buttonSepia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Sepia);
            }
        });

        //buttonGlow
        binding.buttonGlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Glow);
            }
        });

        //buttonReflection
        binding.buttonReflection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Reflection);
            }
        });

        //buttonRoundCorner
        binding.buttonRoundCorner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(RoundCorner);
            }
        });

        //buttonCartoon
        binding.buttonCartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(Cartoon);
            }
        });


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy; the click listeners do not read binding, so they are unaffected.
        binding = null;
    }

    /**
     * Requests one interstitial and stores it in mInterstitial when it arrives; the result comes
     * later through the callback, so callers cannot rely on an ad being ready on return.
     */
    private void loadAdMobInterstitial () {
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build();
        // The configuration is process-wide in the Mobile Ads SDK, so it is set before building
        // the request in order to apply to this load.
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), getString(R.string.admob_interstital_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Only from here does a counted tap find an ad to show.
                        mInterstitial = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load is not retried here; the next request comes from the next
                        // onCreateView or from an ad being dismissed.
                        mInterstitial = null;
                        Log.d(TAG, "The interstitial wasn't loaded yet.");
                    }
                });
    }

    /**
     * Returns true when an ad was handed to show(), in which case navigation is left to the
     * callbacks; false means no ad was ready and the caller must navigate itself.
     */
    private boolean showAdMobInterstitial (int action) {
        if (mInterstitial != null) {
            // The callback is attached before show() so that the captured action still reaches
            // slideIntent once the ad closes or fails.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                    // The next ad is requested before navigating so it can load while the user is
                    // on the next screen; mInterstitial was already cleared when this ad was
                    // shown.
                    loadAdMobInterstitial();
                    slideIntent(action);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                    Log.d("TAG", "The ad failed to show.");
                    // The user still gets the screen they tapped for; since only
                    // onAdShowedFullScreenContent clears the reference, the same ad object stays
                    // for the next counted tap.
                    slideIntent(action);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Drop the reference so the same ad is not shown a second time.
                    mInterstitial = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            // show() is given the hosting activity; the result of the tap now comes through the
            // callback above.
            mInterstitial.show(getActivity());
            return true;
        } else {
            return false;
        }
    }

    // Every adShow-th tap shows an interstitial before opening the screen.
    private void showInterstitial (int action) {
        // The whole tap is posted to the UI thread so that the counter update, the ad show and
        // startActivity run there. Constant.adCount is static, so it carries across screens and
        // fragment instances.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run () {
                Constant.adCount = Constant.adCount + 1;
                // For example, if adShow were 3, taps one and two open their screen at once and
                // tap three tries the ad first, with the count going 1, 2, 3.
                if (Constant.adCount % Constant.adShow == 0) {
                    // Without a loaded ad the counted tap is not lost: it navigates directly.
                    if (!showAdMobInterstitial(action)) {
                        slideIntent(action);
                    }
                } else {
                    slideIntent(action);
                }
            }
        });
    }

    /**
     * Maps an action code to its screen: the first six codes open their own activity, and the
     * remaining ten open EffectActivity with an effect key. An unknown code falls through every
     * branch and does nothing.
     */
    public void slideIntent(int action) {
        if (action == DragCircle) {
            startActivity(new Intent(getActivity(), CropImageActivity.class));
        } else if (action == Watermark) {
            startActivity(new Intent(getActivity(), TextWatermarkActivity.class));
        } else if (action == ImageWatermark) {
            startActivity(new Intent(getActivity(), ImageWatermarkActivity.class));
        } else if (action == ColorImage) {
            startActivity(new Intent(getActivity(), ColorImageActivity.class));
        } else if (action == Camera) {
            startActivity(new Intent(getActivity(), CameraActivity.class));
        }   else if (action == AdvanceBlur) {
            startActivity(new Intent(getActivity(), MultiBlurActivity.class));
        }   else if (action == Flip) {
            // Each key string is passed to EffectActivity.openWithEffect, which decides how to
            // apply it, so a key must match what that method expects.
            EffectActivity.openWithEffect(getActivity(), "flip");
        }   else if (action == Grayscale) {
            EffectActivity.openWithEffect(getActivity(), "toGrayscale");
        }   else if (action == Invert) {
            EffectActivity.openWithEffect(getActivity(), "invert");
        }   else if (action == Blur) {
            EffectActivity.openWithEffect(getActivity(), "blur");
        }   else if (action == CenterCrop) {
            EffectActivity.openWithEffect(getActivity(), "centerCrop");
        }   else if (action == Sepia) {
            EffectActivity.openWithEffect(getActivity(), "sepia");
        }   else if (action == Glow) {
            EffectActivity.openWithEffect(getActivity(), "glow");
        }   else if (action == Reflection) {
            EffectActivity.openWithEffect(getActivity(), "reflection");
        }   else if (action == RoundCorner) {
            EffectActivity.openWithEffect(getActivity(), "rounded_corners");
        }   else if (action == Cartoon) {
            EffectActivity.openWithEffect(getActivity(), "cartoon");
        }
    }
}
