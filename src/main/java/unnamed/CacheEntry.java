/*
 * A cached response: its byte size for LRU accounting, a way to rebuild the response, and
 * disposal.
 */
package unnamed;

interface CacheEntry {

	long getSize();

	HttpResponse read();

	void delete();
}
