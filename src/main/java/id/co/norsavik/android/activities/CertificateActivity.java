/*
 * Wires the check screen to a QRService: the Cek button sends the typed code, and the listener
 * clears the result text when a request starts. When the request finishes, the listener fills that
 * text with either the failure message or one "key: value" line per field of the returned JSON
 * object. The activity keeps no fields; both callbacks close over the two views found in onCreate.
 */
package id.co.norsavik.android.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.co.norsavik.android.R;
import id.co.norsavik.android.services.IRestService;
import id.co.norsavik.android.services.QRService;
import id.co.norsavik.android.services.ResultObject;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Checks a certificate by the code of its QR code, typed in, and shows the certificate's fields
 * or the portal's message.
 */
public class CertificateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        setTitle("Cek Sertifikat");

        EditText etKode = findViewById(R.id.etKode);
        TextView tvResult = findViewById(R.id.tvResult);

        QRService qrService = new QRService(this, new IRestService() {
            @Override
            public void onStart(int requestCode) {
                // Clearing here means a repeated check shows only the new answer.
                tvResult.setText("");
            }

            @Override
            public void onFinish(int requestCode, ResultObject result) {
                if (!result.isStatus()) {
                    tvResult.setText(result.getMessage());
                    return;
                }
                // The value is taken as a JSONObject; for {"nama":"A","skor":523} the text becomes
                // "nama: A\nskor: 523", with trim dropping the last newline, and lines follow the
                // iterator's key order.
                JSONObject certificate = (JSONObject) result.getValue();
                StringBuilder text = new StringBuilder();
                for (Iterator<String> keys = certificate.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    text.append(key).append(": ").append(certificate.optString(key)).append('\n');
                }
                tvResult.setText(text.toString().trim());
            }
        });

        // Request code 1 is passed through to both callbacks, and the code is read at each click,
        // so an edited field is sent as typed.
        findViewById(R.id.btnCek).setOnClickListener(view -> qrService.CekSertificate(1, etKode.getText().toString()));
    }
}
