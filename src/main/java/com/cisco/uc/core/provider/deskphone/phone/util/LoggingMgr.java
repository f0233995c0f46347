package com.cisco.uc.core.provider.deskphone.phone.util;

import org.apache.log4j.Logger;

public class LoggingMgr {

	// single shared logger, returned for every name
    private static final Logger logger = Logger.getLogger("DeskphoneProvider");

	private LoggingMgr() {
	}

	/**
	 * The name argument is ignored, so per-class loggers and per-class levels cannot be set
	 * through this method.
	 */
	public static synchronized Logger getLogger(String name) {
		return logger;
	}

}
