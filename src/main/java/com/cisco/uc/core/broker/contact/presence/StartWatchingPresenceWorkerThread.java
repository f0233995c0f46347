/*
 * Runs one presence-watch request for a set of contacts on its own thread, so the caller does not
 * wait for it. The constructor keeps the presence service, the contact set and a cache DAO. run()
 * passes the set to startWatchingContactData and logs any failure instead of letting it escape the
 * thread.
 */
package com.cisco.uc.core.broker.contact.presence;

import com.cisco.uc.core.broker.contact.ContactsCacheDAO;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;

import java.util.Set;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

public class StartWatchingPresenceWorkerThread extends Thread {

    private static Logger LOGGER = Logger.getLogger("ContactService");

    private PresenceServiceCore presenceServiceCoreImpl;
    private ContactsCacheDAO contactsCacheDao;
    private Set<ContactDataCore> contactDataCores;

    public StartWatchingPresenceWorkerThread(PresenceServiceCore presenceServiceCoreImpl,
        Set<ContactDataCore> contacts, ContactsCacheDAO contactsCacheDao) {
        // RandomUtils.nextInt(100) yields 0 to 99, so two worker threads can share the same name.
        super("StartWatchingPresenceWorkerThread-" + RandomUtils.nextInt(100));
        this.presenceServiceCoreImpl = presenceServiceCoreImpl;
        this.contactDataCores = contacts;
        this.contactsCacheDao = contactsCacheDao;
    }

    @Override
    public void run() {
        LOGGER.debug("Entering StartWatchingPresenceWorkerThread - run.");
        try {
            presenceServiceCoreImpl.startWatchingContactData(contactDataCores);
        } catch (CapabilityUnavailableCoreException e) {
            LOGGER.error("Unable to start watching contacts because the capability is unavailable", e);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
        }
        LOGGER.debug("Exiting StartWatchingPresenceWorkerThread - run.");
    }
}
