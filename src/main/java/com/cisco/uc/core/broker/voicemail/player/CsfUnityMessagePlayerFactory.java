/*
 * Decides which message player kinds are available from injected services and the admin voice-mail
 * pilot number. Its create methods return null in every path, logging only when the pilot number
 * is missing or the device id is not recognized. Support queries first recompute _supportLocal and
 * _supportPhone through updateFlags, so services set after init still count on the next query.
 * Local review counts as supported when an audio service is set; phone needs the phone and vmws
 * services, a non-blank pilot number and a vmws answer of 602. Each pilot-number check reads the
 * config service again.
 */
package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.voicemail.player.MediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;

import org.apache.log4j.Logger;

/**
 * The CsfUnityMessagePlayerFactory is the default factory to create MessagePlayer instances.
 * In CSF-Unity this will always return 'null'.
 *
 * The factory will check for required environment settings in case of phone streaming.
 */
public class CsfUnityMessagePlayerFactory implements MessagePlayerFactory
{
   private static final Logger _LOG = Logger.getLogger(CsfUnityMessagePlayerFactory.class);

   /**
    * Injected through the setters below; any may stay null, which only narrows the supported
    * player kinds.
    */
   AudioServiceCore _audioServiceCore;
   ConfigServiceCore _configServiceCore;
   PhoneServiceCore _phoneServiceCore;
   VmwsServiceCore _vmwsServiceCore;
   
   /**
    * Overwritten by each updateFlags call, and read only right after one.
    */
   boolean _supportPhone;
   boolean _supportLocal;
   boolean _isInited;
   
   public CsfUnityMessagePlayerFactory()
   {
   }
   
   @Override
   public MessagePlayer createMessagePlayerForRecord(MessagePlayerListener listener, String deviceId)
   {
      MessagePlayer player = null;
      // Null, blank and the phone id are all treated as a phone request; for example "  " trims to
      // empty and takes this branch.
      if (deviceId == null || deviceId.trim().length() == 0 || deviceId.equals(MessagePlayerManager.DEVICE_PHONE_CALLS_VMS))
      {
         // check for required settings
         String voicemailPilotNumber = getVoiceMailPilotNumber();
         if (voicemailPilotNumber == null || voicemailPilotNumber.trim().length() == 0)
         {
            _LOG.error("createMessagePlayerForRecord() - out - Missing required environment setting : voice-mail-pilot-number");
            // Returning here gives the same null as falling through; this path differs only by its
            // error log.
            return null;
         }
      }
      else
      {
         // Any other id, including DEVICE_LOCAL, is only logged.
         _LOG.warn("createMessagePlayerForRecord() - - Unsupported device with ID: "+deviceId);
      }
      return player;
   }

   @Override
   public MessagePlayer createMessagePlayerForReview(MessagePlayerListener listener, String deviceId, boolean streamPlayer)
   {
      MessagePlayer player = null;
      // Null, blank and DEVICE_LOCAL ids skip every check and log; only other ids are examined
      // further.
      if (deviceId != null && deviceId.trim().length() != 0 && !deviceId.equals(MessagePlayerManager.DEVICE_LOCAL))
      {
         if (deviceId.equals(MessagePlayerManager.DEVICE_PHONE_CALLS_VMS))
         {
            // check for required settings
            String voicemailPilotNumber = getVoiceMailPilotNumber();
            if (voicemailPilotNumber == null || voicemailPilotNumber.trim().length() == 0)
            {
               _LOG.error("createMessagePlayerForReview() - out - Missing required environment setting : voice-mail-pilot-number");
               return null;
            }
         }
         else
         {
            _LOG.warn("createMessagePlayerForReview() - - Unsupported device with ID: "+deviceId);
         }
      }
      return player;
   }

   @Override
   public boolean isMessagePlayerForRecordSupported(String deviceId)
   {
      updateFlags();
      // we only support phone
      if (_supportPhone && (deviceId == null || deviceId.equals(MessagePlayerManager.DEVICE_PHONE_CALLS_VMS)))
      {
         // only the required environment setting is checked here
         String voicemailPilotNumber = getVoiceMailPilotNumber();
         // The number is read again after updateFlags also read it, so a value removed between the
         // two reads gives false.
         if (voicemailPilotNumber == null || voicemailPilotNumber.trim().length() <= 0)
         {
            return false;
         } // else
         return true;
      } // else
      return false;
   }

   @Override
   public boolean isMessagePlayerForReviewSupported(String deviceId)
   {
      updateFlags();
      // we do support local streaming...
      if (_supportLocal)
      {
         // While local support is on, the phone branch is never tried: DEVICE_PHONE_CALLS_VMS with
         // both local and phone support returns false at the end.
         if (deviceId == null || deviceId.equals(MessagePlayerManager.DEVICE_LOCAL))
         {
            return true;
         }
      } // else will we support phone?
      else if (_supportPhone && (deviceId == null || deviceId.equals(MessagePlayerManager.DEVICE_PHONE_CALLS_VMS)))
      {
         // only the required environment setting is checked here
         String voicemailPilotNumber = getVoiceMailPilotNumber();
         if (voicemailPilotNumber == null || voicemailPilotNumber.trim().length() <= 0)
         {
            return false;
         } // else
         return true;
      } // else
      return false;
   }

   public void setAudioService(AudioServiceCore audioService)
   {
      _audioServiceCore = audioService;
   }
   
   public void setConfigurationService(ConfigServiceCore configService)
   {
      _configServiceCore = configService;
   }
      
   public void setPhoneService(PhoneServiceCore phoneService)
   {
      _phoneServiceCore = phoneService;
   }
      
   public void setVmwsService(VmwsServiceCore vmwsService)
   {
      _vmwsServiceCore = vmwsService;
   }
      
   public void init()
   {
      // Calls after the first return at once; the support queries recompute the flags anyway.
      if (_isInited)
      {
         return;
      }
      updateFlags();
      _isInited = true;
   }
   
   private void updateFlags()
   {
      // Locals are filled first and both fields assigned at the end, so each call can also turn a
      // flag off, not only on.
      boolean supportLocal = false, supportPhone = false;
      if (_audioServiceCore != null)
      {
         supportLocal = true;
      }
   
      // phone streaming and recording need the phone and vmws services
      if (_phoneServiceCore != null && _vmwsServiceCore != null)
      {
         // check for required settings
         String voicemailPilotNumber = getVoiceMailPilotNumber();
         if (voicemailPilotNumber != null && voicemailPilotNumber.trim().length() > 0)
         {
            int vmwsSupport = _vmwsServiceCore.isVmwsSupported();
            // Phone support needs exactly this return value; any other value leaves it off.
            if (vmwsSupport == 602)
            {
               supportPhone = true;
            } // else
         }
      } // else no access to phone 
      _supportLocal = supportLocal;
      _supportPhone = supportPhone;
   }

   private String getVoiceMailPilotNumber()
   {
      String voiceMailPilotNumber = null;
      if (_configServiceCore != null)
      {
         try
         {
            voiceMailPilotNumber = _configServiceCore.readAdminValue(ClientID.ANY_SERVICE_CLIENTID,
                                                                     AdminDataKeys.VOICEMAIL_PILOT_NUMBER_KEY);
         } catch (Exception ex)
         {
            // Any exception while reading is logged and treated as a missing number, so callers
            // see phone as unsupported instead of failing.
            _LOG.error("getVoiceMailPilotNumber() - out - Exception while checking for voice mail pilot number: "+ex, ex);
            voiceMailPilotNumber = null;
         }
      } else
      {
         // A null config service also yields null, so every pilot-number check fails.
         _LOG.warn("getVoiceMailPilotNumber() - out - Missing config service reference when checking for voice mail pilot number");
      }
      return voiceMailPilotNumber;
   }

   private MediaPlayer getMediaPlayer(String deviceId, boolean record)
   {
      if (record)
      {
         if (isMessagePlayerForRecordSupported(deviceId))
         {
         }
         return null;
      } // else
      
      if (isMessagePlayerForReviewSupported(deviceId))
      {
      } // else
      return null;
   }
}
