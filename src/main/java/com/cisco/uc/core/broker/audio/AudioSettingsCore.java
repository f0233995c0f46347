package com.cisco.uc.core.broker.audio;

import cip.mmgr.MediaTermination;
import cip.mmgr.MediaTerminationStatus;
import cip.mmgr.audiosettings.AudioSettings;
import cip.mmgr.audiosettings.NSMode;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.audio.AudioDeviceCore;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Holds volumes, devices, and the audio processing flags and modes. The flags and modes are backed
 * by the MediaTermination AudioSettings object, and the fields only cache the last value read or
 * successfully set. The class is Serializable but mediaTerm and audioSettings are transient. A
 * deserialised copy therefore has no library handle: its library-backed getters return false, -1
 * or NS_Mode_Unchanged, and its setters return false.
 */
public class AudioSettingsCore implements Serializable {
	/**
	 * Logger
	 */
	private static final Logger logger = Logger.getLogger("AudioService");

	/**
	 * Log trace directory
	 */
	private static final String TRACE_DIR = FileUtilities.cscLogDirectory;

	/**
	 * Error value.
	 */
	private static final int ERROR_VALUE = -1;

	/**
	 * Min value for agcType field
	 */
	private static final int MIN_AGC_TYPE = 0;

	/**
	 * Max value for agcType field
	 */
	private static final int MAX_AGC_TYPE = 3;

	/**
	 * Min value for nsPolicyMode
	 */
	private static final int MIN_NS_POLICY_MODE = 0;

	/**
	 * Max value for nsPolicyMode
	 */
	private static final int MAX_NS_POLICY_MODE = 3;

	/**
	 * Min value for vadMode
	 */
	private static final int MIN_VAD_MODE = 0;

	/**
	 * Max value for vadMode
	 */
	private static final int MAX_VAD_MODE = 3;

	/**
	 * Min value for ecType
	 */
	private static final int MIN_EC_TYPE = 0;

	/**
	 * Max value for ecType
	 */
	private static final int MAX_EC_TYPE = 1;

	/**
	 * Min value for ecMode
	 */
	private static final int MIN_EC_MODE = 0;

	/**
	 * Max value for ecMode
	 */
	private static final int MAX_EC_MODE = 5;

	/**
	 * Min value for ecAttenuation
	 */
	private static final int MIN_EC_ATTN = 1;

	/**
	 * Max value for ecAttenuation
	 */
	private static final int MAX_EC_ATTN = 31;

	/**
	 * currentInputVolume
	 */
	private int currentInputVolume;

	/**
	 * defaultInputVolume
	 */
	private int defaultInputVolume;

	/**
	 * currentOutputVolume
	 */
	private int currentOutputVolume;

	/**
	 * defaultOutputVolume
	 */
	private int defaultOutputVolume;

	/**
	 * ringerVolume
	 */
	private int ringerVolume;

	/**
	 * muted
	 */
	private boolean muted;

	/**
	 * agcEnabled
	 */
	private boolean agcEnabled = false;

	/**
	 * ecEnabled
	 */
	private boolean ecEnabled = false;

	/**
	 * nsEnabled
	 */
	private boolean nsEnabled = false;

	/**
	 * vadEnabled
	 */
	private boolean vadEnabled = false;

	/**
	 * agcType
	 */
	private int agcType = ERROR_VALUE;

	/**
	 * ecType
	 */
	private int ecType = ERROR_VALUE;

	/**
	 * nsMode
	 */
	private NSMode nsMode = NSMode.NS_Mode_Default;

	/**
	 * vadMode
	 */
	private int vadMode = ERROR_VALUE;

	/**
	 * inputDevice
	 */
	private AudioDeviceCore inputDevice;

	/**
	 * outputDevice
	 */
	private AudioDeviceCore outputDevice;

	/**
	 * ringer
	 */
	private AudioDeviceCore ringer;

	/**
	 * mediaTerm
	 */
	private transient MediaTermination mediaTerm = null;

	/**
	 * audioSettings
	 */
	private transient AudioSettings audioSettings = null;

	/**
	 * If getInstance returns null, the object is still built but has no audioSettings, so every
	 * library-backed getter returns its fallback and every setter fails. If init fails,
	 * construction throws instead. getAudioSettings is called only after a successful init.
	 */
	public AudioSettingsCore() throws InstantiationException {
		// Get the instance of the MMGR for the Media Termination library
		this.mediaTerm = MediaTermination.getInstance(TRACE_DIR);
		if (null == this.mediaTerm) {
			logger.error("Could not get instance of Media Termination library!");
		} else {
			// Remember to initialize MMGR before you start setting audio setting
			if (!this.mediaTerm.init()) {
				logger.error("Unable to initialize the Media Termination library.");
				throw new InstantiationException("Unable to initialize the Media Termination library.");
			}
			this.audioSettings = this.mediaTerm.getAudioSettings();
		}
	}

	/**
	 * @return the currentInputVolume
	 */
	public int getCurrentInputVolume() {
		return this.currentInputVolume;
	}

	/**
	 * @param currentInputVolume
	 *            the currentInputVolume to set
	 */
	public void setCurrentInputVolume(final int currentInputVolume) {
		this.currentInputVolume = currentInputVolume;
	}

	/**
	 * @return the currentOutputVolume
	 */
	public int getCurrentOutputVolume() {
		return this.currentOutputVolume;
	}

	/**
	 * @param currentOutputVolume
	 *            the currentOutputVolume to set
	 */
	public void setCurrentOutputVolume(final int currentOutputVolume) {
		this.currentOutputVolume = currentOutputVolume;
	}

	/**
	 * @return the defaultInputVolume
	 */
	public int getDefaultInputVolume() {
		return this.defaultInputVolume;
	}

	/**
	 * @param defaultInputVolume
	 *            the defaultInputVolume to set
	 */
	public void setDefaultInputVolume(final int defaultInputVolume) {
		this.defaultInputVolume = defaultInputVolume;
	}

	/**
	 * @return the defaultOutputVolume
	 */
	public int getDefaultOutputVolume() {
		return this.defaultOutputVolume;
	}

	/**
	 * @param defaultOutputVolume
	 *            the defaultOutputVolume to set
	 */
	public void setDefaultOutputVolume(final int defaultOutputVolume) {
		this.defaultOutputVolume = defaultOutputVolume;
	}

	/**
	 * @return the inputDevice
	 */
	public AudioDeviceCore getInputDevice() {
		return this.inputDevice;
	}

	/**
	 * @param inputDevice
	 *            the inputDevice to set
	 */
	public void setInputDevice(final AudioDeviceCore inputDevice) {
		this.inputDevice = inputDevice;
	}

	/**
	 * @return the muted
	 */
	public boolean isMuted() {
		return this.muted;
	}

	/**
	 * @param muted
	 *            the muted to set
	 */
	public void setMuted(final boolean muted) {
		this.muted = muted;
	}

	/**
	 * @return the outputDevice
	 */
	public AudioDeviceCore getOutputDevice() {
		return this.outputDevice;
	}

	/**
	 * @param outputDevice
	 *            the outputDevice to set
	 */
	public void setOutputDevice(final AudioDeviceCore outputDevice) {
		this.outputDevice = outputDevice;
	}

	/**
	 * @return the ringer
	 */
	public AudioDeviceCore getRinger() {
		return this.ringer;
	}

	/**
	 * @param ringer
	 *            the ringer to set
	 */
	public void setRinger(final AudioDeviceCore ringer) {
		this.ringer = ringer;
	}

	/**
	 * @return the ringerVolume
	 */
	public int getRingerVolume() {
		return this.ringerVolume;
	}

	/**
	 * @param ringerVolume
	 *            the ringerVolume to set
	 */
	public void setRingerVolume(final int ringerVolume) {
		this.ringerVolume = ringerVolume;
	}

	/**
	 * Gets the agcEnabled value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the agcEnabled
	 */
	public boolean isAgcEnabled() {
		// Every call re-reads the library and refreshes the cached field. Without the library it
		// returns false and leaves the cached field as it was.
		if (null != this.audioSettings) {
			this.agcEnabled = convertMTStatusToBool(this.audioSettings.mtGetAGCStatus());
			return this.agcEnabled;
		}
		return false;
	}

	/**
	 * Sets the agcEnabled value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param agcEnabled
	 *            the agcEnabled to set
	 */
	public boolean setAgcEnabled(final boolean agcEnabled) {
		boolean rc = false;
		if (null != this.audioSettings) {
			// The cache is updated only on MT_STATUS_OK. On any other status the field keeps its
			// previous value and false is returned.
			MediaTerminationStatus mts = this.audioSettings.mtSetAGCStatus(agcEnabled);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.agcEnabled = agcEnabled;
			}
		}
		return rc;
	}

	/**
	 * Gets the ecEnabled value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the ecEnabled
	 */
	public boolean isEcEnabled() {
		if (null != this.audioSettings) {
			this.ecEnabled = convertMTStatusToBool(this.audioSettings.mtGetECStatus());
			return this.ecEnabled;
		}
		return false;
	}

	/**
	 * Sets the ecEnabled value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param ecEnabled
	 *            the ecEnabled to set
	 */
	public boolean setEcEnabled(final boolean ecEnabled) {
		boolean rc = false;
		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetECStatus(ecEnabled);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.ecEnabled = ecEnabled;
			}
		}
		return rc;
	}

	/**
	 * Gets the nsEnabled value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the nsEnabled
	 */
	public boolean isNsEnabled() {
		if (null != this.audioSettings) {
			this.nsEnabled = convertMTStatusToBool(this.audioSettings.mtGetNSStatus());
			return this.nsEnabled;
		}
		return false;
	}

	/**
	 * Sets the nsEnabled value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param nsEnabled
	 *            the nsEnabled to set
	 */
	public boolean setNsEnabled(final boolean nsEnabled) {
		boolean rc = false;
		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetNSStatus(nsEnabled);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.nsEnabled = nsEnabled;
			}
		}
		return rc;
	}

	/**
	 * Gets the vadEnabled value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the vadEnabled
	 */
	public boolean isVadEnabled() {
		if (null != this.audioSettings) {
			this.vadEnabled = convertMTStatusToBool(this.audioSettings.mtGetVADStatus());
			return this.vadEnabled;
		}
		return false;
	}

	/**
	 * Sets the vadEnabled value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param vadEnabled
	 *            the vadEnabled to set
	 */
	public boolean setVadEnabled(final boolean vadEnabled) {
		boolean rc = false;
		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetVADStatus(vadEnabled);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.vadEnabled = vadEnabled;
			}
		}
		return rc;
	}

	/**
	 * Gets the agcType value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the agcType
	 */
	public int getAgcType() {
		// Returns the library's mode unchecked against 0..3. Without the library it returns
		// ERROR_VALUE (-1), not the cached field.
		if (null != this.audioSettings) {
			this.agcType = this.audioSettings.mtGetAGCMode();
			return this.agcType;
		}
		return ERROR_VALUE;
	}

	/**
	 * Sets the agcType value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param agcType
	 *            the agcType to set
	 */
	public boolean setAgcType(final int agcType) {
		boolean rc = false;
		// The 0..3 range check runs before the library check, so an out-of-range value is logged
		// and rejected even when no library is present.
		if (agcType < MIN_AGC_TYPE || agcType > MAX_AGC_TYPE) {
			logger.error("Invalid AGC type setting! value = " + agcType);
			return rc;
		}

		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetAGCMode(agcType);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.agcType = agcType;
			}
		}
		return rc;
	}

	/**
	 * Gets the ecType value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the ecType
	 */
	public int getEcType() {
		if (null != this.audioSettings) {
			this.ecType = this.audioSettings.mtGetECType();
			return this.ecType;
		}
		return ERROR_VALUE;
	}

	/**
	 * Sets the 3 ec values at the same time (Type, Mode, Attenuation).
	 * These values will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param ecType
	 *            - the ecType to set
	 * @param mode
	 *            - the ecMode to set
	 * @param attn
	 *            - the ecAttenuation value to set
	 */
	public boolean setEcType(final int ecType, final int mode, final int attn) {
		// All three ranges are checked before any library call, and one bad value rejects the
		// whole set. For example, (1, 5, 15) passes but (1, 6, 15) fails on mode. Only ecType is
		// cached; mode and attenuation are not stored on this object.
		boolean rc = false;
		if (ecType < MIN_EC_TYPE || ecType > MAX_EC_TYPE) {
			logger.error("Invalid EC type setting! value = " + ecType);
			return rc;
		}
		if (mode < MIN_EC_MODE || mode > MAX_EC_MODE) {
			logger.error("Invalid EC mode setting! value = " + mode);
			return rc;
		}
		if (attn < MIN_EC_ATTN || attn > MAX_EC_ATTN) {
			logger.error("Invalid EC attenuation setting! value = " + attn);
			return rc;
		}

		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetECSettings(ecType, mode, attn);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.ecType = ecType;
			}
		}
		return rc;
	}

	/**
	 * Gets the nsMode value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the nsMode
	 */
	public NSMode getNsMode() {
		// Without the library this returns NS_Mode_Unchanged, not the cached nsMode or the
		// NS_Mode_Default the field starts with.
		if (null != this.audioSettings) {
			this.nsMode = this.audioSettings.mtGetNSMode();
			return this.nsMode;
		}
		return NSMode.NS_Mode_Unchanged;
	}

	/**
	 * Sets the nsMode value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param nsMode
	 *            the nsMode to set
	 */
	public boolean setNsMode(final NSMode nsMode) {
		boolean rc = false;

		// Unlike the int setters there is no range check here; the given NSMode is passed to the
		// library as is.
		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetNSMode(nsMode);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.nsMode = nsMode;
			}
		}
		return rc;
	}

	/**
	 * Gets the vadMode value. This value is retrieved from
	 * the MediaTermination library if the audio settings object was initialized.
	 * 
	 * @return the vadMode
	 */
	public int getVadMode() {
		if (null != this.audioSettings) {
			this.vadMode = this.audioSettings.mtGetVADMode();
			return this.vadMode;
		}
		return ERROR_VALUE;
	}

	/**
	 * Sets the vadMode value.
	 * This value will also be passed down into the MediaTermination library if the audio settings object was
	 * initialized.
	 * 
	 * @param vadMode
	 *            the vadMode to set
	 */
	public boolean setVadMode(final int vadMode) {
		boolean rc = false;
		// Accepts 0..3 only. Other values are logged and rejected before the library is touched.
		if (vadMode < MIN_VAD_MODE || vadMode > MAX_VAD_MODE) {
			logger.error("Invalid VAD mode setting! value = " + vadMode);
			return rc;
		}

		if (null != this.audioSettings) {
			MediaTerminationStatus mts = this.audioSettings.mtSetVADMode(vadMode);
			if (mts == MediaTerminationStatus.MT_STATUS_OK) {
				rc = true;
				this.vadMode = vadMode;
			}
		}
		return rc;
	}

	/**
	 * Converts a MediaTermination status value to boolean.
	 * 
	 * @param value
	 *            the int value of the mt status.
	 * @return <code>false</code> for zero, <code>true</code> for any non-zero value.
	 */
	private boolean convertMTStatusToBool(final int value) {
		// Any non-zero status, such as 1 or -1, counts as enabled.
		if (value == 0) {
			return false;
		}
		return true;
	}

}
