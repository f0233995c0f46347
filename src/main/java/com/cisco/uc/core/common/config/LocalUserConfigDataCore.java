/*
 * Holds a set of string settings whose keys may carry a data-owner prefix before
 * ClientID.SPECIAL_SEPARATOR, and builds filtered views of them. Callers read and write single
 * entries or whole snapshots; these methods take the instance lock, and the Properties passed in
 * or handed out are copies. Each filter scans every entry and keeps those whose owner part matches
 * a given client, the shared client name or the shared service name, ignoring case. It then strips
 * the owner part from each kept key and wraps the result in a new instance. filterData chooses
 * which filter to apply from a ClientID.
 */
package com.cisco.uc.core.common.config;

import com.cisco.uc.core.common.ClientID;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LocalUserConfigDataCore {
	private static final Logger logger = Logger
			.getLogger(LocalUserConfigDataCore.class.getSimpleName());

	/**
	 * These are indexes into the split key: for "owner<sep>volume", element 0 is the data owner
	 * and element 1 is the client key.
	 */
	private static final int CLIENT_KEY_POSITION = 1;
	private static final int DATA_OWNER_POSITION = 0;

	/**
	 * The whole object is replaced by setData rather than changed in place, so a copy already
	 * returned by getData never sees later updates.
	 */
	private Properties _data;

	public LocalUserConfigDataCore() {
		logger.debug("Creating default LocalUserConfigDataCore");
		_data = new Properties();
	}

	/**
	 * data must be non-null, because data.size() is called first; the entries are copied so later
	 * edits to the caller's object do not reach this instance.
	 */
	public LocalUserConfigDataCore(Properties data) {
		logger.debug("Creating LocalUserConfigDataCore with properties, data size = " + data.size());
		_data = new Properties();
		_data.putAll(data);
	}

	public int size() {
		synchronized (this) {
			return _data.size();
		}
	}

	/**
	 * Returns a snapshot, so changing the result never alters this instance.
	 */
	public Properties getData() {
		synchronized (this) {
			Properties copyOfData = new Properties();
			copyOfData.putAll(_data);
			return copyOfData;
		}
	}

	/**
	 * data must be non-null; a fresh object is built and filled under the lock, so readers never
	 * see a half-filled map.
	 */
	public void setData(Properties data) {
		synchronized (this) {
			_data = new Properties();
			_data.putAll(data);
		}
	}

	public String getValue(String key) {
		synchronized (this) {
			return _data.getProperty(key);
		}
	}

	/**
	 * Properties rejects a null key or value with a NullPointerException.
	 */
	public void setValue(String key, String value) {
		synchronized (this) {
			_data.setProperty(key, value);
		}
	}

	public boolean containsKey(String key) {
		synchronized (this) {
			return _data.containsKey(key);
		}
	}

	public void removeData(String key) {
		synchronized (this) {
			_data.remove(key);
		}
	}

	/**
	 * For "owner<sep>volume" this returns "volume", and a key with no separator comes back
	 * unchanged. With two separators, as in "a<sep>b<sep>c", it returns only "b".
	 */
	private String getClientKeyFromFormattedKey(String formattedKey) {
		String clientReadableKey = "";

		if (formattedKey.contains(ClientID.SPECIAL_SEPARATOR)) {
			String[] parts = formattedKey.split(ClientID.SPECIAL_SEPARATOR, -1);	// -1 keeps an empty client key
			clientReadableKey = parts[CLIENT_KEY_POSITION];	// Get what was after the separator which is client key name
		} else {
			// Default to just returning it as is
			clientReadableKey = formattedKey;
		}

		return clientReadableKey;
	}

	/**
	 * Returns "" for a key with no separator, so such keys match only an empty client name in the
	 * owner checks below and are dropped by every filter otherwise.
	 */
	private String getDataOwnerFromFormattedKey(String formattedKey) {
		String dataOwnerPartOfKey = "";

		if (formattedKey.contains(ClientID.SPECIAL_SEPARATOR)) {
			String[] parts = formattedKey.split(ClientID.SPECIAL_SEPARATOR);
			dataOwnerPartOfKey = parts[DATA_OWNER_POSITION];	// Get what was before the separator which is the dataOwnerKey
		}

		return dataOwnerPartOfKey;
	}


	/**
	 * This method returns a copy of the contents of _data, with the
	 * data owner part stripped from every key, so that only the client
	 * key name after the separator remains.
	 *
	 * @return - new Properties object with keys converted
	 */
	public Properties removeConfigTypeFromAllKeys() {
		Properties convertedData = new Properties();

		synchronized(this) {
			if (null != _data) {
				Enumeration<?> e = _data.propertyNames();
				while (e.hasMoreElements()) {
					String elemKey = (String) e.nextElement();
					String elemValue = _data.getProperty(elemKey);

					logger.debug(elemKey + "=" + elemValue);

					// Looks like we need to convert it
					String clientKey = getClientKeyFromFormattedKey(elemKey);

					// Keys that strip to the same name, such as "a<sep>x" and "b<sep>x", collide
					// here. The entry enumerated last wins, and Hashtable enumeration order is
					// unspecified.
					convertedData.put(clientKey, elemValue);
				}
			}
		}	// synchronized

		return convertedData;
	}

	/**
	 * The owner comparison ignores case, so "clientA<sep>x" matches the client name "CLIENTA".
	 */
	private boolean isKeyClientOnlyKey(String formattedKey, String clientName) {
		boolean clientKey = false;
		String dataOwnerPartOfKey = getDataOwnerFromFormattedKey(formattedKey);

		if (logger.isDebugEnabled()) {
			logger.debug("comparing [" + dataOwnerPartOfKey + "] against client name=[" + clientName + "]");
		}

		if (dataOwnerPartOfKey.equalsIgnoreCase(clientName)) {
			clientKey = true;
		}

		return clientKey;
	}

	/**
	 * True only when the owner part equals ClientID.ANY_CLIENT_NAME, ignoring case.
	 */
	private boolean isKeySharedClientKey(String formattedKey) {
		boolean sharedKey = false;
		String dataOwnerPartOfKey = getDataOwnerFromFormattedKey(formattedKey);

		if (logger.isDebugEnabled()) {
			logger.debug("comparing [" + dataOwnerPartOfKey + "] against Shared client key=[" + ClientID.ANY_CLIENT_NAME + "]");
		}

		if (dataOwnerPartOfKey.equalsIgnoreCase(ClientID.ANY_CLIENT_NAME)) {
			sharedKey = true;
		}

		return sharedKey;
	}

	/**
	 * A key is kept if it belongs to this client or to the shared client; the shared check runs
	 * only when the first one fails.
	 */
	private boolean isKeyClientOrSharedClientKey(String formattedKey, String clientName) {
		boolean clientKey = isKeyClientOnlyKey(formattedKey, clientName) ||
							isKeySharedClientKey(formattedKey);

		return clientKey;
	}

	/**
	 * True only when the owner part equals ClientID.ANY_SERVICE_NAME, ignoring case.
	 */
	private boolean isKeySharedServiceKey(String formattedKey) {
		boolean sharedKey = false;
		String dataOwnerPartOfKey = getDataOwnerFromFormattedKey(formattedKey);

		if (logger.isDebugEnabled()) {
			logger.debug("comparing [" + dataOwnerPartOfKey + "] against Shared client key=[" + ClientID.ANY_CLIENT_NAME + "]");
		}

		if (dataOwnerPartOfKey.equalsIgnoreCase(ClientID.ANY_SERVICE_NAME)) {
			sharedKey = true;
		}

		return sharedKey;
	}

	/**
	 * This method returns a copy of the entries of _data whose data owner
	 * is either the given client or the shared client, with the data owner
	 * part stripped from each key. Keys of other clients are filtered out.
	 *
	 * @param clientName - name of the client whose keys are kept
	 * @return - new Properties object with keys converted
	 */
	private synchronized Properties privfilterKeysForClientAndSharedClient(String clientName) {
		logger.debug("Entering privfilterKeysForClientAndSharedClient, clientName=" + clientName);

		Properties convertedData = new Properties();

		if (null != _data) {
			Enumeration<?> e = _data.propertyNames();
			while (e.hasMoreElements()) {
				String elemKey = (String) e.nextElement();
				String elemValue = _data.getProperty(elemKey);

				if (logger.isTraceEnabled()) {
					logger.trace(elemKey + "=" + elemValue);
				}

				if (isKeyClientOrSharedClientKey(elemKey, clientName)) {
					// Looks like we need to convert it
					String clientKey = getClientKeyFromFormattedKey(elemKey);

					convertedData.put(clientKey, elemValue);
				}
			}
		}

		return convertedData;
	}

	/**
	 * Declaring the method synchronized locks the same monitor as the synchronized(this) blocks
	 * above, so a filter cannot interleave with setData or setValue.
	 */
	private synchronized Properties privfilterKeysForClientOnly(String clientName) {
		logger.debug("Entering privfilterKeysForClientOnly, clientName=" + clientName);

		Properties convertedData = new Properties();

		if (null != _data) {
			Enumeration<?> e = _data.propertyNames();
			while (e.hasMoreElements()) {
				String elemKey = (String) e.nextElement();
				String elemValue = _data.getProperty(elemKey);

				if (logger.isTraceEnabled()) {
					logger.trace(elemKey + "=" + elemValue);
				}

				if (isKeyClientOnlyKey(elemKey, clientName)) {
					// Looks like we need to convert it
					String clientKey = getClientKeyFromFormattedKey(elemKey);

					convertedData.put(clientKey, elemValue);
				}
			}
		}

		return convertedData;
	}

	/**
	 * This filter ignores any specific client and keeps only keys owned by the shared client name.
	 */
	private synchronized Properties privfilterKeysForSharedClientOnly() {
		logger.debug("Entering privfilterKeysForSharedClientOnly");

		Properties convertedData = new Properties();

		if (null != _data) {
			Enumeration<?> e = _data.propertyNames();
			while (e.hasMoreElements()) {
				String elemKey = (String) e.nextElement();
				String elemValue = _data.getProperty(elemKey);

				if (logger.isTraceEnabled()) {
					logger.trace(elemKey + "=" + elemValue);
				}

				if (isKeySharedClientKey(elemKey)) {
					// Looks like we need to convert it
					String clientKey = getClientKeyFromFormattedKey(elemKey);

					convertedData.put(clientKey, elemValue);
				}
			}
		}

		return convertedData;
	}

	/**
	 * This filter keeps only keys owned by the shared service name, with owner prefixes stripped.
	 */
	private synchronized Properties privfilterKeysForSharedServiceOnly() {
		logger.debug("Entering privfilterKeysForSharedServiceOnly");

		Properties convertedData = new Properties();

		if (null != _data) {
			Enumeration<?> e = _data.propertyNames();
			while (e.hasMoreElements()) {
				String elemKey = (String) e.nextElement();
				String elemValue = _data.getProperty(elemKey);

				if (logger.isTraceEnabled()) {
					logger.trace(elemKey + "=" + elemValue);
				}

				if (isKeySharedServiceKey(elemKey)) {
					// Looks like we need to convert it
					String clientKey = getClientKeyFromFormattedKey(elemKey);

					convertedData.put(clientKey, elemValue);
				}
			}
		}

		return convertedData;
	}

	/**
	 * The new instance copies filteredProps again in its constructor, so it shares no state with
	 * this one.
	 */
	public LocalUserConfigDataCore filterByClientNameOnly(String clientName) {
		if (logger.isDebugEnabled()) {
			logger.debug("Now entering filterByClientNameOnly(" + clientName + ")");
		}

		LocalUserConfigDataCore filteredData;
		Properties filteredProps = privfilterKeysForClientOnly(clientName);

		filteredData = new LocalUserConfigDataCore(filteredProps);

		return filteredData;
	}

	public LocalUserConfigDataCore filterByClientAndSharedClient(String clientName) {
		if (logger.isDebugEnabled()) {
			logger.debug("Now entering filterByClientAndSharedClient(" + clientName + ")");
		}

		LocalUserConfigDataCore filteredData;
		Properties filteredProps = privfilterKeysForClientAndSharedClient(clientName);

		filteredData = new LocalUserConfigDataCore(filteredProps);

		return filteredData;
	}

	public LocalUserConfigDataCore filterBySharedClientKey() {
		logger.debug("Now entering filterBySharedClientKey");

		LocalUserConfigDataCore filteredData;
		Properties filteredProps = privfilterKeysForSharedClientOnly();

		filteredData = new LocalUserConfigDataCore(filteredProps);

		return filteredData;
	}

	public LocalUserConfigDataCore filterBySharedServiceKey() {
		logger.debug("Now entering filterBySharedServiceKey");

		LocalUserConfigDataCore filteredData;
		Properties filteredProps = privfilterKeysForSharedServiceOnly();

		filteredData = new LocalUserConfigDataCore(filteredProps);

		return filteredData;
	}

	/**
	 * clientId must be non-null, because toString is called on it for the log line.
	 */
	public LocalUserConfigDataCore filterData(ClientID clientId) {
		Properties filteredProps = null;

		logger.debug("Now entering filterData, clientId=" + clientId.toString());

		String clientName = clientId.getClientName();
		// The shared-client test is checked before the shared-service test. When the name equals
		// ANY_CLIENT_NAME, both owner checks in the client-and-shared filter compare against that
		// same name, so only shared-client keys survive.
		if (clientId.equals(ClientID.ANY_CLIENT_CLIENTID) || clientName.equalsIgnoreCase(ClientID.ANY_CLIENT_NAME)) {
			logger.debug("going to filter data by ANY_CLIENT...");

			filteredProps = privfilterKeysForClientAndSharedClient(clientName);
		} else if (clientId.equals(ClientID.ANY_SERVICE_CLIENTID) || clientName.equalsIgnoreCase(ClientID.ANY_SERVICE_NAME)) {
			logger.debug("going to filter data by ANY_SERVICE");

			// Here clientName is not used; only keys owned by ANY_SERVICE_NAME are kept.
			filteredProps = privfilterKeysForSharedServiceOnly();
		} else {
			logger.debug("going to filter data by client only");

			// In this branch shared-client and shared-service keys are excluded; only keys whose
			// owner matches clientName, ignoring case, remain.
			filteredProps = privfilterKeysForClientOnly(clientName);
		}

		LocalUserConfigDataCore filteredData = new LocalUserConfigDataCore(filteredProps);

		return filteredData;
	}

	@Override
	public String toString() {
		// Builds a header line followed by one "  key=value" line per entry, in Hashtable
		// enumeration order.
		String output = new String("LocalUserConfigDataCore\n");

		Enumeration<Object> keys = _data.keys();
		while(keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			output += "  " + key + "=" + _data.getProperty(key) + "\n";
		}

		return output;
	}
}
