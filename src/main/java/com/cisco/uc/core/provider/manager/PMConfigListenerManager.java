/*
 * Registers itself with GenericListenerManager under a fixed friendly name and keeps the base
 * behaviour for notification data, adding nothing when listeners join or leave.
 */
package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.GenericListenerManager;

/**
 * Listener to PMConfig changes
 */
public class PMConfigListenerManager extends GenericListenerManager {
	private static String FRIENDY_NAME = "PMConfigListenerManager";

	public PMConfigListenerManager() {
		super(FRIENDY_NAME);
	}

	@Override
	protected Object modifyDataBeforeNotification(Object dataObj) {
		// Passes the data to the base class untouched.
		return(super.modifyDataBeforeNotification(dataObj));
	}

	public void onListenerAdded(GenericListener l) {
	}

	public void onListenerRemoved(GenericListener l) {
	}

}
