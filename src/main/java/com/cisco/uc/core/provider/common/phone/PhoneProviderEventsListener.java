package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;

/**
 * phone provider event listener 
 *
 */
public interface PhoneProviderEventsListener
{
   /**
    * DND Status change notification
    */
   void onDNDFeatureStatusUpdate(DNDFeatureCoreInfo dndInfo);
   /**
    * Error notification
    */
   void onError(CoreException ex);

}
