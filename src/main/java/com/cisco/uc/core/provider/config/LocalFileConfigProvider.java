/*
 * Base for providers that keep the local user configuration, a Properties-backed
 * LocalUserConfigDataCore, in a file and tell registered listeners about changes and errors.
 * Subclasses supply the file read and write, the create/read/update/delete operations and the
 * reaction to a file name change. Listeners are held in a synchronized list, and adding the first
 * one triggers readAllLocalData, so the data is loaded only once someone subscribes. Callers reach
 * the data through getDataCopy, which builds a new Properties table, so later changes to the held
 * data do not show through the copy.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalFileConfigError;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public abstract class LocalFileConfigProvider extends Provider {

    protected static final Logger logger = Logger.getLogger("LocalFileConfigProvider");

    /**
     * Add, remove and both notify loops hold this list's own monitor. Iteration needs that lock
     * because a synchronized list only guards single calls.
     */
    protected List<LocalFileConfigProviderListener> _listeners = Collections.synchronizedList(new ArrayList<LocalFileConfigProviderListener>());

    /**
     * Stays null until a subclass loads data; getDataCopy puts an empty instance in its place if
     * it is still null.
     */
    protected LocalUserConfigDataCore _myData = null;
    protected String _userDataFileName = ConfigConstants.userDataFilename;
    /**
     * Starts as the ConfigConstants path and is rebuilt only by setUserDataFileName.
     */
    protected String _userDataFileWithPath = ConfigConstants.userDataFileWithPath;

    public LocalFileConfigProvider(ProviderID id) {
        super(id);
    }

    protected abstract LocalUserConfigDataCore readUserConfigFile() throws IOException;

    protected abstract boolean writeUserConfigFile(LocalUserConfigDataCore data);

    public abstract void createLocalData(ConfigCRUDDataCore createDataObject) throws CoreException;

    public abstract String readLocalData(ConfigCRUDDataCore readDataObject) throws CoreException;

    public abstract void updateLocalData(ConfigCRUDDataCore updateDataObject) throws CoreException;

    public abstract void deleteLocalData(ConfigCRUDDataCore deleteDataObject) throws CoreException;

    public abstract LocalUserConfigDataCore readAllLocalData() throws CoreException;

    public abstract void fileNameChanged();

    /**
     * Return the directory where all config files are kept
     */
    public String getUserConfigDir() {
        return ConfigConstants.userConfigDir;
    }

    /**
     * Gets the user data file with its path.
     */
    public String getUserDataFileWithPath() {
        return this._userDataFileWithPath;
    }

    /**
     * This sets the local data file name. The file is stored in the same
     * directory as all other user config files.
     * 
     * @param newName
     *            Name of the new user config file
     */
    public void setUserDataFileName(String newName) {
        this._userDataFileName = newName;
        // Adds File.separator between the directory and the name. For example, a new name of
        // a.properties gives userConfigDir + File.separator + "a.properties".
        this._userDataFileWithPath = this.getUserConfigDir() + File.separator + this._userDataFileName;

        if (logger.isDebugEnabled()) {
            logger.debug("Setting new file name data!  User Data File Name=" + _userDataFileName + ", User Data File w/ Path=" + _userDataFileWithPath);
        }
    }

    /**
     * Gets the internal user data file name (ensures we pick up our current
     * version)
     */
    public String getUserDataFileName() {
        return this._userDataFileName;
    }

    /**
     * Provide a copy of the user config data
     * 
     * @return copy of myData
     */
    public LocalUserConfigDataCore getDataCopy() {
        if (_myData == null) {
            logger.warn("Local User Data was NULL!!!  Creating a default item");
            // The default is stored in the field itself, so later calls reuse this empty instance
            // instead of seeing null.
            _myData = new LocalUserConfigDataCore();
        }
        if (logger.isTraceEnabled()) {
            logger.trace("myData size = " + _myData.getData().size() + " content: " + _myData.getData().toString());
        }

        Properties propsCopy = new Properties();
        // putAll fills a new table with the same key and value references, so the two tables can
        // then change independently.
        propsCopy.putAll(_myData.getData());

        if (logger.isTraceEnabled()) {
            logger.trace("propertyCopy size = " + propsCopy.size() + " content: " + propsCopy.toString());
        }

        LocalUserConfigDataCore dataCopy = new LocalUserConfigDataCore(propsCopy);

        if (logger.isTraceEnabled()) {
            logger.trace("dataCopy size = " + dataCopy.getData().size() + " content: " + dataCopy.toString());
        }

        return dataCopy;
    }

    /**
     * Add listeners to this config object for updates
     */
    public void addConfigListener(LocalFileConfigProviderListener listener) {
        synchronized (_listeners) {
            // contains uses equals, so a listener that is already registered is ignored.
            if (!_listeners.contains(listener)) {
                _listeners.add(listener);
                logger.debug("Local user config listener added (" + listener.hashCode() + "), new listener count=" + _listeners.size());

                // the first time someone subscribes use up some resources and
                // load the config data.
                if (_listeners.size() == 1) {
                    readAllLocalData();
                }
            }
        }
    }

    public void removeConfigListener(LocalFileConfigProviderListener listener) {
        synchronized (_listeners) {
            // Removing an unknown listener does nothing, and removing the last one does not unload
            // the data.
            if (_listeners.contains(listener)) {
                _listeners.remove(listener);
                logger.debug("Local user config listener removed (" + listener.hashCode() + "), new listener count=" + _listeners.size());
            }
        }
    }

    protected void notifyLocalFileConfigListeners(ConfigCRUDDataCore createDataObj) {
        logger.debug("Notifying local file config listeners, number of listeners=" + _listeners.size());
        // Callbacks run while the lock is held. Another thread that adds or removes a listener
        // waits until the loop ends, while a callback that changes the list on this same thread
        // gets a ConcurrentModificationException.
        synchronized (_listeners) {
            for (LocalFileConfigProviderListener listener : _listeners) {
                logger.debug("Notifying local file config listener " + System.identityHashCode(listener));
                listener.onLocalFileConfigChange(createDataObj);
            }
        }
    }

    protected void notifyLocalFileConfigListenersOfError(LocalFileConfigError errorObj) {
        logger.debug("Notifying local file config ERROR listeners, number of listeners=" + _listeners.size());
        // Uses the same lock and order as notifyLocalFileConfigListeners, but calls the error
        // callback instead.
        synchronized (_listeners) {
            for (LocalFileConfigProviderListener listener : _listeners) {
                logger.debug("Notifying local file ERROR config listener " + System.identityHashCode(listener));
                listener.onLocalFileConfigError(errorObj);
            }
        }
    }
}
