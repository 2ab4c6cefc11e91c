// Stand-in for XXPermissions (no registry serves it): the hooks an app interceptor may override.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Contract: XXPermissions.request() calls these on the main thread.
 * <ul>
 * <li>{@link #launchPermissionRequest} only when some requested permission is missing. The
 * default asks the system at once through {@link XXPermissions#launch}. An app interceptor may
 * first show an explanation and call {@code XXPermissions.launch(activity, permissions, this,
 * callback)} when the user agrees (or call nothing / {@code callback.onDenied} when not).</li>
 * <li>{@link #grantedPermissionRequest} when at least one permission is granted (also right
 * away when all already were); the default calls {@code callback.onGranted(granted, all)}.</li>
 * <li>{@link #deniedPermissionRequest} after the granted call, when at least one permission is
 * denied; the default calls {@code callback.onDenied(denied, never)}.</li>
 * </ul>
 * {@code activity} is null when the request's context was not an Activity.
 */
public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        XXPermissions.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean all,
                                          OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean never,
                                         OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
