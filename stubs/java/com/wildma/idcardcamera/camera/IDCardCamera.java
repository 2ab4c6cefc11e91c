// Stand-in for wildma IDCardCamera (no registry serves it): the device camera is not rebuilt; it
// hands over to the platform camera (MediaStore.ACTION_IMAGE_CAPTURE).
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * openCamera(type) starts the platform camera through the activity's ActivityResultRegistry
 * (the activity must be an androidx ComponentActivity). On API 29+ the camera writes the full
 * photo into a MediaStore entry that is copied and then deleted; otherwise, or when that entry
 * stays empty, the camera's thumbnail ("data" extra) or the result's Uri is used. The photo is
 * saved as {@code <cacheDir>/idcard_camera/idcard_<front|back>_<time>.jpg} and handed to the
 * activity's onActivityResult(REQUEST_CODE 0x1D0C, resultCode 17, intent whose "image_path" extra
 * is the file path); getImagePath(intent) reads it. A cancelled or failed capture is handed over
 * as (0x1D0C, RESULT_CANCELED, null).
 * <p>Robolectric: the camera intent is the activity's next started activity for result; answer it
 * with {@code shadowOf(activity).receiveResult(intent, RESULT_OK, dataWithBitmapOrUri)}.
 */
public class IDCardCamera {
    private static final String TAG = "IDCardCamera";
    private static final int REQUEST_CODE = 0x1D0C;
    private static final int RESULT_CODE = 17;
    private static final String EXTRA_IMAGE_PATH = "image_path";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** type 1 = front of the card, 2 = back (only used in the file name). */
    public void openCamera(final int type) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final Uri output = createOutput();
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!(activity instanceof ActivityResultRegistryOwner)) {
            Log.w(TAG, "not an androidx activity: the raw camera result goes to onActivityResult");
            activity.startActivityForResult(intent, REQUEST_CODE);
            return;
        }
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = ((ActivityResultRegistryOwner) activity)
                .getActivityResultRegistry()
                .register("idcardcamera#" + NEXT_KEY.incrementAndGet(),
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            holder[0].unregister();
                            onCameraResult(type, output, result);
                        });
        holder[0] = launcher;
        try {
            launcher.launch(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "no camera app", e);
            launcher.unregister();
            deleteOutput(output);
            deliver(Activity.RESULT_CANCELED, null);
        }
    }

    /** The saved photo's path from a result handed over with resultCode 17, or null. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_IMAGE_PATH);
    }

    private void onCameraResult(int type, Uri output, ActivityResult result) {
        String path = null;
        if (result.getResultCode() == Activity.RESULT_OK) {
            File dir = new File(activity.getCacheDir(), "idcard_camera");
            dir.mkdirs();
            File file = new File(dir, "idcard_" + (type == 2 ? "back" : "front") + "_"
                    + System.currentTimeMillis() + ".jpg");
            if (save(result.getData(), output, file)) {
                path = file.getAbsolutePath();
            } else {
                file.delete();
            }
        }
        deleteOutput(output);
        if (path != null) {
            deliver(RESULT_CODE, new Intent().putExtra(EXTRA_IMAGE_PATH, path));
        } else {
            deliver(Activity.RESULT_CANCELED, null);
        }
    }

    private boolean save(Intent data, Uri output, File file) {
        if (output != null && copy(output, file)) {
            return true;
        }
        Bundle extras = data == null ? null : data.getExtras();
        Object thumb = extras == null ? null : extras.get("data");
        if (thumb instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(file)) {
                return ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (Exception e) {
                Log.w(TAG, "cannot save the photo", e);
                return false;
            }
        }
        return data != null && data.getData() != null && copy(data.getData(), file);
    }

    private boolean copy(Uri from, File to) {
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
            return false;
        }
    }

    /** A MediaStore entry for the full-size photo (API 29+, where no storage permission is needed). */
    private Uri createOutput() {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "idcard_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }

    private void deleteOutput(Uri output) {
        if (output == null) {
            return;
        }
        try {
            activity.getContentResolver().delete(output, null, null);
        } catch (Exception ignored) {
            // Nothing to clean up.
        }
    }

    /** Calls the activity's own onActivityResult with the converted result. */
    private void deliver(int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE, resultCode, data);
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
            Log.w(TAG, "cannot hand the photo over", e);
        }
    }
}
