/*
 * Declares a single check on a permission request's code.
 */
package unnamed;

public interface RequestCodeValidator {

  void validateRequestPermissionsRequestCode(int requestCode);
}
