package unnamed;

public interface AttachCallback {
	/** Called with the ViewAttacher to attach. */
	void onAttach(ViewAttacher attacher);
}
