/*
 * Sets the title and heading from the TYPE extra and opens one of two bottom sheets from its
 * buttons. Each sheet is given a listener that does nothing with the chosen value.
 */
package id.co.norsavik.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.co.norsavik.android.R;
import id.co.norsavik.android.dialogs.DialogTestFilter;
import id.co.norsavik.android.dialogs.DialogTestPurpose;

/**
 * Test registration for the "TYPE" extra, TOEP or TPDA, with the filter and purpose bottom sheets.
 */
public class RegisterTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_test);

        // With no TYPE extra, getStringExtra returns null and the concatenation below reads
        // "Daftar Tes null".
        String type = getIntent().getStringExtra("TYPE");
        setTitle("Daftar Tes " + type);
        ((TextView) findViewById(R.id.tvType)).setText("Tes " + type);

        // The tags "filter" and "purpose" name each sheet in the fragment manager.
        findViewById(R.id.btnFilter).setOnClickListener(view ->
                new DialogTestFilter(purpose -> {
                }).show(getSupportFragmentManager(), "filter"));
        findViewById(R.id.btnPurpose).setOnClickListener(view ->
                new DialogTestPurpose(purpose -> {
                }).show(getSupportFragmentManager(), "purpose"));
    }
}
