package com.cisco.uc.core.broker.communicationhistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The manager of the capabilities of the communication history service. The manager provides registration and deregistration of the capabilities, it
 * also provides util functions and update the capabilities on the topic when changed.
 * 
 */
public class CapabilitiesManager {
    /**
     * This category name differs from the "CommunicationHistoryService" logger used by the other
     * classes, so it needs its own log setting.
     */
    private static final Logger LOGGER = Logger.getLogger("CommunicationHistService");

    private CommunicationHistoryServiceCallback callback;

    /**
     * The currently available {@link CommunicationHistoryServiceCapabilities}.
     */
    private List<CommunicationHistoryServiceCapabilities> capabilities = null;

    /**
     * Creates a new capabilities manager.
     * 
     * @param callback
     *            The {@link CommunicationHistoryServiceCallback}.
     */
    CapabilitiesManager(CommunicationHistoryServiceCallback callback) {
        // Assigning under the same lock that every other method takes means any thread that later
        // locks this object sees both fields set.
        synchronized (this) {
            this.capabilities = Collections.synchronizedList(new ArrayList<CommunicationHistoryServiceCapabilities>());
            this.callback = callback;
        }
    }

    /**
     * Adds a capability to the list of Communication History Service capabilities.
     * 
     * @param capability
     *            The {@link CommunicationHistoryServiceCapabilities} to add.
     */
    public void addCapability(CommunicationHistoryServiceCapabilities capability) {
        LOGGER.debug("Adding Communication History Service Capability  " + capability);
        synchronized (this) {
            if (capability == null) {
                return;
            }
            // The contains check keeps each capability in the list at most once. Neither this
            // method nor removeCapability sends the change callback; only updateCapabilities does.
            if (capabilities != null &&!capabilities.contains(capability)) {
                this.capabilities.add(capability);
            }
        }
    }

    /**
     * Removes a capability
     * 
     * @param capability
     *            The {@link CommunicationHistoryServiceCapabilities} to remove.
     */
    public void removeCapability(CommunicationHistoryServiceCapabilities capability) {
        LOGGER.debug("Removing Communication History Service Capability  " + capability);
        synchronized (this) {
            if (capability == null) {
                return;
            }
            if (capabilities != null && capabilities.contains(capability)) {
                this.capabilities.remove(capability);
            }
        }

    }

    /**
     * Updates the capability.
     * 
     * @param capability
     *            the {@link CommunicationHistoryServiceCapabilities} to update
     * @param isAvailable
     *            status of the capability.
     */
    void updateCapabilities(CommunicationHistoryServiceCapabilities capability, boolean isAvailable) {
        LOGGER.debug("Updating Contact Service Capabilities for " + capability);
        boolean isCapabilitiesChanged = false;
        synchronized (this) {
            if (capability == null) {
                return;
            }
            if (isAvailable) {
                LOGGER.debug("Adding capability " + capability);
                if (capabilities != null && !capabilities.contains(capability)) {
                    this.capabilities.add(capability);
                    // Only one capability changes per call
                    isCapabilitiesChanged = true;
                }

            } else {
                if (capabilities.contains(capability)) {
                    LOGGER.debug("Removing capability " + capability);
                    this.capabilities.remove(capability);
                    // Only one capability changes per call
                    isCapabilitiesChanged = true;
                }
            }
        }
        // The callback is sent only when the list really changed, so repeating an update with the
        // same availability is silent. It is sent after the first lock is released, and
        // sendCapabilitiesChangedCallback takes the lock again.
        if (isCapabilitiesChanged) {
            sendCapabilitiesChangedCallback();
        }

    }

    /**
     * Sends a callback to the application layer via the {@link CommunicationHistoryServiceCallback}.
     */
    public void sendCapabilitiesChangedCallback() {
        synchronized (this) {
            if (this.callback != null && capabilities != null) {
                // The callback receives the live list, not a copy, so later additions and removals
                // show through it. Use getCapabilities for a snapshot.
                this.callback.onCommunicationHistoryServiceCapsChanged(this.capabilities);
            }
        }

    }

    /**
     * Returns the service capabilities of the communication history service.
     * 
     * @return a copy of the capabilities of this communication history service.
     */
    public List<CommunicationHistoryServiceCapabilities> getCapabilities() {
        List<CommunicationHistoryServiceCapabilities> outList = null;
        // Copying under the lock gives the caller a list it can read or change without affecting,
        // or being affected by, later updates.
        synchronized (this) {
            // create a copy of current capabilities
            outList = new LinkedList<CommunicationHistoryServiceCapabilities>(this.capabilities);
        }
        return outList;
    }

    /**
     * Removes each voicemail capability without sending the change callback, and capabilities that
     * are not present are skipped. The nested synchronized blocks in removeCapability do not
     * block, because Java monitors are reentrant.
     */
    public void removeAllVoiceMailEventCapabilities() {
        LOGGER.debug("Remove all VoiceMail Event Caps.");
        synchronized (this) {
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_AVAILABLE_FOR_RETRIEVAL);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_READ);

            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_MARKREAD);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_MARKUNREAD);

            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SEND_TO_TRASH);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_EXPUNGE_MESSAGE);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_ALL);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SELECTED_LIST);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_ALL);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_SELECTED_LIST);

            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_ALL);
            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_SELECTED_LIST);

            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_SECURE_MESSAGE_ACCESS);

            removeCapability(CommunicationHistoryServiceCapabilities.COMMUNICATION_HISTORY_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS);
        }
    }

}
