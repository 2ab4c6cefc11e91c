// Stand-in for donkingliang ImageSelector (no registry serves it): the gallery is not rebuilt; it
// hands over to the platform picker (ACTION_GET_CONTENT, image/*).
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * start(activity, requestCode) opens the platform picker through the activity's
 * ActivityResultRegistry (the activity must be an androidx ComponentActivity). The stand-in turns
 * each picked Uri into a file: it copies the content to
 * {@code <cacheDir>/image_selector/picked_<time>_<n>.<ext>} on the main thread, then calls the
 * activity's onActivityResult(requestCode, RESULT_OK, intent with the string list extra
 * "select_result" holding the file paths). A cancelled or failed pick is handed over as
 * (requestCode, RESULT_CANCELED, null). useCamera, canPreview and the crop ratio are accepted and
 * not applied (no in-picker camera, preview or crop).
 * <p>Robolectric: the picker intent is the activity's next started activity for result; answer it
 * with {@code shadowOf(activity).receiveResult(intent, RESULT_OK, new Intent().setData(uri))} for
 * a Uri whose content the test registered (e.g. a file:// Uri).
 */
public final class ImageSelector {
    private static final String TAG = "ImageSelector";
    private static final String SELECT_RESULT = "select_result";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean single = true;

        private Builder() {
        }

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setCropRatio(float ratio) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public void start(final Activity activity, final int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (!single) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            if (!(activity instanceof ActivityResultRegistryOwner)) {
                Log.w(TAG, "not an androidx activity: the raw picker result goes to onActivityResult");
                activity.startActivityForResult(intent, requestCode);
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<Intent> launcher = ((ActivityResultRegistryOwner) activity)
                    .getActivityResultRegistry()
                    .register("imageselector#" + NEXT_KEY.incrementAndGet(),
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                holder[0].unregister();
                                onPicked(activity, requestCode, single, result);
                            });
            holder[0] = launcher;
            try {
                launcher.launch(intent);
            } catch (RuntimeException e) {
                Log.w(TAG, "no picker app", e);
                launcher.unregister();
                deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
            }
        }
    }

    private static void onPicked(Activity activity, int requestCode, boolean single, ActivityResult result) {
        Intent data = result.getData();
        List<Uri> uris = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (single && uris.size() > 1) {
            uris = uris.subList(0, 1);
        }
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(activity.getCacheDir(), "image_selector");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            File file = new File(dir, "picked_" + now + "_" + i + extension(activity, uris.get(i)));
            if (copy(activity, uris.get(i), file)) {
                paths.add(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
        if (paths.isEmpty()) {
            deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
        } else {
            deliver(activity, requestCode, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(SELECT_RESULT, paths));
        }
    }

    private static String extension(Activity activity, Uri uri) {
        String type = null;
        try {
            type = activity.getContentResolver().getType(uri);
        } catch (Exception ignored) {
            // Unknown type.
        }
        if (type == null) {
            String path = uri.getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            return dot >= 0 ? path.substring(dot) : ".jpg";
        }
        if (type.endsWith("png")) {
            return ".png";
        }
        if (type.endsWith("gif")) {
            return ".gif";
        }
        if (type.endsWith("webp")) {
            return ".webp";
        }
        return ".jpg";
    }

    private static boolean copy(Activity activity, Uri from, File to) {
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            return total > 0;
        } catch (Exception e) {
            Log.w(TAG, "cannot copy " + from, e);
            return false;
        }
    }

    /** Calls the activity's own onActivityResult with the converted result. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot hand the pick over", e);
        }
    }
}
