package com.cisco.uc.core.broker.communicationhistory.voicemail;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Class to hold VoiceMail Data specific to Core implementation.
 */
public class VoiceMailDataCore extends CommunicationHistoryDataCore {

  private static final long serialVersionUID = 5480235115426074395L;

  public VoiceMessageCore voiceMessageCore;
  
  /**
   * 
   * Constructor.
   * 
   * @param eventID eventID (voice message id)
   * @param eventType eventType
   * @param datetime datetime
   * @param duration duration
   * @param subject subject
   * @param initiatorId initiatorId
   * @param localParty local party
   * @param remoteParties remote parties
   * @param mediaType media type
   * @param disposition disposition
   * @param isRead is the event read ?
   * @param isDeleted is the event deleted ?
   */
  public VoiceMailDataCore(
      String eventID,
      CommunicationHistoryEventType eventType,
      long datetime,
      long duration,
      String subject,
      String initiatorId,
      CommunicationHistoryParticipant localParty,
      List<CommunicationHistoryParticipant> remoteParties,
      CommunicationTypeCore mediaType, 
      CommunicationHistoryEventDisposition disposition,
      boolean isRead,
      boolean isDeleted) {
    // The superclass holds all event fields. voiceMessageCore stays null until setVoiceMessageCore
    // is called.
    super(eventID, eventType, datetime, duration, subject,
         initiatorId, localParty, remoteParties, mediaType, disposition, isRead, isDeleted);
  }

  /**
   * Setter
   * 
   * @param voiceMessageCore voice message core
   */
  public void setVoiceMessageCore(VoiceMessageCore voiceMessageCore) {
    this.voiceMessageCore = voiceMessageCore;
  }

  /**
   * Getter
   * 
   * @return voiceMessageCore 
   */
  public VoiceMessageCore getVoiceMessageCore() {
    return voiceMessageCore;
  }

  /**
   * Builds a summary of the voice message for logging.
   * 
   * @return voicemail info string, or null if no voice message is set.
   */
  @Override
  public String toString() {
    String voiceMailDataCoreString = null;
    // A new SimpleDateFormat is built on every call because SimpleDateFormat is not thread-safe,
    // so a shared instance could corrupt output when several threads log at once. The pattern
    // prints month-day-year with 24-hour time.
    Format formatter = new SimpleDateFormat(
        "MM-dd-yyyy HH:mm:ss");
    long receivedDate = this.getDatetime();
    // The long is boxed to a Long, which SimpleDateFormat reads as milliseconds since the epoch
    // and renders in the JVM's default time zone.
    String receivedDateString = formatter.format(receivedDate);
    // With no voice message set, the method returns null instead of a summary, and string
    // concatenation of that result logs "null".
    if (voiceMessageCore != null) {
      // Subject and duration come from the inherited event fields. Every other value is read live
      // from voiceMessageCore. Quotes mark where a subject or display name containing spaces
      // begins and ends.
      voiceMailDataCoreString = 
          " MID:" + voiceMessageCore.getMessageId() + 
          " SenderAlias:" + voiceMessageCore.getSenderAlias() +
          " Subject:\"" + this.getSubject() + "\"" +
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
          " ContactId:" + voiceMessageCore.getContactId();
    }
    return voiceMailDataCoreString;
  }
}
