/*
 * Sends kode as a query parameter to qrcode/cek-sertifikat and reports start and result to an
 * IRestService listener. It uses the same onStart, doGet and onDone sequence as the other
 * services.
 */
package id.co.norsavik.android.services;

import android.content.Context;

import java.util.HashMap;

public class QRService extends PLTIService {

    IRestService iRestService;

    public QRService(Context context, IRestService iRestService) {
        super(context);
        this.iRestService = iRestService;
    }

    public void CekSertificate(int requestCode, String kode){
        // Fires before the request is queued, so the listener hears onStart before onFinish.
        iRestService.onStart(requestCode);

        HashMap<String, String> params = new HashMap<>();
        params.put("kode", kode);

        doGet(requestCode, "qrcode/cek-sertifikat", params);
    }


    @Override
    public void onDone(int requestCode, ResultObject resultObject) {
        // Super runs first, so any loading dialog is closed before the listener gets the result.
        super.onDone(requestCode, resultObject);
        iRestService.onFinish(requestCode, resultObject);
    }
}
