/*
 * Builds one shared instance of each broker service and connects them to each other. Every service
 * object is created once by static factory calls when the singleton is constructed. Each getter
 * then casts its object to the concrete implementation, passes in the collaborators it needs
 * (mostly by calling other getters) and runs init. Some getters check isInitialized and return at
 * once after the first full setup, while others repeat every setter and init on each call. Asking
 * for one service can therefore set up many others, and services that depend on each other are
 * linked by handing back references after both objects exist.
 */
package com.cisco.uc.core.broker;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.audio.AudioServiceCoreImpl;
import com.cisco.uc.core.broker.audio.AudioServiceFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactoryImpl;
import com.cisco.uc.core.broker.common.communicationhistory.CommunicationHistoryServiceFactory;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCoreImpl;
import com.cisco.uc.core.broker.config.ConfigProducerCore;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCoreImpl;
import com.cisco.uc.core.broker.config.ConfigServiceFactory;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCoreImpl;
import com.cisco.uc.core.broker.contact.ContactServiceFactory;
import com.cisco.uc.core.broker.contact.ContactsCacheDAO;
import com.cisco.uc.core.broker.conversation.AllDayHistoryEventWriter;
import com.cisco.uc.core.broker.conversation.CommunicationHistoryNotificationHandler;
import com.cisco.uc.core.broker.conversation.ConversationNotificationHandler;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationProducerImpl;
import com.cisco.uc.core.broker.conversation.ConversationServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.conversation.ConversationServiceFactory;
import com.cisco.uc.core.broker.info.InfoService;
import com.cisco.uc.core.broker.info.InformationServiceFactory;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCore;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCoreImpl;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceFactory;
import com.cisco.uc.core.broker.instantmessagetranscript.InstantMessageTranscriptServiceCore;
import com.cisco.uc.core.broker.instantmessagetranscript.InstantMessageTranscriptServiceCoreImpl;
import com.cisco.uc.core.broker.instantmessagetranscript.InstantMessageTranscriptServiceFactory;
import com.cisco.uc.core.broker.phone.CtiLibLoader;
import com.cisco.uc.core.broker.phone.DeskphoneSubService;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCoreImpl;
import com.cisco.uc.core.broker.phone.PhoneServiceFactory;
import com.cisco.uc.core.broker.phone.SoftphoneSubService;
import com.cisco.uc.core.broker.phone.device.DeviceProducer;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceServiceFactory;
import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.broker.presence.PresenceServiceCoreImpl;
import com.cisco.uc.core.broker.presence.PresenceServiceFactory;
import com.cisco.uc.core.broker.system.SingleInstanceManager;
import com.cisco.uc.core.broker.system.SingleInstanceManagerImpl;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCoreImpl;
import com.cisco.uc.core.broker.system.SystemServiceFactory;
import com.cisco.uc.core.broker.system.credentials.CredentialsCache;
import com.cisco.uc.core.broker.system.credentials.CredentialsCacheImpl;
import com.cisco.uc.core.broker.system.credentials.CredentialsCacheManagerFactory;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoServiceCoreImpl;
import com.cisco.uc.core.broker.video.VideoServiceFactory;
import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.broker.vmws.VmwsServiceCoreImpl;
import com.cisco.uc.core.broker.vmws.VoiceMailWebServiceFactory;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCore;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCoreImpl;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceFactory;
import com.cisco.uc.core.broker.voicemail.player.CsfUnityMessagePlayerFactory;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactoryDescriptor;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactoryManager;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerManagerImpl;
import com.cisco.uc.core.broker.voicemail.player.audioservice.gips.CsfGipsMessagePlayerFactory;
import com.cisco.uc.core.broker.voicemail.player.dummy.CsfDummyMessagePlayerFactory;
import com.cisco.uc.core.broker.webconf.WebConfFactory;
import com.cisco.uc.core.broker.webconf.WebConfServiceCore;
import com.cisco.uc.core.broker.webconf.WebConfServiceCoreImpl;
import com.cisco.uc.core.provider.manager.ProviderManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Creates and initialises broker layer components, allowing broker components to depend on each other
 */
public class BrokerLayerDependencyManager {

    /**
     * Most getters log an empty debug message on entry, so the log records only which getter was
     * entered and in what order.
     */
    private static final Logger LOG = Logger.getLogger(BrokerLayerDependencyManager.class.getSimpleName());

    /**
     * Null until the first getInstance call, then always the same object.
     */
    private static BrokerLayerDependencyManager instance = null;

    /**
     * This class is a Singleton. This is method to get the singleton instance.
     * @return the singleton instance
     */
    public static BrokerLayerDependencyManager getInstance() {
        // The first call runs the private constructor, and with it every field initializer below,
        // so all factory calls happen here once.
        if (instance == null) {
            instance = new BrokerLayerDependencyManager();
        }
        return instance;
    }

    /**
     * Private constructor. For Singletons.
     */
    private BrokerLayerDependencyManager() {

    }

    /**
     * Each service field is filled once when the singleton is constructed. The getters change
     * these same objects in place and never replace them, so every caller shares the instances
     * built here.
     */
    private AudioServiceCore audioService = AudioServiceFactory.AudioService();
    private FilePlaybackFactory audioServiceFilePlaybackFactory = AudioServiceFactory.FilePlaybackFactory();

    private CommunicationHistoryServiceCore communicationHistoryService = CommunicationHistoryServiceFactory
            .CommunicationHistoryService();

    private ConfigServiceCore configService = ConfigServiceFactory.ConfigService();
    private ConfigProducerCore configProducer = ConfigServiceFactory.ConfigProducer();

    private ContactServiceCore contactService = ContactServiceFactory.ContactServiceCore();
    private ContactsCacheDAO contactsCache = ContactServiceFactory.ContactsCacheDAO();

    private ConversationServiceCore conversationService = ConversationServiceFactory.ConversationService();
    private AllDayHistoryEventWriter allDayHistoryEventWriter = ConversationServiceFactory.AllDayHistoryEventWriter();
    private ConversationNotifier conversationNotifier = ConversationServiceFactory.ConversationNotifier();
    private ConversationNotificationHandler conversationNotificationHandler = ConversationServiceFactory
            .ConversationNotificationHandler();
    private CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler = ConversationServiceFactory
            .CommunicationHistoryNotificationHandler();
    /**
     * The factory result is cast while the singleton is constructed, so if the factory returns any
     * other ConversationProducerCore type, getInstance itself fails with ClassCastException.
     */
    private ConversationProducerImpl conversationProducer = (ConversationProducerImpl) ConversationServiceFactory
            .ConversationProducer();

    private CredentialsCache credentialsCache = CredentialsCacheManagerFactory.CredentialsCache();

    private DeviceServiceCore deviceService = DeviceServiceFactory.DeviceServiceCore();
    private CtiLibLoader ctiLibLoader = DeviceServiceFactory.CtiLibLoader();
    private DeviceProducer deviceProducer = DeviceServiceFactory.DeviceProducer();

    private InfoService informationService = InformationServiceFactory.InfoService();

    private InstantMessageServiceCore instantMessageService = InstantMessageServiceFactory
            .InstantMessageService();

    private InstantMessageTranscriptServiceCore instantMessageTranscriptService = InstantMessageTranscriptServiceFactory
            .InstantMessageTranscriptServiceCore();

    private PhoneServiceCore phoneService = PhoneServiceFactory.PhoneService();
    private SoftphoneSubService softphoneSubService = PhoneServiceFactory.SoftphoneSubService();
    private DeskphoneSubService deskphoneSubService = PhoneServiceFactory.DeskphoneSubService();
    private CallStatsSubService callStatsSubService = PhoneServiceFactory.CallStatsSubService();

    private PresenceServiceCore presenceService = PresenceServiceFactory.PresenceService();

    /**
     * The single instance manager and the credentials cache are set up only through
     * getSystemService.
     */
    private SingleInstanceManager singleInstanceManager = SingleInstanceManagerFactory.SingleInstanceManager();

    private SystemServiceCore systemService = SystemServiceFactory.SystemServiceCore();

    private VideoServiceCore videoService = VideoServiceFactory.VideoService();

    private VoiceMailServiceCore voiceMailService = VoiceMailServiceFactory.VoiceMailService();

    private WebConfServiceCore webConferenceService = WebConfFactory.WebConfServiceCore();
    
    /**
     * These three message player factories and four descriptors are wired only in
     * getMessagePlayerFactoryManager, which getMessagePlayerManager reaches during voice mail
     * setup.
     */
    private CsfUnityMessagePlayerFactory csfUnityMessagePlayerFactory = VoiceMailServiceFactory.CsfUnityMessagePlayerFactory();
    private CsfDummyMessagePlayerFactory csfDummyMessagePlayerFactory = VoiceMailServiceFactory.CsfDummyMessagePlayerFactory();
    private CsfGipsMessagePlayerFactory csfGipsMessagePlayerFactory = VoiceMailServiceFactory.CsfGipsMessagePlayerFactory();
    private MessagePlayerFactoryDescriptor defaultMPFactoryDescriptor = VoiceMailServiceFactory.DefaultMPFactoryDescriptor();
    private MessagePlayerFactoryDescriptor gipsMPFactoryDescriptor = VoiceMailServiceFactory.GipsMPFactoryDescriptor();
    private MessagePlayerFactoryDescriptor customMPFactoryDescriptor = VoiceMailServiceFactory.CustomMPFactoryDescriptor();
    private MessagePlayerFactoryDescriptor dummyMPFactoryDescriptor = VoiceMailServiceFactory.DummyMPFactoryDescriptor();
    private MessagePlayerFactoryManager messagePlayerFactoryManager = VoiceMailServiceFactory.MessagePlayerFactoryManager();
    private MessagePlayerManagerImpl messagePlayerManager = VoiceMailServiceFactory.MessagePlayerManager();
    
    private VmwsServiceCore voiceMailWebService = VoiceMailWebServiceFactory.VmwsService();

    /**
     * On the first call it needs the config and system services, both set up through their
     * getters, plus the file playback factory, and only then runs init. Later calls return the
     * same object without touching it again.
     */
    public AudioServiceCore getAudioService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        // After init the guard skips all wiring. A different ProviderManager passed on a later
        // call is ignored, because the services stored here were built with the first one.
        if (((AudioServiceCoreImpl) audioService).isInitialized()) {
            return audioService;
        }
        ((AudioServiceCoreImpl) audioService).setConfigService(getConfigService(providerManager));
        ((AudioServiceCoreImpl) audioService).setSystemServiceCore(getSystemService(providerManager));
        ((AudioServiceCoreImpl) audioService).setFilePlaybackFactory(getAudioServiceFilePlaybackFactory());
        ((AudioServiceCoreImpl) audioService).init();
        return audioService;
    }

    /**
     * Has no initialized check, so init runs again each time this is called. That happens once for
     * audio setup and again for every getCsfGipsMessagePlayerFactory call, which is four times in
     * one getMessagePlayerFactoryManager call.
     */
    public FilePlaybackFactoryImpl getAudioServiceFilePlaybackFactory() throws InstantiationException {
        ((FilePlaybackFactoryImpl) audioServiceFilePlaybackFactory).init();
        return (FilePlaybackFactoryImpl) audioServiceFilePlaybackFactory;
    }

    /**
     * Collects the provider manager, system and contact services, the notification handler and
     * voice mail before init. Calling getVoiceMailService here also sets up the voice web service,
     * the phone service and the message player chain, so this one call can start most of the
     * broker.
     */
    public CommunicationHistoryServiceCore getCommunicationHistoryService(ProviderManager providerManager)
            throws InstantiationException {
        LOG.debug("");
        // getInstantMessageTranscriptService calls this getter after the service is up only to
        // hand it the transcript service; the guard makes sure that call changes nothing else.
        if (((CommunicationHistoryServiceCoreImpl) communicationHistoryService).isInitialized()) {
            return communicationHistoryService;
        }
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService).setProviderManager(providerManager);
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService)
                .setSystemService(getSystemService(providerManager));
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService)
                .setContactService(getContactService(providerManager));
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService)
                .setCommunicationHistoryNotificationHandler(communicationHistoryNotificationHandler);
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService)
                .setVoiceMailService((VoiceMailServiceCoreImpl) getVoiceMailService(providerManager));
        ((CommunicationHistoryServiceCoreImpl) communicationHistoryService).init();
        return communicationHistoryService;
    }

    /**
     * Uses no other broker service, so every other getter can call it without causing a loop. The
     * admin data flag is set to false before init. The first ProviderManager given is the one the
     * config service keeps.
     */
    public ConfigServiceCore getConfigService(ProviderManager providerManager) {
        LOG.debug("");
        if (((ConfigServiceCoreImpl) configService).isInitialized()) {
            return configService;
        }
        ((ConfigServiceCoreImpl) configService).setProviderManager(providerManager);
        ((ConfigServiceCoreImpl) configService).setAdminDataFlag(false);
        ((ConfigServiceCoreImpl) configService).init();
        return configService;
    }

    /**
     * Runs init on the shared producer each time it is called and returns it.
     */
    @SuppressWarnings("unused")
    private ConfigProducerCore getConfigProducer() {
        LOG.debug("");
        configProducer.init();
        return configProducer;
    }
    
  
    /**
     * The cache DAO and provider manager are set first, then config and system services are
     * fetched through their getters, which start them if needed. Init comes last so the service
     * starts with every collaborator set.
     */
    public ContactServiceCore getContactService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        if (((ContactServiceCoreImpl) contactService).isInitialized()) {
            return contactService;
        }
        ((ContactServiceCoreImpl) contactService).setContactsCacheDao(contactsCache);
        ((ContactServiceCoreImpl) contactService).setProviderManager(providerManager);
        ((ContactServiceCoreImpl) contactService).setConfigService(getConfigService(providerManager));
        ((ContactServiceCoreImpl) contactService).setSystemService(getSystemService(providerManager));
        ((ContactServiceCoreImpl) contactService).init();
        return contactService;
    }
  
    /**
     * Sets up the conversation service together with the services it controls. The phone and
     * instant message services are started before this service's own init, and each is given a
     * reference back to this still uninitialised object.
     */
    public ConversationServiceCore getConversationService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        if (((ConversationServiceCoreImpl) conversationService).isInitialized()) {
            return conversationService;
        }
        ((ConversationServiceCoreImpl) conversationService).setConfigService(getConfigService(providerManager));
        ((ConversationServiceCoreImpl) conversationService).setSystemService(getSystemService(providerManager));
        ((ConversationServiceCoreImpl) conversationService).setContactService(getContactService(providerManager));
        ((ConversationServiceCoreImpl) conversationService).setConversationProducer(getConversationProducer());
        ((ConversationServiceCoreImpl) conversationService)
                .setCommunicationHistoryNotificationHandler(getCommunicationHistoryNotificationHandler(providerManager));

        // Phone comes first and instant message second in the list of controlled services. Both
        // must implement ConversationControlledService, or the casts throw ClassCastException.
        List<ConversationControlledService> convoSvcs = new LinkedList<ConversationControlledService>();
        convoSvcs.add((ConversationControlledService) getPhoneService(providerManager));
        convoSvcs.add((ConversationControlledService) getInstantMessageService(providerManager));
            ((ConversationServiceCoreImpl)conversationService).setConversationServices(convoSvcs);

        // There is an interdependency between conversation service and phone service,
        // so the conversation service is handed back to the services it controls.
        ((PhoneServiceCoreImpl) getPhoneService(providerManager)).setConversationService(conversationService);
        ((PhoneServiceCoreImpl) getPhoneService(providerManager))
                .setCollabNotifierService(getConversationNotifier(providerManager));
        ((InstantMessageServiceCoreImpl) getInstantMessageService(providerManager)).setConversationService(conversationService);
        // The notification handler gets its collaborator before the conversation service's init,
        // so the handler already holds the reference during that init.
        getConversationNotificationHandler(providerManager).setCollabService(conversationService);

        ((ConversationServiceCoreImpl) conversationService).init();
        return conversationService;
    }
    
    /**
     * Has no guard, so each call clears the producer, runs init again and sets the presence
     * service. It passes the presence field itself, whether or not getPresenceService has wired it
     * yet.
     */
    public ConversationProducerImpl getConversationProducer() {
        conversationProducer.setProducer(null);
        conversationProducer.init();
        conversationProducer.setPresenceService((PresenceServiceCoreImpl) presenceService);
        return conversationProducer;
    }

    /**
     * Every call resets the contact service and event writer. Fetching the contact service here
     * may start the config and system services first.
     */
    public CommunicationHistoryNotificationHandler getCommunicationHistoryNotificationHandler(
            ProviderManager providerManager) throws InstantiationException {
        communicationHistoryNotificationHandler.setContactService(getContactService(providerManager));
        communicationHistoryNotificationHandler.setAllDayHistoryEventWriter(getAllDayHistoryEventWriter());
        return communicationHistoryNotificationHandler;
    }

    /**
     * Each call runs getConversationProducer, which re-runs init on the producer, and also
     * rebuilds the history notification handler's links before passing them on.
     */
    private ConversationNotificationHandler getConversationNotificationHandler(ProviderManager providerManager)
            throws InstantiationException {
        conversationNotificationHandler.setCollabProducer(getConversationProducer());
        conversationNotificationHandler
                .setCommunicationHistoryNotificationHandler(getCommunicationHistoryNotificationHandler(providerManager));
        return conversationNotificationHandler;
    }

    /**
     * Resolves the whole chain from notifier to notification handler to producer and history
     * handler on every call. getPhoneService and getInstantMessageService both call it during
     * their setup.
     */
    public ConversationNotifier getConversationNotifier(ProviderManager providerManager) throws InstantiationException {
        conversationNotifier.setCollabNotificationHandler(getConversationNotificationHandler(providerManager));
        return conversationNotifier;
    }

    /**
     * Uses the service fields directly instead of their getters, so calling it starts no other
     * service. The communication history service it receives may not be initialised yet.
     */
    private AllDayHistoryEventWriter getAllDayHistoryEventWriter(){
        allDayHistoryEventWriter.setCommunicationHistoryNotificationHandler(communicationHistoryNotificationHandler);
        allDayHistoryEventWriter.setCommunicationHistoryService(communicationHistoryService);
        return allDayHistoryEventWriter;
    }

    /**
     * Has no guard of its own. Its only caller is getSystemService, which runs it once before the
     * system service's init.
     */
    private CredentialsCache getCredentialsCacheManager(ProviderManager providerManager) {
        LOG.debug("");

        ((CredentialsCacheImpl) credentialsCache).setProviderManager(providerManager);
        ((CredentialsCacheImpl) credentialsCache).init();
        return credentialsCache;
    }

    /**
     * Has no initialized check: every call sets all collaborators again and runs init again. The
     * phone and system services come straight from their fields, so this method never starts them,
     * and during phone setup it receives a phone service that is not yet initialised.
     */
    public DeviceServiceCore getDeviceService(ProviderManager providerManager) {
        LOG.debug("");
        ((DeviceServiceCoreImpl) deviceService).setDeviceProducer(getDeviceProducer());
        ((DeviceServiceCoreImpl) deviceService).setProviderManager(providerManager);
        ((DeviceServiceCoreImpl) deviceService).setPhoneService(phoneService);
        ((DeviceServiceCoreImpl) deviceService).setConfigService(getConfigService(providerManager));
        ((DeviceServiceCoreImpl) deviceService).setCtiLibLoader(getCtiLibLoader());
        ((DeviceServiceCoreImpl) deviceService).setSystemService(systemService);
        ((DeviceServiceCoreImpl) deviceService).init();
        return deviceService;
    }
    
    private CtiLibLoader getCtiLibLoader() {
        return ctiLibLoader;
    }

    private DeviceProducer getDeviceProducer()
    {
        return deviceProducer;
    }
    
    /**
     * Runs init on every call and needs no ProviderManager.
     */
    public InfoService getInformationService() {
        LOG.debug("");
    informationService.init();
        return informationService;
    }

    /**
     * Collects config, system, conversation notifier and transcript services before init. Getting
     * the transcript service may start the communication history service, and through it voice
     * mail and phone.
     */
    public InstantMessageServiceCore getInstantMessageService(ProviderManager providerManager)
            throws InstantiationException {
        LOG.debug("");
        if (((InstantMessageServiceCoreImpl) instantMessageService).isInitialized()) {
            return instantMessageService;
        }
        ((InstantMessageServiceCoreImpl) instantMessageService).setProviderManager(providerManager);
        ((InstantMessageServiceCoreImpl) instantMessageService).setConfigService(getConfigService(providerManager));
        ((InstantMessageServiceCoreImpl) instantMessageService).setSystemService(getSystemService(providerManager));
        ((InstantMessageServiceCoreImpl) instantMessageService)
                .setCommunicationHistoryNotificationHandler(communicationHistoryNotificationHandler);
      ((InstantMessageServiceCoreImpl) instantMessageService)
              .setConversationNotifierService(getConversationNotifier(providerManager));
        ((InstantMessageServiceCoreImpl) instantMessageService)
                .setInstantMessageTranscriptServiceCore(getInstantMessageTranscriptService(providerManager));

        ((InstantMessageServiceCoreImpl) instantMessageService).init();
        return instantMessageService;
    }

    /**
     * Pushes itself into the communication history service before its own init, starting that
     * service if needed, so the history service holds the transcript service from then on.
     */
    public InstantMessageTranscriptServiceCore getInstantMessageTranscriptService(ProviderManager providerManager)
            throws InstantiationException {
        LOG.debug("");
        if (((InstantMessageTranscriptServiceCoreImpl) instantMessageTranscriptService).isInitialized()) {
            return instantMessageTranscriptService;
        }
        ((InstantMessageTranscriptServiceCoreImpl) instantMessageTranscriptService).setProviderManager(providerManager);
        ((CommunicationHistoryServiceCoreImpl) getCommunicationHistoryService(providerManager))
                .setInstantMessageTranscriptServiceCore(instantMessageTranscriptService);
        ((InstantMessageTranscriptServiceCoreImpl) instantMessageTranscriptService).init();
        return instantMessageTranscriptService;
    }

    /**
     * Needs config, system, the three sub-services, video and device before init. Sub-services
     * that need audio start the audio service first.
     */
    public PhoneServiceCore getPhoneService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        if (((PhoneServiceCoreImpl) phoneService).isInitialized()) {
            return phoneService;
        }
        ((PhoneServiceCoreImpl) phoneService).setProviderManager(providerManager);
        ((PhoneServiceCoreImpl) phoneService).setConfigService(getConfigService(providerManager));
        ((PhoneServiceCoreImpl) phoneService).setSystemService(getSystemService(providerManager));
        ((PhoneServiceCoreImpl) phoneService).setSoftphoneSubService(getSoftphoneSubService(providerManager));
        ((PhoneServiceCoreImpl) phoneService).setCallStatsSubService(getCallStatsSubService(providerManager));
        ((PhoneServiceCoreImpl) phoneService).setDeskphoneSubService(getDeskphoneSubService(providerManager));
        ((PhoneServiceCoreImpl) phoneService).setVideoService(getVideoService(providerManager));
    ((PhoneServiceCoreImpl) phoneService).setDeviceServiceCore(getDeviceService(providerManager));
    // Call stats gets its link back to the phone service before the phone service's init runs.
    getCallStatsSubService(providerManager)
        .setPhoneService((PhoneServiceCoreImpl) phoneService);
        ((PhoneServiceCoreImpl) phoneService).init();
        return phoneService;
    }

    /**
     * Has no guard: each call resets audio and the provider manager and runs init again. Only
     * getPhoneService calls it, and only on that getter's first, uninitialised pass.
     */
    private SoftphoneSubService getSoftphoneSubService(ProviderManager providerManager) throws InstantiationException {
        softphoneSubService.setAudioService(getAudioService(providerManager));
        softphoneSubService.setProviderManager(providerManager);
        softphoneSubService.init();
        return softphoneSubService;
    }

    /**
     * Same pattern as the softphone sub-service: audio and provider manager are set, then init
     * runs, on every call.
     */
    private DeskphoneSubService getDeskphoneSubService(ProviderManager providerManager) throws InstantiationException {
        deskphoneSubService.setAudioService(getAudioService(providerManager));
        deskphoneSubService.setProviderManager(providerManager);
        deskphoneSubService.init();
        return deskphoneSubService;
    }

    /**
     * Takes no collaborators here. The phone and video services are set from outside by
     * getPhoneService and getVideoService, and init runs on every call.
     */
    private CallStatsSubService getCallStatsSubService(ProviderManager providerManager) throws InstantiationException {
        callStatsSubService.init();
        return callStatsSubService;
    }

    /**
     * Has no guard, so every call sets all collaborators again and runs init again. The guarded
     * services it fetches come back as existing instances, but getConversationProducer and the
     * handler getters re-run their own setup. It also links itself into the contact and instant
     * message services, which are then already running.
     */
    public PresenceServiceCore getPresenceService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        ((PresenceServiceCoreImpl) presenceService).setProviderManager(providerManager);
        ((PresenceServiceCoreImpl) presenceService).setConfigService(getConfigService(providerManager));
        ((PresenceServiceCoreImpl) presenceService).setSystemService(getSystemService(providerManager));
        ((PresenceServiceCoreImpl) presenceService).setContactService(getContactService(providerManager));
        ((PresenceServiceCoreImpl) presenceService)
                .setCommunicationHistoryNotificationHandler(getCommunicationHistoryNotificationHandler(providerManager));
        ((PresenceServiceCoreImpl) presenceService)
                .setConversationService((ConversationServiceCoreImpl) getConversationService(providerManager));
        ((PresenceServiceCoreImpl) presenceService)
                .setInstantMessageService((InstantMessageServiceCoreImpl) getInstantMessageService(providerManager));
        ((ContactServiceCoreImpl) getContactService(providerManager)).setPresenceService(presenceService);
        ((InstantMessageServiceCoreImpl) getInstantMessageService(providerManager)).setPresenceService(presenceService);
        ((PresenceServiceCoreImpl) presenceService).init();
        return presenceService;
    }

    /**
     * Sets the same fixed address file name on every call and never calls init. The system service
     * receives the object in that state.
     */
    private SingleInstanceManager getSingleInstanceManager() {
        LOG.debug("");
        ((SingleInstanceManagerImpl) singleInstanceManager).setAddressFile("CSFAddress.dat");
        return singleInstanceManager;
    }

    /**
     * The config service is fetched before the system service's init. The single instance manager
     * and credentials cache are set up only through this path.
     */
    public SystemServiceCore getSystemService(ProviderManager providerManager) {
        LOG.debug("");
        if (((SystemServiceCoreImpl) this.systemService).isInitialized()) {
            return this.systemService;
        }

        ((SystemServiceCoreImpl) this.systemService).setProviderManager(providerManager);
        ((SystemServiceCoreImpl) this.systemService).setConfigService(getConfigService(providerManager));
        ((SystemServiceCoreImpl) this.systemService)
                .setSingleInstanceManager((SingleInstanceManagerImpl) getSingleInstanceManager());
        ((SystemServiceCoreImpl) this.systemService).setCredentialsCache(getCredentialsCacheManager(providerManager));
        ((SystemServiceCoreImpl) this.systemService).setShutdownTimer(300);

        ((SystemServiceCoreImpl) this.systemService).init();
        return this.systemService;
    }

    /**
     * Has no guard, so each call runs device setup and init again, as well as its own init.
     * getPhoneService reaches it during phone setup, before the phone service's init.
     */
    public VideoServiceCore getVideoService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        ((VideoServiceCoreImpl) videoService).setProviderManager(providerManager);
        ((VideoServiceCoreImpl) videoService).setConfigService(getConfigService(providerManager));
        ((VideoServiceCoreImpl) videoService).setDeviceService(getDeviceService(providerManager));
        // Call stats gets its link to the video service before the video init. The call stats init
        // runs again as part of getting it.
        getCallStatsSubService(providerManager)
            .setVideoService(videoService);
        ((VideoServiceCoreImpl) videoService).init();
        return videoService;
    }

    /**
     * Has no guard, so each call re-runs its setters and init. Its usual entry point is
     * getCommunicationHistoryService, which calls it once. The message player manager and voice
     * web service it fetches keep their first setup on later calls.
     */
    public VoiceMailServiceCore getVoiceMailService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setProviderManager(providerManager);
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setConfigService(getConfigService(providerManager));
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setSystemService(getSystemService(providerManager));
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setContactService(getContactService(providerManager));
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setVmwsService(getVmwsService(providerManager));
        ((VoiceMailServiceCoreImpl) this.voiceMailService).setMessagePlayerManager(getMessagePlayerManager(providerManager));
        ((VoiceMailServiceCoreImpl) this.voiceMailService).init();
        return this.voiceMailService;
    }

    /**
     * Sets audio, phone and voice web service and runs init on every call. No method in this class
     * calls it, and the Unity factory appears in no descriptor list built here.
     */
    private CsfUnityMessagePlayerFactory getCsfUnityMessagePlayerFactory(ProviderManager providerManager) throws InstantiationException {
        csfUnityMessagePlayerFactory.setAudioService(getAudioService(providerManager));
        csfUnityMessagePlayerFactory.setPhoneService(getPhoneService(providerManager));
        csfUnityMessagePlayerFactory.setVmwsService(getVmwsService(providerManager));
        csfUnityMessagePlayerFactory.init();
        return csfUnityMessagePlayerFactory;
    }

    /**
     * Gets the voice web service, which may start the phone service, then runs init again on each
     * call. It is used only by the Dummy descriptor.
     */
    private CsfDummyMessagePlayerFactory getCsfDummyMessagePlayerFactory(ProviderManager providerManager) throws InstantiationException {
        csfDummyMessagePlayerFactory.setVmwsService(getVmwsService(providerManager));
        csfDummyMessagePlayerFactory.init();
        return csfDummyMessagePlayerFactory;
    }

    /**
     * Each call re-initialises the file playback factory and then this factory, and always returns
     * the same instance. The Default, Custom and Gips descriptors and the manager's main factory
     * all share it.
     */
    private CsfGipsMessagePlayerFactory getCsfGipsMessagePlayerFactory() throws InstantiationException {
        csfGipsMessagePlayerFactory.setFilePlaybackFactory(getAudioServiceFilePlaybackFactory());
        csfGipsMessagePlayerFactory.init();
        return csfGipsMessagePlayerFactory;
    }

    /**
     * Sets the type label to "Default" and attaches the shared Gips factory. That factory is
     * re-initialised as part of getting it.
     */
    private MessagePlayerFactoryDescriptor getDefaultMPFactoryDescriptor() throws InstantiationException {
        defaultMPFactoryDescriptor.setType("Default");
        defaultMPFactoryDescriptor.setFactory(getCsfGipsMessagePlayerFactory());
        return defaultMPFactoryDescriptor;
    }

    private MessagePlayerFactoryDescriptor getGipsMPFactoryDescriptor() throws InstantiationException {
        gipsMPFactoryDescriptor.setType("Gips");
        gipsMPFactoryDescriptor.setFactory(getCsfGipsMessagePlayerFactory());
        return gipsMPFactoryDescriptor;
    }

    /**
     * The Custom descriptor is also backed by the Gips factory, not a separate one.
     */
    private MessagePlayerFactoryDescriptor getCustomMPFactoryDescriptor() throws InstantiationException {
        customMPFactoryDescriptor.setType("Custom");
        customMPFactoryDescriptor.setFactory(getCsfGipsMessagePlayerFactory());
        return customMPFactoryDescriptor;
    }

    private MessagePlayerFactoryDescriptor getDummyMPFactoryDescriptor(ProviderManager providerManager) throws InstantiationException {
        dummyMPFactoryDescriptor.setType("Dummy");
        dummyMPFactoryDescriptor.setFactory(getCsfDummyMessagePlayerFactory(providerManager));
        return dummyMPFactoryDescriptor;
    }

    /**
     * The manager's main factory is the Gips one. The descriptor list goes Default, Custom, Gips,
     * Dummy. Three of the four descriptors point to the same Gips factory object, so this call
     * runs the Gips factory's init four times.
     */
    private MessagePlayerFactoryManager getMessagePlayerFactoryManager(ProviderManager providerManager) throws InstantiationException {
        messagePlayerFactoryManager.setMessagePlayerFactory(getCsfGipsMessagePlayerFactory());
        List<MessagePlayerFactoryDescriptor> factories = new ArrayList<>();
        factories.add(getDefaultMPFactoryDescriptor());
        factories.add(getCustomMPFactoryDescriptor());
        factories.add(getGipsMPFactoryDescriptor());
        factories.add(getDummyMPFactoryDescriptor(providerManager));
        messagePlayerFactoryManager.setMessagePlayerFactories(factories);
        return messagePlayerFactoryManager;
    }

    /**
     * Only the first call sets it up: audio, voice web service, phone, config and the factory
     * manager are set, then init runs. After that the guard returns the manager unchanged, so the
     * factory list is built only once.
     */
    private MessagePlayerManagerImpl getMessagePlayerManager(ProviderManager providerManager) throws InstantiationException {
        if (!messagePlayerManager.isInitialized()) {
            messagePlayerManager.setAudioService(getAudioService(providerManager));
            messagePlayerManager.setVmwsService(getVmwsService(providerManager));
            messagePlayerManager.setPhoneService(getPhoneService(providerManager));
            messagePlayerManager.setConfigService(getConfigService(providerManager));
            messagePlayerManager.setMessagePlayerFactoryManager(getMessagePlayerFactoryManager(providerManager));
            messagePlayerManager.init();
        }
        return messagePlayerManager;
    }

    /**
     * Uses isInitialized from the interface without a cast. After the first init, the config,
     * phone and system services it holds stay fixed, and the guard stops getPhoneService from
     * being called again.
     */
    public VmwsServiceCore getVmwsService(ProviderManager providerManager) throws InstantiationException {
        if (!voiceMailWebService.isInitialized()) {

            ((VmwsServiceCoreImpl) voiceMailWebService).setConfigService(getConfigService(providerManager));
            ((VmwsServiceCoreImpl) voiceMailWebService).setPhoneService(getPhoneService(providerManager));
            ((VmwsServiceCoreImpl) voiceMailWebService).setProviderManager(providerManager);
            ((VmwsServiceCoreImpl) voiceMailWebService).setSystemService(getSystemService(providerManager));
            ((VmwsServiceCoreImpl) voiceMailWebService).init();
        }
        return voiceMailWebService;
    }

    /**
     * Has no guard, so every call sets the provider manager, config, contact and system services
     * again and re-runs init. The contact and system services come back as existing instances once
     * started.
     */
    public WebConfServiceCore getWebConferenceService(ProviderManager providerManager) throws InstantiationException {
        LOG.debug("");
        ((WebConfServiceCoreImpl) webConferenceService).setProviderManager(providerManager);
        ((WebConfServiceCoreImpl) webConferenceService).setConfigService(getConfigService(providerManager));
        ((WebConfServiceCoreImpl) webConferenceService).setContactService(getContactService(providerManager));
        ((WebConfServiceCoreImpl) webConferenceService).setSystemService(getSystemService(providerManager));
        ((WebConfServiceCoreImpl) webConferenceService).init();
        return webConferenceService;
    }

}
