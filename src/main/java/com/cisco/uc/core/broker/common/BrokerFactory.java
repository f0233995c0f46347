/*
 * Holds one lazily created instance of each broker-layer service and hands it out through a
 * matching getter. getInstance builds the factory on its first call and returns that same object
 * afterward. Each getter constructs its concrete implementation the first time it is called and
 * caches it in a field, so later calls return the same object. The getters are independent: none
 * creates another service, and they call no init or other lifecycle method on what they build.
 */
package com.cisco.uc.core.broker.common;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.audio.AudioServiceCoreImpl;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactoryImpl;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCoreImpl;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.DeskphoneSubService;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCoreImpl;
import com.cisco.uc.core.broker.phone.SoftphoneSubService;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCoreImpl;
import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCoreImpl;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoServiceCoreImpl;

/**
 * This BrokerFactory class is responsible for lazily creating the
 * broker layer service objects
 * 
 * 
 * A single instance of this class exists.
 */
public class BrokerFactory {

    /**
     * The only object of this class.
     */
    private static BrokerFactory _instance = null;

    /**
     * Every service field starts null and is filled by the first call to its getter; after that it
     * is never reset.
     */
    private AudioServiceCore audioService = null;

    private ConfigServiceCore configService = null;

    private SystemServiceCore systemService = null;

    private FilePlaybackFactory filePlaybackFactory = null;

    private PhoneServiceCore phoneService = null;

    /**
     * The notifier and the conversation service are cached separately, so getting one never
     * creates the other.
     */
    private ConversationNotifier conversationNotifier=null;
    private ConversationServiceCoreImpl conversationService = null;

    private SoftphoneSubService softphoneSubService = null;
    
    private CallStatsSubService callStatsSubService = null;

    private DeskphoneSubService deskphoneSubService = null;

    private VideoServiceCore videoService = null;
    
    private DeviceServiceCoreImpl deviceService = null;

    /**
     * Creates only the audio, config, file playback and system services, in that order; all other
     * fields stay null.
     */
    public static void main(String[] args) {
        BrokerFactory bf = getInstance();
        bf.getAudioService();
        bf.getConfigService();
        bf.getFilePlaybackFactory();
        bf.getSystemService();
    }

    /**
     * Returns the single BrokerFactory object, creating it on first use
     */
    public static BrokerFactory getInstance() {
        // The first call constructs the factory, and every later call returns that stored object.
        if (_instance == null)
            _instance = new BrokerFactory();
        return _instance;
    }

    public AudioServiceCore getAudioService() {
        // On the first call audioService is null, so an AudioServiceCoreImpl is built and stored;
        // a second call finds it set and returns the same object. Every getter below follows this
        // pattern.
        if (null == audioService)
            audioService = new AudioServiceCoreImpl();
        return audioService;
    }

    public ConfigServiceCore getConfigService() {
        if (null == configService)
            configService = new ConfigServiceCoreImpl();
        return configService;
    }

    public SystemServiceCore getSystemService() {
        if (null == systemService) {
            systemService = new SystemServiceCoreImpl();
        }

        return systemService;
    }

    public FilePlaybackFactory getFilePlaybackFactory() {
        if (null == filePlaybackFactory) {
            filePlaybackFactory = new FilePlaybackFactoryImpl();
        }

        return filePlaybackFactory;
    }

    public PhoneServiceCore getPhoneService() {
        if (null == phoneService) {
            phoneService = new PhoneServiceCoreImpl();
        }

        return phoneService;
    }

    public ConversationNotifier getConversationNotifier() {
        if (null == conversationNotifier) {
            conversationNotifier = new ConversationNotifier();
        }
        return conversationNotifier;
    }

    /**
     * Unlike most getters, this one returns the concrete class rather than an interface, and
     * getDeviceService does the same.
     */
    public ConversationServiceCoreImpl getConversationService() {
        if (null == conversationService) {
            conversationService = new ConversationServiceCoreImpl();
        }
        return conversationService;
    }

    public SoftphoneSubService getSoftphoneSubService() {
        if (null == softphoneSubService) {
            softphoneSubService = new SoftphoneSubService();
        }
        return softphoneSubService;
    }
    
    public CallStatsSubService getCallStatsSubService() {
        if (null == callStatsSubService) {
            callStatsSubService = new CallStatsSubService();
        }
        return callStatsSubService;
    }

    public DeskphoneSubService getDeskphoneSubService() {
        if (null == deskphoneSubService) {
            deskphoneSubService = new DeskphoneSubService();
        }
        return deskphoneSubService;
    }

    public VideoServiceCore getVideoService() {
        if (null == videoService) {
            videoService = new VideoServiceCoreImpl();
        }
        return videoService;
    }
    public DeviceServiceCoreImpl getDeviceService() {
        if (null == deviceService) {
            deviceService = new DeviceServiceCoreImpl();
        }
        return deviceService;
    }
}
