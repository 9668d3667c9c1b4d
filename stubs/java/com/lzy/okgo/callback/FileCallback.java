// Stand-in for OkGo's FileCallback: writes the response body to destDir/fileName, reporting
// downloadProgress on the main thread each time the percentage changes.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mDestDir;
    private final String mFileName;

    public FileCallback(String destDir, String fileName) {
        mDestDir = destDir;
        mFileName = fileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(mDestDir);
        dir.mkdirs();
        File file = new File(dir, mFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Only fraction is set. OkGo's Progress also reports sizes and speed, which this
                // stub's Progress lacks.
                final Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0;
                if ((int) (progress.fraction * 100) != lastPercent) {
                    lastPercent = (int) (progress.fraction * 100);
                    mHandler.post(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
