/*
 * Lists the user's full test history for both test types. Two TestAdapter instances are created
 * first, attached to their RecyclerViews, and then filled by the AuthService.MyTest(1) callback,
 * which parses the JSON response and replaces each adapter's data. Unlike the home screen, these
 * lists are not capped, and tapping an entry opens TestDetailActivity.
 */
package id.co.norsavik.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.co.norsavik.android.R;
import id.co.norsavik.android.activities.TestDetailActivity;
import id.co.norsavik.android.adapters.TestAdapter;
import id.co.norsavik.android.models.Test;
import id.co.norsavik.android.services.AuthService;
import id.co.norsavik.android.services.IRestService;
import id.co.norsavik.android.services.ResultObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestFragment extends Fragment {
    TestAdapter testTOEPAdapter;
    TestAdapter testTPDAAdapter;
    AuthService authService;

    public TestFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        // Adapters are created before the request so the callback can write to them; the click
        // intent carries no extras, so the tapped test is not passed on.
        testTPDAAdapter = new TestAdapter((i, test) -> {
            Intent intent = new Intent(getContext(), TestDetailActivity.class);
            startActivity(intent);
        }, 2, true);
        testTOEPAdapter = new TestAdapter((i, test) -> {
            Intent intent = new Intent(getContext(), TestDetailActivity.class);
            startActivity(intent);
        }, 1, true);

        RecyclerView riwayatTOEPRecyclerView = view.findViewById(R.id.rvRiwayatTOEP);
        riwayatTOEPRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        riwayatTOEPRecyclerView.setAdapter(testTOEPAdapter);

        RecyclerView riwayatTPDARecyclerView = view.findViewById(R.id.rvRiwayatTPDA);
        riwayatTPDARecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        riwayatTPDARecyclerView.setAdapter(testTPDAAdapter);

        authService = new AuthService(getContext(), new IRestService() {
            @Override
            public void onStart(int requestID) {

            }

            @Override
            public void onFinish(int requestID, ResultObject result) {
                // Only a true status updates the lists; a failed one leaves them as they were.
                if(result.isStatus()){
                    JSONObject data = (JSONObject) result.getValue();
                    try {
                        // Both arrays are parsed before any assignment, so a JSONException from a
                        // missing key changes neither list; tkda goes to the TPDA adapter and tkbi
                        // to the TOEP one.
                        List<Test> testsTKDA = Test.fromJSON(data.getJSONArray("tkda"));
                        List<Test> testTKBI = Test.fromJSON(data.getJSONArray("tkbi"));
                        // The whole parsed list is assigned, so ten tests give ten rows;
                        // notifyDataSetChanged makes the RecyclerView rebind them.
                        testTPDAAdapter.data = testsTKDA;
                        testTPDAAdapter.notifyDataSetChanged();
                        testTOEPAdapter.data = testTKBI;
                        testTOEPAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        authService.MyTest(1);

        return view;
    }
}
