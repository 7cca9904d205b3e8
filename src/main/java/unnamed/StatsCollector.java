/*
 * Component factory whose builders are RecordBuilder instances prefilled with the current time in
 * field 2 and a fixed value in field 9.
 */
package unnamed;

final class StatsCollector extends ComponentFactory {
	final OspManager manager;
	private final FieldChangeListener listener = new StatsCollector$1(this);

	StatsCollector(OspManager orbitManager) {
		this.manager = orbitManager;
	}

	@Override
	public final RecordMessage2 getBuilder() {
		RecordMessage2 record = new RecordBuilder();
		record.setLong(2, System.currentTimeMillis());
		record.setLong(9, 236L);
		return record;
	}

}
