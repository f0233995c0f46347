/*
 * Provider variant with no storage behind it. Every data and file operation throws
 * UnsupportedOperationException, while init, destroy and systemEventNotification only log with the
 * provider ID. The base constructor still creates and initialises the listener manager. Because
 * myData is never loaded here, an added listener, or a getData call, receives the default
 * CDSConfigData built by the base class.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

public class CDSConfigProviderMock extends CDSConfigProvider {

    public CDSConfigProviderMock(ProviderID id) {
        super(id);
        if (logger.isDebugEnabled()) {
            logger.debug("CDSConfigProvider class: " + this.getClass().getSimpleName());
        }
    }

    public void destroy() {
        logger.debug(getProviderID() + ": destroy");
    }

    public void init() {
        logger.debug(getProviderID() + ": init");
    }

    @Override
    public CDSConfigData readCDSConfigFile() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void writeCDSConfigFile(CDSConfigData data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createAdminData(ClientID clientId, AdminDataKeys adminKey, String value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String readAdminData(ClientID clientId, AdminDataKeys adminKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateAdminData(ClientID clientId, AdminDataKeys adminKey, String newValue) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteAdminData(ClientID clientId, AdminDataKeys adminKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Unlike CDSConfigProviderImpl, which throws for this call, this version accepts events and
     * only logs them.
     */
    public void systemEventNotification(SystemEvent ev) {
        logger.debug(getProviderID() + ": systemEventNotification, ev=" + ev);
    }

    public void setAdminConfigData(CDSConfigData adminData) {
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    }
}
