/*
 * Builds the main screen around one fragment container: each bottom-navigation selection creates a
 * new fragment for the chosen tab and replaces whatever the container held. Fragments are not
 * cached, so returning to a tab rebuilds it. The options menu maps two items to started activities
 * and leaves the rest to the default handling.
 */
package id.co.norsavik.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.fragments.HomeFragment;
import id.co.norsavik.android.fragments.InformationFragment;
import id.co.norsavik.android.fragments.ProfileFragment;
import id.co.norsavik.android.fragments.TestFragment;

/**
 * The main screen: a bottom navigation that swaps the four tabs into one container. Home shows
 * first. The options menu opens the login and certificate check screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(item -> showTab(item.getItemId()));
        // Home is added only on a first creation; after recreation the fragment manager restores
        // the fragment already in the container, and adding Home again would replace it.
        if (savedInstanceState == null)
            showTab(R.id.navHome);
    }

    private boolean showTab(int itemId) {
        // Any id other than the three named tabs, navHome included, falls to HomeFragment.
        Fragment fragment = itemId == R.id.navInformation ? new InformationFragment()
                : itemId == R.id.navTest ? new TestFragment()
                : itemId == R.id.navProfile ? new ProfileFragment()
                : new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // Returning true lets the navigation view mark the item as selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen = item.getItemId() == R.id.menuLogin ? LoginActivity.class
                : item.getItemId() == R.id.menuCertificate ? CertificateActivity.class
                : null;
        // Items other than login and certificate go to the default handling.
        if (screen == null)
            return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, screen));
        return true;
    }
}
