/*
 * Creeps the wave level up by 0.02 each second, capped at target, and stops reposting once the
 * level reaches the target: for example 0.45 becomes 0.47, 0.49, then 0.5.
 */
package unnamed;

final class ProgressIncrementer implements Runnable {

	final WaveProgressCard card;
	float target;

	ProgressIncrementer(WaveProgressCard card) {
		this.card = card;
	}

	@Override
	public final void run() {
		float i = card.waveView.getLevel();
		if (i >= target) {
			return;
		}

		float level = Math.min(target, i + 0.02F);
		card.waveView.setLevelAnimated(level, 850, false);
		UiThreads.postDelayed(this, 1000L);
	}

}
