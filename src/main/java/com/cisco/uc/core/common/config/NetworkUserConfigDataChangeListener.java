package com.cisco.uc.core.common.config;

/**
 * Listener for user config changes. Gives the changed data.
 */
public interface NetworkUserConfigDataChangeListener {

  /**
   * Passes the whole new user config object.
   */
  public void onNetworkUserConfigDataChange(NetworkUserConfigDataCore newConfigData);
	
}
