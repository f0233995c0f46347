/*
 * Builds, once per process, the server side of the v2 SOAP services: a port manager, one HTTP
 * handler whose dispatcher routes requests by payload root element, and thirteen service objects.
 * Each service is paired with a Spring endpoint bean and its own JAXB marshallers. The private
 * constructor does all of this wiring through createAllServices. init() must then be called to
 * start the port manager, let the endpoint mapping collect the registered endpoint beans, attach
 * the collected adapters, start the handler and start each service. Getters expose the built
 * parts.
 */
package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.adapter.event.soap.SpringWSExceptionResolver;
import com.cisco.uc.core.adapter.event.soap.SpringWSServiceLogger;
import com.cisco.uc.core.adapter.event.soap.WebServiceHttpHandler;
import com.cisco.uc.core.adapter.service.soap.v2.audio.AudioServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.audio.AudioServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.communicationhistory.CommunicationHistoryServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.communicationhistory.CommunicationHistoryServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.config.ConfigServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.config.ConfigServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.contact.ContactServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.contact.ContactServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.conversation.ConversationServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.conversation.ConversationServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.device.DeviceServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.device.DeviceServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.instantmessage.InstantMessageServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.instantmessage.InstantMessageServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.phone.PhoneServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.phone.PhoneServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.presence.PresenceServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.presence.PresenceServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.system.PortManager;
import com.cisco.uc.core.adapter.service.soap.v2.system.SystemServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.system.SystemServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.video.VideoServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.video.VideoServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.voicemail.VoiceMailServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.voicemail.VoiceMailServiceImpl;
import com.cisco.uc.core.adapter.service.soap.v2.webconf.WebConfServiceEndpoint;
import com.cisco.uc.core.adapter.service.soap.v2.webconf.WebConfServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.server.EndpointAdapter;
import org.springframework.ws.server.EndpointExceptionResolver;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.server.EndpointMapping;
import org.springframework.ws.server.endpoint.adapter.GenericMarshallingMethodEndpointAdapter;
import org.springframework.ws.server.endpoint.mapping.PayloadRootAnnotationMethodEndpointMapping;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.ws.soap.server.SoapMessageDispatcher;

public class SoapFactory {

    private static final Logger logger = Logger.getLogger("ServiceAdapter");

    /**
     * Passed to the PortManager in createPortManager as its default port; what port is finally
     * used is up to PortManager.
     */
    private static final int DEFAULT_SOAP_PORT = 8191;

    /**
     * These three values are passed to every service in createService, so reassigning them after
     * construction does not change services that are already built.
     */
    private static String SOAP_PROTOCOL = "http";
    private static String SOAP_API_VERSION = "v2";
    private static String SOAP_HOSTNAME = "localhost";

    /**
     * Lazily created single instance. It stays null if the constructor throws, so a later
     * getSoapFactory call retries the whole build.
     */
    private static SoapFactory factory;

    private PortManager portManager;
    private WebServiceHttpHandler soapHandler;
    /**
     * Kept as a field because init() hands it the application context only after every endpoint
     * bean has been registered.
     */
    private PayloadRootAnnotationMethodEndpointMapping endpointMapping;
    /**
     * Gets one marshalling adapter per service from createService and is given to the dispatcher
     * in init().
     */
    private List<EndpointAdapter> endpointAdapters;
    /**
     * Holds one singleton endpoint bean per service, each registered under its class's simple
     * name.
     */
    private StaticApplicationContext appContext;
    /**
     * Becomes true only at the end of an init() call in which no step threw; otherwise it stays
     * false.
     */
    private boolean init;

    // Services
    private AudioServiceImpl audioService;
    private CommunicationHistoryServiceImpl commHistoryService;
    private ConfigServiceImpl configService;
    private ContactServiceImpl contactService;
    private ConversationServiceImpl conversationService;
    private DeviceServiceImpl deviceService;
    private InstantMessageServiceImpl instantMessageService;
    private PhoneServiceImpl phoneService;
    private PresenceServiceImpl presenceService;
    private SystemServiceImpl systemService;
    private VideoServiceImpl videoService;
    private VoiceMailServiceImpl voicemailService;
    private WebConfServiceImpl webConfService;

    /**
     * Returns the shared factory and builds it on the first call. That call creates every
     * marshaller, endpoint and service and propagates any exception from doing so. The returned
     * factory is not started; callers still need init().
     */
    public static SoapFactory getSoapFactory() throws Exception {
        if (null == factory) {
            factory = new SoapFactory();
        }
        return factory;
    }

    /**
     * The adapter list and the context must exist before createAllServices, because each
     * per-service step adds an adapter to the list and registers an endpoint bean in the context.
     */
    private SoapFactory() throws Exception {
        endpointAdapters = new ArrayList<>();
        appContext = new StaticApplicationContext();
        this.init = false;
        createAllServices();
    }

    private void createPortManager() {
        logger.debug("Entering createPortManager()");

        portManager = new PortManager();
        portManager.setDefaultPort(DEFAULT_SOAP_PORT);

        logger.debug("Exiting createPortManager()");
    }

    /**
     * Assembles the shared HTTP handler from a SAAJ message factory and a dispatcher. The
     * dispatcher's only mapping is the annotation-based payload-root mapping, and its only
     * exception resolver marshals fault details with the base-package JAXB context.
     */
    private void createSoapHandler() throws Exception {
        logger.debug("Entering createSoapHandler()");

        SaajSoapMessageFactory messageFactory = new SaajSoapMessageFactory();
        SpringWSServiceLogger loggingInterceptor = new SpringWSServiceLogger();
        endpointMapping = new PayloadRootAnnotationMethodEndpointMapping();
        // Because this is the dispatcher's only mapping, the logging interceptor applies to every
        // request that the mapping resolves.
        EndpointInterceptor[] endpointInt = { loggingInterceptor };
        endpointMapping.setInterceptors(endpointInt);

        List<EndpointMapping> endpointMappings = new ArrayList<>();
        endpointMappings.add(endpointMapping);
        SoapMessageDispatcher messageReceiver = new SoapMessageDispatcher();
        messageReceiver.setEndpointMappings(endpointMappings);

        Jaxb2Marshaller baseMarshaller = new Jaxb2Marshaller();
        baseMarshaller.setContextPath("com.cisco.uc.soap.v2.base");
        // afterPropertiesSet builds the JAXB context now, so a bad context path fails during
        // construction rather than when the first fault is written.
        baseMarshaller.afterPropertiesSet();

        SpringWSExceptionResolver exceptionResolver = new SpringWSExceptionResolver();
        // Fault details use only the base package, which is shared by all services, rather than a
        // per-service marshaller.
        exceptionResolver.setFaultDetailMarshaller(baseMarshaller);

        List<EndpointExceptionResolver> resolverList = new ArrayList<>();
        resolverList.add(exceptionResolver);
        messageReceiver.setEndpointExceptionResolvers(resolverList);

        soapHandler = new WebServiceHttpHandler();
        soapHandler.setMessageFactory(messageFactory);
        soapHandler.setMessageReceiver(messageReceiver);

        logger.debug("Leaving createSoapHandler()");
    }

    /**
     * Gives one service its marshalling setup and the shared infrastructure. The request
     * marshaller covers only the service package and is wrapped in an adapter added to the shared
     * list, so the dispatcher can bind that service's endpoint methods. The callback marshaller
     * spans the given packages. For example, audio gets com.cisco.uc.soap.v2.audio.service for
     * requests and the audio.client plus base packages for callbacks.
     */
    private void createService(AbstractCoreWebService webService, String serviceContext, String callbackContext[], String serviceName) throws Exception {
        Jaxb2Marshaller marshaller = new Jaxb2Marshaller();
        marshaller.setContextPath(serviceContext);
        // Creating the JAXB context here means an unknown or malformed package makes the factory
        // constructor throw.
        marshaller.afterPropertiesSet();

        // NOTE: MethodEndpointAdapters are being used here
        GenericMarshallingMethodEndpointAdapter endpointAdapter = new GenericMarshallingMethodEndpointAdapter(marshaller);
        endpointAdapters.add(endpointAdapter);
        endpointAdapter.afterPropertiesSet();

        Jaxb2Marshaller callbackMarshaller = new Jaxb2Marshaller();
        callbackMarshaller.setContextPaths(callbackContext);
        callbackMarshaller.afterPropertiesSet();

        webService.setServiceName(serviceName);
        webService.setCallbackMarshaller(callbackMarshaller);
        webService.setProtocol(SOAP_PROTOCOL);
        webService.setHostname(SOAP_HOSTNAME);
        webService.setApiVersion(SOAP_API_VERSION);
        // Every service receives the same port manager and handler instances, so both must exist
        // before this runs; createAllServices builds them first.
        webService.setPortManager(portManager);
        webService.setHttpHandler(soapHandler);
    }

    /**
     * Registers the class as a singleton bean named by its simple name and returns the context's
     * instance. For example, AudioServiceEndpoint.class becomes bean "AudioServiceEndpoint".
     * Because the endpoint mapping later reads this same context, the object wired with a service
     * here is the one the mapping can find in init().
     */
    private Object createApplicationContextObject(Class<?> object) {
        appContext.registerSingleton(object.getSimpleName(), object);
        return appContext.getBean(object.getSimpleName());
    }

    /**
     * All per-service builders follow this pattern. Create the implementation, fetch the endpoint
     * bean from the context and give it the implementation, then configure the implementation
     * through createService with its service package, client-plus-base callback packages and
     * service name.
     */
    private void createAudioService() throws Exception {
        logger.debug("Entering createAudioService()");

        audioService = new AudioServiceImpl();
        // The cast holds because createApplicationContextObject returns the bean registered for
        // exactly this class.
        AudioServiceEndpoint audioServiceEndpoint = (AudioServiceEndpoint) createApplicationContextObject(AudioServiceEndpoint.class);
        audioServiceEndpoint.setAudioService(audioService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.audio.client", "com.cisco.uc.soap.v2.base" };
        createService(audioService, "com.cisco.uc.soap.v2.audio.service", callbackContext, "AudioService");

        logger.debug("Leaving createAudioService()");
    }

    private void createCommHistoryService() throws Exception {
        logger.debug("Entering createCommHistoryService()");

        commHistoryService = new CommunicationHistoryServiceImpl();
        CommunicationHistoryServiceEndpoint commHistoryEndpoint = (CommunicationHistoryServiceEndpoint) createApplicationContextObject(CommunicationHistoryServiceEndpoint.class);
        commHistoryEndpoint.setCommunicationHistoryService(commHistoryService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.communicationhistory.client", "com.cisco.uc.soap.v2.base" };
        createService(commHistoryService, "com.cisco.uc.soap.v2.communicationhistory.service", callbackContext, "CommunicationHistoryService");

        logger.debug("Leaving createCommHistoryService()");
    }

    private void createConfigService() throws Exception {
        logger.debug("Entering createConfigService()");

        configService = new ConfigServiceImpl();
        ConfigServiceEndpoint configEndpoint = (ConfigServiceEndpoint) createApplicationContextObject(ConfigServiceEndpoint.class);
        configEndpoint.setConfigService(configService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.config.client", "com.cisco.uc.soap.v2.base" };
        createService(configService, "com.cisco.uc.soap.v2.config.service", callbackContext, "ConfigService");

        logger.debug("Leaving createConfigService()");
    }

    private void createContactService() throws Exception {
        logger.debug("Entering createContactService()");

        contactService = new ContactServiceImpl();
        ContactServiceEndpoint contactEndpoint = (ContactServiceEndpoint) createApplicationContextObject(ContactServiceEndpoint.class);
        contactEndpoint.setContactService(contactService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.contact.client", "com.cisco.uc.soap.v2.base" };
        createService(contactService, "com.cisco.uc.soap.v2.contact.service", callbackContext, "ContactService");

        logger.debug("Leaving createContactService()");
    }

    private void createSystemService() throws Exception {
        logger.debug("Entering createSystemService()");

        systemService = new SystemServiceImpl();
        SystemServiceEndpoint systemEndpoint = (SystemServiceEndpoint) createApplicationContextObject(SystemServiceEndpoint.class);
        systemEndpoint.setSystemService(systemService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.system.client", "com.cisco.uc.soap.v2.base" };
        createService(systemService, "com.cisco.uc.soap.v2.system.service", callbackContext, "SystemService");

        logger.debug("Leaving createSystemService()");
    }

    private void createConversationService() throws Exception {
        logger.debug("Entering createConversationService()");

        conversationService = new ConversationServiceImpl();
        ConversationServiceEndpoint conversationEndpoint = (ConversationServiceEndpoint) createApplicationContextObject(ConversationServiceEndpoint.class);
        conversationEndpoint.setConversationService(conversationService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.conversation.client", "com.cisco.uc.soap.v2.base" };
        createService(conversationService, "com.cisco.uc.soap.v2.conversation.service", callbackContext, "ConversationService");

        logger.debug("Leaving createConversationService()");
    }

    private void createDeviceService() throws Exception {
        logger.debug("Entering createDeviceService()");

        deviceService = new DeviceServiceImpl();
        DeviceServiceEndpoint deviceEndpoint = (DeviceServiceEndpoint) createApplicationContextObject(DeviceServiceEndpoint.class);
        deviceEndpoint.setDeviceService(deviceService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.device.client", "com.cisco.uc.soap.v2.base" };
        createService(deviceService, "com.cisco.uc.soap.v2.device.service", callbackContext, "DeviceService");

        logger.debug("Leaving createDeviceService()");
    }

    private void createInstantMessageService() throws Exception {
        logger.debug("Entering createInstantMessageService()");

        instantMessageService = new InstantMessageServiceImpl();
        InstantMessageServiceEndpoint instantMessageEndpoint = (InstantMessageServiceEndpoint) createApplicationContextObject(InstantMessageServiceEndpoint.class);
        instantMessageEndpoint.setInstantMessageService(instantMessageService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.instantmessage.client", "com.cisco.uc.soap.v2.base" };
        createService(instantMessageService, "com.cisco.uc.soap.v2.instantmessage.service", callbackContext, "InstantMessageService");

        logger.debug("Leaving createInstantMessageService()");
    }

    private void createPhoneService() throws Exception {
        logger.debug("Entering createPhoneService()");

        phoneService = new PhoneServiceImpl();
        PhoneServiceEndpoint phoneEndpoint = (PhoneServiceEndpoint) createApplicationContextObject(PhoneServiceEndpoint.class);
        phoneEndpoint.setPhoneService(phoneService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.phone.client", "com.cisco.uc.soap.v2.base" };
        createService(phoneService, "com.cisco.uc.soap.v2.phone.service", callbackContext, "PhoneService");

        logger.debug("Leaving createPhoneService()");
    }

    private void createPresenceService() throws Exception {
        logger.debug("Entering createPresenceService()");

        presenceService = new PresenceServiceImpl();
        PresenceServiceEndpoint persenceEndpoint = (PresenceServiceEndpoint) createApplicationContextObject(PresenceServiceEndpoint.class);
        persenceEndpoint.setPresenceService(presenceService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.presence.client", "com.cisco.uc.soap.v2.base" };
        createService(presenceService, "com.cisco.uc.soap.v2.presence.service", callbackContext, "PersenceService");

        logger.debug("Leaving createPresenceService()");
    }

    private void createVideoService() throws Exception {
        logger.debug("Entering createVideoService()");

        videoService = new VideoServiceImpl();
        VideoServiceEndpoint videoEndpoint = (VideoServiceEndpoint) createApplicationContextObject(VideoServiceEndpoint.class);
        videoEndpoint.setVideoService(videoService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.video.client", "com.cisco.uc.soap.v2.base" };
        createService(videoService, "com.cisco.uc.soap.v2.video.service", callbackContext, "VideoService");

        logger.debug("Leaving createVideoService()");
    }

    private void createVoicemailService() throws Exception {
        logger.debug("Entering createVoicemailService()");

        voicemailService = new VoiceMailServiceImpl();
        VoiceMailServiceEndpoint voicemailEndpoint = (VoiceMailServiceEndpoint) createApplicationContextObject(VoiceMailServiceEndpoint.class);
        voicemailEndpoint.setVoiceMailService(voicemailService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.voicemail.client", "com.cisco.uc.soap.v2.base" };
        createService(voicemailService, "com.cisco.uc.soap.v2.voicemail.service", callbackContext, "VoiceMailService");

        logger.debug("Leaving createVoicemailService()");
    }

    private void createWebConfService() throws Exception {
        logger.debug("Entering createWebConfService()");

        webConfService = new WebConfServiceImpl();
        WebConfServiceEndpoint webConfEndpoint = (WebConfServiceEndpoint) createApplicationContextObject(WebConfServiceEndpoint.class);
        webConfEndpoint.setWebConfService(webConfService);

        final String[] callbackContext = { "com.cisco.uc.soap.v2.webconf.client", "com.cisco.uc.soap.v2.base" };
        createService(webConfService, "com.cisco.uc.soap.v2.webconf.service", callbackContext, "WebConfService");

        logger.debug("Leaving createWebConfService()");
    }

    /**
     * The port manager and SOAP handler come first because createService passes both to each
     * service; a service created earlier would get null references. The services are then built in
     * this sequence, which also sets the order of the adapter list.
     */
    private void createAllServices() throws Exception {

        createPortManager();
        createSoapHandler();

        // Create all services
        createAudioService();
        createCommHistoryService();
        createConfigService();
        createContactService();
        createConversationService();
        createDeviceService();
        createInstantMessageService();
        createPhoneService();
        createSystemService();
        createPresenceService();
        createVideoService();
        createVoicemailService();
        createWebConfService();
    }

    /**
     * Starts everything the constructor built, in dependency order: port manager, endpoint
     * mapping, dispatcher adapters, handler, then each service. Any exception stops the sequence
     * where it occurs and is only logged. In that case isInit() stays false and the services after
     * the failing step are not started.
     */
    public void init() {

        try {
            portManager.init();
            // This must follow the constructor's registration of all endpoint beans, because the
            // mapping collects annotated endpoints when it receives the context.
            endpointMapping.setApplicationContext(appContext);
            // Adapters are attached here rather than in createSoapHandler because the list is
            // complete only after every createService call has run.
            soapHandler.getMessageReceiver().setEndpointAdapters(endpointAdapters);
            soapHandler.init();
            // Init all services
            audioService.init();
            commHistoryService.init();
            configService.init();
            contactService.init();
            conversationService.init();
            deviceService.init();
            instantMessageService.init();
            phoneService.init();
            presenceService.init();
            systemService.init();
            videoService.init();
            voicemailService.init();
            webConfService.init();
            this.init = true;
        } catch (Exception t) {
            logger.error("failed", t);
        }
    }

    public AudioServiceImpl getAudioService() {
        return audioService;
    }

    public CommunicationHistoryServiceImpl getCommHistoryService() {
        return commHistoryService;
    }

    public ConfigServiceImpl getConfigService() {
        return configService;
    }

    public ContactServiceImpl getContactService() {
        return contactService;
    }

    public SystemServiceImpl getSystemService() {
        return systemService;
    }

    public ConversationServiceImpl getConversationService() {
        return conversationService;
    }

    public DeviceServiceImpl getDeviceService() {
        return deviceService;
    }

    public InstantMessageServiceImpl getInstantMessageService() {
        return instantMessageService;
    }

    public PhoneServiceImpl getPhoneService() {
        return phoneService;
    }

    public PresenceServiceImpl getPresenceService() {
        return presenceService;
    }

    public VideoServiceImpl getVideoService() {
        return videoService;
    }

    public VoiceMailServiceImpl getVoicemailService() {
        return voicemailService;
    }

    public WebConfServiceImpl getWebConfService() {
        return webConfService;
    }

    /**
     * True once init() has run through without an exception; false before init() and after a
     * failed one.
     */
    public boolean isInit() {
        return init;
    }

    public WebServiceHttpHandler getSoapHandler() {
        return soapHandler;
    }

    public PortManager getPortManager() {
        return portManager;
    }

    public StaticApplicationContext getApplicationContext() {
        return appContext;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by a caller change the list
     * this factory holds.
     */
    public List<EndpointAdapter> getEndpointAdapters() {
        return endpointAdapters;
    }
}
