/*
 * Only inflates the detail layout; it reads no extras, so nothing in the intent that starts it is
 * used.
 */
package id.co.norsavik.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.co.norsavik.android.R;

/**
 * Static screen opened from a test history row.
 */
public class TestDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detail);
    }
}
