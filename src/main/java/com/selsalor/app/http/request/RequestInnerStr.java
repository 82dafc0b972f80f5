/*
 * Collects request parameters in a map, skipping null values, and serializes the map to a JSON
 * object string with Gson.
 */
package com.selsalor.app.http.request;

import com.google.gson.Gson;

import java.util.HashMap;

public class RequestInnerStr {
    HashMap<String ,Object> map;
    public RequestInnerStr() {
        map = new HashMap<>();
    }
    public  void put (String key , Object object){
        if(object!=null){
            map.put(key,object);
        }
    }
    public  String getString(){
        return new Gson().toJson(map, HashMap.class);
    }
}
