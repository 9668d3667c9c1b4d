/*
 * Adapter over UploadCallback whose interface methods all have empty bodies, so a subclass
 * overrides only what it needs. It adds an abstract uploadSucceed that takes the key and a url as
 * a string in place of the raw ResponseInfo and JSON.
 */
package com.fensaza.cheweidai.event;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public abstract class PhotoUploadCallback implements UploadCallback {

    public abstract void uploadSucceed(String key, String url, int requestCode);

    @Override
    public void startUpload(String key) {

    }

    @Override
    public void uploadProgress(String key, double percent) {

    }

    @Override
    public void uploadCancelled() {

    }

    @Override
    public void uploadSucceed(String key, ResponseInfo info, JSONObject response, int resqustCode) {

    }

    @Override
    public void uploadFailed(String error) {

    }
}
