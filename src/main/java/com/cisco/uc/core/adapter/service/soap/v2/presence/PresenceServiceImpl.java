/*
 * Adapts the SOAP v2 presence interface onto a core presence service. Each web method parses the
 * client ID string, logs the request, converts SOAP presence, privacy and phone-option types into
 * their core forms and forwards the call to the injected PresenceServiceCore. Failures from the
 * core are turned into the method's own SOAP exception, mostly by passing the core exception
 * through BaseConversions.convertCoreFault; initialize instead maps presence error codes to core
 * error codes itself. The only shared state is the core service reference, which must be set
 * through setPresenceServiceCore before any request arrives. Subscription plumbing comes from
 * SubscriptionBasedWebService, with getCallback supplying the presence callback, and init,
 * subscribe and initialize are bracketed by TimeTracker start and end marks.
 */
package com.cisco.uc.core.adapter.service.soap.v2.presence;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException.PresenceErrorCode;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.base.Error;
import com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresenceException;
import com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceStateException;
import com.cisco.uc.soap.v2.presence.service.DisableOutOfOfficeException;
import com.cisco.uc.soap.v2.presence.service.EnableOutOfOfficeException;
import com.cisco.uc.soap.v2.presence.service.InitializeException;
import com.cisco.uc.soap.v2.presence.service.PresenceService;
import com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceStateException;
import com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequestException;
import com.cisco.uc.soap.v2.presence.service.SetCalendarIntegrationException;
import com.cisco.uc.soap.v2.presence.service.SetIdleException;
import com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOptionException;
import com.cisco.uc.soap.v2.presence.service.SetPresenceException;
import com.cisco.uc.soap.v2.presence.service.SetPrivacyListException;
import com.cisco.uc.soap.v2.presence.service.StartWatchingException;
import com.cisco.uc.soap.v2.presence.service.StopWatchingException;
import com.cisco.uc.soap.v2.presence.service.SubscribeException;
import com.cisco.uc.soap.v2.presence.service.UnsubscribeException;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceState;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;
import com.cisco.uc.soap.v2.presence.types.SubscriptionResponse;

import java.net.URI;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation for <strong><code>PresenceService</code></strong> interface.
 */
public class PresenceServiceImpl extends SubscriptionBasedWebService implements PresenceService {

    /**
     * All request and error logging in this class goes to the logger named PresenceAdapter rather
     * than one named after the class, so log configuration has to target that name.
     */
    private static final Logger LOGGER = Logger.getLogger("PresenceAdapter");

    /**
     * Core service that every web method forwards to. It is dereferenced without a null check, so
     * a request made before injection fails with NullPointerException, which every method except
     * subscribe wraps into its SOAP exception through its Throwable handler.
     */
    private PresenceServiceCore presenceService;

    /**
     * @return the presenceService
     */
    public PresenceServiceCore getPresenceServiceCore() {
        return presenceService;
    }

    /**
     * @param presenceServiceCore
     *         the presenceService to set
     */
    public void setPresenceServiceCore(PresenceServiceCore presenceServiceCore) {
        // Injection point for the core service; there is no synchronization around the field, and
        // a replacement applies to every later request.
        this.presenceService = presenceServiceCore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() {
        // The end mark is written only if super.init() returns normally, since there is no finally
        // block here, unlike subscribe and initialize.
        TimeTracker.logStart(TimeTracker.PRESENCE_SERVICE_INIT);
        super.init();
        TimeTracker.logEnd(TimeTracker.PRESENCE_SERVICE_INIT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException {
        TimeTracker.logStart(TimeTracker.PRESENCE_SERVICE_SUBSCRIBE);
        try {
            // Only CoreException is caught here; any other exception from parsing or from the core
            // call leaves the method unwrapped, though the finally block still records the end
            // time.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received subscribe request for Client " + coreClientId);
            presenceService.subscribe(coreClientId);
        } catch (CoreException e) {
            String message = "Problem subscribing to the Presence service. " + e.getMessage();
            LOGGER.error(message, e);
            // convertCoreFault builds the SOAP Error detail from the core exception, and the SOAP
            // exception carries only the core message rather than the longer logged text.
            Error soapError = BaseConversions.convertCoreFault(e);
            throw new SubscribeException(e.getMessage(), soapError);
        } finally {
            TimeTracker.logEnd(TimeTracker.PRESENCE_SERVICE_SUBSCRIBE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        // Unlike subscribe, this request is not timed, and anything other than a CoreException is
        // caught by the Throwable handler and wrapped with the original as its cause.
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received unsubscribe request for Client " + coreClientId);
            presenceService.unsubscribe(coreClientId);
        } catch (CoreException re) {
            String message = "Problem unsubscribing to the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            Error soapError = BaseConversions.convertCoreFault(re);
            throw new UnsubscribeException(re.getMessage(), soapError);
        } catch (Throwable t) {
            String err = "Unable to unsubscribe: " + t.getMessage();
            // Only the message is logged here, not the stack trace; the Throwable travels on as
            // the cause of the thrown exception instead.
            LOGGER.error(err);
            throw new UnsubscribeException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseCallback getCallback() {
        // A new PresenceCallback is built on each call, using the marshaller supplied by the base
        // class.
        return new PresenceCallback(getCallbackMarshaller());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(String clientId) throws InitializeException {
        TimeTracker.logStart(TimeTracker.PRESENCE_SERVICE_INITIALIZE);
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.debug("Received request from client '" + coreClientId + "' to initialize the Presence Service.");

            // Failures are sorted by the handlers below: PresenceServiceException by its presence
            // error code, other CoreExceptions through convertCoreFault, and everything else
            // wrapped with its cause.
            this.presenceService.initialize(coreClientId);
        } catch (PresenceServiceException c) {

            // The SOAP Error is built by hand on this path, so only its code is set, whereas the
            // convertCoreFault path derives the whole fault from the exception.
            Error errorCode = new Error();

            // Maps each presence error code to a core error code value; for example a
            // PresenceServiceException with code UnknownServer yields ServiceNetworkHostUnknown,
            // and any code not listed falls through to the generic FailedToConnect. A null code
            // makes equals throw NullPointerException inside this handler, and the later catch
            // clauses do not intercept it.
            if (c.code.equals(PresenceErrorCode.InvalidServerVersion)) {
                errorCode.setCode(CoreExceptionErrorCode.FailedToConnectInvalidServerVersion.getValue());
            } else if (c.code.equals(PresenceErrorCode.FailToRetrivedConfigurationFromServer)) {
                errorCode.setCode(CoreExceptionErrorCode.FailToRetrivedConfigurationFromServer.getValue());
            } else if (c.code.equals(PresenceErrorCode.PresenceCredentialsAreInvalid)) {
                errorCode.setCode(CoreExceptionErrorCode.InvalidCredentials.getValue());
            } else if (c.code.equals(PresenceErrorCode.PresenceCredentialsAreNull)) {
                errorCode.setCode(CoreExceptionErrorCode.ServiceCredentialsNoUsername.getValue());
            } else if (c.code.equals(PresenceErrorCode.UnknownServer)) {
                errorCode.setCode(CoreExceptionErrorCode.ServiceNetworkHostUnknown.getValue());
            } else if (c.code.equals(PresenceErrorCode.SASLAuthenticationFailed)) {
                errorCode.setCode(CoreExceptionErrorCode.ServiceNetworkSASLAuthenticationFailed.getValue());
            } else {
                errorCode.setCode(CoreExceptionErrorCode.FailedToConnect.getValue());
            }

            String message = "Problem initializing the Presence service. " + c.getMessage();
            LOGGER.error(message, c);
            throw new InitializeException(c.getMessage(), errorCode);
        } catch (CoreException e) {
            String message = "Problem initializing the Presence service. " + e.getMessage();
            LOGGER.error(message, e);
            Error soapError = BaseConversions.convertCoreFault(e);
            throw new InitializeException(e.getMessage(), soapError);
        } catch (Throwable t) {
            String err = "Unable to initialize: " + t.getMessage();
            LOGGER.error(err, t);
            throw new InitializeException(err, t);
        } finally {
            // Runs on every path, so the initialize timing is closed even when one of the handlers
            // throws.
            TimeTracker.logEnd(TimeTracker.PRESENCE_SERVICE_INITIALIZE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearToDerivedPresence(String clientId) throws ClearToDerivedPresenceException {
        // Parsing sits outside the try, so whatever parseClientID throws leaves this method
        // without becoming a ClearToDerivedPresenceException; the parsed ID appears only in the
        // log line.
        ClientID coreClientId = ClientID.parseClientID(clientId);
        LOGGER.info("Received request from Client " + coreClientId + " to clear to derived presence");
        try {
            // The core call takes no client argument, so the client ID is not passed on to the
            // core service.
            this.presenceService.clearToDerivedPresence();
        } catch (CapabilityUnavailableCoreException ex) {
            // Capability failures get their own message naming the unavailable capability from the
            // exception details; if that detail is absent, string concatenation appends the text
            // null.
            String err = "Unable to clearToDerivedPresence. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new ClearToDerivedPresenceException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException ex) {
            String err = "There was an error calling clearToDerivedPresence";
            LOGGER.error(err, ex);
            throw new ClearToDerivedPresenceException(err, BaseConversions.convertCoreFault(ex));
        } catch (Throwable t) {
            String err = "Unable to clearToDerivedPresence: " + t.getMessage();
            LOGGER.error(err);
            throw new ClearToDerivedPresenceException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPresence(String clientId, PresenceState state, String message, boolean isPersistent) throws SetPresenceException {
        ClientID coreClientId = ClientID.parseClientID(clientId);
        // State, message and persistence flag are logged as given, so a null state or message
        // shows as null here before conversion runs.
        LOGGER.info("Received request from Client " + coreClientId + " to set presence to " + state + "/" + message + "/" + isPersistent);
        try {
            // getPresenceStateCore switches on the state, so a null state throws
            // NullPointerException, which the Throwable handler below turns into a
            // SetPresenceException.
            this.presenceService.setPresence(getPresenceStateCore(state), message, isPersistent);
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to setPresence. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new SetPresenceException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException e) {
            String err = "There was an error calling setPresence";
            LOGGER.error(err, e);
            throw new SetPresenceException(err, BaseConversions.convertCoreFault(e));
        } catch (Throwable t) {
            String err = "Unable to setPresence: " + t.getMessage();
            LOGGER.error(err);
            throw new SetPresenceException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createCustomPresenceState(String clientId, PresenceState state, String message) throws CreateCustomPresenceStateException {
        ClientID coreClientId = ClientID.parseClientID(clientId);
        LOGGER.info("Received request from Client " + coreClientId + " to create custom presence state " + state + "/" + message);
        try {
            // The message goes to the core service unchanged, while the state is first mapped to
            // its core enum, with unlisted values becoming AVAILABLE.
            this.presenceService.createCustomPresenceState(getPresenceStateCore(state), message);
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to createCustomPresenceState. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new CreateCustomPresenceStateException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException e) {
            String err = "There was an error creating Custom Presence State";
            LOGGER.error(err, e);
            throw new CreateCustomPresenceStateException(err, BaseConversions.convertCoreFault(e));
        } catch (Throwable t) {
            String err = "Unable to createCustomPresenceState: " + t.getMessage();
            LOGGER.error(err);
            throw new CreateCustomPresenceStateException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeCustomPresenceState(String clientId, PresenceState state, String message) throws RemoveCustomPresenceStateException {
        ClientID coreClientId = ClientID.parseClientID(clientId);
        LOGGER.info("Received request from Client " + coreClientId + " to remove custom presence state " + state + "/" + message);
        try {
            // Removal passes a freshly built CustomPresenceStateCore holding the mapped state and
            // the message, rather than a reference obtained from the core service.
            this.presenceService.removeCustomPresenceState(new CustomPresenceStateCore(getPresenceStateCore(state), message));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to removeCustomPresenceState. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new RemoveCustomPresenceStateException(err, BaseConversions.convertCoreFault(ex));
        } catch (FailedToCreateCustomPresenceStateCoreException e) {
            String err = "There was an error updating Custom Presence States";
            LOGGER.error(err, e);
            throw new RemoveCustomPresenceStateException(err, BaseConversions.convertCoreFault(e));
        } catch (CoreException re) {
            String m = "Problem while calling removeCustomPresenceState on the Presence service. " + re.getMessage();
            LOGGER.error(m, re);
            throw new RemoveCustomPresenceStateException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to removeCustomPresenceState: " + t.getMessage();
            LOGGER.error(err);
            throw new RemoveCustomPresenceStateException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void respondToSubscriptionRequest(String clientId, String contactId, SubscriptionResponse response)
                    throws RespondToSubscriptionRequestException {
        // The clientId parameter is neither parsed nor logged here, so a malformed client ID does
        // not fail this request; only the contact ID and response reach the core service.
        LOGGER.info("Received response for subscription request for: " + contactId + " response=" + response);
        try {
            // PresenceDataConverter maps the SOAP SubscriptionResponse to its core form before the
            // call.
            this.presenceService.respondToSubscriptionRequest(contactId, PresenceDataConverter.getSubscriptionResponseCore(response));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to respondToSubscriptionRequest. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new RespondToSubscriptionRequestException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String m = "Problem while calling respondToSubscriptionRequest on the Presence service. " + re.getMessage();
            LOGGER.error(m, re);
            throw new RespondToSubscriptionRequestException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String message = "Unable to subscription request";
            LOGGER.error(message, t);
            // This handler builds the SOAP exception from text alone, joining the two messages
            // with no separator, for example Unable to subscription requestnull when the throwable
            // has no message; the throwable itself is only logged.
            throw new RespondToSubscriptionRequestException(message + t.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPrivacyList(String clientId, List<PrivacyEntry> privacyList, boolean companyAllowed, boolean allOthersAllowed)
                    throws SetPrivacyListException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received request from Client " + coreClientId + " to set privacyList.");
            // The second argument tells the core service whether a list was supplied: a null
            // privacyList sends items holding only the two flags together with false, while an
            // empty list sends the same flags with true.
            this.presenceService.setPrivacyList(getPrivacyItemsCoreFromPrivacyList(privacyList, companyAllowed, allOthersAllowed),
                            (privacyList != null));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to setPrivacyList. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new SetPrivacyListException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling setPrivacyList on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new SetPrivacyListException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to setPrivacyList: " + t.getMessage();
            LOGGER.error(err);
            throw new SetPrivacyListException(err, t);
        }
    }

    /**
     * Maps the SOAP presence state to the core enum one to one for the six listed values; any
     * other value takes the default branch, and a null state throws NullPointerException from the
     * switch.
     */
    private PresenceStateCore getPresenceStateCore(PresenceState state) {
        switch (state) {
            case AVAILABLE:
                return PresenceStateCore.AVAILABLE;
            case BUSY:
                return PresenceStateCore.BUSY;
            case DND:
                return PresenceStateCore.DND;
            case AWAY:
                return PresenceStateCore.AWAY;

            case UNAVAILABLE:
                return PresenceStateCore.UNAVAILABLE;

            case UNKNOWN:
                return PresenceStateCore.UNKNOWN;

            // With this fallback, a request carrying an unlisted state still succeeds and sets
            // AVAILABLE instead of failing.
            default:
                return PresenceStateCore.AVAILABLE;
        }
    }

    /**
     * Builds the core privacy data by sorting the SOAP entries into allowed and blocked sets of
     * contacts and domains; setPrivacyList is the caller, and any exception thrown here reaches
     * its handlers.
     */
    private PrivacyItemsListDataCore getPrivacyItemsCoreFromPrivacyList(List<PrivacyEntry> privacyList, boolean companyAllowed,
                    boolean allOthersAllowed) throws PresenceServiceException {
        PrivacyItemsListDataCore privacyItemsListDataCore = new PrivacyItemsListDataCore();
        privacyItemsListDataCore.setCompanyAllowed(companyAllowed);
        privacyItemsListDataCore.setOthersAllowed(allOthersAllowed);

        // A null list yields data with only the company and others flags set and no items;
        // setPrivacyList signals this case separately through its false second argument.
        if (privacyList == null) {
            return privacyItemsListDataCore;
        }

        // block=0, allow=1
        Set<String>[] users = new LinkedHashSet[] { new LinkedHashSet<String>(), new LinkedHashSet<String>() };
        // Arrays of raw LinkedHashSet are used because Java cannot create generic arrays; each set
        // keeps first-seen order and drops duplicates, so a contact listed twice as allowed is
        // added once.
        Set<URI>[] domains = new LinkedHashSet[] { new LinkedHashSet<URI>(), new LinkedHashSet<URI>() };

        // Worked example: entries contact a allowed, contact b blocked, contact a allowed, domain
        // x blocked give users[1] = {a}, users[0] = {b} and domains[0] = {buildURI(x)}; a value
        // listed both allowed and blocked lands in both sets.
        for (PrivacyEntry entry : privacyList) {
            // A single null entry aborts the whole conversion before any item is added, reported
            // with code PrivacyListContainsNullEntry and an empty message.
            if (entry == null) {
                LOGGER.error("getPrivacyItemsCoreFromPrivacyList() passed null entry in privacyList.");
                throw new PresenceServiceException(PresenceErrorCode.PrivacyListContainsNullEntry, "");
            }

            // Switching on a null entry type throws NullPointerException, which setPrivacyList
            // wraps as SetPrivacyListException through its Throwable handler.
            switch (entry.getPrivacyEntryType()) {
                case CONTACT_ID:
                    users[entry.isAllowed() ? 1 : 0].add(entry.getValue());
                    break;
                case DOMAIN:
                    // Domain values are turned into URIs through URIUtils.buildURI; whatever it
                    // throws for a value it cannot build stops the loop and reaches
                    // setPrivacyList's handlers.
                    domains[entry.isAllowed() ? 1 : 0].add(URIUtils.buildURI(entry.getValue()));
                    break;
                default:
                    // Entry types other than contact and domain are logged at error level and
                    // skipped, so the request still succeeds without them.
                    LOGGER.error("Ignoring unsupported PrivacyEntry type: " + entry.getPrivacyEntryType());
                    break;
            }
        }

        Set<String> allowedUsers = users[1];
        Set<String> blockedUsers = users[0];
        Set<URI> allowedDomains = domains[1];
        Set<URI> blockedDomains = domains[0];

        // Contacts are handed over allowed before blocked, while domains go blocked before
        // allowed; the boolean marks each set's entries as allowed (true) or blocked (false).
        privacyItemsListDataCore.addContactsToPrivacyList(allowedUsers, true);
        privacyItemsListDataCore.addContactsToPrivacyList(blockedUsers, false);
        privacyItemsListDataCore.addDomainJIDsToPrivacyList(blockedDomains, false);
        privacyItemsListDataCore.addDomainJIDsToPrivacyList(allowedDomains, true);

        return privacyItemsListDataCore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startWatching(String clientId, List<String> contactIds) throws StartWatchingException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received startWatching request for Client " + coreClientId);
            // Copying into a HashSet removes duplicate contact IDs and drops list order; a null
            // list makes the HashSet constructor throw NullPointerException, which the Throwable
            // handler wraps.
            this.presenceService.startWatching(new HashSet<String>(contactIds));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to startWatching. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new StartWatchingException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling startWatching on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new StartWatchingException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to startWatching: " + t.getMessage();
            LOGGER.error(err);
            throw new StartWatchingException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopWatching(String clientId, List<String> contactIds) throws StopWatchingException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received stopWatching request for Client " + coreClientId);
            // Same set conversion as startWatching, so duplicates collapse and a null list ends in
            // a StopWatchingException from the Throwable handler.
            this.presenceService.stopWatching(new HashSet<String>(contactIds));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to stopWatching. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new StopWatchingException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling stopWatching on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new StopWatchingException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to stopWatching: " + t.getMessage();
            LOGGER.error(err);
            throw new StopWatchingException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCalendarIntegration(String clientId, boolean enable) throws SetCalendarIntegrationException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received request from Client " + coreClientId + " to set getCalendarIntegration(" + enable + ")");
            // Only the enable flag reaches the core service; the client ID is parsed, so a bad ID
            // still fails the request, and is otherwise used only for logging.
            this.presenceService.setCalendarIntegration(enable);
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to setCalendarIntegration. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new SetCalendarIntegrationException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling setCalendarIntegration on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new SetCalendarIntegrationException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to setCalendarIntegration: " + t.getMessage();
            LOGGER.error(err);
            throw new SetCalendarIntegrationException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIdle(String clientId, boolean idle) throws SetIdleException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received request from Client " + coreClientId + " to set setIdle(" + idle + ")");
            // As with calendar integration, the idle flag is forwarded alone and the parsed client
            // ID appears only in the log.
            this.presenceService.setIdle(idle);
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to setIdle. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new SetIdleException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling setIdle on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new SetIdleException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to setIdle: " + t.getMessage();
            LOGGER.error(err);
            throw new SetIdleException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPhonePresenceOption(String clientId, PhonePresenceOptionType option) throws SetPhonePresenceOptionException {
        // Parsing is outside the try, so a failure here is not converted into a
        // SetPhonePresenceOptionException.
        ClientID coreClientId = ClientID.parseClientID(clientId);
        LOGGER.info("Received request from Client " + coreClientId + " to set setPhonePresenceOption(" + option + ")");
        try {
            // Conversion goes by constant name, so a SOAP option with no matching core constant
            // throws IllegalArgumentException and a null option throws NullPointerException; both
            // become SetPhonePresenceOptionException through the Throwable handler.
            this.presenceService.setPhonePresenceOption(convertPhonePresenOptionToCoreType(option));
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to setPhonePresenceOption. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new SetPhonePresenceOptionException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling setPhonePresenceOption on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new SetPhonePresenceOptionException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to setPhonePresenceOption: " + t.getMessage();
            LOGGER.error(err);
            throw new SetPhonePresenceOptionException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enableOutOfOffice(String clientId, String status) throws EnableOutOfOfficeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            // StringUtils.isBlank rejects a null, empty or whitespace-only status, such as a
            // single space, and this check runs only after the client ID has been parsed.
            if (StringUtils.isBlank(status)) {
                final String msg = "Unable to enable Out Of Office, status may not be null or empty.";
                // Thrown inside the try, this exception is caught again by one of the handlers
                // below and rethrown as a new EnableOutOfOfficeException, so callers see that
                // handler's wrapping message rather than this text alone.
                throw new EnableOutOfOfficeException(msg);
            }
            LOGGER.info("Received request from Client " + coreClientId + " enableOutOfOffice(" + status + ")");
            // The status string is forwarded unchanged, without trimming.
            this.presenceService.enableOutOfOffice(status);
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to enableOutOfOffice. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new EnableOutOfOfficeException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling enableOutOfOffice on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new EnableOutOfOfficeException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to enableOutOfOffice: " + t.getMessage();
            LOGGER.error(err);
            throw new EnableOutOfOfficeException(err, t);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disableOutOfOffice(String clientId) throws DisableOutOfOfficeException {
        try {
            ClientID coreClientId = ClientID.parseClientID(clientId);
            LOGGER.info("Received request from Client " + coreClientId + " disableOutOfOffice()");
            // The core call takes no argument; the parsed client ID is used only in the log line.
            this.presenceService.disableOutOfOffice();
        } catch (CapabilityUnavailableCoreException ex) {
            String err = "Unable to disableOutOfOffice. " + ex.getMessage() + ": "
                         + (String) ex.getDetails().get(CoreExceptionDetailKey.CapabilityName);
            LOGGER.error(err, ex);
            throw new DisableOutOfOfficeException(err, BaseConversions.convertCoreFault(ex));
        } catch (CoreException re) {
            String message = "Problem while calling disableOutOfOffice on the Presence service. " + re.getMessage();
            LOGGER.error(message, re);
            throw new DisableOutOfOfficeException(re.getMessage(), BaseConversions.convertCoreFault(re));
        } catch (Throwable t) {
            String err = "Unable to disableOutOfOffice: " + t.getMessage();
            LOGGER.error(err);
            throw new DisableOutOfOfficeException(err, t);
        }
    }

    /**
     * Relies on option.toString() exactly matching a core constant name, so renaming a constant on
     * either enum breaks the mapping for that option.
     */
    private PhonePresenceOptionCore convertPhonePresenOptionToCoreType(PhonePresenceOptionType option) {
        PhonePresenceOptionCore coreOption = PhonePresenceOptionCore.valueOf(PhonePresenceOptionCore.class, option.toString());
        return coreOption;
    }

}
