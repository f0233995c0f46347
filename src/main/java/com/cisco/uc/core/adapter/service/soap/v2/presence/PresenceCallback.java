/*
 * Turns presence events raised by the core broker into SOAP notifications sent back to the client
 * through the listener service named below. Each public callback converts its core arguments to
 * SOAP types with the private helpers, builds the matching request object, stamps it with the
 * client ID string and a sequence number, and hands it to the inherited invoke together with an
 * operation name. The client ID, the sequence counter and invoke all come from BaseCallback, so
 * every notification sent here draws the next number from that one counter in the order the
 * callbacks run. The snapshot callback bundles capabilities, privacy list, calendar integration,
 * phone presence option and out-of-office status into one message, and the other callbacks each
 * carry a single piece of that state.
 */
package com.cisco.uc.core.adapter.service.soap.v2.presence;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.presence.PresenceServiceCallback;
import com.cisco.uc.core.broker.presence.PresenceServiceCapabilities;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;
import com.cisco.uc.core.common.presence.DerivedStatusCore;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.presence.client.OnCalendarIntegrationUpdated;
import com.cisco.uc.soap.v2.presence.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.presence.client.OnCustomPresenceStatesUpdated;
import com.cisco.uc.soap.v2.presence.client.OnDerivedPresenceUpdated;
import com.cisco.uc.soap.v2.presence.client.OnOtherClientLoginDetected;
import com.cisco.uc.soap.v2.presence.client.OnOutOfOfficeUpdated;
import com.cisco.uc.soap.v2.presence.client.OnPhonePresenceOptionUpdated;
import com.cisco.uc.soap.v2.presence.client.OnPresenceSnapshot;
import com.cisco.uc.soap.v2.presence.client.OnPrivacyListUpdated;
import com.cisco.uc.soap.v2.presence.client.OnSubscriptionRequest;
import com.cisco.uc.soap.v2.presence.client.PresenceCallbackListener;
import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PhoneState;
import com.cisco.uc.soap.v2.presence.types.PresenceCapability;
import com.cisco.uc.soap.v2.presence.types.PresenceDetails;
import com.cisco.uc.soap.v2.presence.types.PresenceState;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntryType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * The Presence Core Layer callback marshaller.  Presence Core passes in objects in to the callback
 * which are then marshalled back up to the client.
 *
 */
public class PresenceCallback extends BaseCallback implements PresenceServiceCallback
{
    /**
     * Logger shared by all callbacks under the name "PresenceService". It records rejected null
     * derived-presence data, empty capability lists at debug level and unmapped capabilities as
     * warnings.
     */
    Logger logger = Logger.getLogger("PresenceService");

    /**
     * The marshaller goes straight to BaseCallback; this class never uses it directly.
     */
    public PresenceCallback(Marshaller in)
    {
        super(in);
    }

    /**
     * Method getCallbackClass.
     * @return Class<?>
     */
    @Override
    public Class<?> getCallbackClass()
    {
        // The listener type, namespace and service name together identify the client-side SOAP
        // endpoint that the notifications below target.
        return PresenceCallbackListener.class;
    }

    /**
     * Method getNamespace.
     * @return String
     */
    @Override
    public String getNamespace()
    {
        return "http://client.presence.v2.soap.uc.cisco.com";
    }

    /**
     * Method getServiceName.
     * @return String
     */
    @Override
    public String getServiceName()
    {
        return "PresenceCallbackListener";
    }

    /**
     * Method onCustomPresenceStatesUpdated.
     * @param states List<CustomPresenceStateCore>
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onCustomPresenceStatesUpdated(List<CustomPresenceStateCore>)
     */
    @Override
    public void onCustomPresenceStatesUpdated(List<CustomPresenceStateCore> states)
    {
        // Conversion runs before the request is built. Each core state becomes a SOAP
        // CustomPresenceState with the same message and a mapped state, in input order.
        List<CustomPresenceState> customPresenceStates = convertCustomPresenceStates(states);
        OnCustomPresenceStatesUpdated request = new OnCustomPresenceStatesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCustomPresenceStates().addAll(customPresenceStates);
        // The second argument is the listener operation name. Throughout this class it is the
        // request class name with a lower-case first letter, for example OnCapabilitiesUpdated and
        // "onCapabilitiesUpdated".
        invoke(request, "onCustomPresenceStatesUpdated");
    }

    /**
     * Method onSubscriptionRequest.
     * @param contactId String
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onSubscriptionRequest(String)
     */
    @Override
    public void onSubscriptionRequest(String contactId)
    {
        // The contact ID is forwarded unchanged; no conversion or check is done on it here.
        OnSubscriptionRequest request = new OnSubscriptionRequest();
        request.setClientId(getClientID().convertClientIDToString());
        request.setContactId(contactId);
        request.setSequenceNumber(getNextSequenceNumber());
        invoke(request, "onSubscriptionRequest");
    }

    /**
     * Method onError.
     * @param CoreError CoreException
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onError(CoreException)
     */
    @Override
    public void onError(CoreException CoreError)
    {
        // BaseConversions turns the CoreException into the SOAP base Error type. The result is
        // wrapped in OnError from the base SOAP package rather than a presence client type.
        com.cisco.uc.soap.v2.base.Error error = BaseConversions.convertCoreFault(CoreError);
        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
        asynchErrorNotification.setError(error);
        invoke(asynchErrorNotification, "onError");
    }

    /**
     * Method onPresenceServiceCapsChanged.
     * @param presenceServiceCaps List<PresenceServiceCapabilities>
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onPresenceServiceCapsChanged(List<PresenceServiceCapabilities>)
     */
    @Override
    public void onPresenceServiceCapsChanged(List<PresenceServiceCapabilities> presenceServiceCaps)
    {
        // A null or empty core list yields an empty SOAP list, so the request is still sent with
        // no capabilities rather than skipped.
        List<PresenceCapability> capabilities = convertPresenceServiceCaps(presenceServiceCaps);
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onCapabilitiesUpdated");
    }

    /**
     * Method onPresenceServiceSnapshot.
     * @param presenceServiceCaps List<PresenceServiceCapabilities>
     * @param privacyItemsListDataCore PrivacyItemsListDataCore
     * @param isCalendarIntegrationEnabled boolean
     * @param phonePresenceOption PhonePresenceOptionCore
     * @param outOfOffice String
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onPresenceServiceSnapshot(List<PresenceServiceCapabilities>,
     *      PrivacyItemsListDataCore, boolean, PhonePresenceOptionCore, String)
     */
    @Override
    public void onPresenceServiceSnapshot(List<PresenceServiceCapabilities> presenceServiceCaps,
                                          PrivacyItemsListDataCore privacyItemsListDataCore, boolean isCalendarIntegrationEnabled,
                                          PhonePresenceOptionCore phonePresenceOption, String outOfOffice)
    {
        // Every part of the snapshot is built before the request object is created. Each privacy
        // helper accepts a null privacy list; that input gives an empty privacy list and false for
        // both allowance flags.
        List<PresenceCapability> capabilities = convertPresenceServiceCaps(presenceServiceCaps);
        // The no-argument overload always returns a new empty list, so a snapshot never carries
        // custom presence states. Those reach the client only through
        // onCustomPresenceStatesUpdated.
        List<CustomPresenceState> customPresenceStates = convertCustomPresenceStates();
        List<PrivacyEntry> privacyEntries = convertPrivacyEntryTypeDataCoreToPrivacyEntryList(privacyItemsListDataCore);
        boolean areCompanyUsersAllowed = areCompanyUsersAllowed(privacyItemsListDataCore);
        boolean areOthersAllowed = areAllOthersAllowed(privacyItemsListDataCore);
        OnPresenceSnapshot request = new OnPresenceSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCustomPresenceStates().addAll(customPresenceStates);
        request.getCapabilities().addAll(capabilities);
        request.getPrivacyList().addAll(privacyEntries);
        request.setCompanyAllowed(areCompanyUsersAllowed);
        request.setAllOthersAllowed(areOthersAllowed);
        request.setCalendarIntegration(isCalendarIntegrationEnabled);
        // A null or unrecognised phone presence option becomes null in the request.
        request.setPhonePresenceOption(convertPhonePresenceOption(phonePresenceOption));
        // Unlike onOutOfOfficeUpdated, the out-of-office string is passed through as is, including
        // blank or null.
        request.setOutOfOfficeStatus(outOfOffice);
        invoke(request, "onPresenceSnapshot");

    }

    /**
     * Method onPrivacyListUpdated.
     * @param privacyItemsListDataCore PrivacyItemsListDataCore
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onPrivacyListUpdated(PrivacyItemsListDataCore)
     */
    @Override
    public void onPrivacyListUpdated(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // Same privacy conversion as the snapshot, sent on its own. A null list gives an empty
        // list with companyAllowed and allOthersAllowed both false.
        List<PrivacyEntry> privacyEntries = convertPrivacyEntryTypeDataCoreToPrivacyEntryList(privacyItemsListDataCore);
        boolean areCompanyUsersAllowed = areCompanyUsersAllowed(privacyItemsListDataCore);
        boolean areOthersAllowed = areAllOthersAllowed(privacyItemsListDataCore);
        OnPrivacyListUpdated request = new OnPrivacyListUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getPrivacyList().addAll(privacyEntries);
        request.setCompanyAllowed(areCompanyUsersAllowed);
        request.setAllOthersAllowed(areOthersAllowed);
        invoke(request, "onPrivacyListUpdated");
    }

    /**
     * Method onDerivedPresenceCleared.
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onDerivedPresenceCleared()
     */
    @Override
    public void onDerivedPresenceCleared()
    {
        OnDerivedPresenceUpdated request = new OnDerivedPresenceUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        // Clearing reuses the onDerivedPresenceUpdated operation. A request whose presence details
        // are null is how the client is told that derived presence was cleared.
        request.setPresenceDetails(null);
        invoke(request, "onDerivedPresenceUpdated");
    }

    /**
     * Method onDerivedPresenceUpdated.
     * @param derivedPresenceDataCore DerivedPresenceDataCore
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onDerivedPresenceUpdated(DerivedPresenceDataCore)
     */
    @Override
    public void onDerivedPresenceUpdated(DerivedPresenceDataCore derivedPresenceDataCore)
    {
        // A null argument is logged and dropped before a sequence number is taken, so no
        // notification is sent and the counter does not advance.
        if (derivedPresenceDataCore == null)
        {
            logger.error("null value for derivedPresenceDataCore not supported in onDerivedPresenceUpdated.");
            return;
        }

        PresenceDetails derivedPresenceDetails = new PresenceDetails();
        DerivedStatusCore derivedStatus = derivedPresenceDataCore.getDerivedStatus();
        PresenceStateCore derivedPresence = derivedPresenceDataCore.getDerivedPresence();
        derivedPresenceDetails.setPresenceState(convertPresenceState(derivedPresence));
        // The derived status drives the phone flag. ON_THE_PHONE gives OFF_HOOK, and any other
        // status, null included, gives ON_HOOK, since the equals call is made on the constant.
        derivedPresenceDetails
                        .setOnThePhone(DerivedStatusCore.ON_THE_PHONE.equals(derivedStatus) ? PhoneState.OFF_HOOK : PhoneState.ON_HOOK);
        // The status holds one value, so IN_A_MEETING sets inMeeting true alongside ON_HOOK.
        // OFF_HOOK and inMeeting are never both set by one update.
        derivedPresenceDetails.setInMeeting(DerivedStatusCore.IN_A_MEETING.equals(derivedStatus));
        OnDerivedPresenceUpdated request = new OnDerivedPresenceUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setPresenceDetails(derivedPresenceDetails);
        invoke(request, "onDerivedPresenceUpdated");
    }

    /**
     * Method onCalendarIntegrationUpdated.
     * @param enabled boolean
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onCalendarIntegrationUpdated(boolean)
     */
    @Override
    public void onCalendarIntegrationUpdated(boolean enabled)
    {
        OnCalendarIntegrationUpdated request = new OnCalendarIntegrationUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setCalendarIntegration(enabled);
        invoke(request, "onCalendarIntegrationUpdated");
    }

    /**
     * Method onPhonePresenceOptionUpdated.
     * @param phonePresenceOption PhonePresenceOptionCore
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onPhonePresenceOptionUpdated(PhonePresenceOptionCore)
     */
    @Override
    public void onPhonePresenceOptionUpdated(PhonePresenceOptionCore phonePresenceOption)
    {
        OnPhonePresenceOptionUpdated request = new OnPhonePresenceOptionUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setPhonePresenceOption(convertPhonePresenceOption(phonePresenceOption));
        invoke(request, "onPhonePresenceOptionUpdated");
    }

    /**
     * Method onOutOfOfficeUpdated.
     * @param status String
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onOutOfOfficeUpdated(String)
     */
    @Override
    public void onOutOfOfficeUpdated(String status)
    {
        OnOutOfOfficeUpdated request = new OnOutOfOfficeUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        // A null, empty or whitespace-only status leaves the status field unset. For example, "  "
        // is sent as no status rather than as spaces.
        if (StringUtils.isNotBlank(status))
        {
            request.setStatus(status);
        }
        invoke(request, "onOutOfOfficeUpdated");
    }

    /**
     * Method onOtherClientLoginDetected Method.
     *
     * @see com.cisco.uc.core.broker.presence.PresenceServiceCallback#onOtherClientLoginDetected()
     */
    @Override
    public void onOtherClientLoginDetected()
    {
        OnOtherClientLoginDetected request = new OnOtherClientLoginDetected();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        invoke(request, "onOtherClientLoginDetected");
    }

    /**
     * Method convertPhonePresenceOption.
     * @param phonePresenceOption PhonePresenceOptionCore
     * @return PhonePresenceOptionType
     */
    private PhonePresenceOptionType convertPhonePresenceOption(PhonePresenceOptionCore phonePresenceOption)
    {
        // Maps the three known options by name, for example WHEN_LOGGED_IN to WHEN_LOGGED_IN. Null
        // input, or any core value other than these three, gives null.
        return phonePresenceOption == null ? null : (phonePresenceOption.equals(PhonePresenceOptionCore.ALWAYS) ? PhonePresenceOptionType.ALWAYS
                        : (phonePresenceOption.equals(PhonePresenceOptionCore.NEVER) ? PhonePresenceOptionType.NEVER
                                        : (phonePresenceOption.equals(PhonePresenceOptionCore.WHEN_LOGGED_IN)
                                                        ? PhonePresenceOptionType.WHEN_LOGGED_IN : null)));
    }

    /**
     * @return empty list of CustomPresenceState
     */
    private List<CustomPresenceState> convertCustomPresenceStates()
    {
        // Returns a fresh list on each call. Callers pass it to addAll on the request, so it adds
        // nothing.
        List<CustomPresenceState> customPresenceStates = new LinkedList<CustomPresenceState>();
        return customPresenceStates;
    }

    /**
     * @param stateCores List<CustomPresenceStateCore>
     * @return List<CustomPresenceState>
     */
    private List<CustomPresenceState> convertCustomPresenceStates(List<CustomPresenceStateCore> stateCores)
    {
        // Output order follows input order. Each message is copied as is, and each state goes
        // through convertPresenceState.
        List<CustomPresenceState> states = new LinkedList<CustomPresenceState>();
        for (CustomPresenceStateCore stateCore : stateCores)
        {
            CustomPresenceState state = new CustomPresenceState();
            state.setState(convertPresenceState(stateCore.getState()));
            state.setMessage(stateCore.getMessage());
            states.add(state);
        }

        return states;
    }

    /**
     * @param stateCore PresenceStateCore
     * @return PresenceState
     */
    private PresenceState convertPresenceState(PresenceStateCore stateCore)
    {
        // Maps the five known core states one to one. Any other PresenceStateCore constant reaches
        // the client as UNKNOWN rather than raising an error.
        switch (stateCore)
        {
            case AVAILABLE:
                return PresenceState.AVAILABLE;
            case BUSY:
                return PresenceState.BUSY;
            case DND:
                return PresenceState.DND;
            case AWAY:
                return PresenceState.AWAY;
            case UNAVAILABLE:
                return PresenceState.UNAVAILABLE;
            default:
                return PresenceState.UNKNOWN;
        }
    }

    /**
     * Convert presence service caps to Soap service capabilities to return to client
     * @param corePresenceServiceCaps List<PresenceServiceCapabilities>
     * @return List<PresenceCapability>
     */
    private List<PresenceCapability> convertPresenceServiceCaps(List<PresenceServiceCapabilities> corePresenceServiceCaps)
    {
        // A new ArrayList is returned even for null or empty input, so callers can always pass the
        // result to addAll.
        List<PresenceCapability> soapCapsList = new ArrayList<PresenceCapability>();
        if (null == corePresenceServiceCaps || corePresenceServiceCaps.size() == 0)
        {
            logger.debug("Empty Presence Service caps list, nothing to convert");
            return soapCapsList;
        }

        // Input order is kept and duplicates are not removed. For example, a core list of
        // BASIC_PRESENCE, BASIC_PRESENCE gives two BASIC_PRESENCE entries.
        for (PresenceServiceCapabilities corePresenceCap : corePresenceServiceCaps)
        {
            switch (corePresenceCap)
            {
                case ADVANCED_PRESENCE:
                    soapCapsList.add(PresenceCapability.ADVANCED_PRESENCE);
                    break;
                case BASIC_PRESENCE:
                    soapCapsList.add(PresenceCapability.BASIC_PRESENCE);
                    break;
                case SET_CALENDAR_INTEGRATION:
                    soapCapsList.add(PresenceCapability.SET_CALENDAR_INTEGRATION);
                    break;
                case PRESENCE_OPTIONS_CONFIG:
                    soapCapsList.add(PresenceCapability.PRESENCE_OPTIONS_CONFIG);
                    break;
                // Capabilities with no SOAP counterpart are logged and skipped, so the output can
                // be shorter than the input.
                default:
                    logger.warn("Ignoring unexpected Core Presence Service capability: " + corePresenceCap.name());
            }
        }

        return soapCapsList;
    }

    private List<PrivacyEntry> convertPrivacyEntryTypeDataCoreToPrivacyEntryList(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // A null core list gives an empty list. Otherwise one SOAP entry is made per core entry,
        // in the order getPrivacyListEntriesAsList returns them, with the allowed flag copied.
        List<PrivacyEntry> privacyEntryList = new ArrayList<PrivacyEntry>();
        if (privacyItemsListDataCore != null)
        {
            for (PrivacyItemsListDataCore.PrivacyListEntryDataCore coreEntry : privacyItemsListDataCore.getPrivacyListEntriesAsList())
            {
                PrivacyEntry entry = new PrivacyEntry();
                entry.setAllowed(coreEntry.isAllowed());
                // Only CONTACT entries carry a contact ID. Every other type is sent as a DOMAIN
                // entry whose value is the unescaped string form of its URI.
                if (coreEntry.getType() == PrivacyItemsListDataCore.PrivacyEntryTypeDataCore.CONTACT)
                {
                    entry.setValue(coreEntry.getContactId());
                    entry.setPrivacyEntryType(PrivacyEntryType.CONTACT_ID);
                }
                else
                {
                    // Not a contact, it must be a domain
                    entry.setValue(URIUtils.toUnescapedString(coreEntry.getUri()));
                    entry.setPrivacyEntryType(PrivacyEntryType.DOMAIN);
                }
                privacyEntryList.add(entry);
            }
        }

        return privacyEntryList;
    }

    private boolean areCompanyUsersAllowed(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // Null privacy data counts as not allowed, matching the empty privacy list produced for
        // the same input.
        return privacyItemsListDataCore == null ? false : privacyItemsListDataCore.areCompanyUsersAllowed();
    }

    private boolean areAllOthersAllowed(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // Same null rule as areCompanyUsersAllowed: no privacy data gives false.
        return privacyItemsListDataCore == null ? false : privacyItemsListDataCore.areAllOthersAllowed();
    }
}
