// Stand-in for XXPermissions (no registry serves it): the permission names this app requests.
package com.hjq.permissions;

public final class Permission {
    private Permission() {
    }

    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String CAMERA = "android.permission.CAMERA";
    /** Special: see XXPermissions for how it is checked and asked for. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
