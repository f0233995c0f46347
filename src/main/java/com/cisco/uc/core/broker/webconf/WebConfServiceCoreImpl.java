/*
 * Connects subscribed clients to a web conference provider and passes provider events back to
 * them. The publisher/callback proxy holds the subscriber list, and every client-facing event goes
 * out through it. The required order is: setter injection and init(), then subscribe(), then
 * initialize(). initialize() picks a provider from the configured server type, gives it
 * credentials and starts it. The capability list gates every request method. onConnectedAndReady
 * fills that list, and it is emptied by the last unsubscribe, by createWebConference and while new
 * credentials are applied.
 */
package com.cisco.uc.core.broker.webconf;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCredentialsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.ClientNotSubscribedCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCoreAdapter;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.webconf.WebConfListener;
import com.cisco.uc.core.provider.common.webconf.WebConfProvider;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.webexconf.WebConfWebExProviderImpl;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of the Web Conferencing service
 *
 *
 */
public class WebConfServiceCoreImpl implements WebConfServiceCore, WebConfListener, SystemServiceCredentialsListener {
    private static Logger logger = Logger.getLogger("WebConfService");

    /**
     * init() and the last unsubscribe set this to false, and a first successful initialize() sets
     * it to true. Each request method checks it before anything else.
     */
    protected Boolean isInitialized;

    /**
     * publisher and callback refer to the same proxy object. subscribe and unsubscribe manage
     * subscribers through publisher, and events are sent through callback.
     */
    private Publisher publisher;
    private WebConfServiceCallback callback;

    /**
     * Null until initialize() attaches a provider. It is reassigned on every initialize() call.
     */
    private WebConfProvider provider;

    private ProviderManager providerManager;
    private ConfigServiceCore configService;
    private SystemServiceCore systemService;

    /**
     * Matched case-insensitively against the configured web conference server type in
     * initialize().
     */
    private static String WEBEX = "WebEx";
    /**
     * Capabilities currently offered to clients. The list stays empty until onConnectedAndReady
     * fills it, and each request method throws CapabilityUnavailableCoreException when its
     * capability is absent.
     */
    private List<WebConfServiceCapabilities> webconfServiceCaps = new ArrayList<WebConfServiceCapabilities>();
    private ContactServiceCore contactServiceCore;

    /**
     * Only the publishing proxy is built here. The provider manager, system, config and contact
     * services come later, through init() and the setters.
     */
    public WebConfServiceCoreImpl() {
        // Setup the callback/publishing mechanism
        callback = (WebConfServiceCallback) PublisherProxy.newInstance(WebConfServiceCallback.class, this);
        publisher = (Publisher) callback;
    }

    @Override
    public void subscribe(ClientID clientID) {
        logger.debug("Entering subscribe. clientID: " + clientID);

        // Clients registered without a callback interface are rejected before they are added as
        // subscribers.
        if (systemService.getRegisteredNonCallbackClients().contains(clientID)) {
            logger.error("Client is not capable of subscribing to WebConf Service. It has not "
                    + "provided a callback interface. clientID: " + clientID);
            throw new NonCallbackClientSubscribeCoreException(
                    "Client is not capable of subscribing to WebConf Service. "
                            + "It has not provided a callback interface.", clientID);
        }

        publisher.addSubscriber(clientID, true);
        // The snapshot is taken from the current list, so a client that subscribes before the
        // provider reports ready gets an empty list.
        callback.onWebConfServiceSnapshot(webconfServiceCaps);
        logger.debug("Exiting subscribe.");
    }

    @Override
    public void unsubscribe(ClientID clientID) {
        logger.debug("Entering unsubscribe. clientID: " + clientID);
        publisher.removeSubscriber(clientID);

        // If there are no more clients subscribed, mark the WebConf Service
        // as uninitialized and detach from the provider.
        if (!publisher.hasSubscribers()) {
            logger.debug("The last client has just unsubscribed, detaching from provider.");
            // Clearing the flag and the capabilities means the next client must call initialize()
            // again, and it then reinitializes the provider.
            isInitialized = false;
            webconfServiceCaps.clear();
            // A provider is attached only once initialize() has run.
            if (provider != null) {
                provider.uninitialize();
            }
        }
        logger.debug("Exiting unsubscribe.");
    }

    @Override
    public void initialize(ClientID clientID) throws CoreException {
        logger.debug("Entering initialize. clientID: " + clientID);

        // Obtain administrative settings
        CDSConfigData configData = configService.readAllAdminValues(clientID);

        // Request the provider matching the configured server type
        String meetingType = configData.getWebConfServerType();
        logger.debug("Meeting type is " + meetingType);
        ProviderType pt = null;
        // For example, "WebEx" or "webex" selects the WebEx provider type. Any other value,
        // including null, selects the generic provider type.
        if (StringUtils.equalsIgnoreCase(meetingType, WEBEX)) {
            pt = ProviderType.WebExConfProviderType;
        } else {
            pt = ProviderType.WebConfProviderType;
        }

        // This attach, the listener registration and the config push run on every call, including
        // calls that reach the "already initialized" branch below.
        provider = (WebConfProvider)providerManager.attachToProvider(pt);
        provider.registerListener(this);
        provider.setAdminConfigData(configData);
        // Logic to avoid a race
        // condition
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                logger.error("Client not subscribed to the webconf service.");
                throw new ClientNotSubscribedCoreException(clientID.convertClientIDToString());
            }
        }

        // Only the first initialize() after init() or after the last unsubscribe gets here. Later
        // calls skip the credential and provider startup.
        if (!isInitialized) {
            // Registering as a credential listener lets userCredentialsSet push later credential
            // changes to the provider.
            systemService.addCredentialListener(this);
            CredentialsDataCore creds = getWebConfCredentials();
            // When no web conference credentials are stored, the provider is initialized without a
            // setCredentials call.
            if (creds != null) {
                provider.setCredentials(creds.getUsername(), creds.getPassword());
            }
            provider.initialize();
            isInitialized = true;
            logger.info("WebConf Service successfully initialized.");
        } else {
            logger.warn("WebConf Service already initialized");
        }

        logger.debug("Exiting initialize.");
    }

    public void setContactService(ContactServiceCore contactServiceCore) {
        this.contactServiceCore = contactServiceCore;
    }

    @Override
    public void init() {
        if (logger.isTraceEnabled()) {
            logger.trace("Entering WebConf Service init");
        }

        providerManager = PMStartup.getInstance().getProviderManager();
        isInitialized = false;
    }

    @Override
    public void destroy() {
        if (logger.isTraceEnabled()) {
            logger.trace("Entering WebConf Service destroy");
        }

        systemService.removeCredentialListener(this);
        if (provider != null) {
            provider.unregisterListener(this);
        }
        // This always detaches the generic provider type, even when initialize() attached the
        // WebEx type.
        providerManager.detachFromProvider(ProviderType.WebConfProviderType);
    }

    @Override
    public Boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Sends the current capability list to subscribers through the shared callback.
     */
    public void refresh(ClientID id) {
        callback.onWebConfServiceSnapshot(webconfServiceCaps);
    }

    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    public void setSystemService(SystemServiceCore systemService) {
        this.systemService = systemService;
    }

    public void setConfigService(ConfigServiceCore configService) {
        this.configService = configService;
    }

    public ConfigServiceCore getConfigService() {
        return configService;
    }

    /**
     * Looks up the WEBCONF_SERVICE credentials. The result may be null, and both callers check for
     * that.
     */
    protected CredentialsDataCore getWebConfCredentials() {
        return systemService.getSpecificServiceCredentials(CredentialsType.WEBCONF_SERVICE);
    }

    @Override
    public String createWebConference(ClientID coreClientId, int numParticipants, int duration, String meetingPassword,
            String preferredMeetingId, String meetingTitle) {
        // Checks run in a fixed order: initialized, then capability, then provider present.
        if (!isInitialized) {
            throw new ServiceNotInitializedCoreException();
        }
        if (!webconfServiceCaps.contains(WebConfServiceCapabilities.CREATE_CONFERENCE)) {
            throw new CapabilityUnavailableCoreException(WebConfServiceCapabilities.CREATE_CONFERENCE.name());

        }

        if (provider != null) {
            // Clear the capabilities and notify subscribers before creating the conference.
            webconfServiceCaps.clear();
            callback.onWebConfServiceCapsChanged(webconfServiceCaps);
            return provider.createWebConference(numParticipants, duration, meetingPassword, preferredMeetingId,
                    meetingTitle);
        }

        throw new ServiceInternalErrorCoreException("Web Conf provider not initialized.");
    }

    @Override
    public List<MeetingSummaryCoreAdapter> getMeetingList(ClientID coreClientId, long startDate, long endDate) {
        if (!isInitialized) {
            throw new ServiceNotInitializedCoreException();
        }
        if (!webconfServiceCaps.contains(WebConfServiceCapabilities.MEETING_LIST)) {
            throw new CapabilityUnavailableCoreException(WebConfServiceCapabilities.MEETING_LIST.name());

        }
        if (provider != null) {
            // Each summary is wrapped in an adapter, and its host email is resolved to a contact
            // ID. A null or empty email gives a null ID, and zero or several matching contacts
            // give "".
            List<MeetingSummaryCore> meetingSummaryCoreList = provider.getMeetingList(startDate, endDate);
            List<MeetingSummaryCoreAdapter> meetingSummaryCoreAdapterList = new ArrayList<MeetingSummaryCoreAdapter>();
            for (MeetingSummaryCore meetingSummaryCore : meetingSummaryCoreList) {
                String hostMail = meetingSummaryCore.getHostEmail();
                MeetingSummaryCoreAdapter ms = new MeetingSummaryCoreAdapter(meetingSummaryCore);
                String clientId = resolveClientIdByEmail(hostMail);
                ms.setClientId(clientId);
                meetingSummaryCoreAdapterList.add(ms);

            }
            return meetingSummaryCoreAdapterList;
        }

        throw new ServiceInternalErrorCoreException("Web Conf provider not initialized.");
    }

    @Override
    public MeetingDetailsCoreAdapter getMeetingDetails(ClientID coreClientId, String meetingKey) {
        if (!isInitialized) {
            throw new ServiceNotInitializedCoreException();
        }
        if (!webconfServiceCaps.contains(WebConfServiceCapabilities.MEETING_DETAILS)) {
            throw new CapabilityUnavailableCoreException(WebConfServiceCapabilities.MEETING_DETAILS.name());

        }

        if (provider != null) {
            // Attendee names are used as email addresses. One resolved client ID is added per
            // attendee, in list order, so the ID list lines up with the name list.
            MeetingDetailsCore meetingDetailCore = provider.getMeetingDetails(meetingKey);

            List<String> attendeeLists = meetingDetailCore.getAttendeeNames();
            MeetingDetailsCoreAdapter meetingDetailsCoreAdapter = new MeetingDetailsCoreAdapter(meetingDetailCore);
            for (String attendeeEmail : attendeeLists) {

                String clientId = resolveClientIdByEmail(attendeeEmail);
                meetingDetailsCoreAdapter.addAttendeeClientId(clientId);
            }
            return meetingDetailsCoreAdapter;
        }

        throw new ServiceInternalErrorCoreException("Web Conf provider not initialized.");
    }

    /**
     * Passes a provider event, unchanged, to all subscribers through the proxy.
     */
    public void onWebConferenceCreated(String handle, MeetingInfoCore info) {
        callback.onWebConferenceCreated(handle, info);
    }

    public void onMeetingAlert(MeetingDetailsCore meetingDetailsCore) {
        // The provider's details are wrapped in the client-facing adapter before going to
        // subscribers.
        MeetingDetailsCoreAdapter meetingDetails = new MeetingDetailsCoreAdapter(meetingDetailsCore);
        callback.onMeetingAlert(meetingDetails);
    }

    /**
     * Resolves the contact ID of the single contact matching the given email address.
     * 
     * @param email
     * @return clientId, an empty string if no single contact matches, or null for a null or empty email.
     */
    private String resolveClientIdByEmail(String email) {

        if (logger.isDebugEnabled()) {
            logger.debug("searchByEmailAddress - in [" + email + "]");
        }

        if ((email == null) || (email.length() == 0)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Sender email address is null or empty");
                logger.debug("searchByEmailAddress - out");
            }

            return null;
        }

        // The lookup is not limited to the contact cache.
        boolean searchInCacheOnly = false;
        Set<ContactDataCore> listOfContact = this.contactServiceCore.getContactsByEmailAddress(email, searchInCacheOnly);

        // A null result set is treated the same as an empty one.
        int size = (listOfContact == null) ? 0 : listOfContact.size();

        ContactDataCore contact = null;
        // Only an exact single match yields an ID. Two contacts sharing the email end up as "",
        // just like no match.
        if (size == 1) {
            contact = listOfContact.iterator().next();

            if (logger.isDebugEnabled()) {
                logger.debug("Found an exact matching contact: " + contact);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("searchByEmailAddress - out");
        }
        if (contact != null) {
            return contact.getContactID();
        } else {
            return "";
        }

    }

    /**
     * Provider errors go to every subscriber, not only the client whose request failed.
     */
    public void onError(CoreException e) {
        callback.onError(e);
    }

    @Override
    public void userCredentialsSet() {
        // Credential changes are ignored until initialize() has started a provider.
        if ((isInitialized == true) && (provider != null)) {
            List<WebConfServiceCapabilities> oldCaps = null;
            // The old capabilities are kept, and an empty list is announced while the new
            // credentials are applied. If the list was already empty, nothing is announced.
            if (!webconfServiceCaps.isEmpty()) {
                oldCaps = new ArrayList<WebConfServiceCapabilities>(webconfServiceCaps);

                webconfServiceCaps.clear();
                callback.onWebConfServiceCapsChanged(webconfServiceCaps);
            }

            CredentialsDataCore creds = getWebConfCredentials();
            // Missing credentials are passed to the provider as empty username and password
            // strings.
            String username = "";
            String password = "";

            try {

                if (creds != null) {
                    username = creds.getUsername();
                    password = creds.getPassword();
                }
                // If we failed to set the user credentials, let's get the last caps before the failing call (if exists).
                if (provider.setCredentials(username, password) == false) {
                    // On a false return the earlier capabilities come back only if there were any.
                    // On a true return the list stays empty until onConnectedAndReady refills it.
                    if (oldCaps != null) {
                        // Restore previous caps.
                        webconfServiceCaps = oldCaps;
                        callback.onWebConfServiceCapsChanged(webconfServiceCaps);
                    }
                }
            } catch (CoreException e) {
                // After an exception the list stays empty and the error goes to subscribers.
                onError(e);
                return;
            }

        }

    }

    public void onConnectedAndReady() {
        // The whole list is replaced, not merged, and then announced to subscribers.
        webconfServiceCaps.clear();
        webconfServiceCaps.addAll(this.getWebconfServiceCaps());
        callback.onWebConfServiceCapsChanged(webconfServiceCaps);
    }
  //Lists the Service Capabilities supported by the current provider
    private List<WebConfServiceCapabilities> getWebconfServiceCaps()
    {
        // CREATE_CONFERENCE is always offered. Only the WebEx provider adds meeting details, list
        // and alerts, so with the generic provider the other request methods throw
        // CapabilityUnavailableCoreException.
        List<WebConfServiceCapabilities> caps = new ArrayList<WebConfServiceCapabilities>();
        caps.add(WebConfServiceCapabilities.CREATE_CONFERENCE);
        if (provider instanceof WebConfWebExProviderImpl) {
            caps.add(WebConfServiceCapabilities.MEETING_DETAILS);
            caps.add(WebConfServiceCapabilities.MEETING_LIST);
            caps.add(WebConfServiceCapabilities.MEETING_ALERTS);
        }
        return caps;
    }

    @Override
    public String getMeetingURL(ClientID coreClientId, String meetingKey, boolean isHost) throws CoreException {
        if (!isInitialized) {
            throw new ServiceNotInitializedCoreException();
        }
        // This is gated on MEETING_LIST, so meeting URLs are available only when the WebEx
        // capabilities are listed.
        if (!webconfServiceCaps.contains(WebConfServiceCapabilities.MEETING_LIST)) {
            throw new CapabilityUnavailableCoreException(WebConfServiceCapabilities.MEETING_LIST.name());

        }
        if (provider != null) {
            return provider.getMeetingURL(meetingKey, isHost);
        }

        throw new ServiceInternalErrorCoreException("Web Conf provider not initialized.");
    }

    @Override
    public  List<MeetingInfoCore> getCurrentHostedMeeting()  throws CoreException {
        if (!isInitialized) {
            throw new ServiceNotInitializedCoreException();
        }
        // This also uses MEETING_LIST as its gate. The provider's list is returned as-is, with no
        // contact ID resolution.
        if (!webconfServiceCaps.contains(WebConfServiceCapabilities.MEETING_LIST)) {
            throw new CapabilityUnavailableCoreException(WebConfServiceCapabilities.MEETING_LIST.name());

        }
        if (provider != null) {
            List<MeetingInfoCore> meetingInfoCore = provider.getCurrentHostedMeeting();
        	return meetingInfoCore;
        }

        throw new ServiceInternalErrorCoreException("Web Conf provider not initialized.");
    }

}
