/*
 * Wraps any object so it can cross an Android Parcel. Gson serializes it to JSON, and the JSON is
 * written with the class name as a two-element string list: name first, JSON second. The reading
 * constructor expects that exact order, loads the class by name and parses the JSON back into a
 * new instance.
 */
package com.jalnolin.android.core.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class JsonParcel implements Parcelable {

    private static Gson gson = new GsonBuilder().create();

    public Object object;
    public Class<?> objClass;

    public JsonParcel(Object obj, Class<?> objClass) {
        this.object = obj;
        this.objClass = objClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes using the declared objClass, not the runtime class of object.
        String json = JsonParcel.gson.toJson(object, objClass);

        String className = objClass.getName();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(className);
        strings.add(json);
        dest.writeStringList(strings);
    }

    private JsonParcel(Parcel in) {
        ArrayList<String> strings = new ArrayList<>();
        in.readStringList(strings);
        String className = strings.get(0);
        String json = strings.get(1);
        // If the class cannot be loaded, the trace is printed and both object and objClass stay
        // null rather than the read failing.
        try {
            objClass = Class.forName(className);
            object = JsonParcel.gson.fromJson(json, objClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<JsonParcel> CREATOR = new Creator<JsonParcel>() {
        @Override
        public JsonParcel createFromParcel(Parcel in) {
            return new JsonParcel(in);
        }

        @Override
        public JsonParcel[] newArray(int size) {
            return new JsonParcel[size];
        }
    };
}
