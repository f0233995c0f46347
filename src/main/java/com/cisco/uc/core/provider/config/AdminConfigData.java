package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

/**
 *
 * Used to access IT Admin configured data
 * 
 */
public class AdminConfigData
{
    private static final Logger LOG = Logger.getLogger(AdminConfigData.class.getSimpleName());
    
    private static AdminConfigData _instance = null;
  
    /**
     * Private; instances come only from getInstance.
     */
    private AdminConfigData()
    {
    }

    /**
     * Runs on first use of this class, so the library is loaded before any native method here can
     * be called. Repeated calls from other classes return early.
     */
    static
    {
        LOG.debug("AdminConfigData loading system library...");
        
        // load the system native library
        LoadSystemLib.loadSystemLibrary();
    }

    /**
     * Lazy singleton without locking. The instance has no fields, so a second instance made by
     * racing threads behaves the same.
     */
    public static AdminConfigData getInstance()
    {
        if (null == _instance)
        {
            _instance = new AdminConfigData();
        }
        
        return _instance;
    }

    /**
     * Loads all the admin accessible config data.
     */
    public native String loadAllAdminData();

    /**
     * Sets the registry key
     * 
     * @param regKey
     */
    public native void setRegistryKey(String regKey);

    /**
     * Gets the path of the LocalAppData directory
     */
    public native String getLocalAppData();

    /**
     * Gets the path of the RoamingAppData directory
     */
    public native String getRoamingAppData();

    /**
     * Returns the Admin config data for supplied key
     * 
     * @param key field to return
     * @return Value of the config field
     */
    public native String getAdminData(String key);

    /**
     * Gets a string version of the data stored under the requested path and key
     * 
     * @param path The registry path
     * @param key The name of the value data field
     * @return Returns a string version of the data
     */
    public native String getLocalMachineData(String path, String key);

    /**
     * @return The amount of physical memory installed in the machine
     */
    public native long getPhysicalMemoryInstalled();
}
