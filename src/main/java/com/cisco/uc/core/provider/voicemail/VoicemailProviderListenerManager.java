/*
 * Passes voicemail events from the IMAP layer on to the listeners registered with the provider.
 * Each manager creates one VoicemailServerListener as a bridge. The bridge is registered with
 * VMStatusBucket at construction, and with VoicemailBox only while at least one provider listener
 * is registered. Its callbacks come back into the fire methods here. Each fire method walks the
 * synchronized listener list while holding its lock, so add, remove and clear wait until a
 * broadcast has finished. Connection-status events also update currentServerStatus and report the
 * converted status to the provider before the listeners hear of it.
 */
package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.provider.voicemail.imap.VMStatus;
import com.cisco.uc.core.provider.voicemail.imap.VMStatusBucket;
import com.cisco.uc.core.provider.voicemail.imap.VMStatusChangedEvent;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class VoicemailProviderListenerManager {

    //Logger
    private Logger logger = Logger.getLogger("VoiceMailProvider");

    /**
     * The synchronized wrapper guards single calls only; the check-then-act sequences below lock
     * on the list itself to stay atomic.
     */
    private List<VoicemailProviderEventListener> listeners = null;

    private VoicemailServerListener voicemailListener = null;

    private VoicemailProvider voicemailProvider = null;

    /**
     * The last category-0 status seen; it stays null until the first such event arrives.
     */
    private VMStatus currentServerStatus = null;

    public VoicemailProviderListenerManager(VoicemailProvider provider) {
        voicemailProvider = provider;
        listeners = Collections.synchronizedList(new ArrayList<VoicemailProviderEventListener>());
        // This one object receives both status and mailbox callbacks and routes them to the fire
        // methods below.
        voicemailListener = new VoicemailServerListener(this);

        // The voicemail listener always listen to VoicemailBoxStatus
        VMStatusBucket.getInstance().addListener(voicemailListener);
    }

    /**
     * Empties the list and detaches the bridge from VMStatusBucket when the manager is collected.
     */
    @Override
    public void finalize() throws Exception {
        listeners.clear();
        listeners = null;

        VMStatusBucket.getInstance().removeListener(voicemailListener);
    }

    public void addVoicemailProviderListener(final VoicemailProviderEventListener listener) {
        // We need to keep these operations atomic
        synchronized (listeners) {
            // The contains check keeps each listener in the list at most once, so a repeated add
            // changes nothing except that the size check below runs again.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

            // If we haven't added any observers yet,
            // add the real listener to the VoicemailBox object.
            if (listeners.size() == 1) {
                // Runs when the list grows from empty to one entry, and also when the sole
                // listener is added a second time.
                VoicemailBox.addListener(voicemailListener);
            }
        }
    }

    public void removeVoicemailProviderListener(final VoicemailProviderEventListener listener) {
        // We need to keep these operations atomic
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }

            // If we have no more listeners, remove the real listener from the VoicemailBox object.
            if (listeners.size() == 0) {
                // Also reached when an unknown listener is removed from an already empty list.
                VoicemailBox.removeListener(voicemailListener);
            }
        }
    }

    /**
     * Empties the list but leaves the bridge registered with VoicemailBox, so mailbox callbacks
     * still arrive and are broadcast to nobody.
     */
    public void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Builds a new ServerConnectionStatus from the stored status message on each call; returns
     * null before any system event.
     */
    public ServerConnectionStatus getServerStatus() {
        return ((null == currentServerStatus) ? null : new ServerConnectionStatus(
                currentServerStatus.getMessage()));
    }

    /* ---------------------------------------------------------------
     * Callback methods from VoicemailBox
     * -------------------------------------------------------------*/
    public void fireOnConnectionStatusChanged(VMStatusChangedEvent ev) {
        // A null event is dropped without logging or notifying anyone.
        if ((null != ev)) {
            if (logger.isDebugEnabled()) {
                logger.debug("VoicemailBox status event: " + ev.getStatus());
            }

            VMStatus newServerStatus = ev.getStatus();
            VMStatus oldServerStatus = null;


            // Only system events (category 0) are handled
            if (null == newServerStatus || newServerStatus.getCategory() != 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("This is not a system event.  Ignore.");
                }

                // A non-system event leaves currentServerStatus unchanged, so the earlier system
                // status remains the "old" value for the next system event.
                return;
            }

            // The stored status is replaced before conversion, so it is updated even if the
            // conversion below fails.
            oldServerStatus = currentServerStatus;
            currentServerStatus = newServerStatus;

            // newServerStatus was checked for null above, so this branch runs for every system
            // event.
            if (null != currentServerStatus) {
                ServerConnectionStatus newServerConnectionStatus = null;
                ServerConnectionStatus oldServerConnectionStatus = null;

                try {
                    newServerConnectionStatus = new ServerConnectionStatus(
                            currentServerStatus.getMessage());
                    oldServerConnectionStatus = (null == oldServerStatus) ?
                            null : new ServerConnectionStatus(oldServerStatus.getMessage());
                } catch (IllegalArgumentException e) {
                    // A rejected message is only logged, and processing continues. For example, if
                    // the new message converts but the old one throws, the provider and the
                    // listeners receive the new status with a null old status. If the new message
                    // throws, both values are null.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to create ServerConnectionStatus.", e);
                    }
                }

                // Update state machine
                ((VoicemailProviderImpl) this.voicemailProvider).reportServerConnectionStatus(
                        newServerConnectionStatus);

                // Listeners are called in registration order while the list lock is held.
                synchronized (listeners) {
                    for (VoicemailProviderEventListener listener : listeners) {
                        listener.onVoicemailServerConnectionStatusChanged(newServerConnectionStatus,
                                oldServerConnectionStatus);
                    }
                }
            }
        }
    }

    /**
     * Called by the bridge when the mailbox opens.
     */
    public void fireOnVoicemailServerOpened() {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailServerOpened();
            }
        }
    }

    /**
     * Reached for both closed and offline mailbox callbacks.
     */
    public void fireOnVoicemailServerClosed() {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailServerClosed();
            }
        }
    }

    public void fireOnVoicemailAdd(Voicemail vm) {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailAdd(vm);
            }
        }
    }

    public void fireOnVoicemailRemoved(Voicemail vm) {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailRemoved(vm);
            }
        }
    }

    public void fireOnVoicemailPropertyChange(Voicemail vm, String property) {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailPropertyChanged(vm, property);
            }
        }
    }

    /**
     * The previous and new event types are passed through unchanged, in that order.
     */
    public void fireOnVoicemailDownloadStatusChange(
            Voicemail vm, int prevEvtType, int evtType) {
        synchronized (listeners) {
            for (VoicemailProviderEventListener listener : listeners) {
                listener.onVoicemailDownloadStatusChanged(vm, prevEvtType, evtType);
            }
        }
    }
}
