/*
 * Lazily creates one shared WebConfServiceCoreImpl on first call and returns it on every later
 * call.
 */
package com.cisco.uc.core.broker.webconf;

public class WebConfFactory {

	private static WebConfServiceCoreImpl service;

	private WebConfFactory() {
	}

	public static WebConfServiceCore WebConfServiceCore() {

		if (service == null) {
			service = new WebConfServiceCoreImpl();
		}

		return service;
	}

}
