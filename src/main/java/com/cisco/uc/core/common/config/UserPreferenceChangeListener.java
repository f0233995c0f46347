package com.cisco.uc.core.common.config;

/**
 * Listener for user preference data changes and errors.
 */
public interface UserPreferenceChangeListener {

  /**
   * Called with new user preference data. Errors come through onUserPrefError instead.
   */
  public void onUserPrefDataChange(ConfigCRUDDataCore newUserPrefData);
  public void onUserPrefError(LocalFileConfigError newConfigError);
}
