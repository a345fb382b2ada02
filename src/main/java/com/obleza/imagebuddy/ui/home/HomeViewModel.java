package com.obleza.imagebuddy.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
