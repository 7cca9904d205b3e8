/*
 * A download that only has a resource URI and a display name. Its pause, resume, cancel, remove,
 * move and finish hooks do nothing, and its queries return empty lists or an empty MIME type.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A download whose control operations do nothing.
 */
public final class NullDownload extends Download {
	public NullDownload(ResourceUri resourceUri, String displayName) {
		super(true, null, null, resourceUri, displayName, null);
	}

	public final List<String> getSuggestedFiles(String mimeType) {
		return Collections.emptyList();
	}

	@Override
	protected final void onMoved(ResourceUri oldUri, ResourceUri newUri) {}

	@Override
	protected final void onPause() {}

	@Override
	protected final void onResume() {}

	@Override
	protected final void onCancel() {}

	@Override
	protected final void onRemove() {}

	public final List<String> getWarnings() {
		return Collections.emptyList();
	}

	@Override
	public final String getMimeType() {
		return "";
	}

	@Override
	public final String getDisplayName() {
		// The name is taken from the base class's file name, not from a separate display-name
		// override.
		return getFileName();
	}

	protected final void onFinish() {}
}
