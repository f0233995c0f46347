package com.cisco.uc.core.common.instantmessage;

import java.io.Serializable;
import java.util.List;

/**
 * Instant Message Data class.
 *
 */
public class InstantMessageDataCore implements Serializable
{
  private static final long serialVersionUID = -5826504079377014594L;

  /**
   * updateType decides which payload is meaningful: imDataCore for IM, connectionStatus for
   * CONNECTION_STATUS_CHANGE, subjectUpdateCore for SUBJECT_CHANGE, privacyUpdates for
   * PRIVACY_CHANGE. The others may stay null.
   */
  private InstantMessageUpdateType updateType;

  private String participantId;

  private long dateTime;

  private boolean success;

  private boolean isHistorical;

  private boolean isRead;

  /** Instant Message Content data if updateType is InstantMessageUpdateType.IM */
  private InstantMessageContentDataCore imDataCore;

  /** ConnectionStatus if updateType is InstantMessageUpdateType.CONNECTION_STATUS_CHANGE */
  private ConnectionStatus connectionStatus;

  /** non-null if updateType is InstantMessageUpdateType.SUBJECT_CHANGE */
  private ChatRoomSubjectUpdateCore subjectUpdateCore;

  /** non-null if updateType is InstantMessageUpdateType.PRIVACY_CHANGE */
  private List<ChatRoomPrivacyUpdateCore> privacyUpdates;

  /**
   * @param updateType
   * @param participantId
   * @param dateTime
   * @param success
   * @param isHistorical
   * @param isRead
   * @param imDataCore
   */
  public InstantMessageDataCore(InstantMessageUpdateType updateType, String participantId, long dateTime, boolean success, boolean isHistorical, boolean isRead,
                                InstantMessageContentDataCore imDataCore)
  {
    // connectionStatus, subjectUpdateCore and privacyUpdates start null here; set them afterwards
    // if updateType needs them.
    super();
    this.updateType = updateType;
    this.participantId = participantId;
    this.dateTime = dateTime;
    this.success = success;
    this.isHistorical = isHistorical;
    this.isRead = isRead;
    this.imDataCore = imDataCore;
  }

  /**
   * Method used to build a InstantMessageDataCore out of a TranscriptHistoryUpdateCore.
   * @param participantId the participant id
   * @param transcriptHistoryCore non-null
   */
  public InstantMessageDataCore(String participantId, TranscriptHistoryUpdateCore transcriptHistoryCore)
  {
    // Transcript entries are always marked successful, historical and read, and connectionStatus
    // stays null. A null transcriptHistoryCore throws NullPointerException at the next line.
    this.participantId = participantId;
    this.updateType = transcriptHistoryCore.getInstantMessageUpdateType();
    this.dateTime = transcriptHistoryCore.getDateTime();
    this.success = true;
    this.isHistorical = true;
    this.isRead = true;
    this.imDataCore = transcriptHistoryCore.getInstantMessageContent();
    this.subjectUpdateCore = transcriptHistoryCore.getSubjectUpdateCore();
    this.privacyUpdates = transcriptHistoryCore.getPrivacyUpdates();
  }

  /**
   * @return the updateType
   */
  public InstantMessageUpdateType getUpdateType()
  {
    return updateType;
  }

  /**
   * @param updateType
   *          the updateType to set
   */
  public void setUpdateType(InstantMessageUpdateType updateType)
  {
    this.updateType = updateType;
  }

  /**
   * @return the participantId
   */
  public String getParticipantId()
  {
    return participantId;
  }

  /**
   * @param participantId
   *          the participantId to set
   */
  public void setParticipantId(String participantId)
  {
    this.participantId = participantId;
  }

  /**
   * @return the connectionStatus
   */
  public ConnectionStatus getConnectionStatus()
  {
    return connectionStatus;
  }

  /**
   * @param connectionStatus
   *          the connectionStatus to set
   */
  public void setConnectionStatus(ConnectionStatus connectionStatus)
  {
    this.connectionStatus = connectionStatus;
  }

  /**
   * @return the dateTime
   */
  public long getDateTime()
  {
    return dateTime;
  }

  /**
   * @param dateTime
   *          the dateTime to set
   */
  public void setDateTime(long dateTime)
  {
    this.dateTime = dateTime;
  }

  /**
   * @return the success
   */
  public boolean isSuccess()
  {
    return success;
  }

  /**
   * @param success
   *          the success to set
   */
  public void setSuccess(boolean success)
  {
    this.success = success;
  }

  /**
   * @return the isHistorical
   */
  public boolean isHistorical()
  {
    return isHistorical;
  }

  /**
   * @param isHistorical
   *          the isHistorical to set
   */
  public void setHistorical(boolean isHistorical)
  {
    this.isHistorical = isHistorical;
  }

  /**
   * @return the isRead
   */
  public boolean isRead()
  {
    return isRead;
  }

  /**
   * @param isRead
   *          the isRead to set
   */
  public void setRead(boolean isRead)
  {
    this.isRead = isRead;
  }

  /**
   * @param imDataCore
   */
  public void setImDataCore(InstantMessageContentDataCore imDataCore)
  {
    this.imDataCore = imDataCore;
  }

  /**
   * @return the imDataCore
   */
  public InstantMessageContentDataCore getImDataCore()
  {
    return imDataCore;
  }

  /**
   * @return the subjectUpdateCore
   */
  public ChatRoomSubjectUpdateCore getSubjectUpdateCore()
  {
    return subjectUpdateCore;
  }

  /**
   * @param subjectUpdateCore
   *          the subjectUpdateCore to set
   */
  public void setSubjectUpdateCore(ChatRoomSubjectUpdateCore subjectUpdateCore)
  {
    this.subjectUpdateCore = subjectUpdateCore;
  }

  /**
   * Stores the list reference as given, so later changes to that list are visible through
   * getPrivacyUpdates.
   */
  public void setPrivacyUpdates(List<ChatRoomPrivacyUpdateCore> privacyUpdates)
  {
    this.privacyUpdates = privacyUpdates;
  }

  public List<ChatRoomPrivacyUpdateCore> getPrivacyUpdates()
  {
    return privacyUpdates;
  }
}
