/*
 * Chooses the POST body in body() from three sources, tried in a fixed order: a raw string set
 * with upString, then a multipart form when any files were added, otherwise a url-encoded form of
 * the parameters.
 */
package com.selsalor.app.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST: the body is the given string (upString), multipart when files were added, else the form parameters.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private String content;
    private MediaType contentType;
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upString(String string, MediaType mediaType) {
        content = string;
        contentType = mediaType;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        // Files given under a key that is already present are appended to its list.
        if (!files.containsKey(key)) {
            files.put(key, new ArrayList<>());
        }
        files.get(key).addAll(fileList);
        return this;
    }

    @Override
    protected RequestBody body() {
        // A raw string takes precedence over parameters and files, which are then not sent.
        if (content != null) {
            return RequestBody.create(contentType, content);
        }
        if (!files.isEmpty()) {
            // Parameters come first, then one part per file under its key, named after the file
            // and typed application/octet-stream. Example: a=1 plus img with x.jpg and y.jpg gives
            // three parts: a, img x.jpg and img y.jpg.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
