package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

final class CachePolicy {

	/**
	 * One day, which is 86400 seconds. Used as the fallback lifetime and as the cap on the
	 * heuristic lifetime.
	 */
	private static final int DEFAULT_MAX_AGE = (int) TimeUnit.DAYS
			.toSeconds(1);

	/**
	 * Decides if and how a response should be cached. CacheMode.NOT_CACHEABLE
	 * means the response should not be cached.
	 */
	static int decideCacheMode(HttpResponse response, int method) {
		// Directives parsed here count only when they have no value, except max-age and s-maxage.
		HeaderElement[] parsedControl = parseCacheControl(response);
		String expires = response.getHeader("expires");
		// Passing false here means a response without a Date header gets the heuristic lifetime
		// instead of expiring immediately.
		if (checkExpired(response, false /* isServerRead */)) {
			/*
			 * Try not to put in disk or even memory.
			 */
			return CacheMode.EXPIRED;
		} else {
			// An explicit caching directive or a non-empty Expires header makes the response
			// cacheable for any method and status.
			if ((parsedControl != null && parsedControl.length > 0)
					&& (hasDirective(parsedControl, "must-revalidate")
							|| hasDirective(parsedControl, "proxy-revalidate")
							|| hasDirective(parsedControl, "public")
							|| hasDirective(parsedControl, "private")
							|| hasDirectiveValue(parsedControl, "max-age") || hasDirectiveValue(parsedControl, "s-maxage"))
					|| (expires != null && expires.length() > 0)) {
				/*
				 * Explicitly cacheable.
				 */
				if (hasDirective(parsedControl, "no-store")) {
					/*
					 * ..or not.
					 */
					return CacheMode.MEMORY_ONLY;
				} else {
					return CacheMode.DISK;
				}
			} else {
				int statusCode = response.getStatusCode();
				// Without explicit headers, only GET responses with status 200, 203, 300, 301 or
				// 410 are cached.
				if (method == HttpMethod2.GET
						&& (statusCode == 200
								|| statusCode == 203
								|| statusCode == 300
								|| statusCode == 301 || statusCode == 410)) {
					/*
					 * Heuristically cacheable.
					 */
					if (hasDirective(parsedControl, "no-store")) {
						/*
						 * ..or not.
						 */
						return CacheMode.MEMORY_ONLY;
					} else {
						return CacheMode.DISK;
					}
				} else {
					/*
					 * Not cacheable for whatever reason.
					 */
					return CacheMode.NOT_CACHEABLE;
				}
			}
		}
	}

	/**
	 * Compute absolute expiry date/time for a response.
	 */
	private static Calendar computeExpiry(HttpResponse response,
			HeaderElement[] cache_control) {
		// First preference is for max-age caching.
		String maxAge = getDirectiveValue(cache_control, "max-age");
		Calendar expires = null;
		// max-age is counted from the Date header, or from now if there is none. An unparseable
		// Date or max-age gives no result here.
		if (maxAge != null) {
			String date = response.getHeader("date");
			Calendar parsedDate;
			if (date != null) {
				parsedDate = parseDate(date);
			} else {
				parsedDate = Calendar.getInstance();
			}
			if (parsedDate != null) {
				try {
					parsedDate.add(Calendar.SECOND, Integer.parseInt(maxAge));
					expires = parsedDate;
				} catch (NumberFormatException ignore) {
				}
			}
		}

		if (expires == null) {
			// Fall back to "Expires:" parsing
			String expiresHeader = response.getHeader("expires");
			if (expiresHeader != null) {
				// A value of -1 marks the response as already expired.
				if (expiresHeader.equals("-1")) {
					expires = Calendar.getInstance();
					// A negative time is the marker that checkExpired treats as already expired.
					expires.setTimeInMillis(-1);
				} else {
					expires = parseDate(expiresHeader);
				}
			}
		}
		return expires;
	}

	/**
	 * Returns null for unparseable dates.
	 */
	private static Calendar parseDate(String data) {
		Date date = DateFormats.parse(data);
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Figure out if a response has expired.
	 */
	static boolean isExpired(HttpResponse response) {
		return checkExpired(response, true);
	}

	/**
	 * Figure out if a response has expired.
	 */
	private static boolean checkExpired(HttpResponse response,
			boolean isServerRead) {
		boolean isExpired = true;
		// Check non-cacheability first, this is fairly simple.
		HeaderElement[] parsedControl = parseCacheControl(response);
		String pragma = response.getHeader("pragma");
		if (hasDirective(parsedControl, "no-cache")
				|| (parsedControl == null && pragma != null && hasDirective(
						CookieHeaderParser.parseHeader(pragma), "no-cache"))
				|| hasDirective(parsedControl, "must-revalidate")) {
			isExpired = true;
		} else {
			Calendar expires = computeExpiry(response, parsedControl);
			if (expires == null) {
				String receivedDateHeader = response.getHeader("date");
				Calendar receivedDate;

				if (receivedDateHeader != null) {
					// Try the Date: header first and foremost.
					receivedDate = parseDate(receivedDateHeader);
				} else {
					receivedDate = null;
				}

				// When the received time is unknown, now is used as the base for the heuristic
				// unless isServerRead is set.
				if (receivedDate == null) {
					receivedDate = Calendar.getInstance();
					// No date to base a heuristic on; treat as expired
					if (isServerRead) {
						expires = Calendar.getInstance();
						expires.setTimeInMillis(-1);
					}
				}

				if (expires == null) {
					// Otherwise, use 'Last-Modified' if present.
					Calendar lastModified = null;
					String lastModifiedHeader = response
							.getHeader("last-modified");
					if (lastModifiedHeader != null) {
						lastModified = parseDate(lastModifiedHeader);
					}

					if (lastModified != null
							&& lastModified.before(receivedDate)) {
						// Construct and use an expiry heuristic of 10% time
						// since Last-Modified.
						long range = receivedDate.getTimeInMillis()
								- lastModified.getTimeInMillis();
						// Uses 10% of the age since Last-Modified, capped at one day. For example,
						// 5 days ago gives 43200 seconds.
						receivedDate.add(Calendar.SECOND,
								Math.min((int) TimeUnit.MILLISECONDS
										.toSeconds(range / 10), DEFAULT_MAX_AGE));
					} else {
						receivedDate.add(Calendar.SECOND, DEFAULT_MAX_AGE);
					}
					expires = receivedDate;
				}
			}

			// Catches both the -1 marker and pre-epoch dates.
			if (expires.getTimeInMillis() < 0) {
				isExpired = true;
			} else {
				// Now, the real verdict.
				isExpired = expires.before(Calendar.getInstance());
			}
		}
		return isExpired;
	}

	private static boolean hasDirective(HeaderElement[] elements, String name) {
		if (elements != null) {
			for (int i = 0; i < elements.length; ++i) {
				if (name.equals(elements[i].name)) {
					// A directive that has a value is treated as absent, so "no-cache=x" does not
					// match.
					return elements[i].value == null;
				}
			}
		}
		return false;
	}

	private static String getDirectiveValue(HeaderElement[] elements,
			String name) {
		if (elements != null) {
			for (int i = 0; i < elements.length; ++i) {
				if (name.equals(elements[i].name)) {
					return elements[i].value;
				}
			}
		}
		return null;
	}

	private static HeaderElement[] parseCacheControl(HttpResponse response) {
		String cacheControl = response.getHeader("cache-control");
		return (cacheControl == null) ? null : CookieHeaderParser.parseHeader(cacheControl);
	}

	private static boolean hasDirectiveValue(HeaderElement[] elements,
			String name) {
		return getDirectiveValue(elements, name) != null;
	}
}
