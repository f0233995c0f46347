/*
 * A VoicemailProvider that does no voicemail work. init and destroy only switch the _initialized
 * flag, and every query returns false or null. Every command, listener method and configuration
 * method has an empty body, so no events are ever produced.
 */
package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

import java.util.List;

import org.apache.log4j.Level;

public class VoicemailProviderMock extends VoicemailProvider {

    /**
     * Uses the caller's id; the debug text names the Impl class, not this one.
     */
    public VoicemailProviderMock(ProviderID id) {
        super(id);

        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "VoicemailProviderImpl afternate constructor.");
        }
    }


    /**
     * Builds its own id of type VoiceMailProviderType.
     */
    public VoicemailProviderMock() {
        super(new ProviderID(ProviderType.VoiceMailProviderType));

        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "VoicemailProviderImpl default constructor.");
        }
    }


    /**
     * Resets the flag, so isInitialized returns false again.
     */
    public void destroy() {
        _initialized = false;
    }

    /**
     * Sets the flag read by isInitialized; nothing else is prepared.
     */
    public void init() {
        _initialized = true;
    }


    public void systemEventNotification(SystemEvent ev) {
    }

    public void onAdminConfigDataChange(Object configData) {
    }

    public void setAdminConfigData(CDSConfigData adminData) {
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    }

    /**
     * The listener is discarded, so no callback ever reaches it.
     */
    @Override
    public void addListener(VoicemailProviderEventListener listener) {
    }

    @Override
    public void expunge(List<Voicemail> messages) {
    }

    @Override
    public void expunge() {
    }

    /**
     * Returns null whether or not init has run.
     */
    @Override
    public ServerConnectionStatus getServerStatus() {
        return null;
    }

    /**
     * Always reports offline mode.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void logoff() {
    }

    @Override
    public void logon() {
    }

    @Override
    public void markMessages(List<Voicemail> vmList,
                             VoiceMailEventType status) {
    }

    @Override
    public void removeListener(VoicemailProviderEventListener listener) {
    }

    @Override
    public void setCredentials(String screenName, String pw) {
    }

    @Override
    public void setInitialCredentials(String screenName, String pw) {
    }

    @Override
    public boolean supportDualFolders() {
        return false;
    }

    @Override
    public boolean supportPurgeSelection() {
        return false;
    }

    @Override
    public boolean supportSecureMessageAccess() {
        return false;
    }

    @Override
    public Voicemail getVoicemail(String guid) {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers that iterate the result must check for
     * null.
     */
    @Override
    public List<Voicemail> getVoicemails() {
        return null;
    }

    @Override
    public BaseServerConfigData getCurrentServerConfigData() {
        return null;
    }

}
