package com.cisco.uc.core.broker.contact;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class to Manage the capabilities of Contact Service.
 */
class CapabilitiesManager {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

    /**
     * A synchronized set. Single calls lock on it, but iteration and check-then-act sequences must
     * hold synchronized(capabilities) themselves.
     */
    private Set<ContactServiceCapabilities> capabilities = Collections.synchronizedSet(new HashSet<ContactServiceCapabilities>());
    private ContactServiceCallback callback;

    CapabilitiesManager(ContactServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Add a capability to the contact service capabilties without notifying the callback. To have the callback notified of changes, call
     * {@link #updateCapabilities(ContactServiceCapabilities, boolean)} instead.
     * 
     * @param cap
     */
    void addCapability(ContactServiceCapabilities cap) {
        // Never triggers the callback, even when the set changes.
        this.capabilities.add(cap);
    }

    /**
     * Add or remove multiple capabilities
     * 
     * @param addCaps
     *            True if these capabilities should be added, false if they should be removed
     * @param capsToAddOrRemoveArray
     */
    void updateCapabilities(boolean addCaps, ContactServiceCapabilities... capsToAddOrRemoveArray) {
        // A null array is ignored. A call with no varargs becomes an empty list, which changes
        // nothing and sends no callback.
        if (capsToAddOrRemoveArray == null) {
            return;
        }

        updateCapabilities(addCaps, Arrays.asList(capsToAddOrRemoveArray));
    }

    /**
     * Add or remove multiple capabilities
     * 
     * @param addCaps
     *            True if these capabilities should be added, false if they should be removed
     * @param capsToAddOrRemove
     */
    void updateCapabilities(boolean addCaps, List<ContactServiceCapabilities> capsToAddOrRemove) {
        if (capsToAddOrRemove == null) {
            return;
        }

        LOGGER.debug("Updating Contact Service Capabilities to " + (addCaps ? "include " : "remove ") + capsToAddOrRemove);
        int oldSize = 0;
        int newSize = 0;
        // The lock keeps the before and after sizes consistent with one add or remove. Since a
        // call only adds or only removes, a size difference means a real change. Duplicates or
        // absent items leave the size unchanged.
        synchronized (this.capabilities) {
            oldSize = this.capabilities.size();
            if (addCaps) {
                LOGGER.debug("Adding capabilities " + capsToAddOrRemove);
                this.capabilities.addAll(capsToAddOrRemove);
            } else {
                LOGGER.debug("Removing capabilities " + capsToAddOrRemove);
                this.capabilities.removeAll(capsToAddOrRemove);
            }
            newSize = this.capabilities.size();
        }

        if (oldSize != newSize) {
            // Sent outside the lock, so the callback runs without holding the set.
            sendCapabilitiesChangedCallback();
        }
    }

    /**
     * Update a capability. If it is available but not already added it will be added. If it has already been added but is no longer available it will be
     * removed. If the capabilities change, the contact service callback will be triggered.
     * 
     * @param capability
     * @param isAvailable
     */
    void updateCapabilities(ContactServiceCapabilities capability, boolean isAvailable) {
        LOGGER.debug("Updating Contact Service Capabilities for " + capability);
        boolean isCapabilitiesChanged = false;
        if (capability == null) {
            return;
        }

        if (isAvailable) {
            LOGGER.debug("Adding capability " + capability);
            // Contains and add are separate calls here and do not share one lock.
            if (!this.capabilities.contains(capability)) {
                this.capabilities.add(capability);
                isCapabilitiesChanged = true;
            }
        } else {
            if (this.capabilities.contains(capability)) {
                LOGGER.debug("Removing capability " + capability);
                this.capabilities.remove(capability);
                isCapabilitiesChanged = true;
            }
        }

        if (isCapabilitiesChanged) {
            sendCapabilitiesChangedCallback();
        }
    }

    private void sendCapabilitiesChangedCallback() {
        if (this.callback != null) {
            // The callback gets a copied list, a snapshot, not the live set.
            this.callback.onContactServiceCapsChanged(new LinkedList<ContactServiceCapabilities>(this.capabilities));
        }
    }

    /**
     * Returns the set of the Contact Service capabilities.
     * 
     * @return The capabilities
     */
    public Set<ContactServiceCapabilities> getCapabilities() {
        // Returns the live set, not a copy. Callers iterating it must synchronize on it.
        return this.capabilities;
    }
    
    /**
     * Clear all LDAP related capabilities.
     */
    void removeAllLdapCapabilities() {
        // Sends at most one callback, and only if at least one of the two was present.
        updateCapabilities(false, 
                ContactServiceCapabilities.USER_AUTHENTICATED_WITH_LDAP, 
                ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING);
    }
}
