package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;

/**
 * The MessagePlayerFactory interface is to be implemented by concrete factories which will create MessagePlayer instances.
 */
public interface MessagePlayerFactory
{
   /**
    * May return null, as CsfUnityMessagePlayerFactory always does, so callers must check the
    * result.
    */
   public MessagePlayer createMessagePlayerForReview(MessagePlayerListener listener, String deviceId, boolean streamPlayer);
   
   public MessagePlayer createMessagePlayerForRecord(MessagePlayerListener listener, String deviceId);
   
   // What type of player
   public boolean isMessagePlayerForReviewSupported(String deviceId);
   
   public boolean isMessagePlayerForRecordSupported(String deviceId);
}
