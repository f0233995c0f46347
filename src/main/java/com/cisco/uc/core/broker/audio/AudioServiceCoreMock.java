/*
 * Stands in for the audio service core without touching audio devices. It extends
 * AbstractAudioServiceCore, exposes a local user Properties object through plain getters and
 * setters, and sets _initialized in init after the parent's init has run. Device listings return
 * fresh empty lists, tuning getters return fixed defaults or null, and tuning setters and
 * caps-listener registration do nothing. Most other service, device, volume and call-event
 * operations throw UnsupportedOperationException, so code driving this class can only use the
 * listing, tuning and user-data paths.
 */
package com.cisco.uc.core.broker.audio;

import cip.mmgr.audiosettings.NSMode;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.audio.AudioDeviceCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DtmfChar;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class AudioServiceCoreMock extends AbstractAudioServiceCore {

    /**
     * All setup comes from the parent constructor; this one only logs entry.
     */
    public AudioServiceCoreMock() {
        super();
        LOG.debug("Entering AudioServiceCoreMock()");
    }

    /**
     * Returns the held Properties object itself, not a copy, so a caller's edits change the mock's
     * user data directly.
     */
    public Properties getLocalUserData() {
        return _localUserConfig;
    }

    /**
     * Reads from whatever Properties object is currently held and gives null for an absent key;
     * _localUserConfig must be non-null.
     */
    public String getLocalUserDataValue(String keyName) {
        return _localUserConfig.getProperty(keyName);
    }

    /**
     * Replaces the whole Properties reference; passing null makes the value accessors throw
     * NullPointerException.
     */
    public void setLocalUserData(Properties userData) {
        _localUserConfig = userData;
    }

    /**
     * Writes into the current Properties object and overwrites an existing key; Properties, being
     * a Hashtable, rejects a null key or value with NullPointerException.
     */
    public void setLocalUserDataValue(String keyName, String keyValue) {
        _localUserConfig.setProperty(keyName, keyValue);
    }

    @Override
    public void init() {
        // The parent's init runs first, so _initialized is set to true only once it has returned
        // normally; if it throws, the flag is left as it was.
        super.init();
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering init.");
        }
        _initialized = true;
    }

    /**
     * Get a list of input Audio Devices. Input Devices are microphones and can
     * be used on input side of the call.
     *
     * @return A list of Audio Devices
     */
    @Override
    public List<AudioDeviceCore> getAudioInputDevices(ClientID clientId) {
        // A new empty Vector on every call, whatever clientId is, so a caller may modify it
        // without affecting later results.
        List<AudioDeviceCore> returnVector = new Vector<AudioDeviceCore>();
        return returnVector;

    }

    /**
     * Get a list of output Audio Devices. Output Devices can be speakers or
     * other output devices and can be used on output side of the call.
     *
     * @return A list of Audio Devices
     */
    @Override
    public List<AudioDeviceCore> getAudioOutputDevices(ClientID clientId) {
        // As with inputs, a new empty Vector on every call, so the mock never reports an output
        // device.
        List<AudioDeviceCore> returnVector = new Vector<AudioDeviceCore>();
        return returnVector;
    }

    /**
     * Called when the configuration data has changed.
     *
     * @param value - Properties containing the new configuration data
     */
    public void onConfigChange(Properties value) {
        // Configuration changes are not applied; any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void subscribe(ClientID clientID ) {
        // No client can register through this mock: subscribe and unsubscribe both throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void unsubscribe(ClientID clientID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mute(ClientID clientId) throws CoreException {
        // Mute and unmute throw the unchecked UnsupportedOperationException rather than the
        // declared CoreException, so a caller that catches only CoreException will not intercept
        // it.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void unmute(ClientID clientId) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Refreshing a client's state also throws.
     */
    public void refresh(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setAudioInputDevice(ClientID id, String deviceName) throws CoreException{
        // Selecting input, output or ringer devices by name throws for every name; the device
        // lists above are empty as well.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setAudioOutputDevice(ClientID id, String deviceName) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setRingerDevice(ClientID id, String deviceName) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public AudioDeviceCore getAudioInputDevice(ClientID clientId) throws CoreException {
        // The current-device getters throw too, so no selected device can be read back.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public AudioDeviceCore getAudioOutputDevice(ClientID clientId) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public AudioDeviceCore getRingerDevice(ClientID clientId) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setCurrentInputVolume(ClientID clientID, int inputVolume) throws CoreException {
        // Every volume setter and getter from here through getRingerVolume throws; no int value is
        // checked or kept.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setDefaultInputVolume(ClientID clientID, int inputVolume) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getCurrentInputVolume(ClientID clientID) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getDefaultInputVolume(ClientID clientID) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setCurrentOutputVolume(ClientID clientID, int outputVolume) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setDefaultOutputVolume(ClientID clientID, int outputVolume) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getCurrentOutputVolume(ClientID clientID) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getDefaultOutputVolume(ClientID clientID) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setRingerVolume(ClientID clientID, int ringerVolume) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getRingerVolume(ClientID clientID) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Each call event (initiated, offered, established, terminated, held) throws when delivered,
     * so this mock cannot sit where call events reach it.
     */
    public void onCallInitiated(CallInfo info){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onCallOffered(CallInfo info){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onCallEstablished(CallInfo info){
        throw new UnsupportedOperationException("Not supported yet.");

    }

    public void onCallTerminated(CallInfo info){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onCallHeld(CallInfo info){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * File playback and local DTMF tones both throw.
     */
    public void playAudioFile(ClientID clientId, String absoluteFileName) throws CoreException{
        throw new UnsupportedOperationException("Not supported yet.");
    }

        public void playDtmfCharLocal(DtmfChar dtmfChar) throws CoreException{
            throw new UnsupportedOperationException("Not supported yet.");
        }

        /**
         * Throws rather than returning a flag, so usage state cannot be queried.
         */
        public boolean isInUse() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    @Override
    public void setPreferredMicrophone(String device) {
        // The three preferred-device setters throw whatever name is passed.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setPreferredSpeaker(String device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setPreferredRinger(String device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	/**
	 * The listener is neither stored nor checked, so no capability change is ever reported to it
	 * and a null listener is accepted; removal below is likewise a no-op.
	 */
	@Override
	public void addAudioServiceCapsListener(AudioServiceCapsListener listener) {
        // Intentionally left blank.
	}

	@Override
	public void removeAudioServiceCapsListener(AudioServiceCapsListener listener) {
        // Intentionally left blank.
	}


    /**
     * Low-bandwidth mode, the echo-cancellation status and both rolloff setters throw.
     */
    @Override
    public void setLowBandwidthMode(ClientID coreClientID, boolean enable) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setECStatus(ClientID clientId, boolean enable) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setInputLowFreqRolloff(ClientID coreClientID, int rolloff) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setOutputLowFreqRolloff(ClientID coreClientID, int rolloff) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The AGC, NS and VAD status setters throw as well.
     */
    @Override
    public void setAGCStatus(ClientID clientId, boolean enable) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setNSStatus(ClientID clientId, boolean enable) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setVADStatus(ClientID clientId, boolean enable) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The status getters return false no matter what was requested before.
     */
    @Override
    public boolean getECStatus() throws CoreException {
        return false;
    }

    @Override
    public boolean getAGCStatus() throws CoreException {
        return false;
    }

    @Override
    public boolean getNSStatus() throws CoreException {
        return false;
    }

    @Override
    public boolean getVADStatus() throws CoreException {
        return false;
    }

    /**
     * Type, mode and attenuation getters return 0, and getNSMode returns NSMode.NS_Mode_Default;
     * none reflects earlier setter calls.
     */
    @Override
    public int getECAESAttn() throws CoreException {
        return 0;
    }

    @Override
    public int getECAESMode() throws CoreException {
        return 0;
    }

    @Override
    public int getECType() throws CoreException {
        return 0;
    }

    @Override
    public int getAGCMode() throws CoreException {
        return 0;
    }

    @Override
    public NSMode getNSMode() throws CoreException {
        return NSMode.NS_Mode_Default;
    }

    @Override
    public int getVADMode() throws CoreException {
        return 0;
    }

    /**
     * The tuning setters from here on accept any values, null modes included, and discard them, so
     * a following getter still returns its fixed default.
     */
    @Override
    public void setECSettings(int type, int mode, int attn) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setAGCMode(int mode) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setNSMode(NSMode mode) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setVADMode(int mode) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setAGCParameters(ClientID coreClientID, boolean enable, AGCModesCore mode) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setECParameters(ClientID coreClientID, boolean enable, ECModesCore ecMode, AESModesCore aesMode, int attenuation)
            throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setNSParameters(ClientID coreClientID, boolean enable, NSModesCore mode) throws CoreException {
        // Intentionally left blank.
    }

    @Override
    public void setVADParameters(ClientID coreClientID, boolean enable, VADModesCore mode) throws CoreException {
        // Intentionally left blank.
    }

    /**
     * The parameter getters return null instead of an object, so callers must check for null
     * before using the result.
     */
    @Override
    public AudioTuningAGCParms getAGCParameters(ClientID coreClientID) throws CoreException {
        return null;
    }

    @Override
    public AudioTuningECParms getECParameters(ClientID coreClientID) throws CoreException {
        return null;
    }

    @Override
    public AudioTuningNSParms getNSParameters(ClientID clientId) throws CoreException {
        return null;
    }

    @Override
    public AudioTuningVADParms getVADParameters(ClientID clientId) throws CoreException {
        return null;
    }

    /**
     * Throws even after init has set _initialized, so code that waits for initialization cannot
     * run against this mock.
     */
    @Override
    public void waitForAudioServiceToInit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
