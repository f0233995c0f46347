/*
 * Implements the CDS config provider on top of a java.util.Properties file. readCDSConfigFile
 * loads each AdminDataKeys entry and the numbered presence records into a fresh CDSConfigData,
 * then notifies listeners. writeCDSConfigFile does the reverse and creates the config directory
 * first. Create, update and delete each call setAdminValue and then rewrite the whole file while
 * holding this object's monitor. init loads the file once, and getData hands out copies of the
 * held data.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.PresenceConfiguration;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class CDSConfigProviderImpl extends CDSConfigProvider {

    /**
     * The reader and the writer both append a zero-based index to this prefix for each presence
     * record.
     */
    final static String PRES_CONFIG_BASE_KEY = "PRES_CONFIG_";

    /**
     * init sets this only after a successful load, and destroy clears it. Because it is a Boolean
     * object, the == comparisons below unbox it.
     */
    private Boolean initialized = false;

    public CDSConfigProviderImpl(ProviderID id) {
        super(id);

        if (logger.isDebugEnabled()) {
            logger.debug("CDSConfigProvider class: " + this.getClass().getSimpleName());
        }
    }

    public void init() {
        logger.debug("Entering init");
        // If the loaded data does not report itself initialized, the flag stays false, so a later
        // init call reads the file again. Once the flag is set, a second call only warns until
        // destroy runs.
        if (initialized == false) {
            // load the data
            CDSConfigData data = readCDSConfigFile();
            if (data.isInitialized()) {
                logger.debug("CDSConfigProvider initialized");
                initialized = true;
            }
        }
        else {
            logger.warn("CDSConfigProvider already initialized!");
        }
    }

    public void destroy() {
        // Only clears the flag. The in-memory data and the registered listeners are kept.
        if (initialized == true) {
            logger.debug("CDSConfigProvider destroyed");
            initialized = false;
        }
        else {
            logger.warn("CDSConfigProvider not initialized, can't be destroyed");
        }
    }

    public Boolean isInitialized() {
        return initialized;
    }

    void setInitialized(Boolean init) {
        this.initialized = init;
    }

    public CDSConfigData getData() {
        // Overrides the base getData, which returns the field itself. The copy means a caller's
        // changes never reach myData.
        CDSConfigData copyOfData = new CDSConfigData(this.myData);
        return copyOfData;
    }

    @Override
    public void createAdminData(ClientID clientId, AdminDataKeys adminKey, String value) {
        logger.debug("Entering createAdminData");
        // Holding the monitor keeps the in-memory change and the file write together, so
        // concurrent writers cannot interleave. On success, writeCDSConfigFile replaces myData
        // with a copy of itself.
        synchronized (this) {
            this.myData.setAdminValue(adminKey, value);
            this.writeCDSConfigFile(this.myData);
        }

    }

    @Override
    public String readAdminData(ClientID clientId, AdminDataKeys adminKey) {
        logger.debug("Entering readAdminData");
        // Returns the in-memory value only; the file is not read again.
        return myData.getAdminValue(adminKey);
    }

    @Override
    public void updateAdminData(ClientID clientId, AdminDataKeys adminKey, String value) {
        logger.debug("Entering updateAdminData");
        synchronized (this) {
            // These are the same steps as createAdminData; the two methods differ only in their
            // log message.
            this.myData.setAdminValue(adminKey, value);
            this.writeCDSConfigFile(this.myData);
        }
    }

    @Override
    public void deleteAdminData(ClientID clientId, AdminDataKeys adminKey) {
        logger.debug("Entering deleteAdminData");
        synchronized (this) {
            // Deletion stores null. The writer skips null values, so the key drops out of the
            // rewritten file.
            this.myData.setAdminValue(adminKey, null);
            this.writeCDSConfigFile(this.myData);
        }
    }

    public void systemEventNotification(SystemEvent ev) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setAdminConfigData(CDSConfigData adminData) {
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    }

    @Override
    protected CDSConfigData readCDSConfigFile() {
        logger.debug("readCDSConfigFile");
        Properties cdsFileData = new Properties();
        // myData is replaced before reading, so no values from an earlier load carry over. On an
        // IOException, the caller gets whatever had been set before the failure.
        this.myData = new CDSConfigData();

        try {
            File dataFile = new File(this.cdsDataFileWithPath);
            // A missing or unreadable file is not treated as an error. The data is reset to empty
            // and no listeners are notified.
            if (dataFile.exists() && dataFile.canRead()) {
                logger.info("Reading CDS Config File: " + this.cdsDataFileWithPath);

                try (FileInputStream in = new FileInputStream(dataFile)) {
                    cdsFileData.load(in);
                }

                // lets see if we can read in each data area explicitly
                for (AdminDataKeys adminKey : AdminDataKeys.values()) {
                    String keyName = adminKey.getPropertyKey();
                    String fileValue = cdsFileData.getProperty(keyName);
                    if (logger.isDebugEnabled()) {
                        logger.debug("   -- Looking for key=" + keyName + " within admin config file...found value=" + fileValue);
                    }

                    // A key absent from the file keeps the default value of the fresh
                    // CDSConfigData.
                    if (fileValue != null) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Setting CDS data with key " + adminKey + ", value is: " + fileValue);
                        }
                        myData.setAdminValue(adminKey, fileValue);
                    }
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Config Data dump:" + this.myData.toString());
                }

                // process presence config data a bit differently.
                ArrayList<PresenceConfiguration> pDataList = new ArrayList<>();
                // Presence records are keyed PRES_CONFIG_0, PRES_CONFIG_1, and so on, and reading
                // stops at the first missing index. The counter is incremented before the check,
                // so the key for index k is processed only while k+1 <= 10. At most ten records
                // (MAX_PRESENCE_CONFIGS), PRES_CONFIG_0 to PRES_CONFIG_9, are read.
                int counter = 0;
                String key = PRES_CONFIG_BASE_KEY + counter++;
                while (cdsFileData.containsKey(key) && counter <= CDSConfigData.MAX_PRESENCE_CONFIGS) {
                    String value = cdsFileData.getProperty(key);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Found presence config data record: " + key);
                    }
                    // Records are parsed in index order, so each record's position in the list
                    // matches its key's index.
                    PresenceConfiguration pConfig = CDSConfigData.demarshalPresenceConfig(value);
                    pDataList.add(pConfig);

                    key = PRES_CONFIG_BASE_KEY + counter++;
                }
                // An empty list is set even when the file has no presence keys.
                myData.setPresenceConfigList(pDataList);

                // Listeners receive the held instance only after both the admin values and the
                // presence list are filled in.
                listenerMgr.notifyListeners(this.myData);

            }
            else {
                this.myData = new CDSConfigData();

                // no admin data /configuration has been set up
                logger.info("ZEROING DATA, can't read data file: " + this.cdsDataFileWithPath);
            }
        }
        catch (IOException ioex) {
            // On a read failure listeners are not notified and initialized data is not assumed.
            logger.warn("Could not read CDS data file: " + this.cdsDataFileWithPath);
            logger.warn("Reason: " + ioex.getMessage());
        }
        return this.myData;
    }

    protected boolean createConfigDir() {
        // Returns true when the directory already exists; otherwise it returns the result of
        // mkdirs, which is false if creation fails.
        boolean success = true;
        File configDir = new File(this.getCdsConfigDir());
        if (!configDir.exists()) {
            logger.debug("Creating config directories: " + this.getCdsConfigDir());
            success = configDir.mkdirs();
        }
        else {
            logger.debug("Config directory exists: " + this.getCdsConfigDir());
        }
        return success;
    }

    @Override
    protected void writeCDSConfigFile(CDSConfigData data) {
        logger.debug("writeCDSConfigFile: " + data);

        // A null argument writes nothing.
        if (data != null) {
            Properties dataProps = new Properties();
            // Simple way to make sure we don't forget anything data-wise *if* we
            // still use properties files.
            for (AdminDataKeys adminKey : AdminDataKeys.values()) {
                String value = data.getAdminValue(adminKey);
                String keyName = adminKey.getPropertyKey();

                // Don't want to be writing out any null values
                if (value != null) {
                    dataProps.setProperty(keyName, value);
                    if (logger.isTraceEnabled()) {
                        logger.trace("Data to write out:  " + keyName + "=" + value);
                    }
                }
                else {
                    logger.trace("Skipping writing this data out to file: " + keyName + "=" + value);
                }
            }

            // Special case for presence config data
            int counter = 0;
            // Indices restart at 0 on every write, so the file always holds a contiguous
            // PRES_CONFIG_0 to PRES_CONFIG_n-1 run that the reader can walk until the first gap.
            for (PresenceConfiguration pData : data.getPresenceConfigList()) {
                String key = PRES_CONFIG_BASE_KEY + counter++;
                String value = CDSConfigData.marshalPresenceConfig(pData);
                dataProps.setProperty(key, value);
            }

            if (logger.isDebugEnabled()) {
                logger.debug("data props to write out: " + data);
            }
            try {
                boolean dirSuccess = createConfigDir();
                if (dirSuccess) {
                    File outfile = new File(this.cdsDataFileWithPath);

                    logger.debug("Writing user config to file: " + this.getCdsConfigDir());
                    // Passing false truncates the file, so keys no longer held in the data are
                    // dropped from it.
                    FileOutputStream out = new FileOutputStream(outfile, false);
                    String comments = "CDS Config Data";
                    dataProps.store(out, comments);
                    out.close();

                    // If we were successful writing, update our current data
                    // copy to be caught up
                    this.myData = new CDSConfigData(data);
                }
                else {
                    // Callers change myData through setAdminValue before calling this method, so
                    // in that case the in-memory change stays even though nothing was written.
                    logger.error("Could not create config directory structure!");
                }
            }
            catch (IOException ioex) {
                logger.warn("Could not write CDS data file: " + this.cdsDataFileWithPath);
                logger.warn("Reason: " + ioex.getMessage());
            }
        }
    }
}
