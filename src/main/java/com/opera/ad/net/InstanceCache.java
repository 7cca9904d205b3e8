/*
 * Holds one lazily created instance per subclass, keyed by simple class name, the same way
 * HttpRequest.getInstance does: creation is double-checked under the class lock, uses the
 * no-argument constructor, and returns null after reporting a failure.
 */
package com.opera.ad.net;


import com.opera.ad.util.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceCache {

	private static Map<String, InstanceCache> cache = new HashMap<String, InstanceCache>();

	public static <T extends InstanceCache> T getInstance(Class<T> clazz) {
		InstanceCache result;
		if (!cache.containsKey(clazz.getSimpleName())) {
			synchronized (InstanceCache.class) {
				if (!cache.containsKey(clazz.getSimpleName())) {
					try {
						result = clazz.newInstance();
						cache.put(clazz.getSimpleName(), result);
						return (T) result;
					} catch (InstantiationException e) {
						ErrorReporter.report(e);
						return null;
					} catch (IllegalAccessException e) {
						ErrorReporter.report(e);
						return null;
					}
				}
			}
		}
		result = cache.get(clazz.getSimpleName());
		return (T) result;
	}

}
