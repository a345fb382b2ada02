package com.obleza.imagebuddy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.obleza.imagebuddy.ui.home.HomeFragment;
import com.obleza.imagebuddy.ui.privacy.PrivacyFragment;

/** The start: the home screen, and the privacy text from the options menu's one item. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Privacy");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PrivacyFragment())
                .addToBackStack(null).commit();
        return true;
    }
}
