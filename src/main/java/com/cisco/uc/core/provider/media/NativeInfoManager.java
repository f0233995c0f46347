/*
 * Exposes the native library's revision string through a lazily created singleton. The static
 * block loads the system library when the class is first initialized, so the native method is
 * bound before getInstance can hand out the instance.
 */
package com.cisco.uc.core.provider.media;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

public class NativeInfoManager
{   
	private static final Logger LOG = Logger.getLogger(NativeInfoManager.class.getSimpleName());
	
	private static NativeInfoManager _instance = null;
	
	private NativeInfoManager()
    {
    }
	
	static
	{
	    LOG.debug("NativeInfoManager loading system library...");
	    
	    // load the system native library
	    LoadSystemLib.loadSystemLibrary();
	}
	
	/**
	 * Gets the NativeInfoManager instance
	 * 
	 * @return NativeInfoManager instance
	 */
	protected static NativeInfoManager getInstance()
	{
		if (null == _instance)
		{
			_instance = new NativeInfoManager();
		}
		
		return _instance;
	}
	
    public native String getDllRevision();
    
}
