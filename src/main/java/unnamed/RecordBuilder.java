/*
 * RecordMessage2 whose normalize and sanitize hooks return values unchanged, and whose merge hooks
 * keep the current value unless it is null.
 */
package unnamed;

final class RecordBuilder extends RecordMessage2 {

	@Override
	protected final Long normalizeLong(Long value) {
		return value;
	}

	@Override
	protected final Long sanitizeLong(Long value) {
		return value;
	}

	@Override
	protected final String mergeString(String current, String update) {
		return current != null ? current : update;
	}

	@Override
	protected final Long mergeLong2(Long current, Long update) {
		return current != null ? current : update;
	}

}
