/*
 * Adapts IMAP-layer callbacks to the listener manager. Status-change events go to
 * fireOnConnectionStatusChanged, and each mailbox callback is forwarded one-to-one to a matching
 * fire method. Only the manager reference is stored, so callbacks are delivered on the caller's
 * thread and in the caller's order.
 */
package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.provider.voicemail.imap.IVMStatusListener;
import com.cisco.uc.core.provider.voicemail.imap.IVoicemailListener;
import com.cisco.uc.core.provider.voicemail.imap.VMStatusChangedEvent;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

public class VoicemailServerListener implements IVMStatusListener, IVoicemailListener {

    /**
     * Set once in the constructor; every callback goes through it.
     */
    private VoicemailProviderListenerManager listenerManager = null;

    public VoicemailServerListener(VoicemailProviderListenerManager manager) {
        listenerManager = manager;
    }


    /* --------------------------------------------------------------------
     * VMStatusChanged
     * ------------------------------------------------------------------*/
    @Override
    public void VMStatusChanged(VMStatusChangedEvent event) {
        // All events are forwarded here; the manager drops those that are null or not system
        // events.
        listenerManager.fireOnConnectionStatusChanged(event);
    }

    /* --------------------------------------------------------------------
     * IVoicemailListener support
     * ------------------------------------------------------------------*/
    @Override
    public void handleVoicemailAdd(Voicemail vm) {
        // The Voicemail object is handed on as received.
        listenerManager.fireOnVoicemailAdd(vm);
    }

    @Override
    public void handleVoicemailDownloadStatusChange(Voicemail vm, int prevEvtType,
                                                    int evtType) {
        listenerManager.fireOnVoicemailDownloadStatusChange(vm, prevEvtType, evtType);
    }

    @Override
    public void handleVoicemailPropertyChange(Voicemail vm, String property) {
        listenerManager.fireOnVoicemailPropertyChange(vm, property);
    }

    @Override
    public void handleVoicemailRemove(Voicemail vm) {
        listenerManager.fireOnVoicemailRemoved(vm);
    }

    @Override
    public void handleVoicemailboxClosed() {
        listenerManager.fireOnVoicemailServerClosed();
    }

    @Override
    public void handleVoicemailboxOffline() {
        // Offline is reported to listeners as a close, so they cannot tell the two cases apart.
        listenerManager.fireOnVoicemailServerClosed();
    }

    @Override
    public void handleVoicemailboxOpened() {
        // The only callback that leads to onVoicemailServerOpened.
        listenerManager.fireOnVoicemailServerOpened();
    }

}
