/*
 * Receives audio-control SOAP messages and hands each one to a single AudioService delegate.
 * Spring-WS picks the handler whose PayloadRoot localPart and namespace match the root element of
 * the incoming payload. That handler unpacks the request object's fields, always starting with the
 * client id, into one call on the delegate. Setter-style operations answer with an empty response
 * object, while getter-style operations copy the delegate's return value into a fresh response.
 * The delegate is the only state and is shared by every handler, so setAudioService must have run
 * before the first request arrives; no handler catches anything, and delegate exceptions pass out
 * unchanged.
 */
package com.cisco.uc.core.adapter.service.soap.v2.audio;

import com.cisco.uc.soap.v2.audio.service.AudioService;
import com.cisco.uc.soap.v2.audio.service.AutomaticGainControlParmContainer;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationParmContainer;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDevice;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDevices;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDevicesException;
import com.cisco.uc.soap.v2.audio.service.GetAudioInputDevicesResponse;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevice;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevices;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevicesException;
import com.cisco.uc.soap.v2.audio.service.GetAudioOutputDevicesResponse;
import com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversation;
import com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversationException;
import com.cisco.uc.soap.v2.audio.service.GetAudioStatisticsForConversationResponse;
import com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParameters;
import com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParametersException;
import com.cisco.uc.soap.v2.audio.service.GetAutomaticGainControlParametersResponse;
import com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolume;
import com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetCurrentInputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolume;
import com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetCurrentOutputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolume;
import com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetDefaultInputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolume;
import com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetDefaultOutputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParameters;
import com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParametersException;
import com.cisco.uc.soap.v2.audio.service.GetEchoCancellationParametersResponse;
import com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParameters;
import com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParametersException;
import com.cisco.uc.soap.v2.audio.service.GetNoiseSuppressionParametersResponse;
import com.cisco.uc.soap.v2.audio.service.GetRingerDevice;
import com.cisco.uc.soap.v2.audio.service.GetRingerDeviceException;
import com.cisco.uc.soap.v2.audio.service.GetRingerDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.GetRingerVolume;
import com.cisco.uc.soap.v2.audio.service.GetRingerVolumeException;
import com.cisco.uc.soap.v2.audio.service.GetRingerVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParameters;
import com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParametersException;
import com.cisco.uc.soap.v2.audio.service.GetVoiceActivityDetectionParametersResponse;
import com.cisco.uc.soap.v2.audio.service.Mute;
import com.cisco.uc.soap.v2.audio.service.MuteException;
import com.cisco.uc.soap.v2.audio.service.MuteResponse;
import com.cisco.uc.soap.v2.audio.service.NoiseSuppressionParmContainer;
import com.cisco.uc.soap.v2.audio.service.PlayAudioFile;
import com.cisco.uc.soap.v2.audio.service.PlayAudioFileException;
import com.cisco.uc.soap.v2.audio.service.PlayAudioFileResponse;
import com.cisco.uc.soap.v2.audio.service.SetAudioInputDevice;
import com.cisco.uc.soap.v2.audio.service.SetAudioInputDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetAudioInputDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.SetAudioOutputDevice;
import com.cisco.uc.soap.v2.audio.service.SetAudioOutputDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetAudioOutputDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParameters;
import com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParametersException;
import com.cisco.uc.soap.v2.audio.service.SetAutomaticGainControlParametersResponse;
import com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolume;
import com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetCurrentInputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolume;
import com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetCurrentOutputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolume;
import com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetDefaultInputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolume;
import com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetDefaultOutputVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParameters;
import com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParametersException;
import com.cisco.uc.soap.v2.audio.service.SetEchoCancellationParametersResponse;
import com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloff;
import com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloffException;
import com.cisco.uc.soap.v2.audio.service.SetInputLowFreqRolloffResponse;
import com.cisco.uc.soap.v2.audio.service.SetLowBandwidthMode;
import com.cisco.uc.soap.v2.audio.service.SetLowBandwidthModeException;
import com.cisco.uc.soap.v2.audio.service.SetLowBandwidthModeResponse;
import com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParameters;
import com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParametersException;
import com.cisco.uc.soap.v2.audio.service.SetNoiseSuppressionParametersResponse;
import com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloff;
import com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloffException;
import com.cisco.uc.soap.v2.audio.service.SetOutputLowFreqRolloffResponse;
import com.cisco.uc.soap.v2.audio.service.SetRingerDevice;
import com.cisco.uc.soap.v2.audio.service.SetRingerDeviceException;
import com.cisco.uc.soap.v2.audio.service.SetRingerDeviceResponse;
import com.cisco.uc.soap.v2.audio.service.SetRingerVolume;
import com.cisco.uc.soap.v2.audio.service.SetRingerVolumeException;
import com.cisco.uc.soap.v2.audio.service.SetRingerVolumeResponse;
import com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParameters;
import com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParametersException;
import com.cisco.uc.soap.v2.audio.service.SetVoiceActivityDetectionParametersResponse;
import com.cisco.uc.soap.v2.audio.service.Subscribe;
import com.cisco.uc.soap.v2.audio.service.SubscribeException;
import com.cisco.uc.soap.v2.audio.service.SubscribeResponse;
import com.cisco.uc.soap.v2.audio.service.Unmute;
import com.cisco.uc.soap.v2.audio.service.UnmuteException;
import com.cisco.uc.soap.v2.audio.service.UnmuteResponse;
import com.cisco.uc.soap.v2.audio.service.Unsubscribe;
import com.cisco.uc.soap.v2.audio.service.UnsubscribeException;
import com.cisco.uc.soap.v2.audio.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.audio.service.VoiceActivityDetectionParmContainer;
import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioStatistics;

import java.util.List;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/***********************************************************************************************************************
 * The AudioServiceEndpoint is a SOAP Request Handler. 
 * The requests that are received by the {@link Endpoint} are forwarded to the 
 * {@link AudioService}.
 **********************************************************************************************************************/
@Endpoint
public class AudioServiceEndpoint {
	
	/**
	 * Delegate that performs every audio operation. It stays null until setAudioService is called,
	 * and each handler dereferences it without a null check, so a request dispatched before wiring
	 * fails with a NullPointerException.
	 */
	private AudioService audioService;
	
	/**
	 * Sets the instance of the {@link AudioService} on which the 
	 * SOAP requests will be executed.
	 * 
	 * @param audioService
	 */
	public void setAudioService(AudioService audioService){
		// The field is a plain reference, neither volatile nor synchronized, so set it before
		// requests start; a change made while handlers run on other threads has no visibility
		// guarantee.
		this.audioService = audioService;
	}		
	
	/**
	 * Executes following SOAP request: subscribe
	 * 
	 * @param req
	 * @return
	 * @throws SubscribeException
	 */
	@PayloadRoot(localPart = "subscribe", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SubscribeResponse subscribe(Subscribe req) throws SubscribeException {		
		// Only the client id is forwarded; what subscribing means for that client is decided by
		// the delegate. If the delegate throws SubscribeException, it propagates before any
		// response is built.
		audioService.subscribe(req.getClientId());
		// The empty response is the whole success signal: it carries no fields, so the caller
		// learns only that no exception was thrown.
		return new SubscribeResponse();
	}
	
	/**
	 * Executes following SOAP request: unsubscribe
	 * 
	 * @param req
	 * @return
	 * @throws UnsubscribeException
	 */	
	@PayloadRoot(localPart = "unsubscribe", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public UnsubscribeResponse unsubscribe(Unsubscribe req) throws UnsubscribeException{		
		// Uses the same client id field as subscribe, so the two operations are paired only
		// through the identifier the client sends each time.
		audioService.unsubscribe(req.getClientId());
		// As with subscribe, reaching this line means the delegate returned normally; failures
		// never produce an UnsubscribeResponse.
		return new UnsubscribeResponse();
	}	
	
	/**
	 * Executes following SOAP request: setCurrentInputVolume
	 * 
	 * @param req
	 * @return
	 * @throws SetCurrentInputVolumeException
	 */
	@PayloadRoot(localPart = "setCurrentInputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetCurrentInputVolumeResponse setCurrentInputVolume(SetCurrentInputVolume req) throws SetCurrentInputVolumeException{		
		// The volume level is passed through as received. This handler does no clamping or range
		// checking, so any bounds on the level are up to the delegate.
		audioService.setCurrentInputVolume(req.getClientId(), req.getVolumeLevel());
		// No echo of the applied level is returned; a caller that wants to confirm the value has
		// to issue getCurrentInputVolume afterwards.
		return new SetCurrentInputVolumeResponse();
	}
	
	/**
	 * Executes following SOAP request: setLowBandwidthMode
	 * 
	 * @param req
	 * @return
	 * @throws SetLowBandwidthModeException
	 */	
	@PayloadRoot(localPart = "setLowBandwidthMode", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetLowBandwidthModeResponse setLowBandwidthMode(SetLowBandwidthMode req) throws SetLowBandwidthModeException{		
		// isEnable is the boolean accessor for the enable flag. Both true and false are forwarded
		// as given, so turning the mode off uses this same operation rather than a separate
		// request.
		audioService.setLowBandwidthMode(req.getClientId(), req.isEnable());
		// Empty response on success; the resulting mode is not reported back.
		return new SetLowBandwidthModeResponse();
	}
	
	/**
	 * Executes following SOAP request: setInputLowFreqRolloff
	 * 
	 * @param req
	 * @return
	 * @throws SetInputLowFreqRolloffException
	 */
	@PayloadRoot(localPart = "setInputLowFreqRolloff", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetInputLowFreqRolloffResponse setInputLowFreqRolloff(SetInputLowFreqRolloff req) throws SetInputLowFreqRolloffException{		
		// The rolloff value is forwarded without conversion, so its unit and accepted values are
		// whatever the delegate interprets.
		audioService.setInputLowFreqRolloff(req.getClientId(), req.getRolloff());
		// Success is signalled only by returning normally with this empty response.
		return new SetInputLowFreqRolloffResponse();
	}
	
	/**
	 * Executes following SOAP request: setOutputLowFreqRolloff
	 * 
	 * @param req
	 * @return
	 * @throws SetOutputLowFreqRolloffException
	 */
	@PayloadRoot(localPart = "setOutputLowFreqRolloff", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetOutputLowFreqRolloffResponse setOutputLowFreqRolloff(SetOutputLowFreqRolloff req) throws SetOutputLowFreqRolloffException{		
		// Same shape as the input rolloff handler but routed to the output-side delegate method;
		// the two settings are independent calls.
		audioService.setOutputLowFreqRolloff(req.getClientId(), req.getRolloff());
		// Empty response on success, like the input-side counterpart.
		return new SetOutputLowFreqRolloffResponse();
	}
	
	/**
	 * Executes following SOAP request: getCurrentInputVolume
	 * 
	 * @param req
	 * @return
	 * @throws GetCurrentInputVolumeException
	 */
	@PayloadRoot(localPart = "getCurrentInputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetCurrentInputVolumeResponse getCurrentInputVolume(GetCurrentInputVolume req) throws GetCurrentInputVolumeException{		
		// The delegate's answer is stored in a primitive int before being placed in the response.
		// For example, a delegate answer of 75 produces a response whose volumeLevel is 75.
		int volumeLevel = audioService.getCurrentInputVolume(req.getClientId());
		// A new response is built per request, so no state from earlier calls can leak into this
		// answer.
		GetCurrentInputVolumeResponse response = new GetCurrentInputVolumeResponse();
		// The level is the response's only payload; the client id from the request is not echoed
		// back.
		response.setVolumeLevel(volumeLevel);
		// Returned for Spring-WS to marshal as the getCurrentInputVolume reply.
		return response;
	}
	
	/**
	 * Executes following SOAP request: setDefaultInputVolume
	 * 
	 * @param req
	 * @return
	 * @throws SetDefaultInputVolumeException
	 */
	@PayloadRoot(localPart = "setDefaultInputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetDefaultInputVolumeResponse setCurrentInputVolume(SetDefaultInputVolume req) throws SetDefaultInputVolumeException{		
		// Dispatch follows the annotation's localPart rather than the Java method name, so this
		// overload of setCurrentInputVolume, taking SetDefaultInputVolume, receives
		// setDefaultInputVolume requests and forwards them to the delegate's
		// setDefaultInputVolume.
		audioService.setDefaultInputVolume(req.getClientId(), req.getVolumeLevel());
		// The reply type matches the request type, SetDefaultInputVolumeResponse, not the
		// current-volume response of the other overload.
		return new SetDefaultInputVolumeResponse();
	}
	
	/**
	 * Executes following SOAP request: getDefaultInputVolume
	 * 
	 * @param req
	 * @return
	 * @throws GetDefaultInputVolumeException
	 */
	@PayloadRoot(localPart = "getDefaultInputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetDefaultInputVolumeResponse getDefaultInputVolume(GetDefaultInputVolume req) throws GetDefaultInputVolumeException{		
		// Reads the default level rather than the current one; the two are separate delegate
		// calls, so a value set through setCurrentInputVolume is not what this returns unless the
		// delegate links them.
		int volumeLevel = audioService.getDefaultInputVolume(req.getClientId());
		// Fresh response object per request.
		GetDefaultInputVolumeResponse response = new GetDefaultInputVolumeResponse();
		// Copies the int into the response; e.g. a delegate answer of 50 is sent as volumeLevel
		// 50.
		response.setVolumeLevel(volumeLevel);		
		// Returned for marshalling as the getDefaultInputVolume reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: setCurrentOutputVolume
	 * 
	 * @param req
	 * @return
	 * @throws SetCurrentOutputVolumeException
	 */
	@PayloadRoot(localPart = "setCurrentOutputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetCurrentOutputVolumeResponse setCurrentOutputVolume(SetCurrentOutputVolume req) throws SetCurrentOutputVolumeException{		
		// Output-side counterpart of setCurrentInputVolume, with the same pass-through of the
		// level and no range handling in this handler.
		audioService.setCurrentOutputVolume(req.getClientId(), req.getVolumeLevel());
		// Empty response; the applied level is not reported back.
		return new SetCurrentOutputVolumeResponse();
	}
	
	/**
	 * Executes following SOAP request: getCurrentOutputVolume
	 * 
	 * @param req
	 * @return
	 * @throws GetCurrentOutputVolumeException
	 */
	@PayloadRoot(localPart = "getCurrentOutputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetCurrentOutputVolumeResponse getCurrentOutputVolume(GetCurrentOutputVolume req) throws GetCurrentOutputVolumeException{		
		// The delegate's answer is held as a primitive int; e.g. 30 from the delegate becomes
		// volumeLevel 30 in the reply.
		int volumeLevel = audioService.getCurrentOutputVolume(req.getClientId());
		// A new response is built for each request.
		GetCurrentOutputVolumeResponse response = new GetCurrentOutputVolumeResponse();
		// The level is the only field filled in.
		response.setVolumeLevel(volumeLevel);		
		// Returned for marshalling as the getCurrentOutputVolume reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: setDefaultOutputVolume
	 * 
	 * @param req
	 * @return
	 * @throws SetDefaultOutputVolumeException
	 */
	@PayloadRoot(localPart = "setDefaultOutputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetDefaultOutputVolumeResponse setDefaultOutputVolume(SetDefaultOutputVolume req) throws SetDefaultOutputVolumeException{		
		// Sets the default output level; the value is forwarded unchecked, exactly as in the
		// input-side default handler.
		audioService.setDefaultOutputVolume(req.getClientId(), req.getVolumeLevel());
		// Empty response on success.
		return new SetDefaultOutputVolumeResponse();
	}
	
	/**
	 * Executes following SOAP request: getDefaultOutputVolume
	 * 
	 * @param req
	 * @return
	 * @throws GetDefaultOutputVolumeException
	 */
	@PayloadRoot(localPart = "getDefaultOutputVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetDefaultOutputVolumeResponse getDefaultOutputVolume(GetDefaultOutputVolume req) throws GetDefaultOutputVolumeException{		
		// Reads the default output level, a separate delegate call from getCurrentOutputVolume.
		int volumeLevel = audioService.getDefaultOutputVolume(req.getClientId());
		// Fresh response per request.
		GetDefaultOutputVolumeResponse response = new GetDefaultOutputVolumeResponse();
		// Copies the int level into the response.
		response.setVolumeLevel(volumeLevel);		
		// Returned for marshalling as the getDefaultOutputVolume reply.
		return response;
	}
	
	/**
	 * Executes following SOAP request: setRingerVolume
	 * 
	 * @param req
	 * @return
	 * @throws SetRingerVolumeException
	 */
	@PayloadRoot(localPart = "setRingerVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetRingerVolumeResponse setRingerVolume(SetRingerVolume req) throws SetRingerVolumeException{		
		// The ringer level is its own setting, handled by its own delegate method rather than by
		// the output-volume calls.
		audioService.setRingerVolume(req.getClientId(), req.getVolumeLevel());
		// Empty response on success.
		return new SetRingerVolumeResponse();
	}
	
	/**
	 * Executes following SOAP request: getRingerVolume
	 * 
	 * @param req
	 * @return
	 * @throws GetRingerVolumeException
	 */
	@PayloadRoot(localPart = "getRingerVolume", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetRingerVolumeResponse getRingerVolume(GetRingerVolume req) throws GetRingerVolumeException{		
		// Stores the ringer level as a primitive int; e.g. a delegate answer of 60 is sent as
		// volumeLevel 60.
		int volumeLevel = audioService.getRingerVolume(req.getClientId());
		// New response per request.
		GetRingerVolumeResponse response = new GetRingerVolumeResponse();
		// The level is the only payload.
		response.setVolumeLevel(volumeLevel);		
		// Returned for marshalling as the getRingerVolume reply.
		return response;
	}
	
	/**
	 * Executes following SOAP request: mute
	 * 
	 * @param req
	 * @return
	 * @throws MuteException
	 */
	@PayloadRoot(localPart = "mute", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public MuteResponse mute(Mute req) throws MuteException{		
		// Only the client id is forwarded; the request has no field that says which stream to
		// mute, so that choice rests with the delegate.
		audioService.mute(req.getClientId());
		// Empty response; the resulting mute state is not returned.
		return new MuteResponse();
	}	
	
	/**
	 * Executes following SOAP request: unmute
	 * 
	 * @param req
	 * @return
	 * @throws UnmuteException
	 */
	@PayloadRoot(localPart = "unmute", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public UnmuteResponse unmute(Unmute req) throws UnmuteException{		
		// Counterpart of mute, taking the same single client id.
		audioService.unmute(req.getClientId());
		// Empty response on success.
		return new UnmuteResponse();
	}
	
	/**
	 * Executes following SOAP request: getAudioStatisticsForConversation
	 * 
	 * @param req
	 * @return
	 * @throws GetAudioStatisticsForConversationException
	 */
	@PayloadRoot(localPart = "getAudioStatisticsForConversation", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAudioStatisticsForConversationResponse getAudioStatisticsForConversation(GetAudioStatisticsForConversation req) throws GetAudioStatisticsForConversationException{		
		// Needs both the client id and a conversation id; the statistics are fetched for that one
		// conversation, and both values are forwarded without checks.
		AudioStatistics stats = audioService.getAudioStatisticsForConversation(req.getClientId(), req.getConversationId());
		// New response per request.
		GetAudioStatisticsForConversationResponse response = new GetAudioStatisticsForConversationResponse();
		// The AudioStatistics object from the delegate is placed in the response directly, with no
		// field-by-field copy.
		response.setAudioStatistics(stats);		
		// Returned for marshalling as the getAudioStatisticsForConversation reply.
		return response;
	}
	
	/**
	 * Executes following SOAP request: playAudioFile
	 * 
	 * @param req
	 * @return
	 * @throws PlayAudioFileException
	 */
	@PayloadRoot(localPart = "playAudioFile", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public PlayAudioFileResponse playAudioFile(PlayAudioFile req) throws PlayAudioFileException{		
		// The file path from the request is passed to the delegate as given. This handler does not
		// check that the path is absolute or that the file exists; any such check and the playback
		// itself belong to the delegate.
		audioService.playAudioFile(req.getClientId(), req.getAbsolutePathToAudioFile());
		// Returning this empty response says only that the delegate call returned, not that
		// playback has finished.
		return new PlayAudioFileResponse();
	}
	
	/**
	 * Executes following SOAP request: getAudioInputDevices
	 * 
	 * @param req
	 * @return
	 * @throws GetAudioInputDevicesException
	 */
	@PayloadRoot(localPart = "getAudioInputDevices", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAudioInputDevicesResponse getAudioInputDevices(GetAudioInputDevices req) throws GetAudioInputDevicesException{
        // If the delegate returns null, the addAll call below throws a NullPointerException and no
        // response is produced; an empty list instead yields a response with no devices.
        List<AudioDevice> devices = audioService.getAudioInputDevices(req.getClientId());
        // The response is created after the delegate call, so a GetAudioInputDevicesException
        // skips building it.
        GetAudioInputDevicesResponse response = new GetAudioInputDevicesResponse();
        // The devices are added to the list the response getter exposes, rather than set through a
        // setter, and they keep the order in which the delegate's list iterates them.
        response.getDevices().addAll(devices);
        // Returned for marshalling as the getAudioInputDevices reply.
        return response;
	}
	
	/**
	 * Executes following SOAP request: getAudioOutputDevices
	 * 
	 * @param req
	 * @return
	 * @throws GetAudioOutputDevicesException
	 */
	@PayloadRoot(localPart = "getAudioOutputDevices", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAudioOutputDevicesResponse getAudioOutputDevices(GetAudioOutputDevices req) throws GetAudioOutputDevicesException{
        // Output-side twin of getAudioInputDevices: a null list from the delegate makes addAll
        // throw, and an empty list gives an empty reply.
        List<AudioDevice> devices = audioService.getAudioOutputDevices(req.getClientId());
        // Built only after the delegate call has succeeded.
        GetAudioOutputDevicesResponse response = new GetAudioOutputDevicesResponse();
        // Entries are appended in the delegate's iteration order through the getter-exposed list.
        response.getDevices().addAll(devices);
        // Returned for marshalling as the getAudioOutputDevices reply.
        return response;
	}
	
	/**
	 * Executes following SOAP request: setAudioInputDevice
	 * 
	 * @param req
	 * @return
	 * @throws SetAudioInputDeviceException
	 */
	@PayloadRoot(localPart = "setAudioInputDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetAudioInputDeviceResponse setAudioInputDevice(SetAudioInputDevice req) throws SetAudioInputDeviceException{
		// The device is chosen by a name string. This handler does no matching against the names
		// that getAudioInputDevices reports, so an unknown name is for the delegate to handle.
		audioService.setAudioInputDevice(req.getClientId(), req.getDeviceName());
		// Empty response on success.
		return new SetAudioInputDeviceResponse();
	}
	
	/**
	 * Executes following SOAP request: setAudioOutputDevice
	 * 
	 * @param req
	 * @return
	 * @throws SetAudioOutputDeviceException
	 */
	@PayloadRoot(localPart = "setAudioOutputDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetAudioOutputDeviceResponse setAudioOutputDevice(SetAudioOutputDevice req) throws SetAudioOutputDeviceException{
		// Selects the output device by name, with no lookup in this handler, like the input-side
		// setter.
		audioService.setAudioOutputDevice(req.getClientId(), req.getDeviceName());
		// Empty response on success.
		return new SetAudioOutputDeviceResponse();
	}
	
	/**
	 * Executes following SOAP request: setRingerDevice
	 * 
	 * @param req
	 * @return
	 * @throws SetRingerDeviceException
	 */
	@PayloadRoot(localPart = "setRingerDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetRingerDeviceResponse setRingerDevice(SetRingerDevice req) throws SetRingerDeviceException{
		// The ringer device is set by name, separately from the output device.
		audioService.setRingerDevice(req.getClientId(), req.getDeviceName());
		// Empty response on success.
		return new SetRingerDeviceResponse();
	}
	
	/**
	 * Executes following SOAP request: getAudioInputDevice
	 * 
	 * @param req
	 * @return
	 * @throws GetAudioInputDeviceException
	 */
	@PayloadRoot(localPart = "getAudioInputDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAudioInputDeviceResponse getAudioInputDevice(GetAudioInputDevice req) throws GetAudioInputDeviceException{
		// Whatever the delegate returns, including null, is handed to setDevice without a check.
		AudioDevice device = audioService.getAudioInputDevice(req.getClientId());
		// New response per request.
		GetAudioInputDeviceResponse response = new GetAudioInputDeviceResponse();
		// The AudioDevice instance is stored as returned, not copied field by field.
		response.setDevice(device);
		// Returned for marshalling as the getAudioInputDevice reply.
		return response;
	}
	
	/**
	 * Executes following SOAP request: getAudioOutputDevice
	 * 
	 * @param req
	 * @return
	 * @throws GetAudioOutputDeviceException
	 */
	@PayloadRoot(localPart = "getAudioOutputDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAudioOutputDeviceResponse getAudioOutputDevice(GetAudioOutputDevice req) throws GetAudioOutputDeviceException{
		// Output-side read; the delegate's result goes to the response unchecked.
		AudioDevice device = audioService.getAudioOutputDevice(req.getClientId());
		// New response per request.
		GetAudioOutputDeviceResponse response = new GetAudioOutputDeviceResponse();
		// Stores the returned device as is.
		response.setDevice(device);
		// Returned for marshalling as the getAudioOutputDevice reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: getRingerDevice
	 * 
	 * @param req
	 * @return
	 * @throws GetRingerDeviceException
	 */
	@PayloadRoot(localPart = "getRingerDevice", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetRingerDeviceResponse getRingerDevice(GetRingerDevice req) throws GetRingerDeviceException{
		// Reads the ringer device, which is tracked separately from the output device.
		AudioDevice device = audioService.getRingerDevice(req.getClientId());
		// New response per request.
		GetRingerDeviceResponse response = new GetRingerDeviceResponse();
		// Stores the returned device as is.
		response.setDevice(device);
		// Returned for marshalling as the getRingerDevice reply.
		return response;
	}		
	
	/**
	 * Executes following SOAP request: setEchoCancellationParameters
	 * 
	 * @param req
	 * @return
	 * @throws SetEchoCancellationParametersException
	 */
	@PayloadRoot(localPart = "setEchoCancellationParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetEchoCancellationParametersResponse setEchoCancellationParameters(SetEchoCancellationParameters req) throws SetEchoCancellationParametersException{		
		// Five values are forwarded positionally: client id, enable flag, ecMode, aesMode and
		// getAesAttentuation. The delegate's parameter order must line up with this call, since
		// nothing here maps the values by name.
		audioService.setEchoCancellationParameters(req.getClientId(), req.isEnable(), req.getEcMode(), req.getAesMode(), req.getAesAttentuation());
		// Empty response on success; the applied parameters are not echoed back.
		return new SetEchoCancellationParametersResponse();
	}
	
	/**
	 * Executes following SOAP request: setAutomaticGainControlParameters
	 * 
	 * @param req
	 * @return
	 * @throws SetAutomaticGainControlParametersException
	 */
	@PayloadRoot(localPart = "setAutomaticGainControlParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetAutomaticGainControlParametersResponse setAutomaticGainControlParameters(SetAutomaticGainControlParameters req) throws SetAutomaticGainControlParametersException{		
		// Forwards the client id, the enable flag and a single mode value. The mode is passed even
		// when enable is false, so how the delegate treats a mode that is sent while disabling is
		// up to the delegate.
		audioService.setAutomaticGainControlParameters(req.getClientId(), req.isEnable(), req.getMode());
		// Empty response on success.
		return new SetAutomaticGainControlParametersResponse();
	}
	
	/**
	 * Executes following SOAP request: setNoiseSuppressionParameters
	 * 
	 * @param req
	 * @return
	 * @throws SetNoiseSuppressionParametersException
	 */
	@PayloadRoot(localPart = "setNoiseSuppressionParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetNoiseSuppressionParametersResponse setNoiseSuppressionParameters(SetNoiseSuppressionParameters req) throws SetNoiseSuppressionParametersException{		
		// Same three-argument shape as the gain-control setter: client id, enable flag, mode.
		audioService.setNoiseSuppressionParameters(req.getClientId(), req.isEnable(), req.getMode());
		// Empty response on success.
		return new SetNoiseSuppressionParametersResponse();
	}
	
	/**
	 * Executes following SOAP request: setVoiceActivityDetectionParameters
	 * 
	 * @param req
	 * @return
	 * @throws SetVoiceActivityDetectionParametersException
	 */
	@PayloadRoot(localPart = "setVoiceActivityDetectionParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public SetVoiceActivityDetectionParametersResponse setVoiceActivityDetectionParameters(SetVoiceActivityDetectionParameters req) throws SetVoiceActivityDetectionParametersException{		
		// Same three-argument shape: client id, enable flag and mode for voice activity detection.
		audioService.setVoiceActivityDetectionParameters(req.getClientId(), req.isEnable(), req.getMode());
		// Empty response on success.
		return new SetVoiceActivityDetectionParametersResponse();
	}	
	
	/**
	 * Executes following SOAP request: getEchoCancellationParameters
	 * 
	 * @param req
	 * @return
	 * @throws GetEchoCancellationParametersException
	 */
	@PayloadRoot(localPart = "getEchoCancellationParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetEchoCancellationParametersResponse getEchoCancellationParameters(GetEchoCancellationParameters req) throws GetEchoCancellationParametersException{		
		// The delegate already returns the container type that the response holds, so the four
		// echo-cancellation values arrive as one object rather than being read from separate
		// delegate calls.
		EchoCancellationParmContainer parms = audioService.getEchoCancellationParameters(req.getClientId());
		// New response per request.
		GetEchoCancellationParametersResponse response = new GetEchoCancellationParametersResponse();
		// The container is attached as returned; e.g. one whose enable flag is false reaches the
		// client with that flag unchanged.
		response.setParms(parms);
		// Returned for marshalling as the getEchoCancellationParameters reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: getAutomaticGainControlParameters
	 * 
	 * @param req
	 * @return
	 * @throws GetAutomaticGainControlParametersException
	 */
	@PayloadRoot(localPart = "getAutomaticGainControlParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetAutomaticGainControlParametersResponse getAutomaticGainControlParameters(GetAutomaticGainControlParameters req) throws GetAutomaticGainControlParametersException{		
		// Returns the gain-control settings bundled in one container from a single delegate call.
		AutomaticGainControlParmContainer parms = audioService.getAutomaticGainControlParameters(req.getClientId());
		// New response per request.
		GetAutomaticGainControlParametersResponse response = new GetAutomaticGainControlParametersResponse();
		// The container is attached without copying.
		response.setParms(parms);
		// Returned for marshalling as the getAutomaticGainControlParameters reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: getNoiseSuppressionParameters
	 * 
	 * @param req
	 * @return
	 * @throws GetNoiseSuppressionParametersException
	 */
	@PayloadRoot(localPart = "getNoiseSuppressionParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetNoiseSuppressionParametersResponse getNoiseSuppressionParameters(GetNoiseSuppressionParameters req) throws GetNoiseSuppressionParametersException{		
		// Returns the noise-suppression settings bundled in one container from a single delegate
		// call.
		NoiseSuppressionParmContainer parms = audioService.getNoiseSuppressionParameters(req.getClientId());
		// New response per request.
		GetNoiseSuppressionParametersResponse response = new GetNoiseSuppressionParametersResponse();
		// The container is attached without copying.
		response.setParms(parms);
		// Returned for marshalling as the getNoiseSuppressionParameters reply.
		return response;
	}	
	
	/**
	 * Executes following SOAP request: getVoiceActivityDetectionParameters
	 * 
	 * @param req
	 * @return
	 * @throws GetVoiceActivityDetectionParametersException
	 */
	@PayloadRoot(localPart = "getVoiceActivityDetectionParameters", namespace = "http://service.audio.v2.soap.uc.cisco.com")
	public GetVoiceActivityDetectionParametersResponse getVoiceActivityDetectionParameters(GetVoiceActivityDetectionParameters req) throws GetVoiceActivityDetectionParametersException{		
		// Returns the voice-activity-detection settings bundled in one container from a single
		// delegate call.
		VoiceActivityDetectionParmContainer parms = audioService.getVoiceActivityDetectionParameters(req.getClientId());
		// New response per request.
		GetVoiceActivityDetectionParametersResponse response = new GetVoiceActivityDetectionParametersResponse();
		// The container is attached without copying.
		response.setParms(parms);
		// Returned for marshalling as the getVoiceActivityDetectionParameters reply.
		return response;
	}		
}
