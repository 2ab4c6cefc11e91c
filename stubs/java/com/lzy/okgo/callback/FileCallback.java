// Stand-in for OkGo (no registry serves it): a callback that writes the reply to dir/fileName and gives the File.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destDir;
    private final String destName;

    /** fileName may be null: the last segment of the URL is used. */
    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        String name = destName;
        if (name == null || name.isEmpty()) {
            // With no name given, only the URL's last path segment names the file here. OkGo's own
            // converter looks at the Content-Disposition header first.
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        // A null destDir throws NullPointerException here. OkGo falls back to a download folder on
        // external storage.
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }

        Handler delivery = OkGo.getInstance().getDelivery();
        Progress progress = new Progress(response.request().url().toString(), body.contentLength());
        progress.filePath = file.getAbsolutePath();
        progress.fileName = name;
        long done = 0;
        long lastPost = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress.update(done);
                long now = SystemClock.uptimeMillis();
                if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                    lastPost = now;
                    postProgress(delivery, progress.snapshot());
                }
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (progress.totalSize <= 0) {
            progress.totalSize = done;
        }
        progress.update(done);
        postProgress(delivery, progress.snapshot());
        return file;
    }

    private void postProgress(Handler delivery, final Progress p) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
