package permission;

import android.support.annotation.Nullable;

/**
 * Answer to a PermissionHelper request.
 */
public interface PermissionCallback {

    /**
     * All requested permissions are held.
     */
    void permissionGranted(String[] permissions);

    /**
     * Called with the permissions that were refused.
     */
    void permissionDenied(String[] permissions);

    /**
     * A text explaining why the permissions are needed, or null/empty for none.
     */
    @Nullable
    String showRequestPermissionRationale();
}
