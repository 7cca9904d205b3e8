/*
 * Implemented by the activity hosting the upgrade page, so that it learns the upgrade finished.
 */
package unnamed;

public interface UpgradeHost {

	void onUpgradeFinished();

}
