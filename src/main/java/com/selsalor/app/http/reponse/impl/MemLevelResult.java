/*
 * Extends Result holding an ArrayList of MemLevelInfo entries; getData returns the list reference,
 * or null while unset.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class MemLevelResult extends Result {
    ArrayList<MemLevelInfo> data;

    public ArrayList<MemLevelInfo> getData() {
        return data;
    }
}
