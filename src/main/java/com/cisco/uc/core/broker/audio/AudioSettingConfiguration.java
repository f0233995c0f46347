/*
 * Reads audio admin values from a ConfigServiceCore and applies each recognised one to the media
 * library's AudioSettings object. loadRegistryAudioSettings gets both objects from the audio
 * service. It then runs the quality pass (the AGC, NS, VAD and EC on/off flags, followed by their
 * types and modes) and then the ISAC pass. Each value has its own check method. Most of them skip
 * a null or blank value, and an unrecognised or unparseable entry is logged and skipped while
 * later entries are still applied. Flags use the strings "1" and "0", and numeric modes go through
 * the *ModesCore map2xto34Values helpers before being set.
 */
package com.cisco.uc.core.broker.audio;

import cip.mmgr.audiosettings.AudioSettings;
import cip.mmgr.audiosettings.NSMode;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.config.AdminDataKeys;

import org.apache.log4j.Logger;

public class AudioSettingConfiguration {

	private static final Logger logger = Logger.getLogger("AudioService");

	// Audio Registry value constants
	private static final String AUDIO_REGISTRY_ENABLED = "1";
	/**
	 * Flag strings are compared with equals on the untrimmed value, so " 1" counts as unrecognised
	 * rather than enabled; trim is only used for the blank test.
	 */
	private static final String AUDIO_REGISTRY_DISABLED = "0";
	/**
	 * Attenuation is never read from the config service: checkECSettings always parses this
	 * constant, so every EC update made here passes 15.
	 */
	private static final String EC_ATTENUATION_DEFAULT = "15";

	/**
	 * The class keeps no instance state; all work uses the config service and AudioSettings
	 * objects passed into the load and check methods.
	 */
	public AudioSettingConfiguration() {
		if (logger.isDebugEnabled()) {
			logger.debug("Entering default constructor");
		}
	}

	/**
	 * Reads the four ISAC keys first and then applies them in order: the advertised flag, then
	 * target rate and fixed frame size as one pair, then max payload size. Each step stands alone,
	 * so a bad target rate does not stop the payload size from being set.
	 */
	protected void loadRegistryAudioIsacSettings(final ConfigServiceCore configSvc, final AudioSettings audioSettings) {
		String isacAdvertised = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_ISAC_ADVERTISED);
		String isacTargetRate = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_ISAC_TARGET_RATE);
		String isacUseFSS = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_ISAC_USE_FSS);
		String isacMaxPayloadSize = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_ISAC_MAX_PAYLOAD_SIZE);

		if (logger.isDebugEnabled()) {
			logger.debug("isacAdvertised = " + isacAdvertised);
			logger.debug("isacTargetRate = " + isacTargetRate);
			logger.debug("isacUseFSS = " + isacUseFSS);
			logger.debug("isacMaxPayloadSize = " + isacMaxPayloadSize);
		}

		checkISAC(isacAdvertised, audioSettings);
		checkISACTargetRateAndFFS(isacTargetRate, isacUseFSS, audioSettings);
		checkISACMaxPayloadSize(isacMaxPayloadSize, audioSettings);
	}

	/**
	 * The four on/off flags are applied before any type or mode value is read. EC type and AES
	 * mode are read as a pair and go to the library together through checkECSettings.
	 */
	protected void loadRegistryAudioQualitySettings(final ConfigServiceCore configSvc, final AudioSettings audioSettings) {
		String useAGC = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_USE_AGC);
		String useNS = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_USE_NS);
		String useVAD = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_USE_VAD);
		String useEC = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_USE_EC);

		if (logger.isDebugEnabled()) {
			logger.debug("useAGC = " + useAGC);
			logger.debug("useNS = " + useNS);
			logger.debug("useVAD = " + useVAD);
			logger.debug("useEC = " + useEC);
		}

		checkAGC(useAGC, audioSettings);
		checkNS(useNS, audioSettings);
		checkVAD(useVAD, audioSettings);
		checkEC(useEC, audioSettings);

		String agcType = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_AGC_TYPE);
		String nsMode = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_NS_MODE);
		String vadMode = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_VAD_MODE);
		String ecType = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_EC_TYPE);
		String ecAesMode = configSvc.readAdminValue(null, AdminDataKeys.AUDIO_EC_MODE);

		if (logger.isDebugEnabled()) {
			logger.debug("agcType = " + agcType);
			logger.debug("nsMode = " + nsMode);
			logger.debug("vadMode = " + vadMode);
			logger.debug("ecType = " + ecType);
			logger.debug("ecMode(AESMode) = " + ecAesMode);
		}

		checkAGCType(agcType, audioSettings);
		checkNSMode(nsMode, audioSettings);
		checkVADMode(vadMode, audioSettings);
		checkECSettings(ecType, ecAesMode, audioSettings);
	}

	/**
	 * Returns after only an error log if the audio service has no config service or no
	 * AudioSettings, leaving every library value as it was.
	 */
	public void loadRegistryAudioSettings(final AudioServiceCoreImpl audioService) {
		logger.debug("Entering loadRegistryAudioSettings");
		ConfigServiceCore configSvc = audioService.getConfigService();
		if (null == configSvc) {
			logger.error("Invalid config service!");
			return;
		}

		/*
		 * Cannot load audio settings if we do not have a valid audio settings object so initialization of the
		 * MediaTermination library needs to be done prior to this.
		 */
		AudioSettings audioSettings = audioService.getAudioSettings();
		if (null == audioSettings) {
			logger.error("Invalid audio settings object from audio service!");
			return;
		}

		loadRegistryAudioQualitySettings(configSvc, audioSettings);
		loadRegistryAudioIsacSettings(configSvc, audioSettings);

		logger.debug("Done with audio settings initialization");
	}

	/**
	 * Unlike the other flag checks, a null or blank value enables ISAC advertising instead of
	 * leaving it untouched. Only "0" turns it off, and any other string keeps the library's
	 * current value.
	 */
	protected void checkISAC(final String setting, final AudioSettings audioSettings) {
		/*
		 * Check for null to prevent NullPointerException from retrieving the setting value This shouldn't happen.
		 */
		if (null == setting) {
			logger.warn("Registry value for Audio ISAC Advertised is null, setting ISAC Codec Advertised to true!");
			audioSettings.mtSetISACCodecAdvertised(true);
			return;
		}

		if (setting.trim().equals("")) {
			logger.debug("Registry value for Audio ISAC Advertised is blank, setting ISAC Codec Advertised to true!");
			audioSettings.mtSetISACCodecAdvertised(true);
		} else if (setting.equals(AUDIO_REGISTRY_ENABLED)) {
			logger.debug("Registry value for Audio ISAC Advertised set to 1, setting ISAC Codec Advertised to true!");
			audioSettings.mtSetISACCodecAdvertised(true);
		} else if (setting.equals(AUDIO_REGISTRY_DISABLED)) {
			logger.debug("Registry value for Audio ISAC Advertised set to 0, setting ISAC Codec Advertised to false!");
			audioSettings.mtSetISACCodecAdvertised(false);
		} else {
			logger.warn("Registry value for Audio ISAC Advertised:" + setting
					+ " was not a recognized value! Ignoring this value.");
		}
	}

	protected void checkISACTargetRateAndFFS(final String isacTargetRate, final String isacUseFSS,
			final AudioSettings audioSettings) {
		// Target rate and fixed frame size are set by one library call, so both are required. If
		// either is null or blank, neither is applied.
		if ((null == isacTargetRate) || (null == isacUseFSS)) {
			logger.warn("Null setting returned for ISAC Target Rate or Use Fixed Frame Size");
			return;
		}

		if (isacTargetRate.trim().equals("") || isacUseFSS.trim().equals("")) {
			logger.debug("No value found in registry for one of ISAC Target Rate or Use Fixed Frame Size");
			return;
		}

		try {
			// The rate is parsed before the flag is checked. "abc" jumps to the catch block, and
			// so does " 32000", because only the blank test trims.
			int targetRateValue = Integer.parseInt(isacTargetRate);
			boolean useFFS = false;
			if (isacUseFSS.equals(AUDIO_REGISTRY_ENABLED)) {
				logger.debug("setting ISAC Use Fixed Frame Size to true!");
				useFFS = true;
			} else if (isacUseFSS.equals(AUDIO_REGISTRY_DISABLED)) {
				logger.debug("setting ISAC Use Fixed Frame Size to false!");
				useFFS = false;
			} else {
				// An unknown flag returns before the library call, so a valid rate is dropped as
				// well; for example, rate "32000" with flag "yes" applies nothing.
				logger.warn("Invalid value for ISAC Use Fixed Frame Size!  Must be 1 (one) or 0 (zero)");
				return;
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Setting ISAC Target Rate to " + targetRateValue + ", useFFS = " + useFFS);
			}
			// Example: rate "32000" with flag "1" reaches this call as (32000, true).
			audioSettings.mtSetISACTargetRateAndFixedFrameSizeDefaults(targetRateValue, useFFS);
		} catch (final NumberFormatException ex) {
			logger.error("Invalid ISAC target rate! value = " + isacTargetRate, ex);
		}
	}

	protected void checkISACMaxPayloadSize(final String isacMaxPayloadSize, final AudioSettings audioSettings) {
		if (null == isacMaxPayloadSize) {
			logger.warn("Null setting returned for one of the ISAC Max Payload Size");
			return;
		}

		if (isacMaxPayloadSize.trim().equals("")) {
			logger.debug("No value found in registry for one of the ISAC Max Payload Size");
			return;
		}

		try {
			// No range check is made here, so "-5" reaches the library as -5.
			int maxValue = Integer.parseInt(isacMaxPayloadSize);
			if (logger.isDebugEnabled()) {
				logger.debug("Setting ISAC Max Payload Size to " + maxValue);
			}
			audioSettings.mtSetISACMaxPayloadSizeDefault(maxValue);
		} catch (final NumberFormatException ex) {
			logger.error("Invalid ISAC max payload size! value = " + isacMaxPayloadSize, ex);
		}
	}

	/**
	 * This is the shared pattern for the four status flags. Null logs a warning and blank logs a
	 * debug line, and both leave the library untouched. "1" enables, "0" disables, and anything
	 * else is logged and ignored.
	 */
	protected void checkAGC(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for AGC status");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for AGC status");
			return;
		}
		if (setting.equals(AUDIO_REGISTRY_ENABLED)) {
			audioSettings.mtSetAGCStatus(true);
		} else if (setting.equals(AUDIO_REGISTRY_DISABLED)) {
			audioSettings.mtSetAGCStatus(false);
		} else {
			logger.warn("Registry entry for AGC was not a recognized value!");
		}
	}

	/**
	 * Same rules as checkAGC, applied to the NS status.
	 */
	protected void checkNS(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for NS status");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for NS status");
			return;
		}
		if (setting.equals(AUDIO_REGISTRY_ENABLED)) {
			audioSettings.mtSetNSStatus(true);
		} else if (setting.equals(AUDIO_REGISTRY_DISABLED)) {
			audioSettings.mtSetNSStatus(false);
		} else {
			logger.warn("Registry entry for AGC was not a recognized value!");
		}
	}

	/**
	 * Same rules as checkAGC, applied to the VAD status.
	 */
	protected void checkVAD(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for VAD status");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for VAD status");
			return;
		}
		if (setting.equals(AUDIO_REGISTRY_ENABLED)) {
			audioSettings.mtSetVADStatus(true);
		} else if (setting.equals(AUDIO_REGISTRY_DISABLED)) {
			audioSettings.mtSetVADStatus(false);
		} else {
			logger.warn("Registry entry for AGC was not a recognized value!");
		}
	}

	/**
	 * Same rules as checkAGC, applied to the EC status.
	 */
	protected void checkEC(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for EC status");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for EC status");
			return;
		}
		if (setting.equals(AUDIO_REGISTRY_ENABLED)) {
			audioSettings.mtSetECStatus(true);
		} else if (setting.equals(AUDIO_REGISTRY_DISABLED)) {
			audioSettings.mtSetECStatus(false);
		} else {
			logger.warn("Registry entry for AGC was not a recognized value!");
		}
	}

	/**
	 * The number applied is whatever getValue() returns for the mode that
	 * AGCModesCore.map2xto34Values maps the registry number to, not the raw registry number.
	 */
	protected void checkAGCType(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for AGC Type");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for AGC type");
			return;
		}

		try {
			int audioValue = Integer.parseInt(setting);
			AGCModesCore convertedMode = AGCModesCore.map2xto34Values(audioValue);
			if (logger.isDebugEnabled()) {
				logger.debug("Setting AGC mode to " + convertedMode + " value read from Registry was " + audioValue);
			}
			audioSettings.mtSetAGCMode(convertedMode.getValue());
		} catch (final NumberFormatException ex) {
			logger.error("Invalid AGC type! value = " + setting, ex);
		}
	}

	protected void checkNSMode(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for NS mode");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for NS mode");
			return;
		}

		try {
			int audioValue = Integer.parseInt(setting);
			NSModesCore convertedMode = NSModesCore.map2xto34Values(audioValue);
			if (logger.isDebugEnabled()) {
				logger.debug("Setting NS mode to " + convertedMode + " value read from Registry was " + audioValue);
			}
			// The NS setter takes an NSMode, so the mapped number is looked up again through
			// NSMode.get before it is applied.
			audioSettings.mtSetNSMode(NSMode.get(convertedMode.getValue()));
		} catch (final NumberFormatException ex) {
			logger.error("Invalid NS mode rate! value = " + setting, ex);
		}
	}

	protected void checkVADMode(final String setting, final AudioSettings audioSettings) {
		if (null == setting) {
			logger.warn("Null setting returned for VAD Mode");
			return;
		}
		if (setting.trim().equals("")) {
			logger.debug("No value found in registry for VAD mode");
			return;
		}

		try {
			int audioValue = Integer.parseInt(setting);
			// Same conversion as the AGC type: parse, map through VADModesCore, then apply
			// getValue().
			VADModesCore convertedMode = VADModesCore.map2xto34Values(audioValue);
			if (logger.isDebugEnabled()) {
				logger.debug("Setting VAD mode to " + convertedMode + " value read from Registry was " + audioValue);
			}
			audioSettings.mtSetVADMode(convertedMode.getValue());
		} catch (final NumberFormatException ex) {
			logger.error("Invalid VAD mode! value = " + setting, ex);
		}
	}

	/**
	 * Both strings must be non-null, but only ecMode is tested for blank. A blank ecType fails
	 * Integer.parseInt and ends in the error log rather than the debug skip.
	 */
	protected void checkECSettings(final String ecType, final String ecMode, final AudioSettings audioSettings) {
		if ((null == ecType) || (null == ecMode)) {
			logger.warn("Null setting returned for EC Type or Mode");
			return;
		}
		if (ecMode.trim().equals("")) {
			logger.debug("No value found in registry for EC settings");
			return;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Converting EC type [" + ecType + "]" + ", EC mode [" + ecMode + "]" + ", EC attn ["
					+ EC_ATTENUATION_DEFAULT + "] to ints...");
		}

		try {
			// All three parses share one try block, so a bad type or mode skips the whole EC
			// update.
			int type = Integer.parseInt(ecType);
			int aesMode = Integer.parseInt(ecMode);
			int attn = Integer.parseInt(EC_ATTENUATION_DEFAULT);
			ECModesCore convertedECType = ECModesCore.map2xto34Values(type);
			AESModesCore convertedAESMode = AESModesCore.map2xto34Values(aesMode);
			if (logger.isDebugEnabled()) {
				logger.debug("Setting EC type = " + convertedECType + ", aesMode = " + convertedAESMode
						+ ", atttenuation = " + attn);
			}
			// Mapped type, mapped AES mode and the fixed attenuation go to the library in a single
			// call.
			audioSettings.mtSetECSettings(convertedECType.getValue(), convertedAESMode.getValue(), attn);
		} catch (final NumberFormatException ex) {
			logger.error("Invalid EC setting! ecType = " + ecType + ", ecMode(AESMode) = " + ecMode + ", ecAttn = "
					+ EC_ATTENUATION_DEFAULT, ex);
		}
	}
}
