package com.cisco.uc.core.provider.video;

/**
 * This class is used in order to call native methods that don't need an instance
 * of the owning class.
 */
public class NativeInfoManager
{
    /**
     * The singleton instance.
     */
    private static NativeInfoManager _instance = null;

    /**
     * Default Constructor.
     */
    private NativeInfoManager()
    {
    }

    /**
     * Gets the singleton instance of this class.
     * 
     * @return The singleton instance of this class.
     */
    protected static NativeInfoManager getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (null == _instance)
        {
            _instance = new NativeInfoManager();
        }
        return _instance;
    }

    /**
     * Return the Native method DLL Revision.
     * 
     * @return String - the revision string for the Native DLL.
     */
    public native String getDllRevision();
}
