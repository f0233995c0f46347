package com.cisco.uc.core.broker.communicationhistory.voicemail;

import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCore;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCoreImpl;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implement VM Provider for CHS.
 */
public class VoiceMailHistoryProvider 
    extends CommunicationHistoryProvider {

  /**
   * Using this logger name puts this provider's messages under the CommunicationHistoryService
   * category rather than under its class name.
   */
  protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");  
  
  /**
   * Only the second constructor or setVoiceMailService sets this field. It must be set before
   * markEventsState or any purge method is called, since those methods use it directly.
   */
  private VoiceMailServiceCore voiceMailService = null;    
  /**
   * Constructor.
   * 
   * @param provID provider ID
   */
  public VoiceMailHistoryProvider(ProviderID provID) {
    super(provID);    
  }

  /**
   * Constructor.
   * 
   * @param voiceMailCoreImpl VoiceMailServiceCore
   */
  public VoiceMailHistoryProvider(VoiceMailServiceCore voiceMailCoreImpl) {
    // No provider ID is supplied when the provider is built from a voicemail service.
    super(null);
    this.voiceMailService = voiceMailCoreImpl;
  }

  /**
   * Set the voice mail service.
   * 
   * @param svc VoiceMailServiceCoreImpl
   */
  public final void setVoiceMailService(VoiceMailServiceCoreImpl svc) {
    // This setter accepts only the concrete implementation, while the field and the constructor
    // accept the interface.
    this.voiceMailService = svc;
  }

  /**
   * Add Communication History Listener.
   * 
   * @param listener CommunicationHistoryProviderListener
   */
  @Override
  public void addCommunicationHistoryListener(CommunicationHistoryProviderListener listener) {
  }

  /**
   * Get all communication events.
   * 
   * @param clientId ClientID
   * @param fromDate from date
   * @param toDate to date
   * @return list of CommunicationHistoryEvent
   */
  @Override
  public List<CommunicationHistoryEvent> getAllEvents(ClientID clientId,
      long fromDate,
      long toDate) {
    return null;
  }
  
  /**
   * Get All events by Type.
   * 
   * @param communicationType CommunicationType
   * @param fromDate from date
   * @param toDate to date 
   * @return list of CommunicationHistoryEvent
   */
  @Override
  public List<CommunicationHistoryEvent> getAllEventsByType(CommunicationTypeCore communicationType,
      long fromDate,
      long toDate) {
    return null;
  }

  /**
   * markConversationEventsRead.
   * 
   * @param conversationId ConversationId 
   */
  @Override
  public void markConversationEventsRead(ConversationId conversationId) {  
  }

  /**
   * Mark events state.
   * 
   * @param clientId clientId
   * @param eventIDs eventIDs
   * @param communicationEventStateType communicationEventStateType
   */
  @Override
  public void markEventsState(ClientID clientId,
      List<String> eventIDs,
      CommunicationEventStateType communicationEventStateType) {
    VoiceMailEventType voiceMailEventType = null;

    // The four history states map one-to-one to voicemail event types. A null state throws
    // NullPointerException at this switch.
    switch (communicationEventStateType) {
      case READ:
        voiceMailEventType = VoiceMailEventType.READ;
        break;
      case UNREAD:
        voiceMailEventType = VoiceMailEventType.UNREAD;
        break;
      case DELETED:
        voiceMailEventType = VoiceMailEventType.DELETED;
        break;
      case UNDELETED:
        voiceMailEventType = VoiceMailEventType.UNDELETED;
        break;
      default:
        // Any other state is logged, and the method returns without contacting the voicemail
        // service.
        LOG.error("Unrecognized Communication History Event State:" + communicationEventStateType);
        return;
    }    
    // The event IDs are passed through unchanged as voicemail message ids for this client.
    voiceMailService.markMessages(clientId, eventIDs, voiceMailEventType);
  }

  /**
   * Purge events.
   * 
   * @param clientId client id
   * @param eventIDs list of eventIDs
   */
  @Override
  public void purgeEvents(ClientID clientId, List<String> eventIDs) {
    voiceMailService.purgeMessages(clientId, eventIDs);
  }

  /**
   * Purge all deleted events.
   * 
   * @param clientId client id
   */
  @Override
  public void purgeDeletedEvents(ClientID clientId) {
    voiceMailService.purgeDeletedMessages(clientId);
  }

  /**
   * Purge deleted events by type.
   * 
   * @param clientId client id
   * @param type type
   */
  @Override
  public void purgeDeletedEventsByType(ClientID clientId, CommunicationTypeCore type) {
    // type must not be null. Only VOICE_MAIL triggers a purge, because this provider handles no
    // other communication type.
    if (type.equals(CommunicationTypeCore.VOICE_MAIL)) {
      // This purges every deleted voicemail for the client.
      purgeDeletedEvents(clientId);
    } else {
      // Other types are logged at info and ignored, so a caller fanning the request out to several
      // providers sees no error from this one.
      LOG.info("- out - Type not handled by this Provider, ignoring: " + type);
    }
  }

  /**
   * remove Communication History Listener.
   * 
   * @param listener CommunicationHistoryProviderListener
   */
  public void removeCommunicationHistoryListener(CommunicationHistoryProviderListener listener) {
  }

  /**
   * Destroy.
   */
  public void destroy() {   
  }

  /**
   * Init.
   */
  public void init() {  
  }

  /**
   * onAdminConfigDataChange.
   * 
   * @param adminData adminData
   */
  public void onAdminConfigDataChange(CDSConfigData adminData) {  
  }

  /**
   * setAdminConfigData.
   * 
   * @param adminData adminData
   */
  public void setAdminConfigData(CDSConfigData adminData) {  
  }

  /**
   * SystemEventNotification.
   * 
   * @param ev ev
   */
  public void systemEventNotification(SystemEvent ev) { 
  }

  /**
   * Initialize.
   * 
   * @param clientId clientId
   */
  @Override
  public void initialize(String clientId) {  
  }

  /**
   * isInitialized.
   * 
   * @return is Initialized ?
   */
  @Override
  public boolean isInitialized() {
    // This always reports initialized, since initialize and uninitialize keep no state.
    return true;
  }

  /**
   * Uninitialize.
   */
  @Override
  public void uninitialize() {  
  }
 
  /**
   * Set Max Events.
   * 
   * @param maxEvents max events
   */
  @Override
  public void setMaxEvents(int maxEvents) {
  }

  /**
   * Purge Expired events.
   */
  @Override
  public void purgeExpiredEvents() {
  }
}
