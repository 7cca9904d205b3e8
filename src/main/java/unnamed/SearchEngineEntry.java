/*
 * Holds one search engine entry, built either from given values or by read() from a versioned
 * binary stream. writeHeader writes its fields after the superclass header. Each entry takes a
 * sequential id from a shared IdCounter, which is also its hash code. Icons are EngineIcon objects
 * tagged "FAV" and "WFAV" and keyed by the engine URL.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SearchEngineEntry extends BaseEntry {
	SearchEngineEntry(
			int position, 
			String title, 
			String url, 
			String image_url, 
			String encoding, 
			ByteSource favicon, 
			ByteSource wide_favicon, 
			boolean indexed, 
			boolean active, 
			boolean secret, 
			boolean essential, 
			String suggest_url, 
			boolean save) {
		super();

		name = title;

		this.url = url;

		// The counter is created on first use, and every constructed entry takes the next id,
		// including the placeholder built in read().
		if (IdCounter.instance == null) {
			IdCounter.instance = new IdCounter();
		}

		id = IdCounter.instance.nextId++;

		// A null image URL becomes an empty string and a null encoding defaults to "utf-8".
		this.imageUrl = image_url != null ? image_url : "";

		this.encoding = encoding != null ? encoding : "utf-8";

		prepopulated = indexed;

		enabled = active;

		hidden = secret;

		system = essential;

		index = position;

		this.favicon = new EngineIcon(this, "FAV", url, favicon, save);

		wideFavicon = new EngineIcon(this, "WFAV", url, wide_favicon, save);

		// A null or empty suggest URL leaves suggestions null.
		if (!TextUtils.isEmpty(suggest_url)) {
			suggestions = new Keywords(suggest_url);
		}
	}

	static SearchEngineEntry read(InputStream stream, int version, boolean save) throws IOException {
		// This placeholder's fields are overwritten from the stream; its empty suggest URL keeps
		// suggestions null unless a version 12+ stream supplies keywords.
		SearchEngineEntry engine = new SearchEngineEntry(-1, null, null, null, null, null, null, false, false, false, false, "", false);

		// A leading int, a byte-counted list of strings and one more string are read only to
		// advance past them.
		StreamCodec.readInt(stream);
		
		byte engines = StreamCodec.readByte(stream);
		
		for (int idx = 0; idx < engines; idx++) {
			StreamCodec.readString(stream);
		}
		
		StreamCodec.readString(stream);

		engine.name = StreamCodec.readString(stream);

		engine.url = StreamCodec.readString(stream);

		// Fields added in later versions are read only at that version or above; older streams
		// keep the constructor defaults.
		if (version >= 13) {
			engine.imageUrl = StreamCodec.readString(stream);
		}

		if (version >= 11) {
			engine.encoding = StreamCodec.readString(stream);
		}

		// Favicon bytes follow an unsigned short length and are kept only when save is true;
		// either way favicon ends up non-null below.
		int size = StreamCodec.readUnsignedShort(stream);
		engine.favicon = null;
		if (size > 0) {
			if (save) {
				byte[] favicon = StreamCodec.readBytes(stream, size);
				engine.favicon = new EngineIcon(engine, "FAV", engine.url,  new ByteArraySource(favicon), true);
			} else {
				stream.skip(size);
			}
		}

		if (engine.favicon == null) {
			engine.favicon = new EngineIcon(engine, "FAV", engine.url, null, true);
		}

		// The stream carries no wide favicon, so it always starts empty.
		engine.wideFavicon = new EngineIcon(engine, "WFAV", engine.url, null, true);

		engine.prepopulated = StreamCodec.readBoolean(stream);

		engine.enabled = StreamCodec.readBoolean(stream);

		engine.pending = StreamCodec.readBoolean(stream);

		engine.hidden = StreamCodec.readBoolean(stream);

		engine.system = StreamCodec.readBoolean(stream);

		// System entries are forced hidden, which also makes isCustom() false for them.
		if (engine.system) {
			engine.hidden = true;
		}

		engine.index = StreamCodec.readInt(stream);

		if (version >= 12) {
			String keywords = StreamCodec.readString(stream);
			if (!keywords.isEmpty()) {
				engine.suggestions = new Keywords(keywords);
			}
		}

		// Only version 15 streams carry this extra int.
		if (version >= 15 && version < 16) {
			StreamCodec.readInt(stream);
		}

		return engine;
	}

	/**
	 * Reads an unsigned short count, then consumes that many strings.
	 */
	static void skipStrings(InputStream stream) throws IOException {
		int count = StreamCodec.readUnsignedShort(stream);
		for (int index = 0; index < count; index++) {
			StreamCodec.readString(stream);
		}
	}

	protected EngineFile createFile(String tag, String url) {
		UrlHashCache cache = UrlHashCache.getInstance();

		return EngineFile.create(DataFileStore.SEARCH_ENGINES, tag, cache.hashUrl(url), url);
	}

	@Override
	final void writeHeader(OutputStream stream) throws IOException {
		// Write the data from the superclass as well.
		super.writeHeader(stream);

		StreamCodec.writeString(stream, "");

		StreamCodec.writeString(stream, name);

		StreamCodec.writeString(stream, url);

		StreamCodec.writeString(stream, imageUrl);

		StreamCodec.writeString(stream, encoding);

		// The favicon length is written as 0, so read() finds no favicon bytes in entries written
		// here.
		StreamCodec.writeShort(stream, 0);

		StreamCodec.writeBoolean(stream, prepopulated);

		StreamCodec.writeBoolean(stream, enabled);

		StreamCodec.writeBoolean(stream, pending);

		StreamCodec.writeBoolean(stream, hidden);

		StreamCodec.writeBoolean(stream, system);

		StreamCodec.writeInt(stream, index);

		// Null suggestions are written as an empty string, which read() turns back into null.
		StreamCodec.writeString(stream, suggestions != null ? suggestions.value : "");
	}

	final boolean isDefault() {
		return this == SearchEngineManager.getInstance().defaultEngine;
	}

	public final boolean isCustom() {
		return !hidden && !prepopulated;
	}

	public final String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		return id;
	}

	public boolean pending;

	public String name;

	protected String url;

	public int id;

	public String imageUrl;

	public String encoding;

	boolean prepopulated;

	boolean enabled;

	boolean hidden;

	public boolean system;

	int index;

	EngineIcon favicon;

	EngineIcon wideFavicon;

	Keywords suggestions;
}
