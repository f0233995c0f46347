package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;

import java.util.List;

/**
 * Receives presence service events. onPresenceServiceSnapshot gives the full starting state. The
 * other methods each report one change to that state: capabilities, custom presence states,
 * privacy list, derived presence, calendar integration, phone presence option or out of office
 * message. The remaining methods report a subscription request, a login from another client, or a
 * failure.
 */
public interface PresenceServiceCallback
{
    /**
     * <b>Description:</b>
     * Called with a snapshot view of the service state.
     * This snapshot view of the service state includes the following
     * information :
     *   1. List of service capabilties supported.
     *   2. The initial values of the privacy-related information.
     *   3. Information indicating whether calendar integration is enabled.
     *   4. The initial values for the phone presence option.
     *   5. The out of office message.
     *   
     * @param capabilities - capabilities supported by the presence service
     * @param privacyItemsList - user's privacy item list
     * @param calendarIntegrationEnabled - indicate if calendar integration is enabled
     * @param phonePresenceOptions - the phone presence option
     * @param outOfOfficeMessage - the out-of-office message
     */
   void onPresenceServiceSnapshot(List<PresenceServiceCapabilities> capabilities, 
                                  PrivacyItemsListDataCore privacyItemsList,
                                  boolean calendarIntegrationEnabled,
                                  PhonePresenceOptionCore phonePresenceOptions,
                                  String outOfOfficeMessage);
    
   /**
    * <b>Description:</b>
    * Indicates to the consumer that the capabilities of the service have changed.
    * @param capabilities - list of capabilities supported
    */
   void onPresenceServiceCapsChanged(List<PresenceServiceCapabilities> capabilities);
   
   /**
    * <b>Description:</b>
    * A list of custom presence states that has been modified.
    * 
    * @param customPresenceStates - the modified list of presence states
    */
   void onCustomPresenceStatesUpdated(List<CustomPresenceStateCore> customPresenceStates);
   
   /***************
    * 
    *  Called when the user has a subscription request.
    *  
    *  @param requester - who wants his subscription.
    ***************/
   void onSubscriptionRequest(String requester);
   
   /***************
    * Called when the user's privacy list has been updated
    * by himself or a different client.
    * 
    * @param privacyItemsList
    ***************/
   void onPrivacyListUpdated(PrivacyItemsListDataCore privacyItemsList);
   
   /***************
    * 
    * Called when the user's derived presence has been updated.
    * 
    * @param derivedPresenceData the new derived presence data.
    ***************/
   void onDerivedPresenceUpdated(DerivedPresenceDataCore derivedPresenceData);

   /***************
    * 
    * Called when the presence server has deleted
    * a user's derived presence information. This callback
    * notifies the consumer to remove any information about
    * the user's derived presence.
    ***************/
   void onDerivedPresenceCleared();
   
   /**
    * Called when the integrated with calendar checkbox is changed. 
    */
   void onCalendarIntegrationUpdated(boolean calendarIntegrationFlag);
   
   /***************
    * 
    * Called when the user's phone presence enablement changed.
    * 
    * @param phonePresenceOptionCore
    ***************/
   void onPhonePresenceOptionUpdated(PhonePresenceOptionCore phonePresenceOptionCore);

   /**
    * This is called when the server has notified us that there's an out of office entry added or updated.
    * @param outOfOfficeMessage the message that identifies the OOF window
    */
   void onOutOfOfficeUpdated(String outOfOfficeMessage);

   /***
    * This is called when the server has notified us that our login has been kicked off by another client.
    */
   void onOtherClientLoginDetected();

   /**
    * Failures are delivered here as a CoreException rather than being thrown to the caller.
    */
   void onError(CoreException error);
}
