// Stand-in for OkGo (no registry serves it): upload or download progress handed to the callbacks.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    /** Bytes done so far. */
    public long currentSize;
    /** Total bytes, or -1 when unknown. */
    public long totalSize = -1;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
    /** Bytes per second since the transfer started. */
    public long speed;

    private long startTime;

    public Progress() {
    }

    public Progress(String url, long totalSize) {
        this.url = url;
        this.totalSize = totalSize;
    }

    /** Records that the transfer has reached {@code current} bytes. */
    public void update(long current) {
        long now = System.currentTimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        currentSize = current;
        fraction = totalSize > 0 ? Math.min(1f, (float) current / totalSize) : 0f;
        long elapsed = now - startTime;
        speed = elapsed > 0 ? current * 1000 / elapsed : 0;
    }

    /** A copy, so that a posted callback does not see later changes. */
    public Progress snapshot() {
        Progress p = new Progress(url, totalSize);
        p.filePath = filePath;
        p.fileName = fileName;
        p.currentSize = currentSize;
        p.fraction = fraction;
        p.speed = speed;
        p.startTime = startTime;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{" + currentSize + "/" + totalSize + ", fraction=" + fraction + ", url=" + url + "}";
    }
}
