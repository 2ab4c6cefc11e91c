// Stand-in for XXPermissions (no registry serves it): the result callback of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the requested permissions that are granted
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the requested permissions that are denied
     * @param never       true when at least one of them is denied for good (the system will not
     *                    ask again: shouldShowRequestPermissionRationale is false after a denial)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
