/*
 * Receives a permission request's code, the requested permissions and the matching grant results.
 */
package unnamed;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
