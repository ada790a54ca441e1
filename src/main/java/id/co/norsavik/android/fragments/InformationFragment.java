/*
 * Shows two linear lists built with InformationAdapter(1) and InformationAdapter(2) and a
 * two-column grid built with ProfileAdapter. Each adapter gets a click callback that opens
 * WebActivity with TITLE and URL extras, so an item from any of the three lists leads to the same
 * activity.
 */
package id.co.norsavik.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.activities.WebActivity;
import id.co.norsavik.android.adapters.InformationAdapter;
import id.co.norsavik.android.adapters.ProfileAdapter;

public class InformationFragment extends Fragment {

    public InformationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        // rvBerita and rvPengumuman differ only in the integer passed to InformationAdapter; the
        // fragment passes no list to either adapter.
        RecyclerView beritaRecyclerView = view.findViewById(R.id.rvBerita);
        beritaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        beritaRecyclerView.setAdapter(new InformationAdapter(1, (i, information) -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("TITLE", information.getTitle());
            intent.putExtra("URL", information.getUrl());
            startActivity(intent);
        }));

        RecyclerView pengumumanRecyclerView = view.findViewById(R.id.rvPengumuman);
        pengumumanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pengumumanRecyclerView.setAdapter(new InformationAdapter(2, (i, information) -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("TITLE", information.getTitle());
            intent.putExtra("URL", information.getUrl());
            startActivity(intent);
        }));


        RecyclerView profileRecyclerView = view.findViewById(R.id.rvProfile);
        // Two columns fill left to right, so five profiles give three rows.
        profileRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        profileRecyclerView.setAdapter(new ProfileAdapter((position, profile) -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            // Profiles have a name rather than a title, so the name becomes the TITLE extra.
            intent.putExtra("TITLE", profile.getName());
            intent.putExtra("URL", profile.getUrl());
            startActivity(intent);
        }));
        return view;
    }
}
