package id.co.norsavik.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.co.norsavik.android.R;
import id.co.norsavik.android.helpers.DataHelper;
import id.co.norsavik.android.services.AuthService;
import id.co.norsavik.android.services.IRestService;
import id.co.norsavik.android.services.ResultObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with email and password. On success the portal's token is kept, so that later requests
 * carry it, and the main screen starts again; on failure the result's message is shown.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login");

        EditText etEmail = findViewById(R.id.etEmail);
        EditText etPassword = findViewById(R.id.etPassword);
        TextView tvMessage = findViewById(R.id.tvMessage);

        AuthService authService = new AuthService(this, new IRestService() {
            @Override
            public void onStart(int requestCode) {
                tvMessage.setText("");
            }

            @Override
            public void onFinish(int requestCode, ResultObject result) {
                if (!result.isStatus()) {
                    tvMessage.setText(result.getMessage());
                    return;
                }
                try {
                    DataHelper.String(LoginActivity.this, "TOKEN", ((JSONObject) result.getValue()).getString("token"));
                    DataHelper.Boolean(LoginActivity.this, "ISLOGIN", true);
                    // The main screen starts again, so its tabs ask for the history with the token.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } catch (JSONException e) {
                    tvMessage.setText(e.getMessage());
                }
            }
        });
        authService.setShowLoading("Login...");
        authService.setShowError();

        findViewById(R.id.btnLogin).setOnClickListener(view ->
                authService.Login(1, etEmail.getText().toString(), etPassword.getText().toString()));
    }
}
