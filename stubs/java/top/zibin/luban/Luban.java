// Stand-in for Luban (no registry serves it): image compression (BitmapFactory decode, JPEG compress) into a target dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Luban.with(ctx).load(path).ignoreBy(kb).setTargetDir(dir)...; get() compresses on the calling
 * thread, launch() on a background thread with the listener called on the main thread. A file not
 * larger than ignoreBy KB, or one the filter rejects, is given back as it is. Otherwise the image
 * is decoded with a power-of-two sample size so that its longer side is at most 1920 px, turned
 * upright from its EXIF orientation and written as JPEG under a new name in the target dir.
 */
public final class Luban {
    private static final int MAX_SIDE = 1920;
    /**
     * Every output is a JPEG at this fixed quality; the library's own engine writes quality 60.
     */
    private static final int QUALITY = 75;
    private static final AtomicLong COUNTER = new AtomicLong();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded path on the calling thread; the result is an ArrayList in load order. */
        public List<File> get() throws IOException {
            ArrayList<File> out = new ArrayList<>();
            for (String path : paths) {
                out.add(compress(path));
            }
            return out;
        }

        /** For each loaded path: onStart, compression on a background thread, then onSuccess or onError (main thread). */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            for (final String path : paths) {
                runOnMain(main, new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onStart();
                        }
                    }
                });
                // This stub starts one daemon thread per path, all at once, so onSuccess calls can
                // arrive out of load order. Luban runs the paths one after another on AsyncTask's
                // serial executor.
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (l != null) {
                                        l.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final Throwable t) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (l != null) {
                                        l.onError(t);
                                    }
                                }
                            });
                        }
                    }
                }, "Luban");
                worker.setDaemon(true);
                worker.start();
            }
        }

        private static void runOnMain(Handler main, Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                main.post(r);
            }
        }

        private File compress(String path) throws IOException {
            if (path == null) {
                throw new IOException("no image path");
            }
            File source = new File(path);
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            if (!source.isFile()) {
                throw new IOException("no such file: " + path);
            }
            if (source.length() <= (long) ignoreByKb * 1024) {
                return source;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            // Power-of-two sampling down to 1920 px on the longer side. For example, 4000×3000
            // gives sample 4, because 4000/2 = 2000 is still over 1920 and 4000/4 = 1000 is not.
            // Luban instead derives its sample size from the ratio of the sides and fixed
            // thresholds.
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            bitmap = upright(bitmap, path);
            if (bitmap.hasAlpha()) {
                // Transparent images are flattened onto white and still written as JPEG. This
                // builder has no setFocusAlpha, which Luban uses to keep transparency by writing
                // PNG.
                bitmap = onWhite(bitmap);
            }

            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + dir);
            }
            File target = new File(dir, "luban_" + System.currentTimeMillis() + "_"
                    + COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot encode JPEG for " + path);
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap upright(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }
            } catch (IOException | RuntimeException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }

        /** JPEG has no transparency: draw the image on white. */
        private static Bitmap onWhite(Bitmap bitmap) {
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
            return opaque;
        }
    }
}
