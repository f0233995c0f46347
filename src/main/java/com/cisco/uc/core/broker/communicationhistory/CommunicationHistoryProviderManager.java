/*
 * Keeps a registry of communication history providers and fans each purge or mark-state request
 * out to every registered provider in registration order. Providers are added and removed one at a
 * time, and each fan-out method holds the list's lock for its whole loop, so registration changes
 * wait until a fan-out finishes. A failure in one provider is logged and, for the exceptions that
 * method catches, does not stop the calls to the providers after it.
 */
package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class CommunicationHistoryProviderManager {
    /**
     * The logger is named after the service rather than this class, so its output appears under
     * the "CommunicationHistoryService" category.
     */
    protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");
    /**
     * Set to a synchronized list in the constructor and nulled only by finalize; every other
     * method assumes it is non-null.
     */
    private List<CommunicationHistoryProvider> communicationHistoryProviders = null;

    public CommunicationHistoryProviderManager() {
        communicationHistoryProviders = Collections.synchronizedList(new ArrayList<CommunicationHistoryProvider>());
    }

    /**
     * Clears and drops the list; once this has run, the other methods would dereference a null
     * list, so it must be the last call on the manager.
     */
    @Override
    public void finalize() throws Exception {
        if (null != communicationHistoryProviders) {
            communicationHistoryProviders.clear();
            communicationHistoryProviders = null;
        }
    }

    public void addCommunicationHistoryProvider(CommunicationHistoryProvider communicationHistoryProvider) {
        if (communicationHistoryProvider == null) {
            LOG.warn("CommunicationHistoryProvider is null"); //TODO:  Is this warning okay?
            return;
        }
        // Locking on the synchronized list uses the same monitor as its own methods, so the
        // contains check and the add happen as one step and two threads cannot both add the same
        // provider.
        synchronized (communicationHistoryProviders) {
            // Duplicates are found with contains, which compares by equals; a second add of an
            // equal provider is logged at info and ignored.
            if (!communicationHistoryProviders.contains(communicationHistoryProvider)) {
                communicationHistoryProviders.add(communicationHistoryProvider);
                if (LOG.isDebugEnabled())
                    LOG.debug("Added CommunicationHistoryProvider listener");
            } else {
                LOG.info("Trying to add this CommunicationHistoryProvider listener twice");
                //TODO:  Should Return Exception?
            }
        }
    }

    public void removeCommunicationHistoryProvider(CommunicationHistoryProvider communicationHistoryProvider) {
        if (communicationHistoryProvider == null) {
            LOG.warn("CommunicationHistoryProvider is null"); //TODO:  Is this warning okay?
            return;
        }
        synchronized (communicationHistoryProviders) {
            // Removing a provider that was never added is logged at info and changes nothing.
            if (communicationHistoryProviders.contains(communicationHistoryProvider)) {
                communicationHistoryProviders.remove(communicationHistoryProvider);
                if (LOG.isDebugEnabled())
                    LOG.debug("Removed CommunicationHistoryProvider listener");
            } else {
                LOG.info("Trying to delete this CommunicationHistoryProvider listener which is not on the listener list");
                //TODO:  Should Return Exception?
            }
        }
    }

    public void purgeEvents(ClientID clientID, List<String> eventIDs) {
        // A null or empty id list returns before any provider is called, so providers never see an
        // empty purge request.
        if (eventIDs == null || eventIDs.size() == 0) {
            LOG.warn("eventIDs is null"); //TODO: Should throw an exception?
            return;
        }
        synchronized (communicationHistoryProviders) {
            // The size is read once under the lock; because add and remove need the same lock, the
            // list cannot change while the loop runs.
            int communicationHistoryProvidersSize = communicationHistoryProviders.size();

            for (int i = 0; i < communicationHistoryProvidersSize; i++) {
                CommunicationHistoryProvider chsProvider = communicationHistoryProviders.get(i);
                // Only CoreException is caught here and logged at debug; any other exception
                // leaves the loop. With providers A, B and C, a CoreException from B is logged and
                // C still runs, but a RuntimeException from B means C is never called.
                try {
                    chsProvider.purgeEvents(clientID, eventIDs);
                } catch (CoreException e) {
                    LOG.debug("Provider threw a Core Exception : " + e.getMessage());
                }
            }
        }
    }

    public void purgeDeletedEvents(ClientID clientID) {
        synchronized (communicationHistoryProviders) {
            int communicationHistoryProvidersSize = communicationHistoryProviders.size();

            for (int i = 0; i < communicationHistoryProvidersSize; i++) {
                CommunicationHistoryProvider listener = communicationHistoryProviders.get(i);
                // Unlike purgeEvents, any Exception is caught and logged at error, so every
                // provider gets the call even if an earlier one fails.
                try {
                    listener.purgeDeletedEvents(clientID);
                } catch (Exception e) //TODO:  Should we throw an exception here?
                {
                    LOG.error("Ignoring exception thrown by listener : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Same fan-out as purgeDeletedEvents, with the communication type passed unchanged to each
     * provider.
     */
    public void purgeDeletedEventsByType(ClientID clientID, CommunicationTypeCore communicationType) {
        synchronized (communicationHistoryProviders) {
            int communicationHistoryProvidersSize = communicationHistoryProviders.size();

            for (int i = 0; i < communicationHistoryProvidersSize; i++) {
                CommunicationHistoryProvider listener = communicationHistoryProviders.get(i);
                try {
                    listener.purgeDeletedEventsByType(clientID, communicationType);
                } catch (Exception e) //TODO:  Should we throw an exception here?
                {
                    LOG.error("Ignoring exception thrown by listener : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Takes no client id and, as in purgeEvents, catches only CoreException, so another exception
     * from one provider skips the rest.
     */
    public void purgeExpiredEvents() {
        synchronized (communicationHistoryProviders) {
            int communicationHistoryProvidersSize = communicationHistoryProviders.size();
            for (int i = 0; i < communicationHistoryProvidersSize; i++) {
                CommunicationHistoryProvider chsProvider = communicationHistoryProviders.get(i);
                try {
                    chsProvider.purgeExpiredEvents();
                } catch (CoreException e) {
                    LOG.debug("Provider threw a Core Exception : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Guarded like purgeEvents against a null or empty id list; every provider then receives the
     * same list and state.
     */
    public void markEventsState(ClientID clientID, List<String> eventIDs, CommunicationEventStateType communicationEventStateType) {
        if (eventIDs == null || eventIDs.size() == 0) {
            LOG.warn("eventIDs is null"); //TODO: Should throw an exception?
            return;
        }
        synchronized (communicationHistoryProviders) {
            int communicationHistoryProvidersSize = communicationHistoryProviders.size();
            // Counts the ids requested, not the ones any provider changed; with three ids and two
            // providers the log still reports 3 events.
            int eventListSize = eventIDs.size();

            for (int i = 0; i < communicationHistoryProvidersSize; i++) {
                CommunicationHistoryProvider listener = communicationHistoryProviders.get(i);
                try {
                    listener.markEventsState(clientID, eventIDs, communicationEventStateType);
                } catch (Exception e) //TODO:  Should we throw an exception here?
                {
                    LOG.error("Ignoring exception thrown by listener : " + e.getMessage());
                }
            }
            // The summary is logged once, after all providers have been called, even if some of
            // them failed.
            if (LOG.isInfoEnabled()) {
                LOG.info("Marked Event as " + communicationEventStateType.toString() + " for " + eventListSize + " events");
            }
        }
    }
}
