package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.broker.voicemail.VoiceMailCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSessionListener;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;

/**
 * The MessagePlayerManager is the manager (not owner) of MessagePlayerSession instances.
 * MessagePlayerSession requests are managed per owner. 
 * The owner can be an external actor (e.g. connector) or individual MessageSession.
 */
public interface MessagePlayerManager
{
   /**
    * CsfUnityMessagePlayerFactory recognises DEVICE_LOCAL for review and DEVICE_PHONE_CALLS_VMS
    * for phone review and recording. It never checks DEVICE_PHONE_VMS_CALLS.
    */
   public static final String DEVICE_LOCAL = "device-local";
   public static final String DEVICE_PHONE_VMS_CALLS = "device-phone-vms-calls";
   public static final String DEVICE_PHONE_CALLS_VMS = "device-phone-calls-vms";

   void addMessagePlayerSessionListener(final MessagePlayerSessionListener listener);

   void removeMessagePlayerSessionListener(final MessagePlayerSessionListener listener);

   // What type of player
   boolean isReviewMessagePlayerSupported();

   // This deviceId is not the device choice of the user
   // but instead a sub-type (with different setup values) of the main players
   boolean isReviewMessagePlayerSupported(String deviceId);

   boolean isRecordMessagePlayerSupported();

   // This deviceId is not the device choice of the user
   // but instead a sub-type (with different setup values) of the main players
   boolean isRecordMessagePlayerSupported(String deviceId);

   /**
    * Creates a MessagePlayerSession for reviewing a message.
    *
    * @param clientId   the owner of the session, will act as a reference (based on clientId value only)
    * @param vmail the session for which this player is being used
    * @return   sessionId for a successful open, null otherwise
    */
   String openMessagePlayerForReview(final ClientID clientId, final VoiceMailCore vmail);

   /**
    * Creates a MessagePlayerSession for recording a message.
    *
    * @param clientId   the owner of the session, will act as a reference (based on clientId value only)
    * @return   sessionId for a successful open, null otherwise
    */
   String openMessagePlayerForRecord(final ClientID clientId);

   /**
    * Shutdown a MessagePlayerSession, it will release resources and clean up it state.
    *
    * @param clientId  the owner who opened the session, used for validation
    * @param player  identifier of the session to close
    * @return true if the close is executing, false otherwise
    */
   boolean closeMessagePlayer(final ClientID clientId, final String player);

   /**
    * Closes all MessagePlayerSessions by the same owner.
    * 
    * @param clientId  the owner who opened the session, used for validation
    * @return true of the close is executing, false otherwise
    */
   boolean closeAllMessagePlayer(final ClientID clientId);

   /**
    * Each operation names the session by the id returned from openMessagePlayerForReview or
    * openMessagePlayerForRecord, together with the owner that opened it.
    */
   boolean play(final ClientID clientId, final String messagePlayerId, final long startTimeIndex);

   boolean record(final ClientID clientId, final String messagePlayerId, final long startTimeIndex);

   boolean pause(final ClientID clientId, final String messagePlayerId);

   boolean stop(final ClientID clientId, final String messagePlayerId);

   boolean skip(final ClientID clientId, final String messagePlayerId, final boolean skipBack, final boolean smallSkip);

   int getVolume(final ClientID clientId, final String messagePlayerId);

   void setVolume(final ClientID clientId, final String messagePlayerId, final int volume);

   int getVolume(final ClientID clientId);

   void setVolume(final ClientID clientId, final int volume);

   int getSpeed(final ClientID clientId, final String messagePlayerId);

   void setSpeed(final ClientID clientId, final String messagePlayerId, final int speed);

   // provides a default for NEW MessagePlayerSession in lieu of previous value
   int getDefaultVolume();

   void setDefaultVolume(final int volume);

   int getDefaultSpeed();

   void setDefaultSpeed(final int speed);

   void updateConfiguration(VoicemailConfiguration config);
}
