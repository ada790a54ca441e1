/*
 * Sends login and my-test requests through PLTIService and reports each one to an IRestService
 * listener. onStart fires before the request is queued, and the overridden onDone hands the
 * finished ResultObject to onFinish.
 */
package id.co.norsavik.android.services;

import android.content.Context;

import java.util.HashMap;

public class AuthService extends PLTIService {

    IRestService iRestService;

    public AuthService(Context context, IRestService iRestService) {
        super(context);
        this.iRestService = iRestService;
    }

    public void Login(int requestCode, String email, String password){
        iRestService.onStart(requestCode);

        HashMap<String, String> params = new HashMap<>();
        // doPost sends these as form fields, so the keys go out literally as LoginForm[username]
        // and LoginForm[password].
        params.put("LoginForm[username]", email);
        params.put("LoginForm[password]", password);

        doPost(requestCode, "login", params);
    }


    public void MyTest(int requestCode){
        iRestService.onStart(requestCode);

        HashMap<String, String> params = new HashMap<>();

        // With no parameters the built URL ends in "my-test?".
        doGet(requestCode, "my-test", params);

    }



    @Override
    public void onDone(int requestCode, ResultObject resultObject) {
        // Super runs first, so a loading dialog is dismissed before the listener sees the result.
        super.onDone(requestCode, resultObject);
        iRestService.onFinish(requestCode, resultObject);
    }
}
