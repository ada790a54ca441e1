/*
 * Base class for the service classes. It builds Volley GET and POST requests under BASE_URL_API,
 * sends them through one shared queue and turns responses and failures into a ResultObject. A body
 * that parses as a JSON object goes to onSuccess; other outcomes go to one of the onError
 * overloads. All three end in onDone, which subclasses override to pass the result on. Loading and
 * error display are per-instance flags, set by setShowLoading and setShowError before a request.
 */
package id.co.norsavik.android.services;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.co.norsavik.android.helpers.DataHelper;
import id.co.norsavik.android.helpers.ViewHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PLTIService {
    public static String BASE_URL = "https://portal.example";
    /**
     * Computed once when the class loads, so a later change to BASE_URL does not reach this value.
     * Every request URL starts here.
     */
    public static String BASE_URL_API = BASE_URL + "/api-mobile";

    /**
     * One queue for every request, built on the application context at the first request.
     */
    static RequestQueue requestQueue;

    Context context;
    /**
     * Built in the constructor with empty text and rebuilt by setShowLoading. Only doPost shows
     * it, and onDone dismisses it.
     */
    MaterialDialog loadingDialog;

    /**
     * While false, neither doPost nor onDone touches the dialog.
     */
    boolean isShowLoading = false;
    /**
     * When true, onSuccess and the JSON onError overload also show a Toast with the message. The
     * String overload never shows one.
     */
    boolean isShowError = false;
    String loadingText = "";


    public PLTIService(Context c){
        context = c;
        loadingDialog = ViewHelper.makeDialog(context, "");
    }

    public void doGet(final int requestCode, String endpoint, HashMap<String, String> params){


        // Example: endpoint "qrcode/cek-sertifikat" with {kode=A1} gives BASE_URL_API +
        // "/qrcode/cek-sertifikat?kode=A1&". With several pairs, HashMap iteration decides their
        // order.
        String URL = BASE_URL_API +"/"+endpoint;
        URL += "?";
        for (String key : params.keySet()) {
            URL += key + "=" + params.get(key) + "&";
        }


        // The body must parse as a JSON object. An array or plain text ends in onError with the
        // fixed parsing message.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            Log.i("VOLLEY", response);

            try {
                onSuccess(requestCode, new JSONObject(response));
            } catch (JSONException e) {
                onError(requestCode, "Parsing data bermasalah");
            }
        },
        error -> {

            // A failure with a response body passes that body to onError. Without one, such as a
            // timeout or no connection, Volley's own message is used, as in doPost.
            if (error != null && error.networkResponse != null) {

                try {
                    String responseBody = new String(error.networkResponse.data, "UTF-8");
                    Log.i("VOLLEY", responseBody);
                    onError(requestCode, responseBody);
                } catch (UnsupportedEncodingException errorr) {
                }
            } else if (error != null) {
                onError(requestCode, error.getMessage());
            }

        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Adds x-token with the stored TOKEN only when ISLOGIN is true. Otherwise the
                // request carries Volley's default headers.
                if (DataHelper.Boolean(context, "ISLOGIN")){
                    params.put("x-token", DataHelper.String(context, "TOKEN"));
                    Log.i("VOLLEY", params.keySet().toString());
                    return params;
                }
                return super.getHeaders();
            }

        };

        int socketTimeout = 30000;
        // Each attempt waits up to 30000 ms. The default retry count and backoff multiplier decide
        // how many attempts follow and how their timeout grows.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        // Caching is off, so a repeated GET reaches the server instead of reusing a stored
        // response.
        stringRequest.setShouldCache(false);
        // Volley runs the request off the calling thread and delivers the callbacks above on the
        // main thread.
        requestQueue(context).add(stringRequest);
    }

    public void doPost(final int requestCode, String endpoint, HashMap<String, String> params){
        // The dialog appears before the request is queued and stays open until onDone dismisses
        // it.
        if (isShowLoading)
            loadingDialog.show();

        String URL = BASE_URL_API +"/"+endpoint;

        Log.i("VOLLEY", "URL : "+URL);
        Log.i("VOLLEY", "PARAM : "+params.keySet());

        StringRequest request = new StringRequest(Request.Method.POST, URL, response -> {
            Log.i("VOLLEY", response);

            try {
                onSuccess(requestCode, new JSONObject(response));
            } catch (JSONException e) {
                onError(requestCode, "Parsing data bermasalah");
            }
        }, error -> {
            Log.i("VOLLEY", error.toString());

            if (error == null)
                return;

            // No response, as on a timeout or no connection: Volley's message goes to the String
            // overload.
            if (error.networkResponse == null) {
                onError(requestCode, error.getMessage());
                return;
            }


            // An error body is expected to be a JSON object such as {"message":"..."}. Any other
            // body ends in the String overload with the parsing message.
            try {
                String responseBody = new String(error.networkResponse.data, "UTF-8");
                Log.i("VOLLEY", responseBody);
                onError(requestCode, new JSONObject(responseBody));
            } catch (UnsupportedEncodingException errorr) {
                onError(requestCode, "Parsing data bermasalah. " + errorr.getMessage());

            } catch (JSONException errorr) {
                onError(requestCode, "Parsing data bermasalah. " + errorr.getMessage());

            }
        }){

            @Override
            protected Map<String, String> getParams(){
                Log.i("VOLLEY", params.keySet().toString());

                // Volley form-encodes this map as the POST body, with the keys exactly as the
                // caller set them.
                return params;
            }

            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (DataHelper.Boolean(context, "ISLOGIN")){
                    params.put("x-token", DataHelper.String(context, "TOKEN"));
                    Log.i("VOLLEY", params.keySet().toString());
                    return params;
                }
                return super.getHeaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }
        };

        request.setShouldCache(false);

        // 30000 ms per attempt, as in doGet, so a stalled server ends in onError.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        requestQueue(context).add(request);
    }

    /**
     * Created on the first request and then shared by every instance. The application context
     * keeps the queue from holding an Activity.
     */
    static RequestQueue requestQueue(Context context){
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    //Volley Error
    public void onError(int requestCode, String error){

        // For network-level failures: status is false and the text gets a fixed prefix.
        ResultObject resultObject = new ResultObject();
        resultObject.setStatus(false);
        resultObject.setMessage("Terjadi kesalahan : "+error);

        onDone(requestCode, resultObject);

    }

    //Error from JSON
    public void onError(int requestCode, JSONObject jsonObject){
        ResultObject resultObject = new ResultObject();
        resultObject.setStatus(false);
        // Example: {"message":"Invalid"} gives status false with message "Invalid". Without a
        // message key, a fixed generic text is used.
        if (jsonObject.has("message")) {
            try {
                resultObject.setMessage(jsonObject.getString("message"));
                if (isShowError)
                    Toast.makeText(context, "Terjadi kesalahan : " + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                // If getString throws, the message stays unset and no Toast appears, but onDone
                // still runs.
                e.printStackTrace();
            }

        } else{
            resultObject.setMessage("Terjadi kesalahan");
            if (isShowError)
                Toast.makeText(context, "Terjadi kesalahan", Toast.LENGTH_LONG).show();
        }


        onDone(requestCode, resultObject);
    }

    //SUCCESS PROCESSOR
    public void onSuccess(int requestCode, JSONObject jsonObject){

        ResultObject resultObject = new ResultObject();

        try {

            // A true or absent status counts as success, and the value is "data" when present,
            // otherwise the whole object. Example: {"status":false,"message":"Expired"} gives
            // status false with message "Expired"; {"data":[1,2]} gives status true with value
            // [1,2].
            if (jsonObject.has("status")){
                if (jsonObject.getBoolean("status")){
                    resultObject.setStatus(true);
                    if (jsonObject.has("data")) {
                        resultObject.setValue(jsonObject.get("data"));
                    } else{
                        resultObject.setValue(jsonObject);
                    }

                } else{
                    resultObject.setStatus(false);
                    // A false status without a message key throws here and falls to the catch,
                    // which still yields status false.
                    resultObject.setMessage(jsonObject.getString("message"));
                    if (isShowError)
                        Toast.makeText(context, "Terjadi kesalahan: " + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            }else {
                resultObject.setStatus(true);
                if (jsonObject.has("data")) {
                    resultObject.setValue(jsonObject.get("data"));
                } else{
                    resultObject.setValue(jsonObject);
                }
            }

        } catch (JSONException e) {
            // Also reached when status is neither a boolean nor the text true or false.
            resultObject.setStatus(false);
            resultObject.setMessage("Terjadi kesalahan parsing data. "+e.getMessage());
            if (isShowError)
                Toast.makeText(context, "Terjadi kesalahan parsing data. "+e.getMessage(), Toast.LENGTH_LONG).show();
        }



        // Runs on every path, so each parsed response reaches onDone once.
        onDone(requestCode, resultObject);
    }

    /**
     * Subclasses call this first and then notify their listener. The dialog is dismissed only if
     * loading is on and the dialog is showing.
     */
    public void onDone(int requestCode, ResultObject resultObject){
        if (isShowLoading)
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
    }

    public void setShowLoading(String text){
        // Replaces the dialog with one showing this text and turns loading on for the next doPost.
        loadingDialog = ViewHelper.makeDialog(context, text);
        isShowLoading = true;
        loadingText = text;

    }

    public void hideLoading(){
        isShowLoading = false;
    }

    public void setShowError(){
        isShowError = true;
    }

    public void hideError(){
        isShowError = false;
    }
}
