/*
 * Extends Result with a FileBean list; the getter is declared above the field and returns it
 * directly.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.FileBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class FileListResult extends Result{
    public ArrayList<FileBean> getData() {
        return data;
    }

    ArrayList<FileBean> data;
}
