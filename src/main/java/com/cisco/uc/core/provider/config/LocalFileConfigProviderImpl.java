/*
 * Keeps user configuration in the inherited _myData cache. readAllLocalData loads the cache lazily
 * from _userDataFileWithPath, and every successful create, update or delete writes the whole cache
 * back. Each write ensures the config directory exists, renames any existing file to a single
 * .backup copy and then stores all properties afresh. Listeners get the change request only when
 * that write succeeds, and they get error objects for read, directory and write failures. The
 * key-based methods use _myData without loading it themselves, and destroy writes the cache out
 * once more.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.ConfigFileError;
import com.cisco.uc.core.common.config.LocalFileConfigError;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CouldNotReadFileCoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This LocalFileConfigProvider handles user configuration data.
 * See LocalFileConfigProvider for more details.
 */
public class LocalFileConfigProviderImpl extends LocalFileConfigProvider {
    // initialization status of this provider
    private boolean _initialized        = false;
    /**
     * Set only after a successful file read; while true, readAllLocalData skips the disk, and
     * fileNameChanged clears it to force a reload.
     */
    private boolean _dataInitialized    = false;

    // error messages for CRUD operations
    private static String PARAM_KEY_EXISTS  = "Config KEY already exists";
    /**
     * Passed as the first argument of InvalidParameterCoreException when a create finds the key
     * already present, or when an update, delete or read finds it absent.
     */
    private static String PARAM_KEY_DNE     = "Config KEY does not exist";
    //--------------------------------------------------------------------------------------------
    // constructor
    //--------------------------------------------------------------------------------------------
    public LocalFileConfigProviderImpl(ProviderID id) {
        super(id);
        logger.debug("LocalFileConfigProvider class: "+getClass().getSimpleName());
    }

    //--------------------------------------------------------------------------------------------
    // Provider methods - perform Provider-specific work
    //--------------------------------------------------------------------------------------------
    public void init() {
        logger.debug("Entering init");
        // Only flips the flag; no data is read here, since loading happens lazily in
        // readAllLocalData.
        if (!_initialized) {
            logger.debug("LocalFileConfigProvider init'ed");
            _initialized = true;
        } else {
            logger.warn("Already initialized!");
        }
    }

    public void destroy() {
        if (_initialized) {
            // The flag is cleared before saving, so a second destroy only logs a warning. The
            // cache is written whether or not it changed since the last save.
            _initialized = false;

            // save any unsaved data
            if (_myData != null) {
                writeUserConfigFile(_myData);
            }

            logger.debug("LocalFileConfigProvider destroy'ed");
        } else {
            logger.warn("Can't destroy - not initialized!");
        }
    }

    public Boolean isInitialized() {
        return _initialized;
    }

    void setInitialized(Boolean init) {
        _initialized = init;
    }

    @Override
    protected LocalUserConfigDataCore readUserConfigFile() throws IOException {
        logger.debug("readUserConfigFile");
        // A missing file is not an error: the else branch starts an empty cache, and the first
        // successful write creates the file.
        File infile = new File(_userDataFileWithPath);
        if(infile.exists()) {
            logger.debug("Reading existing user Config File: " + _userDataFileWithPath);
            Properties  userData = new Properties();

            try {
                // On an IOException, listeners get FILE_READ_ERROR and the exception is rethrown
                // for readAllLocalData to wrap. In that case _myData is not reassigned, because
                // the constructor line is never reached.
                userData.load(new FileInputStream(infile));
                _myData = new LocalUserConfigDataCore(userData);

                if(logger.isDebugEnabled()) {
                    logger.debug(_myData.toString());
                }
            } catch(IOException ioex) {
                logger.warn("Could not read user data file: " + _userDataFileWithPath);
                logger.warn("Reason: " + ioex.getMessage());
                LocalFileConfigError configError =
                        new LocalFileConfigError(ConfigFileError.FILE_READ_ERROR,"Could not read file");
                notifyLocalFileConfigListenersOfError(configError);

                throw ioex;
            }
        } else {
            // create a new in-memory cache of user data
            _myData = new LocalUserConfigDataCore();
            logger.info("ZEROING IN MEMORY CACHE, data file not found: " + _userDataFileWithPath);
        }

        return _myData;
    }

    /**
     * Returns true when the directory already exists or mkdirs created it with any missing
     * parents. False makes writeUserConfigFile stop and report BAD_DIRECTORY_PATH.
     */
    boolean createConfigDir() {
        boolean success = true;
        File configDir = new File(getUserConfigDir());
        if (!configDir.exists()) {
            logger.debug("Creating config directories: " + getUserConfigDir());
            success = configDir.mkdirs();
        } else {
            logger.debug("Config directory exists: " + getUserConfigDir());
            // nothing to do, success = true
        }
        return success;
    }

    /**
     * Backup the file specified, may overwrite previous backup.
     */
    protected boolean createBackup(File outfile) {
        // backupfile = old file name + .backup
        String backupFileName = _userDataFileWithPath + ".backup";
        logger.debug("Backing up previous version to: " + backupFileName);
        File backupfile = new File(backupFileName);
        // Only one backup is kept: for example, for user.properties an older
        // user.properties.backup is deleted before the current file is renamed onto that name.
        if (backupfile.exists()) {
            // overwrite max 1 previous backup version
            backupfile.delete();
            backupfile = new File(backupFileName);
        }
        // Renaming moves the live file out of the way, so the caller's store creates a fresh file;
        // true is returned whatever renameTo reports.
        outfile.renameTo(backupfile);
        outfile = new File(_userDataFileWithPath);
        return true; 
    }

    @Override
    protected boolean writeUserConfigFile(LocalUserConfigDataCore data) {
        logger.debug("writeUserConfigFile: size=" +data.getData().size()+"\n"+data);
        logger.debug("Writing Local User Config File: " + _userDataFileWithPath);

        // Null data or null properties skip all file work and return true, so the CRUD callers
        // still notify listeners.
        if (data != null && data.getData() != null) {
            try {
                boolean dirSuccess = createConfigDir();
                if( dirSuccess ) {
                    File outfile = new File(_userDataFileWithPath);
                    // Backs up only an existing file; the stream opened with append false then
                    // replaces any contents entirely.
                    if( outfile.exists() ){
                        createBackup(outfile);
                    }
                    logger.debug("Writing user config to file: " + _userDataFileWithPath);
                    Properties propsCopy = data.getData();
                    FileOutputStream fos = new FileOutputStream(outfile, false);
                    // Properties.store writes the comment line, a timestamp line and each key and
                    // value escaped in the properties text format.
                    propsCopy.store(fos, "Local User Config Data");
                    fos.close();
                    // Puts the stored properties into _myData, so the cache matches what was
                    // written even when data is a different object from _myData.
                    _myData.setData(propsCopy);
                    return true;
                } else {
                    logger.error("Could not create config directory structure!");
                    LocalFileConfigError configError =
                        new LocalFileConfigError(ConfigFileError.BAD_DIRECTORY_PATH,"Could not create config directory structure");
                        notifyLocalFileConfigListenersOfError(configError);
                    return false;
                }
            } catch(IOException ioex) {
                logger.warn("Could not write Local User Config File: " + _userDataFileWithPath);
                logger.warn("Reason: " + ioex.getMessage());
                // Listeners get FILE_WRITE_ERROR and false is returned, so CRUD callers skip the
                // change notification. The change they already made in _myData stays in memory.
                LocalFileConfigError configError =
                        new LocalFileConfigError(ConfigFileError.FILE_WRITE_ERROR,"Could not write file");
                notifyLocalFileConfigListenersOfError(configError);
                return false;
            }
        }
        return true;
    }

    public void systemEventNotification(SystemEvent ev) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //--------------------------------------------------------------------------------------------
    // Reading & Writing Local User Data Config File methods
    //--------------------------------------------------------------------------------------------
    @Override
    public void createLocalData(ConfigCRUDDataCore createDataObj) throws CoreException
    {
        logger.debug("entering createLocalData");

        // The key comes from getFormattedKey, so create, update, delete and read all look up keys
        // in the same form.
        String key     = createDataObj.getFormattedKey();
        String value   = createDataObj.getValue();

        // Duplicates are rejected before anything changes, leaving both the cache and the file
        // untouched.
        if (_myData.containsKey(key)) {
            throw new InvalidParameterCoreException(PARAM_KEY_EXISTS, key,"Key already exists, can't be created");
        }
        _myData.setValue(key,value);

        if (logger.isDebugEnabled())
        {
            logger.debug("Data set size is: "+_myData.size());
            logger.debug("************************\n"+_myData.toString()+"\n************************");
        }

        // The whole cache is rewritten for a single key, and listeners receive the original
        // request object only if the write returned true.
        boolean dataUpdated = writeUserConfigFile(_myData);
        if (dataUpdated)
        {
            notifyLocalFileConfigListeners(createDataObj);
        }

    }

    @Override
    public void updateLocalData(ConfigCRUDDataCore dataObj) throws CoreException
    {
        logger.debug("entering updateLocalData");

        String key     = dataObj.getFormattedKey();
        String value   = dataObj.getValue();
        // An update requires the key to exist already, the reverse of the create rule.
        if (!_myData.containsKey(key)) {
            throw new InvalidParameterCoreException(PARAM_KEY_DNE, key,"Key does not exist, can't be updated");
        }
        _myData.setValue(key,value);

        boolean dataUpdated = writeUserConfigFile(_myData);
        if (dataUpdated)
        {
            notifyLocalFileConfigListeners(dataObj);
        }
    }

    @Override
    public void deleteLocalData(ConfigCRUDDataCore dataObj) throws CoreException
    {
        logger.debug("entering deleteLocalData");
        String key     = dataObj.getFormattedKey();
        if (!_myData.containsKey(key)) {
            throw new InvalidParameterCoreException(PARAM_KEY_DNE, key,"Key does not exist, can't be deleted");
        }
        _myData.removeData(key);

        boolean dataUpdated = writeUserConfigFile(_myData);
        if (dataUpdated)
        {
            notifyLocalFileConfigListeners(dataObj);
        }
    }

    @Override
    public void fileNameChanged() {
        // Reloads only if data was already loaded; otherwise the next readAllLocalData reads from
        // the new path anyway.
        if (_dataInitialized){
            _dataInitialized = false;  // force re-read of local data

            // returned data is ignored
            readAllLocalData();
        }
    }

    @Override
    public LocalUserConfigDataCore readAllLocalData() throws CoreException
    {
        logger.debug("entering readAllLocalData");

        // Reads from disk on the first call, or the first after fileNameChanged. The flag is set
        // only after a successful read, so a failed read is retried on the next call.
        if (!_dataInitialized){
            try {
                _myData = readUserConfigFile();
                _dataInitialized = true;
            } catch (IOException ex) {
                // The IOException becomes a CouldNotReadFileCoreException whose details carry the
                // file name and directory name for callers.
                CouldNotReadFileCoreException coreEx = new CouldNotReadFileCoreException("Could not read user config file: " + _userDataFileWithPath, null);
                coreEx.getDetails().put(CoreExceptionDetailKey.FileName, this.getUserDataFileName());
                coreEx.getDetails().put(CoreExceptionDetailKey.DirectoryName, this.getUserConfigDir());
                
                throw coreEx;
            }
        }

        // return clone of user data
        return getDataCopy();
    }

    @Override
    public String readLocalData(ConfigCRUDDataCore dataObj) throws CoreException
    {
        logger.debug("entering readLocalData");

        String key = dataObj.getFormattedKey();
        // An absent key throws InvalidParameterCoreException rather than returning null.
        if (!_myData.containsKey(key)) {
            throw new InvalidParameterCoreException(PARAM_KEY_DNE, key,"Key does not exists, can't be read");
        }
        String retValue = _myData.getValue(key);
        return retValue;
    }

    public void setAdminConfigData(CDSConfigData adminData) {
    	// Not implemented.
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
    	// Not implemented.
    }
}
