package com.cisco.uc.core.common.config;

/**
 * Listener for admin config changes. Gives the changed data.
 */
public interface NetworkAdminConfigDataChangeListener {

  /**
   * Passes the changed admin config data as an untyped Object.
   */
  public void onNetworkAdminConfigDataChange(Object configData);
  
}
