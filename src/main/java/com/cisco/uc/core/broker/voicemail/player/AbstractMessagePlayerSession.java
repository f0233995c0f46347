/*
 * Base for voice-mail player sessions. It holds a session id, the owning client, the voice mail
 * and one MessagePlayer, and passes duration, position, part and capability queries on to that
 * player, answering null or -1 while none is attached. Subclasses implement open and close and
 * drive state through _sessionStatus, setError and serErrorDetails. Events and errors reach the
 * one registered listener as a MessagePlayerSessionBean built from this session plus the player's
 * current position. The listener is transient, so after deserialization no events are delivered
 * until a listener is set again.
 */
package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.broker.voicemail.VoiceMailCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSessionListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Manages a MessagePlayer instance.
 */
public abstract class AbstractMessagePlayerSession implements MessagePlayerSession, Serializable
{
   private static final long serialVersionUID = 1986087063610000031L;

   /**
    * Transient and set in its declaration, so readObject sets it again after deserialization,
    * because field initializers are not re-run then.
    */
   protected transient Logger logger = Logger.getLogger(this.getClass());

   protected String _sessionId;
   protected ClientID _clientId; // only a reference
   protected VoiceMailCore _vmail; // only a reference
   /**
    * Holds one listener only; setting a new one replaces the old, and null turns off event and
    * error delivery.
    */
   protected transient MessagePlayerSessionListener _mpsListener;
   protected MessagePlayer _messagePlayer;
   /**
    * Starts as UNKNOWN rather than null, so getStatus returns it and only reaches the player's
    * status if a subclass assigns null here.
    */
   protected MessagePlayerEventType _sessionStatus = MessagePlayerEventType.UNKNOWN; // to be used w/ or by messagePlayer
   /**
    * Reported by getError only while getStatus is ERROR.
    */
   protected CoreExceptionErrorCode _errorCode;
   protected Map<CoreExceptionDetailKey,String> _errorDetails;

   /**
    * @see AbstractMessagePlayerSession#AbstractMessagePlayerSession(ClientID, VoiceMailCore)
    */
   public AbstractMessagePlayerSession()
   {
      // The cast selects the String constructor, since a bare null would be ambiguous between the
      // String and ClientID overloads; the null then leads to a generated id.
      this((String) null);
   }
   
   /**
    * @see AbstractMessagePlayerSession#AbstractMessagePlayerSession(ClientID, VoiceMailCore)
    * @param sessionId   to use, if null it will be generated
    */
   public AbstractMessagePlayerSession(final String sessionId)
   {
      _sessionId = sessionId;
      if (sessionId == null)
      {
         // A random UUID string becomes the id, so a session created without one still has an
         // identifier.
         _sessionId = UUID.randomUUID().toString();
      }
   }

   /**
    * Creates a session with a generated id, owned by the given client and bound to the given voice mail.
    *
    * @param clientId
    * @param vmail
    */
   public AbstractMessagePlayerSession(final ClientID clientId, final VoiceMailCore vmail)
   {
      // Delegating to this() first puts the generated id in place before the owner and voice mail
      // are stored.
      this();
      setOwnerId(clientId);
      setVoiceMail(vmail);
   }

   /**
    * Creates a session with a generated id, owned by the given client.
    *
    * @param clientId
    */
   public AbstractMessagePlayerSession(final ClientID clientId)
   {
      this();
      setOwnerId(clientId);
   }

   public void setMessagePlayerSessionListener(MessagePlayerSessionListener listener)
   {
      _mpsListener = listener;
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      logger = Logger.getLogger(this.getClass());
   }

   public void fireOnMessagePlayerEvent(MessagePlayerEventType event, MessagePlayerEventReason reason)
   {
      if (_mpsListener != null)
      {
         // -1 marks an unknown position while no player is attached.
         long eventPosition = -1;
         if (_messagePlayer != null)
         {
            eventPosition = _messagePlayer.getPosition();
         }
         // The listener gets a separate bean rather than this session, carrying the position
         // sampled just above.
         MessagePlayerSession eventBean = new MessagePlayerSessionBean(this, eventPosition);
         if (logger.isDebugEnabled())
         {
            logger.debug("Firing message player event="+event+", reason="+reason+", status="+_sessionStatus);
         }
         // Called synchronously on the caller's thread; an exception thrown by the listener
         // propagates to whoever fired the event.
         _mpsListener.onMessagePlayerEvent(eventBean, event, reason);
      }
   }

   /**
    * Builds the same snapshot as for events, but the listener's error callback receives the
    * exception instead of an event type and reason.
    */
   protected void fireOnMessagePlayerError(CoreException coreException)
   {
      if (_mpsListener != null)
      {
         long eventPosition = -1;
         if (_messagePlayer != null)
         {
            eventPosition = _messagePlayer.getPosition();
         }
         MessagePlayerSession eventBean = new MessagePlayerSessionBean(this, eventPosition);
         if (logger.isDebugEnabled())
         {
            logger.debug("Firing message player error, status="+_sessionStatus);
         }
         _mpsListener.onMessagePlayerError(eventBean, coreException);
      }
   }

   public void setOwnerId(ClientID clientId)
   {
      _clientId = clientId;
   }

   public void setVoiceMail(VoiceMailCore vmail)
   {
      _vmail = vmail;
   }

   public abstract boolean open(final boolean startActive);

   @Override
   public abstract boolean close(final boolean force);

   @Override
   public String getMessageId()
   {
      if (_vmail != null)
      {
         // The message id comes from the voice mail, not from the player, so it is available
         // before any player is attached.
         return _vmail.getMessageId();
      } // else
      return null;
   }

   public long[] getMessagePartDurations()
   {
      if (_messagePlayer != null)
      {
         return _messagePlayer.getMessagePartDurations();
      } // else
      return null;
   }

   @Override
   public long getMessageDuration()
   {
      if (_messagePlayer != null)
      {
         return _messagePlayer.getMessageDuration();
      } // else
      return -1;
   }

   public long[] getMessagePartStartPositions()
   {
      if (_messagePlayer != null)
      {
         return _messagePlayer.getMessagePartStartPositions();
      } // else
      return null;
   }

   @Override
   public MessagePlayer getMessagePlayer()
   {
      return _messagePlayer;
   }

   public void setMessagePlayer(MessagePlayer messagePlayer)
   {
      // we won't switch the MessagePlayer once it has been assigned
      if (_messagePlayer == null)
      {
         // Passing null while no player is set leaves the field null, so a later call can still
         // attach a player.
         _messagePlayer = messagePlayer;
      }
   }

   public List<MessagePlayerCapabilities> getMessagePlayerCapabilities()
   {
      if (_messagePlayer != null)
      {
         return _messagePlayer.getCapabilities();
      } // else
      return null;
   }

   @Override
   public ClientID getOwnerId()
   {
      return _clientId;
   }

   public long getPosition()
   {
      if (_messagePlayer != null)
      {
         return _messagePlayer.getPosition();
      } // else
      return -1;
   }

   @Override
   public String getRecordId()
   {
      // This base keeps no record id and returns null.
      return null;
   }

   @Override
   public String getSessionId()
   {
      return _sessionId;
   }

   @Override
   public MessagePlayerEventType getStatus()
   {
      // the session status takes precedence over the player status
      if (_sessionStatus != null)
      {
         return _sessionStatus;
      } // else
      if (_messagePlayer != null)
      {
         return _messagePlayer.getStatus();
      } // else
      // Reached only when both the session status and the player are null.
      return MessagePlayerEventType.UNKNOWN;
   }

   @Override
   public CoreExceptionErrorCode getError()
   {
      MessagePlayerEventType status = getStatus();
      // Any status other than ERROR hides a stored error code and returns null.
      if (status != null && status.equals(MessagePlayerEventType.ERROR))
      {
         return _errorCode;
      } // else
      return null;
   }

   protected void setError(CoreExceptionErrorCode coreError)
   {
      _errorCode = coreError;
   }

   @Override
   public Map<CoreExceptionDetailKey,String> getErrorDetails()
   {
      MessagePlayerEventType status = getStatus();
      if (status != null && status.equals(MessagePlayerEventType.ERROR))
      {
         // Uses the same ERROR gate as getError, so stored details and the code appear and
         // disappear together.
         return _errorDetails;
      } // else
      return null;
   }

   protected void serErrorDetails(Map<CoreExceptionDetailKey,String> errorDetails)
   {
      // Stores the given map reference as is.
      _errorDetails = errorDetails;
   }
}
