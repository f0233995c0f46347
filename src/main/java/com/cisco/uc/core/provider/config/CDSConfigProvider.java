/*
 * Base for providers that hold the CDS admin configuration in memory and persist it to a data
 * file. Subclasses supply the file read and write and the create/read/update/delete operations,
 * which are keyed by AdminDataKeys. The constructor builds and initialises the listener manager
 * before any subclass constructor body runs, so listeners can be notified from subclass code at
 * any point. The file path starts as the ConfigConstants value and is rebuilt from the config
 * directory only when the file name is changed.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.io.File;

import org.apache.log4j.Logger;

public abstract class CDSConfigProvider extends Provider {

    protected static final Logger logger = Logger.getLogger("CDSConfigProvider");

    /**
     * Shared with AdminConfigListenerManager, which reads this field to give new listeners their
     * first data.
     */
    protected CDSConfigData myData = new CDSConfigData();
    protected String cdsDataFileName = "cdsData.properties";
    protected String cdsDataFileWithPath = ConfigConstants.cdsDataFileWithPath;

    protected AdminConfigListenerManager listenerMgr = null;

    public CDSConfigProvider(ProviderID id) {
        super(id);
        listenerMgr = new AdminConfigListenerManager(this);
        listenerMgr.init();
    }

    public AdminConfigListenerManager getListenerManager() {
        return listenerMgr;
    }

    protected abstract CDSConfigData readCDSConfigFile();

    protected abstract void writeCDSConfigFile(CDSConfigData data);

    public abstract void createAdminData(ClientID clientId, AdminDataKeys adminKey, String value);

    public abstract String readAdminData(ClientID clientId, AdminDataKeys adminKey);

    public abstract void updateAdminData(ClientID clientId, AdminDataKeys adminKey, String value);

    public abstract void deleteAdminData(ClientID clientId, AdminDataKeys adminKey);

    String getCdsDataFileName() {
        return this.cdsDataFileName;
    }

    String getCdsDataFileWithPath() {
        return this.cdsDataFileWithPath;
    }

    public String getCdsConfigDir() {
        return ConfigConstants.cdsConfigDir;
    }

    String setCdsDataFileName(String newName) {
        this.cdsDataFileName = newName;
        // Adds File.separator between the directory and the name. For example, a new name of
        // x.properties gives cdsConfigDir + File.separator + "x.properties".
        this.cdsDataFileWithPath = this.getCdsConfigDir() + File.separator + this.cdsDataFileName;
        return this.cdsDataFileName;
    }

    public CDSConfigData getData() {
        return this.myData;
    }

    void setData(CDSConfigData data) {
        this.myData = data;
    }

}
