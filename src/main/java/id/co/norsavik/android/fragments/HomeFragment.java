/*
 * Builds the home screen: an information list, open-test lists and capped test-history lists for
 * two test types, plus links that open registration. onCreateView inflates the layout and wires
 * every RecyclerView, then AuthService.MyTest(1) fetches the user's tests. Its onFinish callback
 * parses the JSON response and writes into the two history adapters kept in fields. Those fields
 * are assigned while the lists are wired, which happens before the request is sent, so the
 * callback always finds them set.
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
import id.co.norsavik.android.activities.RegisterTestActivity;
import id.co.norsavik.android.activities.WebActivity;
import id.co.norsavik.android.adapters.InformationAdapter;
import id.co.norsavik.android.adapters.TestAdapter;
import id.co.norsavik.android.models.Test;
import id.co.norsavik.android.services.AuthService;
import id.co.norsavik.android.services.IRestService;
import id.co.norsavik.android.services.ResultObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * History adapters for the two types, kept in fields so the network callback can replace their
     * data; the open-test adapters are not stored and get no data from this fragment.
     */
    TestAdapter testTOEPAdapter;
    TestAdapter testTPDAAdapter;
    AuthService authService;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        RecyclerView informationRecyclerView = view.findViewById(R.id.rvInformation);
        // Auto-measure lets the RecyclerView measure itself from its items, which it needs in
        // order to wrap its content.
        LinearLayoutManager informationLayoutManager =  new LinearLayoutManager(getContext());
        informationLayoutManager.setAutoMeasureEnabled(true);
        informationRecyclerView.setLayoutManager(informationLayoutManager);
        // Tapping an information item opens WebActivity with the item's title and URL as the TITLE
        // and URL extras.
        informationRecyclerView.setAdapter(new InformationAdapter(0, (i, information) -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("TITLE", information.getTitle());
            intent.putExtra("URL", information.getUrl());
            startActivity(intent);
        }));

        RecyclerView testOpenTOEPRecyclerView = view.findViewById(R.id.rvTestOpenTOEP);
        LinearLayoutManager testOpenTOEPLayoutManager =  new LinearLayoutManager(getContext());
        testOpenTOEPLayoutManager.setAutoMeasureEnabled(true);
        testOpenTOEPRecyclerView.setLayoutManager(testOpenTOEPLayoutManager);
        // Open-test lists pass 1 for TOEP and 2 for TPDA, with false as the last argument; their
        // click handlers do nothing.
        testOpenTOEPRecyclerView.setAdapter(new TestAdapter((i, test) -> {
        }, 1, false));

        RecyclerView testOpenTPDARecyclerView = view.findViewById(R.id.rvTestOpenTPDA);
        LinearLayoutManager testOpenTPDALayoutManager =  new LinearLayoutManager(getContext());
        testOpenTPDALayoutManager.setAutoMeasureEnabled(true);
        testOpenTPDARecyclerView.setLayoutManager(testOpenTPDALayoutManager);
        testOpenTPDARecyclerView.setAdapter(new TestAdapter((i, test) -> {
        }, 2, false));


        RecyclerView testHistoryTOEPRecyclerView = view.findViewById(R.id.rvTestHistoryTOEP);
        LinearLayoutManager testHistoryTOEPLayoutManager =  new LinearLayoutManager(getContext());
        testHistoryTOEPLayoutManager.setAutoMeasureEnabled(true);
        testHistoryTOEPRecyclerView.setLayoutManager(testHistoryTOEPLayoutManager);
        // Assigning inside setAdapter stores the history adapter in its field before MyTest is
        // called at the end of the method.
        testHistoryTOEPRecyclerView.setAdapter(testTOEPAdapter = new TestAdapter((i, test) -> {
        }, 1, true));

        RecyclerView testHistoryTPDARecyclerView = view.findViewById(R.id.rvTestHistoryTPDA);
        LinearLayoutManager testHistoryTPDALayoutManager =  new LinearLayoutManager(getContext());
        testHistoryTPDALayoutManager.setAutoMeasureEnabled(true);
        testHistoryTPDARecyclerView.setLayoutManager(testHistoryTPDALayoutManager);
        testHistoryTPDARecyclerView.setAdapter(testTPDAAdapter = new TestAdapter((i, test) -> {
        }, 2, true));

        // Both open-all links start RegisterTestActivity and differ only in the TYPE extra, TOEP
        // or TPDA.
        view.findViewById(R.id.tvTestTOEPOpenAll).setOnClickListener(view1 ->{
            Intent intent = new Intent(getContext(), RegisterTestActivity.class);
            intent.putExtra("TYPE", "TOEP");
            startActivity(intent);
        });

        view.findViewById(R.id.tvTestTPDAOpenAll).setOnClickListener(view1 ->{
            Intent intent = new Intent(getContext(), RegisterTestActivity.class);
            intent.putExtra("TYPE", "TPDA");
            startActivity(intent);
        });


        authService = new AuthService(getContext(), new IRestService() {
            @Override
            public void onStart(int requestID) {

            }

            @Override
            public void onFinish(int requestID, ResultObject result) {
                // On a failed status nothing happens and the history lists keep their current
                // data.
                if(result.isStatus()){
                    JSONObject data = (JSONObject) result.getValue();
                    try {
                        // Both arrays are parsed before either adapter is touched, so a missing
                        // tkda or tkbi key throws JSONException and leaves both lists unchanged;
                        // tkda feeds the TPDA list and tkbi the TOEP list.
                        List<Test> testsTKDA = Test.fromJSON(data.getJSONArray("tkda"));
                        List<Test> testTKBI = Test.fromJSON(data.getJSONArray("tkbi"));
                        // The home screen shows at most three history entries per test type
                        testTPDAAdapter.data = testsTKDA.subList(0, testsTKDA.size() > 3 ? 3 : testsTKDA.size());
                        testTPDAAdapter.notifyDataSetChanged();
                        // Clamped like the line above: a 5-item tkbi list becomes subList(0, 3), a
                        // 2-item list subList(0, 2), and an empty list stays empty.
                        testTOEPAdapter.data = testTKBI.subList(0, testTKBI.size() > 3 ? 3 : testTKBI.size());
                        testTOEPAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Sent last, once every adapter the callback writes to exists.
        authService.MyTest(1);
        return view;
    }
}
