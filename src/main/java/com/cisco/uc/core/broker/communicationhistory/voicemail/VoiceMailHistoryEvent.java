/*
 * Adapts a VoiceMessageCore into a communication history event. The constructor fills the
 * inherited event fields from the message, fixes the event type, content type and disposition for
 * voicemail, and keeps the message itself. toString then builds a one-line log summary that mixes
 * the event's own fields with values read live from the kept message.
 */
package com.cisco.uc.core.broker.communicationhistory.voicemail;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Data class for VoiceMail specific data.
 */
public class VoiceMailHistoryEvent extends CommunicationHistoryEvent {
  /**
   * Identifies the serialized form; changing it stops previously serialized instances from
   * deserializing.
   */
  private static final long serialVersionUID = 5480235115426074395L;

  /**
   * CoreVoiceMessage message handle.
   */
  public VoiceMessageCore voiceMessageCore;

  /**
   * Constructor that copies all the attributes of the
   * VoiceMessageCore message to this object.
   * 
   * @param voiceMessageCore VoiceMessageCore
   * @param chsLocalParticipant CommunicationHistoryParticipant that is the local participant
   * @param chsRemoteParticipants List&lt;CommunicationHistoryParticipant&gt; that are the remote participants
   */
  public VoiceMailHistoryEvent(
      VoiceMessageCore voiceMessageCore, 
      CommunicationHistoryParticipant chsLocalParticipant,
      List<CommunicationHistoryParticipant> chsRemoteParticipants) {
    // The superclass starts empty; every field is filled by the setters below.
    super();
    // The message must be non-null: a null argument throws NullPointerException here, before any
    // field is set.
    this.setEventID(voiceMessageCore.getMessageId());
    this.setEventType(CommunicationHistoryEventType.VOICEMAIL);
    this.setDateTime(voiceMessageCore.getReceivedDate());
    this.setDuration(voiceMessageCore.getDuration());
    this.setDescription(voiceMessageCore.getSubject());
    this.setInitiatorParticipantID(voiceMessageCore.getInitiatorParticipantId());
    this.setLocalParticipant(chsLocalParticipant);
    this.setParticipants(chsRemoteParticipants);
    // The content type and disposition are constant, so every voicemail event counts as received,
    // whatever the message holds.
    this.setContentType(CommunicationTypeCore.VOICE_MAIL);
    this.setDisposition(CommunicationHistoryEventDisposition.RECEIVED);
    // The read and deleted flags are copied as boolean values, so later changes to the message
    // leave these event fields unchanged.
    this.setRead(voiceMessageCore.isRead());
    this.setDeleted(voiceMessageCore.isDeleted());
    this.setContainsEventTypeDetails(true);
    this.voiceMessageCore = voiceMessageCore;
  }

  /**
   * Setter.
   * 
   * @param voiceMessageCore VoiceMessageCore
   */
  public void setVoiceMessageCore(VoiceMessageCore voiceMessageCore) {
    // Replacing the message changes what toString reports, but not the event fields the
    // constructor filled.
    this.voiceMessageCore = voiceMessageCore;
  }

  /**
   * Getter.
   * 
   * @return VoiceMessageCore
   */
  public VoiceMessageCore getVoiceMessageCore() {
    return voiceMessageCore;
  }

  /**
   * Builds a summary of the voice message for logging.
   * 
   * @return voicemail data string, or null if no voice message is set
   */
  @Override
  public String toString() {
    // Stays null when no message is attached, so callers must accept a null summary.
    String voiceMailDataCoreString = null;
    // A new formatter on each call means no shared SimpleDateFormat; it uses the JVM default time
    // zone.
    Format formatter = new SimpleDateFormat(
        "MM-dd-yyyy HH:mm:ss");
    long receivedDate = this.getDateTime();
    // The long is read as epoch milliseconds; for example, 0 in UTC becomes 01-01-1970 00:00:00.
    String receivedDateString = formatter.format(receivedDate);
    if (voiceMessageCore != null) {
      // Subject and Duration come from event fields; the Y/N flags and the remaining values come
      // from the message's current state.
      voiceMailDataCoreString = 
          " MID:" + voiceMessageCore.getMessageId() + 
          " SenderAlias:" + voiceMessageCore.getSenderAlias() +
          " Subject:\"" + this.getDescription() + "\"" +
          " SenderDN:\"" + voiceMessageCore.getSenderDisplayName() + "\"" +
          " Importance:" + voiceMessageCore.getImportance() +
          " Sensitivity:" + voiceMessageCore.getSensitivity() +
          " Date:" + receivedDateString +
          " Flags S:" + (voiceMessageCore.isSecure() ? "Y" : "N") +
          " R:" + (voiceMessageCore.isRead() ? "Y" : "N") +
          " D:" + (voiceMessageCore.isDeleted() ? "Y" : "N") +
          " E:" + (voiceMessageCore.isEncrypted() ? "Y" : "N") +
          " State:" + voiceMessageCore.getConversationState() +
          " ContentDownloadStatus:" + voiceMessageCore.getContentDownloadStatus() +
          " Duration:" + this.getDuration() +
          " ContactId:" + voiceMessageCore.getContactId() +
          " InitiatorParticipantId:" + voiceMessageCore.getInitiatorParticipantId();      
    }
    return voiceMailDataCoreString;
  }
}
