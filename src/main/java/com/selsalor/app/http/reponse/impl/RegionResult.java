/*
 * Extends Result with a map from String keys to RegionBean lists; unlike the other result types in
 * this package, it also offers setData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.RegionBean;
import com.selsalor.app.http.reponse.Result;

import java.util.HashMap;
import java.util.List;

public class RegionResult extends Result {
    HashMap<String, List<RegionBean>> data;

    public HashMap<String, List<RegionBean>> getData() {
        return data;
    }

    /**
     * Replaces the whole map reference without copying it, so later changes to the passed map stay
     * visible through getData.
     */
    public void setData(HashMap<String, List<RegionBean>> data) {
        this.data = data;
    }
}
