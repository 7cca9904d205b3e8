/*
 * Field change listener for StatsCollector that builds a name from each field and index and
 * assembles argument arrays from the old and new values.
 */
package unnamed;

final class StatsCollector$1 implements FieldChangeListener {
	final StatsCollector collector;

	StatsCollector$1(StatsCollector orbitStatsCollector) {
		this.collector = orbitStatsCollector;
	}

	@Override
	public final void onRemoved(int field, int index, String value) {
		String avName = AvNames.buildName(field, index);
		if (value == null) {
			(new Object[1])[0] = avName;
		} else {
			Object[] args = new Object[]{"", value};
		}

	}

	@Override
	public final void onChanged(int field, int index, String oldValue, String newValue) {
		if (newValue != null) {
			String avName = AvNames.buildName(field, index);
			String value;
			// The six-character "[enum]" prefix is stripped, so "[enum]red" yields "red" and the
			// name becomes the attribute name plus "_red".
			if (newValue.startsWith("[enum]")) {
				value = newValue.substring(6);
				StringBuilder sb = new StringBuilder();
				sb.append(avName).append("_").append(value);
				newValue = "";
			}

			if (oldValue == null) {
				Object[] args = new Object[]{"", newValue};
			} else {
				Object[] args = new Object[]{"", oldValue, newValue};
			}
		}

	}

}
