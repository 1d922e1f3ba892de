/*
 * Maps keys to Long expiry times in epoch milliseconds and treats an entry as present only while
 * the clock is before that time. containsKey removes stale entries as it checks them, so get and
 * put prune expired keys lazily.
 */
package com.example.network;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @描述：时间键值对
 */
public class ExpiringMap<K, V> extends ConcurrentHashMap {

	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_CAPACITY = 16;

	@Override
	public Object get(Object key) {
		return getIfAlive(key);
	}

	@Override
	public Object put(Object key, Object value) {
		// Values must be Long expiry times; anything else fails this cast.
		return putWithExpiry((K) key, (Long) value);
	}

	@Override
	public Object remove(Object key) {
		return removeEntry(key);
	}

	public ExpiringMap(int capacity, float loadFactor, int concurrencyLevel) {
		super(capacity, loadFactor, concurrencyLevel);
	}

	public ExpiringMap(int capacity, float loadFactor) {
		super(capacity, loadFactor, DEFAULT_CAPACITY);
	}

	public ExpiringMap(int capacity) {
		super(capacity);
	}

	public ExpiringMap() {
		super();
	}

	public synchronized Long getIfAlive(Object key) {
		Long ret = null;

		if (containsKey(key)) {
			ret = (Long) super.get(key);
		}

		return ret;
	}

	public synchronized Long putWithExpiry(K key, Long expiry) {
		if (containsKey(key)) {
			// Removing first means super.put normally returns null, not the old expiry.
			removeEntry(key);
		}

		return (Long) super.put(key, expiry);
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		Long expiry = (Long) super.get(key);

		// Strict comparison: expiry 5000 at clock 5000 counts as expired.
		if (expiry != null && System.currentTimeMillis() < expiry) {
			return true;
		} else {
			// Expire if needed
			removeEntry(key);
		}

		return false;
	}

	public synchronized Long removeEntry(Object key) {
		return (Long) super.remove(key);
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

}
