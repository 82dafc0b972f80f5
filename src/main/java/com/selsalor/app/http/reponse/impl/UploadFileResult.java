/*
 * Extends Result holding a sourceUrl String instead of a data field, read via getSourceUrl.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class UploadFileResult extends Result {
    String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
