/*
 * Turns SOAP audio requests into calls on an injected AudioServiceCore and turns the core's
 * results and failures back into SOAP types. The core and a PhoneService are handed in through
 * setters before use; the phone service serves only the audio statistics, which are taken from a
 * conversation's call statistics. Device objects and tuning parameter sets are copied field by
 * field into new SOAP containers, and the mode enums are translated in both directions by
 * AudioServiceDataConverter. Failures are handled in three ways: a CoreException becomes the
 * operation's declared exception, which in most operations carries only a text message, while a
 * RuntimeException or a java.lang.Error is converted by BaseConversions into a SOAP Error that is
 * attached to that same declared exception. Initialization, the callback marshaller and the
 * subscription plumbing come from SubscriptionBasedWebService, which this class extends.
 */
package com.cisco.uc.core.adapter.service.soap.v2.audio;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.audio.AESModesCore;
import com.cisco.uc.core.broker.audio.AGCModesCore;
import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.audio.AudioTuningAGCParms;
import com.cisco.uc.core.broker.audio.AudioTuningECParms;
import com.cisco.uc.core.broker.audio.AudioTuningNSParms;
import com.cisco.uc.core.broker.audio.AudioTuningVADParms;
import com.cisco.uc.core.broker.audio.ECModesCore;
import com.cisco.uc.core.broker.audio.NSModesCore;
import com.cisco.uc.core.broker.audio.VADModesCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.audio.service.AudioService;
import com.cisco.uc.soap.v2.audio.service.AutomaticGainControlModes;
import com.cisco.uc.soap.v2.audio.service.AutomaticGainControlParmContainer;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationAESModes;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationECModes;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationParmContainer;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDevicesException;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevicesException;
import com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversationException;
import com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParametersException;
import com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParametersException;
import com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParametersException;
import com.cisco.uc.soap.v2.audio.service.GetRingerDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetRingerVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParametersException;
import com.cisco.uc.soap.v2.audio.service.MuteException;
import com.cisco.uc.soap.v2.audio.service.NoiseSuppressionModes;
import com.cisco.uc.soap.v2.audio.service.NoiseSuppressionParmContainer;
import com.cisco.uc.soap.v2.audio.service.PlayAudioFileException;
import com.cisco.uc.soap.v2.audio.service.SetAudioInputDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetAudioOutputDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParametersException;
import com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParametersException;
import com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloffException;
import com.cisco.uc.soap.v2.audio.service.SetLowBandwidthModeException;
import com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParametersException;
import com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloffException;
import com.cisco.uc.soap.v2.audio.service.SetRingerDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetRingerVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParametersException;
import com.cisco.uc.soap.v2.audio.service.SubscribeException;
import com.cisco.uc.soap.v2.audio.service.UnmuteException;
import com.cisco.uc.soap.v2.audio.service.UnsubscribeException;
import com.cisco.uc.soap.v2.audio.service.VoiceActivityDetectionModes;
import com.cisco.uc.soap.v2.audio.service.VoiceActivityDetectionParmContainer;
import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioStatistics;
import com.cisco.uc.soap.v2.base.Error;
import com.cisco.uc.soap.v2.phone.service.GetCallStatisticsException;
import com.cisco.uc.soap.v2.phone.service.PhoneService;
import com.cisco.uc.soap.v2.phone.types.AudioCallStatistics;
import com.cisco.uc.soap.v2.base.ErrorDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Adapter that exposes the AudioService SOAP operations and hands each one to AudioServiceCore.
 * Every web method follows the same steps: parse the clientId, log the request, call the core, and
 * convert the result into SOAP types. Every failure is rethrown as the exception that the
 * operation declares.
 */
public class AudioServiceImpl extends SubscriptionBasedWebService implements AudioService{
	/**
	 * All logging in this adapter goes through this single static logger named "AudioAdapter", so
	 * every instance shares it. Info lines record each request as it arrives, and error lines
	 * record each failure before the SOAP exception is thrown.
	 */
	private static final Logger logger = Logger.getLogger("AudioAdapter");
	
	/** The AudioServiceCore to use **/
	private AudioServiceCore audioServiceCore;
	
	/** Returns the AudioServiceCore field from the service implementation object **/
	public AudioServiceCore getAudioServiceCore() {
		// Returns the same instance that the setter stored; no copy is made here.
		return audioServiceCore;
	}
	
	/** The PhoneService whose call statistics hold the audio statistics of a conversation **/
	private PhoneService phoneService;

	/**
	 * This must be set before getAudioStatisticsForConversation is called, because that is the
	 * only method here that reads phoneService. If it is unset, that method throws a
	 * NullPointerException, and its catch does not intercept it.
	 */
	public void setPhoneService(PhoneService phoneService) {
		this.phoneService = phoneService;
	}
	
	/** Sets the AudioServiceCore field in the service implementation object **/
	public void setAudioServiceCore(AudioServiceCore audioServiceCore) {
		// This must be set before any web method runs. Otherwise every core call throws
		// NullPointerException, which reaches the client as a runtime SOAP fault.
		this.audioServiceCore = audioServiceCore;
	}
	
	@Override
	public void init(){
		// The timer brackets super.init, so the recorded span covers the base initialization. If
		// super.init throws, logEnd is never reached.
		TimeTracker.logStart(TimeTracker.AUDIO_SERVICE_INIT);
		// This override replaces the base init, so the super call is what still runs the base
		// initialization; without it only the timing would happen.
		super.init();
		TimeTracker.logEnd(TimeTracker.AUDIO_SERVICE_INIT);
	}
	
	@Override
	public BaseCallback getCallback(){
		// A new callback is built on every call, and each one uses the marshaller supplied by the
		// base class.
		return new AudioCallback(super.getCallbackMarshaller());
	}

	/**
	 * Registers the parsed client with the core. Parsing, logging and the core call all share one
	 * try block, so a failure in any of them reaches the same three catch blocks and leaves as a
	 * SubscribeException.
	 */
	@Override
	public void subscribe(String clientId) throws SubscribeException {
		// No initial value is needed, because the variable is read only inside the try after it
		// has been assigned, and the catch blocks build their text from the exception alone.
		ClientID coreClientId;
		
		try
		{
			// The clientId is parsed before anything is logged or sent to the core, so the log and
			// the core both see the parsed ClientID.
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received subscribe request for Client" + coreClientId);
			
			// This line is reached only after parsing has succeeded, so the core always receives a
			// parsed ClientID and never the raw string.
			audioServiceCore.subscribe(coreClientId);
		}
		catch(CoreException ce)
		{
			// The combined text goes only to the log. The client gets the bare ce.getMessage()
			// together with the SOAP Error converted from the core fault.
			String message = "Problem subscribing to the Audio service. " + ce.getMessage();
			logger.error(message, ce);
			
			// Build and throw the exception
			Error soapError = BaseConversions.convertCoreFault(ce);			
			// Subscribe and unsubscribe attach a SOAP Error built from the core fault to the
			// thrown exception. The other operations in this class pass only a message string on
			// the CoreException path.
			throw new SubscribeException(ce.getMessage(), soapError);
		}
		catch(RuntimeException rt) {
			// Among other things, this catches a NullPointerException raised when audioServiceCore
			// was never set, so even that case leaves as the declared SubscribeException with a
			// converted Error.
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SubscribeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			// The name is written in full because the imported Error refers to the SOAP type.
			// Catching java.lang.Error keeps JVM errors such as OutOfMemoryError inside the
			// declared fault as well.
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SubscribeException(err.getMessage(), soapError);
		}
	}

	/**
	 * Works like subscribe, with the same order of parse, log and core call and the same three-way
	 * fault conversion, but it calls the core's unsubscribe.
	 */
	@Override
	public void unsubscribe(String clientId) throws UnsubscribeException {
		// This is not initialized because, unlike in the other operations, the catch blocks here
		// never refer to it.
		ClientID coreClientId;
		
		try
		{
			coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received unsubscribe request for Client " + coreClientId);
			
			audioServiceCore.unsubscribe(coreClientId);
		}
		catch(CoreException ce)
		{
			// As in subscribe, this combined text is only logged; the thrown exception carries the
			// core's own message and the converted Error.
			String message = "Problem unsubscribing from the Audio service. " + ce.getMessage();
			logger.error(message, ce);
			
			// Build and throw the exception
			Error soapError = BaseConversions.convertCoreFault(ce);			
			throw new UnsubscribeException(ce.getMessage(), soapError);
		}
		catch(RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnsubscribeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnsubscribeException(err.getMessage(), soapError);
		}
	}	
	
	/**
	 * Mutes the given client with a single core call. The method returns nothing, so success is
	 * shown only by the absence of an exception.
	 */
	@Override
	public void mute(String clientId) throws MuteException {
		// This starts as null so the catch blocks can mention it. If the failure happens inside
		// parseClientID, it stays null and the fault message then reads client 'null'.
		ClientID coreClientId = null;
		String message;
		
		try {
			// If parsing throws, coreClientId keeps its null starting value and the core is never
			// called.
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client " + coreClientId + " to mute.");

			// Make the Core call
			audioServiceCore.mute(coreClientId);
		} catch (CoreException ce) {
			// For example, if the core fails for a client whose ClientID prints as X, the text
			// sent is "Problem muting for client 'X'. " followed by the core's localized message.
			message = "Problem muting for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			// The message sent to the client is the local context followed by the core exception's
			// localized text. No SOAP Error detail is attached on this path.
			throw new MuteException(message + ce.getLocalizedMessage());
		} catch(RuntimeException rt) {
			// Unlike the CoreException branch, this path gives the client the raw runtime message
			// and a structured Error, without the client context.
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new MuteException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new MuteException(err.getMessage(), soapError);
		}
	}

	/**
	 * Counterpart of mute. It uses the same null starting ClientID and the same fault shapes; only
	 * the core call and the message wording differ.
	 */
	@Override
	public void unmute(String clientId) throws UnmuteException {
		ClientID coreClientId = null;
		String message;
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to unmute.");

			// Make the Core call
			audioServiceCore.unmute(coreClientId);
		} catch (CoreException ce) {
			message = "Problem unmuting for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new UnmuteException(message + ce.getLocalizedMessage());
		} catch(RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnmuteException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnmuteException(err.getMessage(), soapError);
		}
	}

	/**
	 * Returns the core's input device list as a new ArrayList of SOAP AudioDevice objects, in the
	 * same order the core gave.
	 */
	@Override
	public List<AudioDevice> getAudioInputDevices(String clientId) throws GetAudioInputDevicesException {
		// The empty initial value is never used, because every path that reads message assigns it
		// first.
		ClientID coreClientId = null;
		String message = "";
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			logger.info("Received request from client '" + coreClientId + "' to get audio input devices.");

			// Nothing is cached in the adapter, so every request asks the core for the device list
			// again.
			List<AudioDeviceCore> audioDeviceCoreList = audioServiceCore.getAudioInputDevices(coreClientId);
			// The core devices are copied into new SOAP objects, so the caller never holds the
			// core objects.
			return convertAudioDeviceList(audioDeviceCoreList);
		} catch(CoreException ce) {
			// This wording does not name input devices, and the output device variant uses the
			// same text, so only the exception type tells the two faults apart.
			message = "Error retrieving audio devices for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new GetAudioInputDevicesException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetAudioInputDevicesException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetAudioInputDevicesException(err.getMessage(), soapError);
		}
	}
	
	/**
	 * Same flow as getAudioInputDevices, but it reads the output list. Both go through
	 * convertAudioDeviceList, so a null list from the core fails the same way in both.
	 */
	@Override
	public List<AudioDevice> getAudioOutputDevices(String clientId) throws GetAudioOutputDevicesException {
		ClientID coreClientId = null;
		String message = "";
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to get audio output devices.");

			List<AudioDeviceCore> audioDeviceCoreList = audioServiceCore.getAudioOutputDevices(coreClientId);
			return convertAudioDeviceList(audioDeviceCoreList);
		} catch(CoreException ce) {
			message = "Error retrieving audio devices for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new GetAudioOutputDevicesException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetAudioOutputDevicesException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetAudioOutputDevicesException(err.getMessage(), soapError);
		}
	}	

	/**
	 * Selects the input device by name. Nothing is returned; getAudioInputDevice is the matching
	 * read.
	 */
	@Override
	public void setAudioInputDevice(String clientId, String deviceName) throws SetAudioInputDeviceException {		
		ClientID coreClientId = null;
		String message;
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to set audio input device.");

			// deviceName is passed to the core exactly as received, with no null or empty check in
			// this adapter.
			audioServiceCore.setAudioInputDevice(coreClientId, deviceName);
		} catch (CoreException ce) {
			message = "Error setting audio input device for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new SetAudioInputDeviceException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetAudioInputDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetAudioInputDeviceException(err.getMessage(), soapError);
		}
	}
	
	/**
	 * Same pattern as setAudioInputDevice. deviceName goes to the core unchanged, and the core
	 * decides what names it accepts.
	 */
	@Override
	public void setAudioOutputDevice(String clientId, String deviceName) throws SetAudioOutputDeviceException {
		ClientID coreClientId = null;
		String message;
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to set audio output device.");

			// Make the Core call
			audioServiceCore.setAudioOutputDevice(coreClientId, deviceName);
		} catch (CoreException ce) {
			message = "Error setting audio output device for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new SetAudioOutputDeviceException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetAudioOutputDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetAudioOutputDeviceException(err.getMessage(), soapError);
		}
	}	
	
	/**
	 * Selects the ringer device by name, in the same way as the input and output device setters.
	 */
	@Override
	public void setRingerDevice(String clientId, String deviceName) throws SetRingerDeviceException {	
		ClientID coreClientId = null;
		String message;
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to set audio ringer device.");

			// Make the Core call
			audioServiceCore.setRingerDevice(coreClientId, deviceName);
		} catch (CoreException ce) {
			message = "Error setting audio ringer device for client '" + coreClientId + "'. ";
			logger.error(message, ce);
			throw new SetRingerDeviceException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetRingerDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetRingerDeviceException(err.getMessage(), soapError);
		}
	}

	/**
	 * Returns a single device rather than a list, so it uses convertToAudioDevice, which passes a
	 * null core device through as null.
	 */
	@Override
	public AudioDevice getAudioInputDevice(String clientId) throws GetAudioInputDeviceException {	
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientID + "' to get the audio input device.");

			// Make the Core call
			AudioDeviceCore deviceCore = audioServiceCore.getAudioInputDevice(coreClientID);
			// Create SOAP object to return			
			return convertToAudioDevice(deviceCore);
		} catch (CoreException ce) {
			// No space separates the closing period from the appended core text, so a fault reads
			// like "...for client 'X'.<core message>".
			message = "Error getting default audio input device for client '" + coreClientID + "'.";
			logger.error(message, ce);
			throw new GetAudioInputDeviceException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetAudioInputDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetAudioInputDeviceException(err.getMessage(), soapError);
		}
	}
	
	@Override
	public AudioDevice getAudioOutputDevice(String clientId) throws GetAudioOutputDeviceException {
		ClientID coreClientId = null;
		String message;
		
		try {
			coreClientId = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientId + "' to get the audio output device.");

			// Make the Core call
			AudioDeviceCore deviceCore = audioServiceCore.getAudioOutputDevice(coreClientId);
			// Create SOAP object to return
			return convertToAudioDevice(deviceCore);
		} catch (CoreException ce) {
			// As in getAudioInputDevice, the core text follows the period with no space between
			// them.
			message = "Error getting audio headset device for client '" + coreClientId + "'.";
			logger.error(message, ce);
			throw new GetAudioOutputDeviceException(message + ce.getLocalizedMessage());
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetAudioOutputDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetAudioOutputDeviceException(err.getMessage(), soapError);
		}
	}	
	
	/**
	 * Reads the ringer device, with the same null pass-through as the other two single-device
	 * getters.
	 */
	@Override
	public AudioDevice getRingerDevice(String clientId) throws GetRingerDeviceException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request from client '" + coreClientID + "' to get the ringer device.");

			// Make the Core call
			AudioDeviceCore deviceCore = audioServiceCore.getRingerDevice(coreClientID);
			// Create SOAP object to return
			return convertToAudioDevice(deviceCore);
		} catch (CoreException ce) {
			message = "Error getting ringer device for client '" + coreClientID + "'.";
			logger.error(message, ce);
			throw new GetRingerDeviceException(message + ce.getLocalizedMessage());
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetRingerDeviceException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetRingerDeviceException(err.getMessage(), soapError);
		}
	}
	
	
	/**
	 * Converts a list of AudioDeviceCore objects to a list of AudioDevice SOAP objects.
	 * 
	 * @param audioDeviceCoreList the list of audio devices.
	 * @return the list converted to SOAP objects.
	 */
	private List<AudioDevice> convertAudioDeviceList(List<AudioDeviceCore> audioDeviceCoreList) {
		// A new list is always created, so a caller gets its own list object, separate from the
		// core's list.
		List<AudioDevice> audioDevices = new ArrayList<AudioDevice>();
		
		// A null list from the core throws NullPointerException here, which the calling operation
		// turns into a runtime SOAP fault. An empty list gives an empty result, and the order of
		// the core list is kept.
		for (AudioDeviceCore coreAudio : audioDeviceCoreList) {
			// Each core device gets its own new SOAP object. Description, name, vendor and version
			// are the only fields set on it.
			AudioDevice device = new AudioDevice();
			device.setDescription(coreAudio.getDesription());
			device.setName(coreAudio.getName());
			device.setVendor(coreAudio.getVendor());
			device.setVersion(coreAudio.getVersion());
			
			audioDevices.add(device);
		}
		
		return audioDevices;
	}
	
	/**
	 * Converts an AudioDeviceCore object to an AudioDevice SOAP object.
	 * 
	 * @param deviceCore the core object.
	 * @return the soap object.
	 */
	private AudioDevice convertToAudioDevice(AudioDeviceCore deviceCore){
		AudioDevice device = null;
		
		// A null core device gives null here. So getAudioInputDevice, getAudioOutputDevice and
		// getRingerDevice return null to the SOAP caller and do not fail.
		if (null != deviceCore){
			// The same four fields are copied as in convertAudioDeviceList, so a single device and
			// a list entry look alike to the client.
			device = new AudioDevice();
			device.setDescription(deviceCore.getDesription());
			device.setName(deviceCore.getName());
			device.setVendor(deviceCore.getVendor());
			device.setVersion(deviceCore.getVersion());			
		}
		
		return device;
	}
	
	/**
	 * Converts an AudioDevice SOAP object to an AudioDeviceCore object.
	 * 
	 * @param device the soap object.
	 * @return the core object.
	 */
	private AudioDeviceCore convertToAudioDeviceCore(AudioDevice device){
		// The device must not be null. Unlike convertToAudioDevice, there is no null check here,
		// so a null argument throws NullPointerException.
		AudioDeviceCore coreDevice = new AudioDeviceCore();
		
		// The field mapping is the reverse of convertToAudioDevice: description, name, vendor and
		// version, in the same order.
		coreDevice.setDesription(device.getDescription());
		coreDevice.setName(device.getName());
		coreDevice.setVendor(device.getVendor());
		coreDevice.setVersion(device.getVersion());
		
		return coreDevice;
	}
	
	/**
	 * Gets the error detail object for detailing bad volume settings.
	 * 
	 * @param volumeLevel the volume level provided by the client that was deemed to be a bad volume level.
	 * 
	 * @return the ErrorDetail object with key = "BAD_VOLUME_LEVEL" and value = supplied volumeLevel. 
	 */
	private ErrorDetail getBadVolumeErrorDetail(String volumeLevel) {
		// A new detail object is built on every call, so each fault carries its own key and value
		// pair.
		ErrorDetail errorDetail = new ErrorDetail();
		// The key is a fixed string so that clients can match on it. The value is the rejected
		// level as text, for example "300".
		errorDetail.setKey("BAD_VOLUME_LEVEL");
		errorDetail.setValue(volumeLevel);
		return errorDetail;
	}
	
	/**
	 * Determines whether the volume level is valid. Volume levels should be between 0 and 255.
	 * 
	 * @param volumeLevel the volume level.
	 * @return true if the volume level is valid (0-255), false otherwise  
	 */
	private boolean isVolumeSettingValid(int volumeLevel) {
		// The range is inclusive at both ends: -1 and 256 are invalid, while 0 and 255 are valid.
		return ((volumeLevel <0) || (volumeLevel > 255)) ? false : true;
	}
	
	/**
	 * Unlike the other operations, this one never parses the clientId or calls the audio core. It
	 * asks phoneService for the call statistics and copies the five audio sections into an
	 * AudioStatistics object.
	 */
	@Override
	public AudioStatistics getAudioStatisticsForConversation(
			String clientId, String conversationId ) throws GetAudioStatisticsForConversationException {
		// The raw clientId is formatted by LoggingUtility; PhoneService parses it.
		logger.info("Received request from client '" + LoggingUtility.generateClientIdLogFormat(clientId)  
				+ "' for audio statistics for conversation '" + conversationId + "'");
		// Declared outside the try so that the copy steps after it can use it. Because the catch
		// always throws, the variable is assigned whenever those steps run.
		AudioCallStatistics callStatistics;
		try {
			// The audio half of the conversation's call statistics, read as PhoneService reads them.
			callStatistics = phoneService.getCallStatistics(clientId, conversationId).getAudioStats();
		} catch (GetCallStatisticsException e) {
			// The phone fault's message and fault info are passed on unchanged, so the client sees
			// the error detail that PhoneService produced.
			throw new GetAudioStatisticsForConversationException(e.getMessage(), e.getFaultInfo());
		}
		// Only GetCallStatisticsException is caught above. A RuntimeException in the steps below,
		// for example from a null audio statistics object, leaves this method without being
		// converted to the declared exception.
		AudioStatistics statistics = new AudioStatistics();
		// The transmit, receive, RTCP, RTP and diagnostic sections are handed over exactly as
		// getAudioStats returned them, with no filtering or recalculation.
		statistics.setTransmitInfo(callStatistics.getTransmitInfo());
		statistics.setReceiveInfo(callStatistics.getReceiveInfo());
		statistics.setRtcpStats(callStatistics.getRtcpStats());
		statistics.setRtpStats(callStatistics.getRtpStats());
		statistics.setDiagnosticStats(callStatistics.getDiagnosticStats());
		return statistics;
	}	

	/**
	 * Passes the path to the core to play. The adapter does not check that the file exists or that
	 * the path is absolute.
	 */
	@Override
	public void playAudioFile(String clientId, String absolutePathToAudioFile) throws PlayAudioFileException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			// The full path is written to the info log before the core call, so it is recorded
			// even when playback fails.
			logger.info("Received request from client '" + coreClientID + "' for play audio file '" + absolutePathToAudioFile + "'");						
			audioServiceCore.playAudioFile( coreClientID, absolutePathToAudioFile);

		} catch(CoreException ce) {
				
			// For example, with path /tmp/a.wav and client X, the text begins "Problem playing
			// audio file '/tmp/a.wav' for client 'X'. " and the core text is then appended to it.
			message = "Problem playing audio file '" + absolutePathToAudioFile + "' for client '" + coreClientID + "'. ";

			// The core exception's localized text is appended before logging, so the log entry and
			// the client message are the same text.
			message += ce.getLocalizedMessage();
			
			logger.error(message, ce);
			
			// Only the text is passed on. The CoreException is attached neither as a cause nor as
			// a SOAP Error.
			throw new PlayAudioFileException(message);
		} catch(RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new PlayAudioFileException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new PlayAudioFileException(err.getMessage(), soapError);
		}
	}
	
	/**
	 * Changes the current input level for one client. Nothing is returned, and
	 * getCurrentInputVolume reads the level back.
	 */
	@Override
	public void setCurrentInputVolume(String clientId, int volumeLevel) throws SetCurrentInputVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set current input volume to " + volumeLevel);
			
			// No range check is made here, so the level reaches the core as given.
			audioServiceCore.setCurrentInputVolume(coreClientID, volumeLevel);
		} catch (CoreException e) {
			// The core message is folded into the fault text. The log entry records this text
			// only, not the exception.
			message = "Problem setting the current input volume to '" + volumeLevel +"' for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetCurrentInputVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetCurrentInputVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetCurrentInputVolumeException(err.getMessage(), soapError);
		}
	}
	
	/**
	 * Returns the core's int directly. Because the return sits inside the try, the catch blocks
	 * run only when parsing or the core call fails.
	 */
	@Override
	public int getCurrentOutputVolume(String clientId) throws GetCurrentOutputVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			logger.info("Received getCurrentOutputVolume request for Client " + coreClientID);
			
			// The core value is returned as is; no range is enforced on the way out.
			return audioServiceCore.getCurrentOutputVolume(coreClientID);
		} catch (CoreException e) {
			// The context and the core's getMessage text are joined after a period and a space, so
			// a failure reads "...for client 'X'. <core message>".
			message = "Problem getting the current output volume for client '" + coreClientID + "'. " + e.getMessage();
			logger.error(message);
			throw new GetCurrentOutputVolumeException(message);
		} catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetCurrentOutputVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetCurrentOutputVolumeException(err.getMessage(), soapError);
		}
	}
		
	/**
	 * Same shape as getCurrentOutputVolume, but it reads the ringer level; the int is returned
	 * without any conversion.
	 */
	@Override
	public int getRingerVolume(String clientId) throws GetRingerVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			logger.info("Received getRingerVolume request for Client " + coreClientID);
			
			return audioServiceCore.getRingerVolume(coreClientID);
		} catch (CoreException e) {
			message = "Problem getting the ringer volume for client '"+ coreClientID + "'. " + e.getMessage();				
			// Only the message is logged, so the core failure's stack trace does not appear in the
			// log for this getter.
			logger.error(message);
			throw new GetRingerVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetRingerVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetRingerVolumeException(err.getMessage(), soapError);
		}
	}

	/**
	 * Output side counterpart of setCurrentInputVolume. It differs in the core call and in logging
	 * the exception together with the message.
	 */
	@Override
	public void setCurrentOutputVolume(String clientId, int volumeLevel) throws SetCurrentOutputVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set current output volume to " + volumeLevel);
			
			// The level is forwarded unchanged, like the other volume setters.
			audioServiceCore.setCurrentOutputVolume(coreClientID, volumeLevel);
		} catch (CoreException ce) {
			message = "Problem setting the current output volume to '" + volumeLevel +"' for client '" + coreClientID + "'. " + ce.getMessage();				
			// Here the exception is logged along with the message, so its stack trace is kept in
			// the log.
			logger.error(message, ce);
			throw new SetCurrentOutputVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetCurrentOutputVolumeException(rt.getMessage(), soapError);		
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetCurrentOutputVolumeException(err.getMessage(), soapError);
		}
	}
	
	
	/**
	 * Sets the ringer level. As in setCurrentOutputVolume, its CoreException branch logs the
	 * exception along with the message.
	 */
	@Override
	public void setRingerVolume(String clientId, int volumeLevel) throws SetRingerVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set ringer volume to " + volumeLevel);
			
			audioServiceCore.setRingerVolume(coreClientID, volumeLevel);
		} catch (CoreException ce) {
			// For example, level 300 for client X gives "Problem setting the ringer volume to
			// '300' for client 'X'. " followed by the core message.
			message = "Problem setting the ringer volume to '" + volumeLevel +"' for client '" + coreClientID + "'. " + ce.getMessage();				
			logger.error(message, ce);
			throw new SetRingerVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetRingerVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetRingerVolumeException(err.getMessage(), soapError);
		}
	}	

    /**
     * Reads the default output level through its own core call, separate from the one behind
     * getCurrentOutputVolume.
     */
    @Override
    public int getDefaultOutputVolume(String clientId) throws GetDefaultOutputVolumeException {
        ClientID coreClientID = null;
        String message;

        try {
            coreClientID = ClientID.parseClientID(clientId);
            logger.info("Received getDefaultOutputVolume request for Client " + coreClientID);
            
            return audioServiceCore.getDefaultOutputVolume(coreClientID);
        } catch (CoreException e) {
            message = "Problem getting the default output volume for client '"+ coreClientID + "'. " + e.getMessage();              
            logger.error(message);
            throw new GetDefaultOutputVolumeException(message);
        }  catch (RuntimeException rt) {
                logger.error("Run time exception: ", rt);
                Error soapError = BaseConversions.convertJavaRuntimeException(rt);
                throw new GetDefaultOutputVolumeException(rt.getMessage(), soapError);
        }
        catch(java.lang.Error err) {
                logger.error("Error exception: ", err);
                Error soapError = BaseConversions.convertJavaErrorException(err);
                throw new GetDefaultOutputVolumeException(err.getMessage(), soapError);
        }
    }

    /**
     * Input side read of the current level, the getter that matches setCurrentInputVolume; the int
     * comes straight from the core.
     */
    @Override
    public int getCurrentInputVolume(String clientId) throws GetCurrentInputVolumeException {
        ClientID coreClientID = null;
        String message;

        try {
            coreClientID = ClientID.parseClientID(clientId);
            logger.info("Received getCurrentInputVolume request for Client " + coreClientID);
            
            return audioServiceCore.getCurrentInputVolume(coreClientID);
        } catch (CoreException e) {
            message = "Problem getting the current input volume for client '"+ coreClientID + "'. " + e.getMessage();              
            logger.error(message);
            throw new GetCurrentInputVolumeException(message);
        }  catch (RuntimeException rt) {
                logger.error("Run time exception: ", rt);
                Error soapError = BaseConversions.convertJavaRuntimeException(rt);
                throw new GetCurrentInputVolumeException(rt.getMessage(), soapError);
        }
        catch(java.lang.Error err) {
                logger.error("Error exception: ", err);
                Error soapError = BaseConversions.convertJavaErrorException(err);
                throw new GetCurrentInputVolumeException(err.getMessage(), soapError);
        }
    }

	/**
	 * Sets the default output level. It uses the same message format as the current level setters
	 * and logs the exception together with the message.
	 */
	@Override
	public void setDefaultOutputVolume(String clientId, int volumeLevel) throws SetDefaultOutputVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set default output volume to " + volumeLevel);
			
			audioServiceCore.setDefaultOutputVolume(coreClientID, volumeLevel);
		} catch (CoreException ce) {
			message = "Problem setting the default output volume to '" + volumeLevel +"' for client '" + coreClientID + "'. " + ce.getMessage();				
			logger.error(message, ce);
			throw new SetDefaultOutputVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetDefaultOutputVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetDefaultOutputVolumeException(err.getMessage(), soapError);
		}
	}

	/**
	 * Reads the default input level with the same parse, log, return and three-catch structure as
	 * the other volume getters.
	 */
	@Override
    public int getDefaultInputVolume(String clientId) throws GetDefaultInputVolumeException {
        ClientID coreClientID = null;
        String message;

        try {
            coreClientID = ClientID.parseClientID(clientId);
            logger.info("Received getDefaultInputVolume request for Client " + coreClientID);
            
            return audioServiceCore.getDefaultInputVolume(coreClientID);
        } catch (CoreException e) {
            message = "Problem getting the default input volume for client '"+ coreClientID + "'. " + e.getMessage();              
            logger.error(message);
            throw new GetDefaultInputVolumeException(message);
        }  catch (RuntimeException rt) {
                logger.error("Run time exception: ", rt);
                Error soapError = BaseConversions.convertJavaRuntimeException(rt);
                throw new GetDefaultInputVolumeException(rt.getMessage(), soapError);
        }
        catch(java.lang.Error err) {
                logger.error("Error exception: ", err);
                Error soapError = BaseConversions.convertJavaErrorException(err);
                throw new GetDefaultInputVolumeException(err.getMessage(), soapError);
        }
    }

	
	/**
	 * Sets the default input level. Its CoreException branch logs only the message, as
	 * setCurrentInputVolume does.
	 */
	@Override
	public void setDefaultInputVolume(String clientId, int volumeLevel) throws SetDefaultInputVolumeException {
		ClientID coreClientID = null;
		String message;
		
		try {				
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set default input volume to " + volumeLevel);
			
			audioServiceCore.setDefaultInputVolume(coreClientID, volumeLevel);
		} catch (CoreException e) {
			message = "Problem setting the default input volume to '" + volumeLevel +"' for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetDefaultInputVolumeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetDefaultInputVolumeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetDefaultInputVolumeException(err.getMessage(), soapError);
		}
	}	

	/**
	 * Forwards an input rolloff value to the core, with the same three catch branches as the
	 * volume setters.
	 */
	@Override
	public void setInputLowFreqRolloff(String clientId, int rolloff) throws SetInputLowFreqRolloffException {
		ClientID coreClientID = null;
		String message;
		
		try {				
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set input low freq rolloff to " + rolloff);
			
			// rolloff is forwarded unchanged; this adapter does not interpret its units or range.
			audioServiceCore.setInputLowFreqRolloff(coreClientID, rolloff);
		} catch (CoreException e) {
			// For example, rolloff 100 for client X gives "Problem setting the input low freq
			// rolloff to '100' for client 'X'. " followed by the core text.
			message = "Problem setting the input low freq rolloff to '" + rolloff +"' for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetInputLowFreqRolloffException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetInputLowFreqRolloffException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetInputLowFreqRolloffException(err.getMessage(), soapError);
		}
	}

	/**
	 * Output side twin of setInputLowFreqRolloff. It sends the value unchanged to the core's
	 * output rolloff setter.
	 */
	@Override
	public void setOutputLowFreqRolloff(String clientId, int rolloff) throws SetOutputLowFreqRolloffException {
		ClientID coreClientID = null;
		String message;
		
		try {				
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set output low freq rolloff to " + rolloff);
			
			audioServiceCore.setOutputLowFreqRolloff(coreClientID, rolloff);
		} catch (CoreException e) {
			message = "Problem setting the output low freq rolloff to '" + rolloff +"' for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetOutputLowFreqRolloffException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetOutputLowFreqRolloffException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetOutputLowFreqRolloffException(err.getMessage(), soapError);
		}
	}

	/**
	 * Reads the AGC settings from the core as one parameter object, then copies its enabled flag
	 * and its translated mode into a new SOAP container.
	 */
	@Override
	public AutomaticGainControlParmContainer getAutomaticGainControlParameters(String clientId)
			throws GetAutomaticGainControlParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to get AGC parameters");
			
			AudioTuningAGCParms parms = audioServiceCore.getAGCParameters(coreClientID);
			// A null result from the core is reported as a fault and not returned, so a caller
			// never receives a container with no status or mode set. The exception carries only
			// the message, with no SOAP Error.
			if (null == parms)
			{
				message = "get operation return null parms for client '" + coreClientID + "'. ";
				logger.error(message);
				throw new GetAutomaticGainControlParametersException(message);
			}
			boolean soapEnabledStatus = parms.is_enable();
			// The mode is translated from the core enum to the SOAP enum by
			// AudioServiceDataConverter, and the enabled flag is copied as is.
			AutomaticGainControlModes soapMode = AudioServiceDataConverter.convertCoreAGCMode(parms.get_mode());
			
			// A new container is filled on every call, so no state is shared between requests or
			// clients.
			AutomaticGainControlParmContainer soapParms = new AutomaticGainControlParmContainer();
			soapParms.setStatus(soapEnabledStatus);
			soapParms.setMode(soapMode);
			
			return soapParms;
		} catch (CoreException e) {
			message = "Problem getting AGC for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new GetAutomaticGainControlParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			// Runtime failures, including any thrown by the mode converter, are turned into a SOAP
			// Error here and wrapped in the declared exception.
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetAutomaticGainControlParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetAutomaticGainControlParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Writes the AGC enabled flag and mode for one client. The mode is converted first, and then
	 * both values go to the core in one call.
	 */
	@Override
	public void setAutomaticGainControlParameters(String clientId, boolean enable,
			AutomaticGainControlModes mode)
			throws SetAutomaticGainControlParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			// mode is logged before it is converted, so the log shows the SOAP value the client
			// sent; a null mode appears as "null".
			logger.info("Received request for Client " + coreClientID + " to set AGC parameters (" + enable + ", " + mode + ")");
			
			// The SOAP mode is translated before the core call, so the core only ever receives its
			// own enum type.
			AGCModesCore coreMode = AudioServiceDataConverter.convertSoapAGCMode(mode);
			
			// enable is forwarded as received. Only the mode needs translating, because the
			// boolean has the same type on both sides.
			audioServiceCore.setAGCParameters(coreClientID, enable, coreMode);
		} catch (CoreException e) {
			message = "Problem setting AGC for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetAutomaticGainControlParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetAutomaticGainControlParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetAutomaticGainControlParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Reads the echo cancellation set, which, unlike AGC, NS and VAD, has two modes and an
	 * attenuation value, and copies all four into a SOAP container.
	 */
	@Override
	public EchoCancellationParmContainer getEchoCancellationParameters(String clientId)
			throws GetEchoCancellationParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to get EC parameters");
			
			AudioTuningECParms parms = audioServiceCore.getECParameters(coreClientID);
			// Same null rule as the AGC getter: a missing parameter set becomes a fault, not an
			// empty container.
			if (null == parms)
			{
				message = "get operation return null parms for client '" + coreClientID + "'. ";
				logger.error(message);
				throw new GetEchoCancellationParametersException(message);
			}
			boolean soapEnabledStatus = parms.is_enable();
			// The EC mode and the AES mode each have their own converter, so the two enums are
			// translated independently of each other.
			EchoCancellationECModes soapECMode = AudioServiceDataConverter.convertCoreECMode(parms.get_ecMode());
			EchoCancellationAESModes soapAESMode = AudioServiceDataConverter.convertCoreAESMode(parms.get_aesMode());
			int soapAttn = parms.get_attn();
			
			EchoCancellationParmContainer soapParms = new EchoCancellationParmContainer();
			soapParms.setStatus(soapEnabledStatus);
			soapParms.setEcMode(soapECMode);
			soapParms.setAesMode(soapAESMode);
			// The core attenuation value is passed through unchanged, with no scaling or range
			// check in this adapter.
			soapParms.setAesAttentuation(soapAttn);
			
			return soapParms;
		} catch (CoreException e) {
			message = "Problem getting EC for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new GetEchoCancellationParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetEchoCancellationParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetEchoCancellationParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Takes the complete echo cancellation set and passes it to the core in one call, after
	 * translating the two mode enums.
	 */
	@Override
	public void setEchoCancellationParameters(String clientId, boolean enable,
			EchoCancellationECModes ecMode, EchoCancellationAESModes aesMode,
			int attn) throws SetEchoCancellationParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			// All four values are logged in parameter order. For example, a request with enable
			// true and attn 10 logs "(true, <ecMode>, <aesMode>, 10)", with the enums shown
			// through their toString.
			logger.info("Received request for Client " + coreClientID + " to set EC parameters (" + enable + ", " + ecMode + ", " + aesMode + ", " + attn + ")");
			
			// Both modes are translated before the core call. If either translation throws a
			// runtime exception, the core is not called.
			ECModesCore coreECMode = AudioServiceDataConverter.convertSoapECMode(ecMode);
			AESModesCore coreAESMode = AudioServiceDataConverter.convertSoapAESMode(aesMode);
			
			// attn and enable are forwarded exactly as received.
			audioServiceCore.setECParameters(coreClientID, enable, coreECMode, coreAESMode, attn);
		} catch (CoreException e) {
			message = "Problem setting EC for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetEchoCancellationParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetEchoCancellationParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetEchoCancellationParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Reads the noise suppression set, which has the same enabled-plus-mode shape as AGC, and
	 * copies it into a new SOAP container.
	 */
	@Override
	public NoiseSuppressionParmContainer getNoiseSuppressionParameters(String clientId)
			throws GetNoiseSuppressionParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to get NS parameters");
			
			AudioTuningNSParms parms = audioServiceCore.getNSParameters(coreClientID);
			// Same null rule as the AGC getter.
			if (null == parms)
			{
				message = "get operation return null parms for client '" + coreClientID + "'. ";
				logger.error(message);
				throw new GetNoiseSuppressionParametersException(message);
			}
			boolean soapEnabledStatus = parms.is_enable();
			NoiseSuppressionModes soapMode = AudioServiceDataConverter.convertCoreNSMode(parms.get_mode());
			
			NoiseSuppressionParmContainer soapParms = new NoiseSuppressionParmContainer();
			soapParms.setStatus(soapEnabledStatus);
			soapParms.setMode(soapMode);
			
			return soapParms;
		} catch (CoreException e) {
			message = "Problem getting NS for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new GetNoiseSuppressionParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetNoiseSuppressionParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetNoiseSuppressionParametersException(err.getMessage(), soapError);
		}
	}


	/**
	 * Writes the NS enabled flag and mode. The flow matches setAutomaticGainControlParameters
	 * except for the converter and the core call.
	 */
	@Override
	public void setNoiseSuppressionParameters(String clientId, boolean enable,
			NoiseSuppressionModes mode)
			throws SetNoiseSuppressionParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set NS parameters (" + enable + ", " + mode + ")");
			
			// The SOAP mode is translated to the core enum before the call.
			NSModesCore coreMode = AudioServiceDataConverter.convertSoapNSMode(mode);
			
			audioServiceCore.setNSParameters(coreClientID, enable, coreMode);
		} catch (CoreException e) {
			message = "Problem setting NS for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetNoiseSuppressionParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetNoiseSuppressionParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetNoiseSuppressionParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Reads the VAD set with the same null check and copy steps as the AGC and NS getters.
	 */
	@Override
	public VoiceActivityDetectionParmContainer getVoiceActivityDetectionParameters(
			String clientId)
			throws GetVoiceActivityDetectionParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to get VAD parameters");
			
			AudioTuningVADParms parms = audioServiceCore.getVADParameters(coreClientID);
			// Same null rule as the AGC getter.
			if (null == parms)
			{
				message = "get operation return null parms for client '" + coreClientID + "'. ";
				logger.error(message);
				throw new GetVoiceActivityDetectionParametersException(message);
			}
			boolean soapEnabledStatus = parms.is_enable();
			VoiceActivityDetectionModes soapMode = AudioServiceDataConverter.convertCoreVADMode(parms.get_mode());
			
			VoiceActivityDetectionParmContainer soapParms = new VoiceActivityDetectionParmContainer();
			soapParms.setStatus(soapEnabledStatus);
			soapParms.setMode(soapMode);
			
			return soapParms;
		} catch (CoreException e) {
			message = "Problem getting VAD for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new GetVoiceActivityDetectionParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetVoiceActivityDetectionParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetVoiceActivityDetectionParametersException(err.getMessage(), soapError);
		}
	}

	/**
	 * Writes the VAD enabled flag and mode in one core call, after the mode has been translated to
	 * the core enum.
	 */
	@Override
	public void setVoiceActivityDetectionParameters(String clientId, boolean enable,
			VoiceActivityDetectionModes mode)
			throws SetVoiceActivityDetectionParametersException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			logger.info("Received request for Client " + coreClientID + " to set VAD parameters (" + enable + ", " + mode + ")");
			
			// The SOAP mode is translated to the core enum before the call.
			VADModesCore coreMode = AudioServiceDataConverter.convertSoapVADMode(mode);
			
			audioServiceCore.setVADParameters(coreClientID, enable, coreMode);
		} catch (CoreException e) {
			message = "Problem setting VAD for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetVoiceActivityDetectionParametersException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetVoiceActivityDetectionParametersException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetVoiceActivityDetectionParametersException(err.getMessage(), soapError);
		}

	}

	/**
	 * Switches low bandwidth mode on or off for one client. There is no enum to translate, so the
	 * boolean goes straight to the core.
	 */
	@Override
	public void setLowBandwidthMode(String clientId, boolean enable) throws SetLowBandwidthModeException {
		ClientID coreClientID = null;
		String message;
		
		try {			
			coreClientID = ClientID.parseClientID(clientId);
			
			// Builds "enable" or "disable" from the flag. For example, true logs "... to enable
			// low BW mode".
			logger.info("Received request for Client " + coreClientID + " to " + (enable ? "en":"dis") + "able low BW mode");
			
			audioServiceCore.setLowBandwidthMode(coreClientID, enable);
		} catch (CoreException e) {
			// The fault text does not say whether enabling or disabling failed; only the info line
			// logged before the call records which one was requested.
			message = "Problem setting low BW mode for client '" + coreClientID + "'. " + e.getMessage();				
			logger.error(message);
			throw new SetLowBandwidthModeException(message);
		}  catch (RuntimeException rt) {
			logger.error("Run time exception: ", rt);
			Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetLowBandwidthModeException(rt.getMessage(), soapError);
		}
		catch(java.lang.Error err) {
			logger.error("Error exception: ", err);
			Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetLowBandwidthModeException(err.getMessage(), soapError);
		}
	}	
}
