// Stand-in for XXPermissions (no registry serves it): with/permission/interceptor/request on the
// platform's runtime permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request path: request() checks every permission with ContextCompat.checkSelfPermission. If all
 * are granted, the interceptor's granted hook (default: onGranted(all, true)) runs right away on
 * the main thread. Otherwise the interceptor's launch hook runs; its default, {@link #launch},
 * asks for the missing ones through the activity's ActivityResultRegistry
 * (RequestMultiplePermissions, which calls ActivityCompat.requestPermissions on that activity;
 * the answer comes back through the activity's onRequestPermissionsResult). The activity must be
 * an androidx ComponentActivity (AppCompatActivity / FragmentActivity); otherwise nothing can be
 * asked and the missing permissions are reported denied (never = false).
 *
 * <p>After the answer each permission counts as granted when checkSelfPermission says so or the
 * answer granted it; then onGranted(granted, allGranted) if any is granted, then
 * onDenied(denied, never) if any is denied, never = some denied permission has
 * !shouldShowRequestPermissionRationale.
 *
 * <p>Robolectric: after the request, {@code shadowOf(activity).getLastRequestedPermission()} holds
 * it; grant or deny with ShadowApplication.grantPermissions/denyPermissions and deliver the
 * answer with {@code activity.onRequestPermissionsResult(req.requestCode,
 * req.requestedPermissions, grantResults)}.
 *
 * <p>MANAGE_EXTERNAL_STORAGE: counts as granted on API 30+ when
 * Environment.isExternalStorageManager(); otherwise it stands for READ_EXTERNAL_STORAGE, which is
 * what gets checked and asked for (on every API level).
 */
public final class XXPermissions {
    private static final String TAG = "XXPermissions";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private static final IPermissionInterceptor DEFAULT_INTERCEPTOR = new IPermissionInterceptor() {
    };

    private final Context context;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        final IPermissionInterceptor hooks = interceptor != null ? interceptor : DEFAULT_INTERCEPTOR;
        final List<String> all = new ArrayList<>(permissions);
        final Activity activity = findActivity(context);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (missing(context, all).isEmpty()) {
                    hooks.grantedPermissionRequest(activity, all, new ArrayList<>(all), true, callback);
                } else {
                    hooks.launchPermissionRequest(activity, all, callback);
                }
            }
        });
    }

    /**
     * Asks the system for the missing ones among {@code permissions} and reports the outcome to
     * the interceptor's granted and denied hooks. Call on the main thread.
     */
    public static void launch(final Activity activity, final List<String> permissions,
                              final IPermissionInterceptor interceptor,
                              final OnPermissionCallback callback) {
        final IPermissionInterceptor hooks = interceptor != null ? interceptor : DEFAULT_INTERCEPTOR;
        final List<String> all = new ArrayList<>(permissions);
        List<String> missing = missing(activity, all);
        if (missing.isEmpty()) {
            hooks.grantedPermissionRequest(activity, all, new ArrayList<>(all), true, callback);
            return;
        }
        if (!(activity instanceof ActivityResultRegistryOwner)) {
            Log.w(TAG, "cannot ask for permissions without an androidx activity: " + activity);
            report(activity, all, null, hooks, callback);
            return;
        }
        LinkedHashSet<String> ask = new LinkedHashSet<>();
        for (String p : missing) {
            ask.add(platformName(p));
        }
        ActivityResultRegistry registry = ((ActivityResultRegistryOwner) activity).getActivityResultRegistry();
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = registry.register(
                "xxpermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder[0].unregister();
                    report(activity, all, result, hooks, callback);
                });
        holder[0] = launcher;
        launcher.launch(ask.toArray(new String[0]));
    }

    private static void report(Activity activity, List<String> all, Map<String, Boolean> answer,
                               IPermissionInterceptor hooks, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : all) {
            String asked = platformName(p);
            boolean ok = isGranted(activity, p)
                    || (answer != null && Boolean.TRUE.equals(answer.get(asked)));
            if (ok) {
                granted.add(p);
            } else {
                denied.add(p);
                if (answer != null && activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            hooks.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            hooks.deniedPermissionRequest(activity, all, denied, never, callback);
        }
    }

    private static List<String> missing(Context context, List<String> all) {
        List<String> out = new ArrayList<>();
        for (String p : all) {
            if (!isGranted(context, p)) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean isGranted(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && isStorageManager()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, platformName(permission))
                == PackageManager.PERMISSION_GRANTED;
    }

    /** All-files access (API 30+); false when the platform cannot tell (e.g. under Robolectric). */
    private static boolean isStorageManager() {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The runtime permission actually checked and asked for. */
    private static String platformName(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? READ_EXTERNAL_STORAGE : permission;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
