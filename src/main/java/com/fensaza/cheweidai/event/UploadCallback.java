/*
 * Callbacks for one upload's life: start and progress per key, cancel, failure as a message, and
 * success with the Qiniu ResponseInfo, JSON response and request code.
 */
package com.fensaza.cheweidai.event;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCallback {
    void startUpload(String key);

    void uploadProgress(String key, double percent);

    void uploadCancelled();

    void uploadSucceed(String key, ResponseInfo info, JSONObject response, int resqustCode);

    void uploadFailed(String error);
}
