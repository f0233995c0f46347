/*
 * Forwards messages at five levels to the ContactActiveDirectoryProvider logger. Each method locks
 * its instance, so calls on one instance are logged one at a time.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

import org.apache.log4j.Logger;

public class NativeDirectoryLogManager {

	private static final Logger LOGGER = Logger.getLogger("ContactActiveDirectoryProvider");

	synchronized public void traceLog(String message) {
		LOGGER.trace(message);
	}

	synchronized public void debugLog(String message) {
		LOGGER.debug(message);
	}

	synchronized public void infoLog(String message) {
		LOGGER.info(message);
	}

	synchronized public void warnLog(String message) {
		LOGGER.warn(message);
	}

	synchronized public void errorLog(String message) {
		LOGGER.error(message);
	}

}
