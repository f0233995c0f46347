/*
 * Supplies a one-time password on demand and signals failure with PresenceServiceException.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;

public interface OneTimePasswordRetriever {
  String getOneTimePassword() throws PresenceServiceException; 
}
