/*
 * Operations the upgrade page uses to drive a progress display.
 */
package unnamed;

public interface ProgressController {

	void reset();

	void pause();

	void resume();

	void setProgress(float progress);

	void show();

	void finish(Runnable runnable, boolean animate);
}
