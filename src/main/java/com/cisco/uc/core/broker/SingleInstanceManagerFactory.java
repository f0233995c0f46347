package com.cisco.uc.core.broker;

import com.cisco.uc.core.broker.system.SingleInstanceManagerImpl;

/** 
 * Allows Components to get the manager to assist in instancing Singleton classes.  
 * 
 */
public class SingleInstanceManagerFactory {
	private static SingleInstanceManagerImpl manager;
 
	// constructor
	private SingleInstanceManagerFactory(){}
	
	public static SingleInstanceManagerImpl SingleInstanceManager()
	{
		// The first call creates the manager, and every later call returns that same instance. No
		// locking is used.
		if (manager == null)
			manager = new SingleInstanceManagerImpl();
		return manager;
	}

}
