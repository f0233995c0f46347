/*
 * Begins the softphone start: listeners hear that initialization has started, the SIPCC adaptor
 * gets the context's configuration and the context as its listener, and then registration is
 * requested; any Throwable becomes the start-fail event.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <tt>EventHandler</tt> implementation that handles the instance start.
 */
class StartHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;
		SoftPhoneConfiguration config = softPhoneConnectionContext.getConfig();
		
		// This is sent before any adaptor call, so listeners see it even if the start then fails.
		softPhoneConnectionContext.onStartingInitialization();
		
		try {
			logger.debug("StartHandler: Starting SIP CC adaptor.");
			SipCallControlAdaptor.getInstance();
			// The configuration and listener are set before initiateRegister so that registration
			// runs with both in place.
			SipCallControlAdaptor.setConfig(config);
			SipCallControlAdaptor.setConnectionListener(softPhoneConnectionContext);
			SipCallControlAdaptor.initiateRegister();
		} catch (Throwable t) {
			logger.error("Exception:" + t.getMessage(), t);
			softPhoneConnectionContext.addEvent(SoftPhoneConnectionContext.startFailEvent);
		}
		
	}

}
