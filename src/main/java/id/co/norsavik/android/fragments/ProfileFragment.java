/*
 * Shows the fragment_profile layout and nothing else.
 */
package id.co.norsavik.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import id.co.norsavik.android.R;

public class ProfileFragment extends Fragment {
    /**
     * The public no-argument constructor lets the framework recreate the fragment after a
     * configuration change.
     */
    public ProfileFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}
