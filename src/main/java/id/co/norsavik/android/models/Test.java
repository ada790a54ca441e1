/*
 * Model of one record parsed from JSON with Gson. fromJSON(JSONObject) turns the object back into
 * text and lets Gson fill the private fields by matching key names. The array overload applies it
 * to each element. Fields have only getters, so a parsed instance is not changed afterwards.
 */
package id.co.norsavik.android.models;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test {

    private int id;
    private int is_paid;
    private String plt;
    private String province;
    private String period;
    private String session;
    private String participant_number;
    private String date;

    public int getId() {
        return id;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public String getPlt() {
        return plt;
    }

    public String getProvince() {
        return province;
    }

    public String getPeriod() {
        return period;
    }

    public String getSession() {
        return session;
    }

    public String getParticipant_number() {
        return participant_number;
    }

    public String getDate() {
        return date;
    }

    /**
     * Keys map to fields of the same name, so {"id":3,"is_paid":1} gives getId() 3 and
     * getIs_paid() 1. An absent key leaves 0 or null.
     */
    public static Test fromJSON(JSONObject jsonObject) {
        return new GsonBuilder().create().fromJson(jsonObject.toString(), Test.class);

    }

    /**
     * The list keeps the array order. An element that is not an object makes getJSONObject throw
     * JSONException, which ends the whole conversion.
     */
    public static List<Test> fromJSON(JSONArray jsonArray) throws JSONException {

        List<Test> list = new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){
            list.add(fromJSON(jsonArray.getJSONObject(i)));
        }

        return list;
    }
}
