package com.cisco.uc.core.broker.audio;

import cip.mmgr.audiosettings.NSMode;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;

/**
 * The Audio Tuning java bean interface. This bean allows users to tune the
 * audio software echo cancellation and suppressor, VAD, AGC and noise suppression options.
 */
public interface AudioTuningSettings {
    /*****************
     * Legacy API    *
     *****************/

    /**
     * Turn Audio Gain Control on or off. (Legacy)
     *
     * @param sourceId a local identifier for the caller of this method.
     * @param newStatus a switch to turn AGC on or off.
     * @throws CoreException
     */
    void setAGCStatus(ClientID sourceId, boolean newStatus) throws CoreException;

    /**
     * Turn Echo Cancellation on or off. (Legacy)
     *
     * @param sourceId a local identifier for the caller of this method.
     * @param newStatus a switch to turn the echo cancellation on or off.
     * @throws CoreException
     */
    void setECStatus(ClientID sourceId, boolean newStatus) throws CoreException;

    /**
     * Turn Noise Suppression on or off. (Legacy)
     *
     * @param sourceId a local identifier for the caller of this method.
     * @param newStatus a switch to turn Noise Suppression on or off.
     * @throws CoreException
     */
    void setNSStatus(ClientID sourceId, boolean newStatus) throws CoreException;

    /**
     * Turn Voice Activity Detection on or off. (Legacy)
     * <br/><br/>
     *
     * @param sourceId a local identifier for the caller of this method.
     * @param newStatus a switch to turn Voice Activity Detection on or off.
     * @throws CoreException
     */
    void setVADStatus(ClientID sourceId, boolean newStatus) throws CoreException;

    /**
     * Return the current status of Audio Gain Control. (Legacy)
     *
     * @return whether Audio Gain Control is on or off.
     * @throws CoreException
     */
    boolean getAGCStatus() throws CoreException;

    /**
     * Return the current status of Echo Cancellation. (Legacy)
     *
     * @return whether Echo Cancellation is on or off.
     * @throws CoreException
     */
    boolean getECStatus() throws CoreException;

    /**
     * Return the current status of Noise Suppression. (Legacy)
     *
     * @return whether Noise Suppression is on or off.
     * @throws CoreException
     */
    boolean getNSStatus() throws CoreException;

    /**
     * Return the current status of Voice Activity Detection. (Legacy)
     *
     * @return whether voice activity detection is on or off.
     * @throws CoreException
     */
    boolean getVADStatus() throws CoreException;

    /**
     * Set the AGC mode. (Legacy)
     *
     * @param mode the AGC enumerated mode:
     *
     * <pre>
     *         Mode     Value
     *         -------------
     *         DEFAULT     0
     *         5DB         1
     *         10DB        2
     *         15DB        3
     * </pre>
     * @throws CoreException
     */
    void setAGCMode(int mode) throws CoreException;

    /**
     * Set the Echo Cancellation settings. (Legacy)
     *
     * @param ecMode   the echo mode:
     *                 <p/>
     * <pre>
     *                         Enum EC_MODES
     *                         {
     *                             EC_MODE_UNCHANGED = 0,
     *                             EC_MODE_DEFAULT = 1,
     *                             EC_MODE_CONFERENCE = 2,
     *                             AEC = 3,
     *                             AES = 4,
     *                             AECM = 5,
     *                             necIAD = 6,
     *                             The following enumerators are original audio engine EC modes.
     *                             xEC_MODE_DEFAULT = 0,
     *                             xEC_MODE_CONFERENCE = 1,
     *                             xECM_IAD = 7,
     *                             xECM_HEADSET = 7,
     *                             xECM_OFF = 8
     *                         }
     *                         </pre>
     *                         <p/>
     * @param aesMode  the Echo Cancellation aggregate mode settings:
     *                 <p/>
     * <pre>
     *                         Enum AES_MODES
     *                         {
     *                             AES_MODE_UNCHANGED = 0,
     *                             AES_MODE_DEFAULT = 1,
     *                             AES_MODE_AGGRESSIVE = 2,
     *                             AES_MODE_MODERATE = 3,
     *                             AES_MODE_CONSERVATIVE = 4,
     *                             The following enumerators are original audio engine AES modes.
     *                             xAES_MODE_UNCHANGED = 0,
     *                             xAES_MODE_DEFAULT = 1,
     *                             xAES_MODE_HEADSET = 2,
     *                             xAES_MODE_OFF = 3
     *                         }
     *                         </pre>
     *                         <p/>
     * @param comfortNl the noise level in the comfort noise after performing echo cancellation.
     * @throws CoreException
     */
    void setECSettings(int ecMode, int aesMode, int comfortNl) throws CoreException;

    /**
     * Set the Noise Suppression mode. (Legacy)
     * <p/>
     * <pre>
     * Enum NS_MODES
     * {
     *     NS_MODE_UNCHANGED = 0,
     *     NS_MODE_DEFAULT = 1,
     *     NS_MODE_CONFERENCE = 2,
     *     NS_MODE_6DB = 3,
     *     NS_MODE_12DB = 4,
     *     NS_MODE_15DB = 5,
     *     NS_MODE_18DB = 6,
     *     NS_MODE_DISABLE = 7
     * }
     * </pre>
     *
     * @param nsMode the NS mode enumerated value
     *               <p/>
     * @throws CoreException
     */
    void setNSMode(NSMode nsMode) throws CoreException;

    /**
     * Set the Voice Activity Detection Mode. (Legacy)
     * <p/>
     * <pre>
     * Enum VAD_MODES
     * {
     *     CONVENTIONAL = 0,
     *     AGGRESSIVE_LOW = 1,
     *     AGGRESSIVE_MID = 2,
     *     AGGRESSIVE_HIGH = 3
     * }
     * </pre>
     *
     * @param vadMode the Voice Activity Detection Mode enumerated value.
     *                <p/>
     * @throws CoreException
     */
    void setVADMode(int vadMode) throws CoreException;

    /**
     * Returns the Audio Gain Control mode.(Legacy)
     * <p/>
     * <pre>
     * public enum AGC_MODES
     * {
     *     AGC_MODE_DEFAULT = 0,
     *     AGC_MODE_AGGRESSIVE = 1,
     *     AGC_MODE_MODERATE = 2,
     *     AGC_MODE_CONSERVATIVE = 3
     * }
     * </pre>
     *
     * @return the Audio Gain Control mode.
     */
    int getAGCMode() throws CoreException;

    /**
     * Returns the Echo Cancellation type.
     * <p/>
     * (Legacy)
     * <p/>
     * <pre>
     * public enum EC_MODES
     * {
     *     // unified mode
     *     EC_MODE_UNCHANGED = 0,
     *     EC_MODE_DEFAULT = 1,
     *     EC_MODE_CONFERENCE = 2,
     *     AEC = 3,
     *     AES = 4,
     *     AECM = 5,
     *     necIAD = 6,
     *     // The following enumerators are original audio engine EC modes.
     *     xEC_MODE_DEFAULT = 0,
     *     xEC_MODE_CONFERENCE = 1,
     *     xECM_IAD = 7,
     *     xECM_HEADSET = 7,
     *     // off
     *     xECM_OFF = 8
     * }
     * </pre>
     *
     * @return the Echo Cancellation type.
     */
    int getECType() throws CoreException;

    /**
     * Returns the Echo Cancellation aggregate mode.
     * <p/>
     * (Legacy)
     * <p/>
     * <pre>
     * public enum AES_MODES
     * {
     *     AES_MODE_UNCHANGED = 0,
     *     AES_MODE_DEFAULT = 1,
     *     AES_MODE_AGGRESSIVE = 2,
     *     AES_MODE_MODERATE = 3,
     *     AES_MODE_CONSERVATIVE = 4,
     *     // The following enumerators are original audio engine AES modes.
     *     xAES_MODE_UNCHANGED = 0,
     *     xAES_MODE_DEFAULT = 1,
     *     xAES_MODE_HEADSET = 2,
     *     xAES_MODE_OFF = 3
     * }
     * </pre>
     *
     * @return the Echo Cancellation aggregate mode.
     */
    int getECAESMode() throws CoreException;

    /**
     * Returns the Echo Cancellation attenuation level.
     * <p/>
     * (Legacy)
     *
     * @return the Echo Cancellation attenuation level.
     */
    int getECAESAttn() throws CoreException;

    /**
     * Returns the Noise Suppression mode.
     * <p/>
     * (Legacy)
     * <p/>
     * <pre>
     * public enum NS_MODES
     * {
     *     NS_MODE_UNCHANGED = 0,
     *     NS_MODE_DEFAULT = 1,
     *     NS_MODE_CONFERENCE = 2,
     *     NS_MODE_6DB = 3,
     *     NS_MODE_12DB = 4,
     *     NS_MODE_15DB = 5,
     *     NS_MODE_18DB = 6,
     *     NS_MODE_DISABLE = 7
     * }
     * </pre>
     *
     * @return the Noise Suppression mode.
     */
    NSMode getNSMode() throws CoreException;

    /**
     * Returns the Voice Activity Detection mode.
     * <p/>
     * (Legacy)
     * <p/>
     * <pre>
     * public enum VAD_MODES
     * {
     *     CONVENTIONAL = 0,
     *     AGGRESSIVE_LOW = 1,
     *     AGGRESSIVE_MID = 2,
     *     AGGRESSIVE_HIGH = 3
     * }
     * </pre>
     *
     * @return the Voice Activity Detection mode.
     */
    int getVADMode() throws CoreException;

    /*****************
     * New API       *
     *****************/

    /**
     * Turn Audio Gain Control on or off, and set the mode, for the given call.
     *
     * @param call           the call on which to apply the settings.
     * @param newStatus      a switch to turn AGC on or off.
     * @param agcMode        the mode of the Audio Gain Control.
     * @throws CoreException
     */
    void setAGCParameters(ClientID call, boolean newStatus, AGCModesCore agcMode) throws CoreException;

    /**
     * Turn Echo Cancellation on or off, and set the mode, for the given call.
     *
     * @param call           the call on which to apply the settings.
     * @param newStatus      a switch to turn the echo cancellation on or off.
     * @param mode           the mode of the Echo Cancellation.
     * @param aesMode        the Echo Cancellation aggregate mode settings.
     * @param attn           the attenuation level in the comfort noise after performing echo cancellation.
     * @throws CoreException
     */
    void setECParameters(ClientID call, boolean newStatus, ECModesCore mode, AESModesCore aesMode, int attn)
            throws CoreException;

    /**
     * Turn Noise Suppression on or off for the given call.
     *
     * @param call           the call on which to apply the settings.
     * @param newStatus      a switch to turn Noise Suppression on or off.
     * @param mode           the NS mode enumerated value
     * @throws CoreException
     */
    void setNSParameters(ClientID call, boolean newStatus, NSModesCore mode) throws CoreException;

    /**
     * Turn Voice Activity Detection on or off for the given call.
     *
     * @param call           the call on which to apply the settings.
     * @param newStatus      a switch to turn Voice Activity Detection on or off.
     * @param mode           the Voice Activity Detection Mode enumerated value.
     * @throws CoreException
     */
    void setVADParameters(ClientID call, boolean newStatus, VADModesCore mode) throws CoreException;

    /**
     * Returns the Audio Gain Control mode on the given call.
     *
     * @param call           the call to query.
     * @return the Audio Gain Control mode.
     */
    AudioTuningAGCParms getAGCParameters(ClientID call) throws CoreException;

    /**
     * Returns the parameters of the Echo Canceller Software Subsystem on the given call.
     *
     * @param call           the call to query.
     * @return the parameters of the Echo Canceller Software Subsystem.
     */
    AudioTuningECParms getECParameters(ClientID call) throws CoreException;

    /**
     * Returns the parameters for this instance of the Noise Suppression Subsystem on the given call.
     *
     * @param call           the call to query.
     * @return the parameters for this instance of the Noise Suppression Subsystem.
     */
    AudioTuningNSParms getNSParameters(ClientID call) throws CoreException;

    /**
     * Returns the parameters of this instance of the Voice Activity Detection Subsystem.
     *
     * @param call           the call to query.
     * @return the parameters of this instance of the Voice Activity Detection Subsystem.
     */
    AudioTuningVADParms getVADParameters(ClientID call) throws CoreException;
}
