package com.cisco.uc.core.broker.presence;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class keeps track of the active calls used for the phone presence
 * state.
 */
public class ClientSidePhonePresenceManager {

    private static Logger LOGGER = Logger.getLogger("PresenceService");

    /* List of all active calls */
    private Set<String> activeCalls = null;

    /***************
     * Constructor for this class.
     ***************/
    public ClientSidePhonePresenceManager() {
        // A set, so each call id is tracked at most once.
        activeCalls = new HashSet<String>();
    }

    /***************
     * Add a call to the active calls list
     * 
     * @param newCall
     * @return true if the add succeeded, false otherwise.
     ***************/
    public synchronized boolean addCall(final String newCall) {
        // A duplicate add leaves the set unchanged and returns false.
        if (activeCalls.contains(newCall)) {
            LOGGER.debug(newCall + " has already been added");
            return false;
        }

        LOGGER.debug("Adding " + newCall);
        activeCalls.add(newCall);
        return true;
    }

    /***************
     * Remove a call from the active calls list
     * 
     * @param newCall
     * @return true if the removal succeeded, false otherwise.
     ***************/
    public synchronized boolean removeCall(final String newCall) {
        // Removing an unknown call id has no effect and returns false.
        if (!activeCalls.contains(newCall)) {
            LOGGER.debug(newCall + " has not been added");
            return false;
        }

        LOGGER.debug("Removing " + newCall);
        activeCalls.remove(newCall);

        return true;
    }

    /***************
     * 
     * @return true if any active calls are taking place.
     ***************/
    public synchronized boolean areActiveCalls() {
        // True while at least one call id is held. It becomes false only after every added call
        // has been removed or clear has run.
        final boolean areActiveCalls = (activeCalls.isEmpty() == false);
        LOGGER.debug("ActiveCalls: " + areActiveCalls);

        return areActiveCalls;
    }

    /***************
     * Clears the active calls list.
     ***************/
    public synchronized void clear() {
        LOGGER.debug("Clearing list of active calls");
        activeCalls.clear();
    }
}
