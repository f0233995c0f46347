/*
 * Builds the broker-layer service cores once, hands them to the SOAP adapter objects, and tears
 * them down again, all through static state shared by the whole process. createBrokers takes the
 * provider manager from PMStartup, asks the BrokerLayerDependencyManager singleton for each core,
 * and keeps the cores in static fields. wireBrokersToAdapters then pushes each stored core into
 * the matching adapter returned by the given SoapFactory, and destroyBrokers calls destroy on each
 * core. Two flags turn repeated create or wire calls into no-ops. Wiring does not check that
 * brokers were created, so createBrokers must run first or the adapters receive null cores.
 */
package com.cisco.uc.core.controller;

import com.cisco.uc.core.adapter.service.soap.v2.SoapFactory;
import com.cisco.uc.core.adapter.service.soap.v2.contact.ContactServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.conversation.ConversationServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.device.DeviceServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.instantmessage.InstantMessageServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.phone.PhoneServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.presence.PresenceServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.system.SystemServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.video.VideoServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.voicemail.VoiceMailServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.webconf.WebConfServiceImpl;
import com.cisco.uc.core.broker.BrokerLayerDependencyManager;
import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.broker.info.InfoService;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCore;
import com.cisco.uc.core.broker.webconf.WebConfServiceCore;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;

import org.apache.log4j.Logger;

public class DependencyManager {
    /**
     * Named by the simple class name rather than the fully qualified one, so log categories read
     * DependencyManager.
     */
    private static final Logger LOG                                 = Logger.getLogger(DependencyManager.class.getSimpleName());
    /**
     * Fetched in createBrokers and passed to every broker getter except the one for the
     * information service.
     */
    private static ProviderManager _provMgr                         = null;
    /**
     * Set only by wireBrokersToAdapters; every inject helper reads it, so the helpers must not run
     * before it is assigned.
     */
    private static SoapFactory _soapFactory                         = null;
    /**
     * The core fields start null and stay null until createBrokers assigns them; destroyBrokers
     * does not clear them.
     */
    private static ConfigServiceCore configServiceCore              = null;
    private static CommunicationHistoryServiceCore chsCore          = null;
    private static AudioServiceCore audioServiceCore                = null;
    private static VideoServiceCore videoServiceCore                = null;
    private static VoiceMailServiceCore voiceMailServiceCore        = null;
    private static DeviceServiceCore deviceServiceCore              = null;
    private static PhoneServiceCore phoneServiceCore                = null;
    private static ConversationServiceCore conversationServiceCore  = null;
    private static ContactServiceCore contactServiceCore            = null;
    private static SystemServiceCore systemServiceCore              = null;
    private static InfoService infoServiceCore                      = null;
    private static InstantMessageServiceCore instantMessageServiceCore = null;
    private static PresenceServiceCore presenceServiceCore          = null;
    private static WebConfServiceCore webconfServiceCore            = null;
    /**
     * True once createBrokers has finished all fourteen core assignments; it prevents re-creation
     * and prevents destroying cores that were never built.
     */
    private static boolean brokersLoaded                            = false;
    /**
     * True after all thirteen adapter injections complete; while it is true, further wiring calls
     * are ignored, including their SoapFactory argument.
     */
    private static boolean brokersWiredToAdapter                    = false;

    /**
     * Does nothing while brokersLoaded is true. If a getter throws partway through, the flag stays
     * false and earlier fields keep their new cores. The next call then repeats every getter.
     */
    public static void createBrokers() throws InstantiationException {
        if(brokersLoaded) {
            LOG.info("Brokers already created...skipping request");
            return;
        }

        _provMgr = PMStartup.getInstance().getProviderManager();
        
        // start the broker layer
        final BrokerLayerDependencyManager brokerManager = BrokerLayerDependencyManager.getInstance();        
        
        configServiceCore = brokerManager.getConfigService(_provMgr);
        chsCore = brokerManager.getCommunicationHistoryService(_provMgr);
        audioServiceCore = brokerManager.getAudioService(_provMgr);
        videoServiceCore = brokerManager.getVideoService(_provMgr);
        voiceMailServiceCore = brokerManager.getVoiceMailService(_provMgr);
        deviceServiceCore = brokerManager.getDeviceService(_provMgr);
        phoneServiceCore = brokerManager.getPhoneService(_provMgr);
        conversationServiceCore = brokerManager.getConversationService(_provMgr);
        contactServiceCore = brokerManager.getContactService(_provMgr);
        systemServiceCore = brokerManager.getSystemService(_provMgr);
        // Unlike the other getters, the information service is obtained without the provider
        // manager.
        infoServiceCore = brokerManager.getInformationService();
        instantMessageServiceCore = brokerManager.getInstantMessageService(_provMgr);
        presenceServiceCore = brokerManager.getPresenceService(_provMgr);
        webconfServiceCore = brokerManager.getWebConferenceService(_provMgr);
        
        brokersLoaded = true;
    }
    
    /**
     * Logs a warning and returns if nothing was created. Otherwise it destroys the cores in
     * exactly the reverse of their creation order in createBrokers, from web conference back to
     * config.
     */
    public static void destroyBrokers() {
        if(!brokersLoaded) {
            LOG.warn("brokers were not loaded...nothing to unload!");
            return;
        }

        LOG.info("Destroying Brokers");
        
        // If any destroy call throws, the remaining cores are not destroyed and both flags keep
        // their values, so the next destroyBrokers call begins again with this core.
        webconfServiceCore.destroy();
        presenceServiceCore.destroy();
        instantMessageServiceCore.destroy();
        infoServiceCore.destroy();
        systemServiceCore.destroy();
        contactServiceCore.destroy();
        conversationServiceCore.destroy();
        phoneServiceCore.destroy();
        deviceServiceCore.destroy();
        voiceMailServiceCore.destroy();
        videoServiceCore.destroy();
        audioServiceCore.destroy();
        chsCore.destroy();
        configServiceCore.destroy();
        
        // Both flags are reset. The core fields keep their references until createBrokers
        // replaces them, and a later wireBrokersToAdapters call hands the new cores to the
        // adapters.
        brokersLoaded = false;
        brokersWiredToAdapter = false;
    }

    /**
     * Stores the factory, then injects each core into its adapter in a fixed order, config and
     * system first and conversation last, and times the whole pass. Once wiring has finished,
     * later calls are skipped until destroyBrokers resets the flag.
     */
    public static void wireBrokersToAdapters(SoapFactory soapFactory) {
        if(brokersWiredToAdapter) {
            LOG.info("Broker dependencies with Adapter already set...skipping request");
            return;
        }
        
        // Assigned before any inject helper runs, because each helper reads the factory from this
        // static field rather than taking it as a parameter.
        _soapFactory = soapFactory;

        // record the begin time
        long start = System.currentTimeMillis();

        // Config
        injectBrokerDependenciesToConfigAdapter();
        
        //SystemService
        injectBrokerDependenciesToSystemAdapter();

        //contact service
        injectBrokerDependenciesToContactAdapter();

        //CommunicationHistoryService
        injectBrokerDependenciesToCommunicationHistoryAdapter();

        //deviceService
        injectBrokerDependenciesToDeviceAdapter();

        // audio service
        injectBrokerDependenciesToAudioAdapter();

        //video service
        injectBrokerDependenciesToVideoAdapter();

        //phone service
        injectBrokerDependenciesToPhoneAdapter();

        //voicemail service
        injectBrokerDependenciesToVoiceMailAdapter();
        
        //presence service
        injectBrokerDependenciesToPresenceAdapter();
        
        //InstantMessage Service
        injectBrokerDependenciesToInstantMessageAdapter();
        
        //WebConf Service
        injectBrokerDependenciesToWebConfAdapter();

        // conversation service
        injectBrokerDependenciesToConversationAdapter();
        
        // log the end time
        long end = System.currentTimeMillis();
        
        // Logs the end time in epoch milliseconds and then the elapsed wiring time; for example, a
        // start of 1000 and an end of 1250 logs 250.
        LOG.debug("init end time = " + end);
        LOG.debug("startup dependency time = " + (end - start));
        
        // Reached only when every injection returned normally. If one throws, the flag stays false
        // and a retry repeats all the setters, including those already applied.
        brokersWiredToAdapter = true;
    }

    private static void injectBrokerDependenciesToConfigAdapter() {
        // Config
        _soapFactory.getConfigService().setConfigServiceCore(configServiceCore);
    }
    private static void injectBrokerDependenciesToCommunicationHistoryAdapter() {
        //CommunicationHistory Service
        _soapFactory.getCommHistoryService().setCommunicationHistoryServiceCore(chsCore);
    }


    /**
     * The audio adapter receives two dependencies: its core, and the phone adapter object from the
     * same factory rather than the phone core.
     */
    private static void injectBrokerDependenciesToAudioAdapter() {
        // Audio Service
        _soapFactory.getAudioService().setAudioServiceCore(audioServiceCore);
        _soapFactory.getAudioService().setPhoneService(_soapFactory.getPhoneService());
    }

    private static void injectBrokerDependenciesToVideoAdapter() {
        // Video Service
        VideoServiceImpl videoServiceAPI = _soapFactory.getVideoService();
        videoServiceAPI.setVideoServiceCore(videoServiceCore);
    }

    private static void injectBrokerDependenciesToVoiceMailAdapter() {
        // VoiceMail Service
        VoiceMailServiceImpl voicemailServiceAPI = _soapFactory.getVoicemailService();
        voicemailServiceAPI.setVoiceMailServiceCore(voiceMailServiceCore);
    }

    private static void injectBrokerDependenciesToDeviceAdapter() {
        // Device Service
        DeviceServiceImpl deviceServiceAPI = _soapFactory.getDeviceService();
        deviceServiceAPI.setDeviceServiceCore(deviceServiceCore);
    }

    private static void injectBrokerDependenciesToPhoneAdapter() {
        // Phone Service
        PhoneServiceImpl phoneServiceAPI = _soapFactory.getPhoneService();
        phoneServiceAPI.setPhoneServiceCore(phoneServiceCore);
    }

    /**
     * Called last in wireBrokersToAdapters; the conversation core is passed in through the
     * adapter's setCollabServiceCore setter.
     */
    private static void injectBrokerDependenciesToConversationAdapter() {
        // Conversation Service
        ConversationServiceImpl conversationServiceAPI = _soapFactory.getConversationService();
        conversationServiceAPI.setCollabServiceCore(conversationServiceCore);
    }

    private static void injectBrokerDependenciesToContactAdapter() {
        // Contact Service
        ContactServiceImpl contactServiceAPI = _soapFactory.getContactService();
        contactServiceAPI.setContactServiceCore(contactServiceCore);
    }

    /**
     * The system adapter gets both the information service and the system core. This is how all
     * fourteen cores from createBrokers reach an adapter through thirteen helpers.
     */
    private static void injectBrokerDependenciesToSystemAdapter() {
        // SystemService
        SystemServiceImpl systemServiceAPI = _soapFactory.getSystemService();
        systemServiceAPI.setInfoService(infoServiceCore);
        systemServiceAPI.setSystemServiceCore(systemServiceCore);
    }

    private static void injectBrokerDependenciesToInstantMessageAdapter() {
        // InstantMessage Service
        InstantMessageServiceImpl instantMessageServiceAPI = _soapFactory.getInstantMessageService();
        instantMessageServiceAPI.setInstantMessageServiceCore(instantMessageServiceCore);
    }

    private static void injectBrokerDependenciesToPresenceAdapter() {
        // Presence Service
        PresenceServiceImpl presenceServiceAPI = _soapFactory.getPresenceService();
        presenceServiceAPI.setPresenceServiceCore(presenceServiceCore);
    }
    
    /**
     * Like every helper, it calls the factory getter at wiring time, so the core goes to whichever
     * object getWebConfService returns then.
     */
    private static void injectBrokerDependenciesToWebConfAdapter() {
        // WebConf Service
        WebConfServiceImpl webconfServiceAPI = _soapFactory.getWebConfService();
        webconfServiceAPI.setWebConfServiceCore(webconfServiceCore);
    }

}
