package com.cisco.uc.core.broker.audio.fileplayback;

import com.cisco.audio.AudioDeviceControl;
import com.cisco.audio.AudioFileConverter;
import com.cisco.audio.PlayoutDevice;
import com.cisco.audio.RecordingDevice;
import com.cisco.audio.VoiceChannel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Pojo implementation of the FilePlaybackFactory and VoiceEngine. This class
 * controls the lifecycle of the underlying audio service and audio devices.
 */
public class FilePlaybackFactoryImpl implements FilePlaybackFactory {
    private static final Logger logger = Logger.getLogger("AudioService");

    /** The lazy-initialized underlying voice engine. */
    private static VoiceEngineWrapper _engineWrapper = null;

    /** The streaming audio converter. */
    private AudioFileConverter _converter = new AudioFileConverter();

    /** A cached audio recording device. */
    private RecordingDevice _recordingDevice = null;

    /** A cached audio playout device. */
    private PlayoutDevice _playoutDevice = null;

    /**
     * "Initializes" (lazy instantiates) the underlying Voice Engine wrapper.
     * This method should be called before the session starts audio.
     * 
     * @throws InstantiationException Could not acquire the audio devices.
     */
    public synchronized void init() throws InstantiationException {
        // The wrapper is static and so shared by all factory instances. The method is idempotent:
        // a second call keeps the existing wrapper.
        logger.debug("Entered FilePlaybackFactoryImpl init()");

        if(null == _engineWrapper) {
            _engineWrapper = new VoiceEngineWrapper();
        }
    }

    /**
     * "Finalizes" (destroys) the underlying instantiated Voice Engine wrapper.
     * This method should be called when the session has ended audio input.
     */
    public synchronized void destroy() {
        logger.debug("Entered FilePlaybackFactoryImpl destroy.");

        if(_engineWrapper != null) {
            // This only drops the shared reference. Until init runs again, every create method and
            // setAudioDevices throws NullPointerException on _engineWrapper.
            _engineWrapper = null;

            logger.debug("VoiceEngine destroyed.");
        }
    }

    /**
     * Creates a single-location file playback bean.
     * 
     * @param playbackBean The playback bean representing this playback.
     * @param listener The client's listener for playback events.
     * @return The File Playback.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws FileNotFoundException Could not find the file path.
     * @throws IOException 
     */
    @Override
    public FilePlayback createFilePlayback(FilePlaybackBean playbackBean, FilePlaybackListener listener) throws IllegalStateException, FileNotFoundException, IOException {
        // A single bean is wrapped in a one-element list, so all file creation goes through the
        // multipart path.
        FilePlaybackBeanList playbackList = new FilePlaybackBeanList();
        playbackList.add(playbackBean);
        
        return createMultipartFilePlayback(playbackList, listener);
    }
    
    /**
     * Creates a single-location file playback bean.
     * 
     * @param playbackBean The playback bean representing this playback.
     * @param listener The client's listener for playback events.
     * @param positionInterval 
     * @return The File Playback.
     * @throws IllegalArgumentException Could not enforce the requested position interval
     * @throws IllegalStateException Audio service was not initialized.
     * @throws FileNotFoundException Could not find the file path.
     * @throws IOException 
     */
    @Override
    public FilePlayback createFilePlayback(FilePlaybackBean playbackBean, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, FileNotFoundException, IOException {
        FilePlaybackBeanList playbackList = new FilePlaybackBeanList();
        playbackList.add(playbackBean);
        
        return createMultipartFilePlayback(playbackList, listener, positionInterval);
    }    

    /**
     * Creates a multi-location file playback bean.
     * 
     * @param playbackList The playback beans representing this playback.
     * @param listener The client's listener for playback events.
     * @return The File Playback.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws FileNotFoundException Could not find the file path.
     * @throws IOException 
     */
    @Override
    public FilePlayback createMultipartFilePlayback(FilePlaybackBeanList playbackList, FilePlaybackListener listener) throws IllegalStateException, FileNotFoundException, IOException {
        MultipartFilePlaybackImpl playback = null;
        // This needs init() first. With no wrapper, this line throws NullPointerException before
        // any device or playback is set up.
        VoiceChannel channel = _engineWrapper.getVoiceEngine().createChannel();

        // setAudioDevicesToDefault is empty, so _playoutDevice stays null until setAudioDevices
        // succeeds, and this branch runs on every create until then.
        if(null == this._playoutDevice) {
            setAudioDevicesToDefault();
        }

        // No positionInterval is passed, so the playback's own default interval applies and no
        // range check is made.
        playback = new MultipartFilePlaybackImpl(playbackList, channel, listener, _engineWrapper.getVolumeControl());

        return playback;
    }

    /**
     * Creates a multi-location file playback bean.
     * 
     * @param playbackList The playback beans representing this playback.
     * @param listener The client's listener for playback events.
     * @param positionInterval 
     * @return The File Playback.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws IllegalArgumentException Could not enforce the requested position interval
     * @throws FileNotFoundException Could not find the file path.
     * @throws IOException 
     */
    @Override
    public FilePlayback createMultipartFilePlayback(FilePlaybackBeanList playbackList, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, FileNotFoundException, IOException {
        // The bounds are inclusive: 50 and 100 pass, while 49 or 101 throw before any channel is
        // created.
        if(positionInterval >= MINIMUM_POSITION_INTERVAL && positionInterval <= MAXIMUM_POSITION_INTERVAL) {
            MultipartFilePlaybackImpl playback = null;
            VoiceChannel channel = _engineWrapper.getVoiceEngine().createChannel();

            if(null == this._playoutDevice) {
                setAudioDevicesToDefault();
            }

            playback = new MultipartFilePlaybackImpl(playbackList, channel, listener, _engineWrapper.getVolumeControl(), positionInterval);

            return playback;
        } else {
            throw new IllegalArgumentException("Position interval must be between " + MINIMUM_POSITION_INTERVAL + " and " + MAXIMUM_POSITION_INTERVAL + " milliseconds.");
        }
    }
    
    /**
     * Creates a single-location stream playback bean.
     * 
     * @param playbackBean The playback bean representing this playback.
     * @param listener The client's listener for playback events.
     * @return The File Playback.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws IOException 
     */
    @Override
    public FilePlayback createFilePlayback(StreamPlaybackBean playbackBean, FilePlaybackListener listener) throws IllegalStateException, IOException {
        // A single stream bean becomes a one-element list, mirroring the file overload.
        StreamPlaybackBeanList playbackList = new StreamPlaybackBeanList();
        playbackList.add(playbackBean);
        
        return createMultipartFilePlayback(playbackList, listener);
    }
    
    /**
     * Creates a single-location stream playback bean.
     * 
     * @param playbackBean The playback bean representing this playback.
     * @param listener The client's listener for playback events.
     * @param positionInterval
     * @return The File Playback.
     * @throws IllegalArgumentException Could not enforce the requested position interval.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws IOException 
     */
    @Override
    public FilePlayback createFilePlayback(StreamPlaybackBean playbackBean, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException {
        StreamPlaybackBeanList playbackList = new StreamPlaybackBeanList();
        playbackList.add(playbackBean);
        
        return createMultipartFilePlayback(playbackList, listener, positionInterval);
    }    

    /**
     * Creates a multi-location stream playback bean.
     * 
     * @param playbackList The playback beans representing this playback.
     * @param listener The client's listener for playback events.
     * @return The File Playback.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws IOException 
     */
    @Override
    public FilePlayback createMultipartFilePlayback(StreamPlaybackBeanList playbackList, FilePlaybackListener listener) throws IllegalStateException, IOException {
        MultipartStreamPlaybackImpl playback = null;
        // This needs init() first, as in the file path. The channel is created before the device
        // check, and a separate channel is made for each playback.
        VoiceChannel channel = _engineWrapper.getVoiceEngine().createChannel();

        if(null == this._playoutDevice) {
            setAudioDevicesToDefault();
        }

        playback = new MultipartStreamPlaybackImpl(playbackList, channel, listener, _engineWrapper.getVolumeControl());

        return playback;
    }

    /**
     * Creates a multi-location stream playback bean.
     * 
     * @param playbackList The playback beans representing this playback.
     * @param listener The client's listener for playback events.
     * @param positionInterval
     * @return The File Playback.
     * @throws IllegalArgumentException Could not enforce the requested position interval.
     * @throws IllegalStateException Audio service was not initialized.
     * @throws IOException 
     */
    @Override
    public FilePlayback createMultipartFilePlayback(StreamPlaybackBeanList playbackList, FilePlaybackListener listener, int positionInterval) throws IllegalArgumentException, IllegalStateException, IOException {
        // This is the same inclusive range check as the file overload. A rejected interval creates
        // no channel.
        if(positionInterval >= MINIMUM_POSITION_INTERVAL && positionInterval <= MAXIMUM_POSITION_INTERVAL) {
            MultipartStreamPlaybackImpl playback = null;
            VoiceChannel channel = _engineWrapper.getVoiceEngine().createChannel();

            if(null == this._playoutDevice) {
                setAudioDevicesToDefault();
            }

            playback = new MultipartStreamPlaybackImpl(playbackList, channel, listener, _engineWrapper.getVolumeControl(), positionInterval);

            return playback;
        } else {
            throw new IllegalArgumentException("Position interval must be between " + MINIMUM_POSITION_INTERVAL + " and " + MAXIMUM_POSITION_INTERVAL + " milliseconds.");
        }
    }
    
    /**
     * Coverts the raw PCM file.
     * 
     * @param pcmFile The filename of the PCM file to convert.
     * @param wavFile The output file to target for conversion (WAV).
     * @throws FileNotFoundException Could not find the input file path.
     * @throws IOException 
     */
    @Override
    public void convertPCMtoWAV(String pcmFile, String wavFile) throws FileNotFoundException, IOException {
        // This only uses the converter created with this factory and never touches _engineWrapper,
        // so it does not depend on init().
        _converter.convertPCMtoWAV(pcmFile, wavFile);
    }

    /**
     * Set the voice engine recording and playout devices, matching the given
     * names against the devices available on the system. If no recording
     * device matches, the default recording device is used.
     * 
     * @param recordingDevice
     * @param playoutDevice
     * @throws IllegalStateException No playout device matches the given name.
     * @throws IllegalArgumentException
     */
    @Override
    public void setAudioDevices(String recordingDevice, String playoutDevice) throws IllegalStateException, IllegalArgumentException {
        // The requested name is normalized, but the system device names it is compared with are
        // not.
        String normalizedRecordingDeviceName = normalizeDeviceName(recordingDevice);
        AudioDeviceControl audioDeviceControl = _engineWrapper.getAudioDeviceControl();
        // The device lists are fetched from the engine on every call, not cached.
        List<RecordingDevice> recordingDevices = audioDeviceControl.getRecordingDevices();
        RecordingDevice rd = null;

        for(RecordingDevice device : recordingDevices) {
            // Matching is a substring test in both directions. For example, "Speakers" matches
            // "Speakers (USB)" and the reverse. The first match in list order wins, and a null
            // name throws NullPointerException.
            if(device.getName().contains(normalizedRecordingDeviceName) || normalizedRecordingDeviceName.contains(device.getName())) {
                rd = device;
                break;
            }
        }

        // An unmatched recording device falls back to the default and never fails the call.
        if(null == rd) {
            rd = RecordingDevice.DEFAULT_RECORDING_DEVICE;
        }

        String normalizedPlayoutDeviceName = normalizeDeviceName(playoutDevice);
        List<PlayoutDevice> playoutDevices = audioDeviceControl.getPlayoutDevices();
        PlayoutDevice pd = null;

        for(PlayoutDevice device : playoutDevices) {
            if(device.getName().contains(normalizedPlayoutDeviceName) || normalizedPlayoutDeviceName.contains(device.getName())) {
                pd = device;
                break;
            }
        }

        // An unmatched playout name throws, and then neither device is applied nor cached.
        if(null == pd) {
            throw new IllegalStateException("No playout devices exist on the system.");
        }

        // The devices are cached only after setSoundDevices returns. If it throws, the previous
        // cached devices stay.
        audioDeviceControl.setSoundDevices(rd, pd);

        _recordingDevice = rd;
        _playoutDevice = pd;
    }

    /**
     * Hook for setting the playout and recording devices to the default
     * system devices. Currently a no-op.
     * 
     * @throws IllegalStateException
     */
    public void setAudioDevicesToDefault() throws IllegalStateException {
    }

    /**
     * Strips non-ASCII characters from the device name on Windows XP;
     * on other systems the name is returned unchanged.
     * 
     * @param device
     * @return the normalized device name.
     */
    private static String normalizeDeviceName(String device) {
        // only normalize if we're on a Windows XP machine
        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        // XP is detected as os.name starting with "win" plus os.version exactly "5.1". Every other
        // system returns the name unchanged.
        boolean isXP = osName.toLowerCase().startsWith("win") && osVersion.equals("5.1");

        if(isXP) {
            // keep only the ASCII characters of the device name
            StringBuilder retVal = new StringBuilder();

            for(int i = 0; i < device.length(); i++) {
                char ch = device.charAt(i);
                // This keeps only chars below 128. For example, "Café Mic" becomes "Caf Mic", and
                // the device names compared with it keep their original chars.
                if(ch < 128) {
                    retVal.append(ch);
                }
            }

            return retVal.toString();
        }

        return device;
    }
}
