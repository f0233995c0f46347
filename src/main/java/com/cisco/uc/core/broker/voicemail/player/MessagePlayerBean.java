/*
 * Read-only snapshot of a MessagePlayer. The constructor reads status, part positions and
 * durations, total duration, capabilities and error data from the source once, and takes the
 * position from the caller, which may differ from the session's own. Playback, recording and load
 * methods do nothing and return -1 or false, setters ignore their arguments, and volume, gain and
 * speed return fixed values, so the bean serves only for reading and carrying state.
 */
package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MessagePlayerBean implements MessagePlayer, Serializable
{
   private static final long serialVersionUID = -9223372036854775805L;
   String _messageId;
   MessagePlayerEventType _status;
   long[] _partStartPositions;
   long[] _partDurations;
   long _duration;
   long _currentMessagePosition;
   CoreExceptionErrorCode _errorCode;
   Map<CoreExceptionDetailKey,String> _errorDetails;
   List<MessagePlayerCapabilities> _playerCapabilities;

   /**
    * Create a MessagePlayerBean instance from the MessagePlayer and current position
    * This can be used to copy read-only properties from a player.
    *
    * @param srcPlayer   the source player to copy properties from
    * @param position   of the source player, while providing it, this may deviate
    *  (incidently out of sync) from the position in the MessageSession
    */
   public MessagePlayerBean(final MessagePlayer srcPlayer, final long position)
   {
      // Without a source, every field but status and position keeps its default: arrays, lists and
      // maps stay null and _duration stays 0.
      if (srcPlayer != null)
      {
         _status = srcPlayer.getStatus();
         _partStartPositions = srcPlayer.getMessagePartStartPositions();
         _partDurations = srcPlayer.getMessagePartDurations();
         _duration = srcPlayer.getMessageDuration();
         _playerCapabilities = srcPlayer.getCapabilities();
         _errorCode = srcPlayer.getError();
         _errorDetails = srcPlayer.getErrorDetails();
      } else
      {
         // UNKNOWN instead of null, so a bean built from a null player still reports a status.
         _status = MessagePlayerEventType.UNKNOWN;
      }
      _currentMessagePosition = position;
   }

   @Override
   public List<MessagePlayerCapabilities> getCapabilities()
   {
      return _playerCapabilities;
   }

   public int getGain()
   {
      return 0;
   }

   @Override
   public long[] getMessagePartDurations()
   {
      return _partDurations;
   }

   @Override
   public long[] getMessagePartStartPositions()
   {
      return _partStartPositions;
   }

   @Override
   public long getMessageDuration()
   {
      long totalDuration = -1;
      // Estimates the total from the last part: start positions {0, 4000} and durations {4000,
      // 3000} give 4000 + 3000 = 7000; a missing or empty array leaves -1.
      if (_partDurations != null && _partDurations.length > 0)
      {
         if (_partStartPositions != null && _partStartPositions.length > 0)
         {
            totalDuration = _partStartPositions[_partStartPositions.length-1] 
                            + _partDurations[_partDurations.length-1];
         } // else not reliable
      } // else not known
      // Any copied duration other than -1 replaces the estimate; a bean built from a null player
      // has _duration 0, so it returns 0, not -1.
      if (_duration != -1)
      {
         // all player/media streams/formats may not be consistent enough with a reliable duration
         // in either metadata or last known player provided status
         totalDuration = _duration;
      }
      return totalDuration;
   }

   public String getMessageId()
   {
      return _messageId;
   }

   @Override
   public long getPosition()
   {
      return _currentMessagePosition;
   }

   public long getSkipInterval()
   {
      return -1;
   }

   public int getSpeed()
   {
      return 100;
   }

   @Override
   public MessagePlayerEventType getStatus()
   {
      return _status;
   }

   @Override
   public int getVolume()
   {
      return 0;
   }

   @Override
   public boolean load(InputStream[] waveStreams)
   {
      // Both load variants return false without reading the input.
      return false;
   }

   @Override
   public boolean load(String[] waveFiles)
   {
      return false;
   }

   @Override
   public long pause()
   {
      // The control calls return -1 and have no side effect.
      return -1;
   }

   @Override
   public long play()
   {
      return -1;
   }

   @Override
   public long play(long startTimeIndex)
   {
      return -1;
   }

   public long record()
   {
      return -1;
   }

   public long record(long startTimeIndex)
   {
      return -1;
   }

   @Override
   public void setMessageId(String messageId)
   {
   }

   public void setGain(int gain)
   {
   }

   public void setSkipInterval(long interval)
   {
   }

   public void setSpeed(int speed)
   {
   }

   @Override
   public void setVolume(int volume)
   {
   }

   @Override
   public long skip(boolean skipBack, boolean skipPart)
   {
      return -1;
   }

   @Override
   public long stop()
   {
      return -1;
   }

   @Override
   public void close()
   {
   }

   @Override
   public CoreExceptionErrorCode getError()
   {
      return _errorCode;
   }
   
   @Override
   public Map<CoreExceptionDetailKey, String> getErrorDetails()
   {
      return _errorDetails;
   }
}
