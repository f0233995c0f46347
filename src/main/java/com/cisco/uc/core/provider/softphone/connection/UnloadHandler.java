/*
 * Unloads the SIPCC stack, tells listeners of the disconnect unless the start had failed, and then
 * releases the context's disconnect latch so a thread waiting on it can continue.
 */
package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.provider.softphone.sipcc.SipCallControlAdaptor;
import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;

import org.apache.log4j.Logger;

/**
 * <tt>EventHandler</tt> implementation that handles unload.
 */
public class UnloadHandler implements SmEventHandler {

	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	@Override
	public void handleEvent(SmEvent event, SmContext context) throws SmException {
		SoftPhoneConnectionContext softPhoneConnectionContext = (SoftPhoneConnectionContext) context;
        try {
			logger.info("Unloading stack:");
			// An unload failure is only logged; the listener notification and the latch release
			// below still run, so a waiter is not left blocked by an unload error.
			SipCallControlAdaptor.unLoad();
			logger.info("Stack unload complete.");
        }
        catch (Throwable t)
        {
            logger.error("Unknown error encountered while unregistering.", t);
        }
        
		// getStartFailed is true once StartFailedHandler has run, and that handler already
		// notified listeners of the failure, so no disconnect notice follows it.
		if (!softPhoneConnectionContext.getStartFailed()) {
			softPhoneConnectionContext.onDisconnected();
		}
		if (softPhoneConnectionContext.disconnectLatch != null) {
			logger.info("Releasing the disconnect latch");
			softPhoneConnectionContext.disconnectLatch.countDown();
		} else {
			logger.warn("Disconnect latch was null. Latch not released");
		}
    
	}

}
