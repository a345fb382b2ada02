package com.obleza.imagebuddy.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.obleza.imagebuddy.R;

public final class FragmentHomeBinding extends ViewBinding {
    public Button buttonCrop, buttonTextWatermark, buttonImageWatermark, buttonColorImage, buttonAdvanceCapture,
            buttonAdvanceBlur, buttonFlip, buttonGrayscale, buttonInvert, buttonBlur, buttonCenterCrop, buttonSepia,
            buttonGlow, buttonReflection, buttonRoundCorner, buttonCartoon;

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(new FragmentHomeBinding(), inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
