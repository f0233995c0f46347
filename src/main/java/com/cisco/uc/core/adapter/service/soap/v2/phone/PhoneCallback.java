/*
 * Turns phone-service events from the core broker into SOAP messages for a client-side phone
 * callback listener. Each public handler converts core objects into the SOAP v2 phone types
 * through the private convert helpers. It then wraps them in a request stamped with the client ID
 * string and the next sequence number from the base class, and passes the request to invoke with
 * the operation name. The snapshot and reset handlers share convertPhoneSnapshot, which reuses the
 * same line, participant and do-not-disturb conversions as the incremental updates. Values with no
 * SOAP counterpart are mapped to UNKNOWN, a fallback or null, or are dropped, sometimes with a log
 * entry.
 */
package com.cisco.uc.core.adapter.service.soap.v2.phone;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.phone.CallInfoWrapper;
import com.cisco.uc.core.broker.phone.PhoneServiceCallback;
import com.cisco.uc.core.broker.phone.PhoneServiceCapabilities;
import com.cisco.uc.core.broker.phone.PhoneServiceSnapshot;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallForwardCoreData;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.FeatureInitiation;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.MessageWaitingStatusCore;
import com.cisco.uc.core.common.phone.PhoneFeatureState;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.PhoneResetReason;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.phone.client.OnCallAuthorizationCodeExpected;
import com.cisco.uc.soap.v2.phone.client.OnCallParked;
import com.cisco.uc.soap.v2.phone.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.phone.client.OnDefaultLineUpdated;
import com.cisco.uc.soap.v2.phone.client.OnDoNotDisturbUpdated;
import com.cisco.uc.soap.v2.phone.client.OnLineStateRemoved;
import com.cisco.uc.soap.v2.phone.client.OnLineStateUpdated;
import com.cisco.uc.soap.v2.phone.client.OnPhoneParticipantUpdated;
import com.cisco.uc.soap.v2.phone.client.OnPhoneReset;
import com.cisco.uc.soap.v2.phone.client.OnPhoneSnapshot;
import com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener;
import com.cisco.uc.soap.v2.phone.types.CallCapability;
import com.cisco.uc.soap.v2.phone.types.CallForward;
import com.cisco.uc.soap.v2.phone.types.CallForwardState;
import com.cisco.uc.soap.v2.phone.types.CallState;
import com.cisco.uc.soap.v2.phone.types.DoNotDisturbFeatureInformation;
import com.cisco.uc.soap.v2.phone.types.DoNotDisturbInitiator;
import com.cisco.uc.soap.v2.phone.types.DoNotDisturbState;
import com.cisco.uc.soap.v2.phone.types.LineCapability;
import com.cisco.uc.soap.v2.phone.types.LineState;
import com.cisco.uc.soap.v2.phone.types.MessageWaitingStatus;
import com.cisco.uc.soap.v2.phone.types.PhoneCapability;
import com.cisco.uc.soap.v2.phone.types.PhoneData;
import com.cisco.uc.soap.v2.phone.types.PhoneParticipant;
import com.cisco.uc.soap.v2.phone.types.ResetReason;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * The base class provides the client ID, the sequence numbers and invoke. The four getters below
 * give the base class the namespace, port, service name and listener interface that the messages
 * are sent under.
 */
public class PhoneCallback extends BaseCallback implements PhoneServiceCallback {

    /**
     * The logger is looked up by the fixed name "PhoneService", so its output appears under that
     * category and not under this class's name.
     */
    private static final Logger logger = Logger.getLogger("PhoneService");

    /**
     * The marshaller is only passed to the base class; this class keeps no state of its own.
     */
    public PhoneCallback(Marshaller marshaller) {
        super(marshaller);
    }

    @Override
    public String getNamespace() {
        // The constant is the package of the imported client request types, read back to front:
        // com.cisco.uc.soap.v2.phone.client becomes client.phone.v2.soap.uc.cisco.com.
        return "http://client.phone.v2.soap.uc.cisco.com";
    }

    public String getPortName() {
        return "PhoneCallbackListenerSOAP";
    }

    @Override
    public Class<?> getCallbackClass() {
        return PhoneCallbackListener.class;
    }

    @Override
    public String getServiceName() {
        return "PhoneCallbackListener";
    }

    /**
     * Sends one onPhoneParticipantUpdated message per participant, not one per call. A call with
     * three participants produces three invokes, each taking the next sequence number in order. A
     * wrapper with no participants sends nothing.
     */
    public void onCallDataUpdateEvent(CallInfoWrapper callInfoWrapper) {
        if (logger.isDebugEnabled()) {
            logger.debug("onCallDataUpdateEvent: " + callInfoWrapper);
        }

        List<PhoneParticipant> participants = new ArrayList<PhoneParticipant>();

        convertCallInfoToParticipants(callInfoWrapper, participants);

        // The counter only numbers the debug lines, and it is incremented only when debug logging
        // is on.
        int counter = 1;
        for (Iterator<PhoneParticipant> i = participants.iterator(); i.hasNext();) {

            PhoneParticipant part = i.next();

            if (logger.isDebugEnabled()) {
                logger.debug("calling onPhoneParticipantUpdated, participant #" + (counter++) + ": " + part);
            }

            OnPhoneParticipantUpdated request = new OnPhoneParticipantUpdated();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.setPhoneParticipant(part);

            invoke(request, "onPhoneParticipantUpdated");
        }
    }

    /**
     * The exception is logged with its stack trace at warn level before being converted.
     * BaseConversions turns it into the SOAP Error carried by the onError message.
     */
    public void onError(CoreException coreException) {
        logger.warn("OnError sent to the client.", coreException);

        com.cisco.uc.soap.v2.base.Error error = BaseConversions.convertCoreFault(coreException);

        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
        asynchErrorNotification.setError(error);
        
        invoke(asynchErrorNotification, "onError");
    }

    /**
     * Uses the same line conversion as the snapshot path, so a single line update and a line in a
     * snapshot have the same shape.
     */
    public void onLineDataUpdateEvent(LineInfo lineInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("onLineDataUpdateEvent: " + lineInfo);
        }

        LineState line = convertLineInfoToLine(lineInfo);

        OnLineStateUpdated request = new OnLineStateUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setLine(line);

        invoke(request, "onLineStateUpdated");
    }

    /**
     * Sends the full phone state and the phone-level capabilities in one message. A null or empty
     * capabilities list still sends a snapshot, with no capabilities in it.
     */
    public void onSnapshot(PhoneServiceSnapshot snapshot, List<PhoneServiceCapabilities> corePhoneServiceCaps) {

        PhoneData phoneData = convertPhoneSnapshot(snapshot);
        List<PhoneCapability> capabilities = convertPhoneServiceCaps(corePhoneServiceCaps);

        OnPhoneSnapshot request = new OnPhoneSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setPhoneData(phoneData);
        // The request has no setter for capabilities, so the converted items are appended to the
        // list its getter returns.
        request.getCapabilities().addAll(capabilities);

        invoke(request, "onPhoneSnapshot");
    }

    /**
     * Builds the SOAP phone data from every call's participants, the selected device name, all
     * lines, the default line ID and the do-not-disturb info. A missing default line ID becomes
     * "". The call list, the line list and the DND data are all dereferenced, so none of them may
     * be null.
     */
    private PhoneData convertPhoneSnapshot(PhoneServiceSnapshot snapshot) {

        List<PhoneParticipant> participantList = getParticipantList(snapshot);
        String defaultDevice = convertDefaultDevice(snapshot.getSelectedDeviceName());
        List<LineState> lineList = convertLineList(snapshot.getLineInfos());
        String defaultLine = convertLineId(snapshot.getDefaultLineId());

        DoNotDisturbFeatureInformation doNotDisturbFeatureInformation = convertDNDFeatureInfo(snapshot.getDndFeatureData());

        PhoneData phoneData = new PhoneData();
        phoneData.setDefaultLineId(defaultLine);
        phoneData.setDoNotDisturbFeatureInformation(doNotDisturbFeatureInformation);
        phoneData.setDeviceName(defaultDevice);
        phoneData.getLines().addAll(lineList);
        phoneData.getPhoneParticipants().addAll(participantList);

        return phoneData;
    }

    /**
     * Converts each line in order. An empty input gives an empty list; a null input throws when
     * the loop starts.
     */
    private List<LineState> convertLineList(List<LineInfo> coreLines) {

        List<LineState> lineNames = new LinkedList<LineState>();

        for (LineInfo coreLine : coreLines) {

            LineState lineState = convertLineInfoToLine(coreLine);

            lineNames.add(lineState);
        }

        return lineNames;
    }

    /**
     * Appends to the list the caller passes in, so getParticipantList can collect the participants
     * of several calls into one list. Call-level data is copied into every participant of the
     * call: the state, line ID, original-called and redirecting fields, and the capabilities. Only
     * the participant ID, contact ID, name and number differ between participants.
     */
    private void convertCallInfoToParticipants(CallInfoWrapper callInfoWrapper,
            List<PhoneParticipant> participants) {

        CallInfo callInfo = callInfoWrapper.getCallInfo();

        int counter = 1;
        // The counter is incremented in the loop header, so the numbering restarts at 1 for each
        // call wrapper. It is used only in the debug output.
        for (Iterator<CallParticipant> i = callInfoWrapper.getParticipants().iterator(); i.hasNext(); counter++) {

            PhoneParticipant participant = new PhoneParticipant();

            CallParticipant callParty = i.next();

            // The call state comes from the shared CallInfo, so all participants of one call
            // report the same converted state.
            participant.setCallState(convertCallState(callInfo.getCallState()));
            participant.setParticipantId(callParty.getParticipantId());
            participant.setContactId(callParty.getContactId());
            participant.setConversationId(callInfoWrapper.getConversationId().convertConversationIdToString());
            participant.setParticipantName(callParty.getPartyName());
            participant.setParticipantNumber(callParty.getPartyNumber());
            participant.setLineId(callInfo.getLineId().getLineIdAsString());            
            
            
            // The debug line is built before the original-called, redirecting and capability
            // fields are set, so it does not show them. Reason text is not set in this method, so
            // the log shows whatever a new PhoneParticipant holds for it.
            if (logger.isDebugEnabled()) {
                StringBuilder output = new StringBuilder("PhoneParticipantData #");
                output.append(counter).append(": ");
                output.append("conversation ID=" + participant.getConversationId());
                output.append(", participant ID=" + participant.getParticipantId());
                output.append(", contact ID=" + participant.getContactId());
                output.append(", call state=" + participant.getCallState());
                output.append(", party name=" + participant.getParticipantName());
                output.append(", party number=" + participant.getParticipantNumber());
                output.append(", reason text=" + participant.getReasonText());
                logger.debug(output.toString());
            }
            
            participant.setOriginalCalledName(callInfo.getOriginalCalledName());
            participant.setOriginalCalledNumber(callInfo.getOriginalCalledNumber());
            participant.setLastRedirectingName(callInfo.getLastRedirectingName());
            participant.setLastRedirectingNumber(callInfo.getLastRedirectingNumber());
            
            // set capabilities
            List<CallCapabilities> callCaps = callInfo.getCapabilities();
            // convertCallCapability returns null for a capability with no SOAP counterpart, and
            // the null check drops it. Only the ten mapped capabilities reach the participant.
            for (Iterator<CallCapabilities> j = callCaps.iterator(); j.hasNext();) {

                CallCapability callCap = convertCallCapability(j.next());

                if (callCap != null) {
                    participant.getCapabilities().add(callCap);
                }
            }

            participants.add(participant);
        }
    }

    /**
     * Several core states are merged into one SOAP state: REMOTEPARTY_ALERTING and ALERTING both
     * become ALERTING, and ATTENDED_TRANSFER_PENDING is reported as HELD. Unlisted values fall
     * through to UNKNOWN. A null state throws NullPointerException at the switch.
     */
    private CallState convertCallState(com.cisco.uc.core.common.phone.CallState callState) {
        switch (callState) {
        case REMOTEPARTY_ALERTING:
        case ALERTING:
            return CallState.ALERTING;
        case CONNECTED:
            return CallState.CONNECTED;
        case CREATED:
            return CallState.CREATED;
        case DIALING:
            return CallState.DIALING;
        case DISCONNECTED:
            return CallState.DISCONNECTED;
        case FAILED:
            return CallState.FAILED;
        case HELD:
        case ATTENDED_TRANSFER_PENDING: 
            return CallState.HELD;
        case PROGRESSING:
            return CallState.PROGRESSING;
        case REMOTE_ORIGINATION:
            return CallState.REMOTE_ORGINATION;
        case PASSIVE:
            return CallState.PASSIVE;
        case UNKNOWN:
        default:
            return CallState.UNKNOWN;
        }
    }

    /**
     * Returns null, without logging, for any capability outside the ten listed; the caller filters
     * the nulls out.
     */
    private CallCapability convertCallCapability(CallCapabilities callCap) {

        switch (callCap) {
        case HOLD_CALL:
            return CallCapability.HOLD_CALL;
        case RESUME_CALL:
            return CallCapability.RESUME_CALL;
        case PARK_CALL:
            return CallCapability.PARK_CALL;
        case SEND_DTMF:
            return CallCapability.SEND_DTMF;
        case IDIVERT:
            return CallCapability.IDIVERT;
        case ATTENDED_TRANSFER:
            return CallCapability.ATTENDED_TRANSFER;
        case COMPLETE_ATTENDED_TRANSFER:
            return CallCapability.COMPLETE_ATTENDED_TRANSFER;
        case CANCEL_ATTENDED_TRANSFER:
            return CallCapability.CANCEL_ATTENDED_TRANSFER;
        case UNATTENDED_TRANSFER:
            return CallCapability.UNATTENDED_TRANSFER;
        case SEND_TO_MOBILE:
            return CallCapability.SEND_TO_MOBILE;
        default:
            return null;
        }
    }

    /**
     * Unlike the call capability mapping, an unmapped line capability is logged at warn level
     * before null is returned. The caller drops the null.
     */
    private LineCapability convertLineCapability(LineCapabilities lineCap) {

        switch (lineCap) {
        case CALL_FORWARD_ALL:
            return LineCapability.CALL_FORWARD_ALL;
        case CALL_FORWARD_TO_VOICEMAIL:
            return LineCapability.CALL_FORWARD_TO_VOICEMAIL;
        case DISABLE_CALL_FORWARDING:
            return LineCapability.DISABLE_CALL_FORWARDING;
        default:
            logger.warn("Unknown line capability " + lineCap.name());
            return null;
        }
    }

    /**
     * A null input returns null, so the line carries no call-forward element. The contact ID is
     * copied only for the forward-to-contact and forward-to-number states. Voicemail copies only
     * the number, and DISABLED and UNKNOWN set only the state. An unlisted state is logged and
     * reported as UNKNOWN.
     */
    private CallForward convertCallForwardData(CallForwardCoreData callForwardCoreData) {

        CallForward callForward = null;

        if (callForwardCoreData != null) {

            callForward = new CallForward();
            
            switch (callForwardCoreData.getState()) {
            
            case FORWARD_TO_CONTACT:
            	callForward.setState(CallForwardState.FORWARD_TO_CONTACT);
            	callForward.setContactId(callForwardCoreData.getContactId());
            	callForward.setNumber(callForwardCoreData.getNumber());
            	break;
            	
            case FORWARD_TO_NUMBER:
            	callForward.setState(CallForwardState.FORWARD_TO_NUMBER);
            	callForward.setContactId(callForwardCoreData.getContactId());
            	callForward.setNumber(callForwardCoreData.getNumber());
            	break;
            	
            case FORWARD_TO_VOICEMAIL:
            	callForward.setState(CallForwardState.FORWARD_TO_VOICE_MAIL);
            	callForward.setNumber(callForwardCoreData.getNumber());
            	break;
            	
            case DISABLED:
            	callForward.setState(CallForwardState.DISABLED);
            	break;
            
            case UNKNOWN:
            	callForward.setState(CallForwardState.UNKNOWN);
            	break;

            default:
            	logger.warn("Unknown CFW state " + callForwardCoreData.getState().name());
            	callForward.setState(CallForwardState.UNKNOWN);            	
            	break;
            
            }
        }

        return callForward;
    }

    /**
     * UNKNOWN shares its branch with default. The inner check keeps an expected UNKNOWN out of the
     * warning and logs only values that are not listed.
     */
    private MessageWaitingStatus convertMessageWaitingStatus(MessageWaitingStatusCore coreMWI) {

        MessageWaitingStatus adapterMWI;

        switch (coreMWI) {
        case ENABLED:
            adapterMWI = MessageWaitingStatus.ENABLED;
            break;
        case DISABLED:
            adapterMWI = MessageWaitingStatus.DISABLED;
            break;
        case UNKNOWN:
        default:
            if (coreMWI != MessageWaitingStatusCore.UNKNOWN) {
               logger.warn("Unknown MWI status " + coreMWI.name());
            }
            adapterMWI = MessageWaitingStatus.UNKNOWN;
            break;
        }

        return adapterMWI;
    }
    
    /**
     * Shared by single line updates and snapshot lines. The core button position becomes the SOAP
     * button index, and a null line ID becomes "" through convertLineId.
     */
    private LineState convertLineInfoToLine(LineInfo lineInfo) {
    	LineState lineState = new LineState();

        lineState.setLineId(convertLineId(lineInfo.getLineId()));
        lineState.setDirectoryNumber(lineInfo.getDirectoryNumber());
        lineState.setPartition(lineInfo.getPartition());
        lineState.setDisplayName(lineInfo.getDisplayName());
        
        lineState.setButtonIndex(lineInfo.getButtonPosition());
        lineState.setLineLabel(lineInfo.getLineLabel());
        
        MessageWaitingStatus messageWaitingStatus = convertMessageWaitingStatus(lineInfo.getMessagesWaiting());
        lineState.setMessageWaitingStatus(messageWaitingStatus);        
        lineState.setCallForward(convertCallForwardData(lineInfo.getCallForwardData()));

        // set capabilities
        List<LineCapabilities> lineCaps = lineInfo.getCapabilities();
        // Unmapped line capabilities come back null and are skipped, so only the three forwarding
        // capabilities are added.
        for (Iterator<LineCapabilities> i = lineCaps.iterator(); i.hasNext();) {

            LineCapability lineCap = convertLineCapability(i.next());

            if (lineCap != null) {
                lineState.getCapabilities().add(lineCap);
            }
        }
        
        return lineState;
        
    }

    /**
     * Flattens the participants of all calls into one list, ordered by call and then by
     * participant. For example, calls with two and one participants give three entries.
     */
    private List<PhoneParticipant> getParticipantList(PhoneServiceSnapshot snapshot) {

        List<PhoneParticipant> participants = new ArrayList<PhoneParticipant>();
        List<CallInfoWrapper> callInfos = snapshot.getCallInfos();

        for (Iterator<CallInfoWrapper> i = callInfos.iterator(); i.hasNext();) {
        	CallInfoWrapper callInfo = i.next();
            convertCallInfoToParticipants(callInfo, participants);
        }

        return participants;
    }

    /**
     * Passes the device name through unchanged, including null.
     */
    private String convertDefaultDevice(String coreDefDevice) {
        return coreDefDevice;
    }

    /**
     * A null ID becomes "", so removal, default-line and line-state messages carry an empty string
     * instead of no ID.
     */
    private String convertLineId(LineIdCore coreLineId) {

        if (coreLineId != null) {
            return coreLineId.getLineIdAsString();
        }

        return "";
    }

    /**
     * An unlisted core value logs an error and leaves the result null, so the DND info can be sent
     * with no state.
     */
    private DoNotDisturbState convertFeatureState(PhoneFeatureState coreVal) {
        DoNotDisturbState soapState = null;

        switch (coreVal) {
        case FEATURE_DISABLED:
            soapState = DoNotDisturbState.DISABLED;
            break;
        case FEATURE_ENABLED:
            soapState = DoNotDisturbState.ENABLED;
            break;
        case FEATURE_UNKNOWN_STATE:
            soapState = DoNotDisturbState.UNKNOWN;
            break;
        default:
            logger.error("Could not convert DND State from core to soap");
            break;
        }
        return soapState;
    }

    /**
     * Any value other than the two listed initiations is reported as UNKNOWN without logging.
     */
    private DoNotDisturbInitiator convertDNDInitiator(FeatureInitiation coreVal) {
        switch (coreVal) {
        case LocallyInitiated:
            return DoNotDisturbInitiator.LOCALLY_INITIATED;
        case RemotelyInitiated:
            return DoNotDisturbInitiator.REMOTELY_INITIATED;
        default:
            return DoNotDisturbInitiator.UNKNOWN;
        }
    }

    /**
     * Builds a new SOAP object on each call from the core initiation and state. coreInfo is
     * dereferenced, so it must not be null.
     */
    private DoNotDisturbFeatureInformation convertDNDFeatureInfo(DNDFeatureCoreInfo coreInfo) {

        DoNotDisturbFeatureInformation soapInfo = new DoNotDisturbFeatureInformation();

        DoNotDisturbInitiator soapInitiator = convertDNDInitiator(coreInfo.getFeatureInitiation());
        soapInfo.setInitiator(soapInitiator);

        DoNotDisturbState soapState = convertFeatureState(coreInfo.getFeatureState());
        soapInfo.setState(soapState);

        return soapInfo;

    }

    /**
     * Uses the same DND conversion as the snapshot, so the standalone update and the snapshot's
     * DND section match.
     */
    public void onDNDFeatureUpdate(DNDFeatureCoreInfo coreInfo) {
        DoNotDisturbFeatureInformation dndFeatureInfo = convertDNDFeatureInfo(coreInfo);
        OnDoNotDisturbUpdated request = new OnDoNotDisturbUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setDoNotDisturbFeatureInformation(dndFeatureInfo);

        invoke(request, "onDoNotDisturbUpdated");
    }

    /**
     * Sends only the line ID; a null ID is sent as "".
     */
    public void onLineStateRemoved(LineIdCore lineId) {
        OnLineStateRemoved request = new OnLineStateRemoved();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setLineId(convertLineId(lineId));

        invoke(request, "onLineStateRemoved");
    }

    /**
     * Same message shape as the line removal, under the onDefaultLineUpdated operation name.
     */
    public void onDefaultLineUpdated(LineIdCore lineId) {
        OnDefaultLineUpdated request = new OnDefaultLineUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setLineId(convertLineId(lineId));

        invoke(request, "onDefaultLineUpdated");
    }

    /**
     * Sends the full converted snapshot together with the reason. The snapshot is converted before
     * the reason is mapped, and an unmapped reason is logged and falls back to
     * NEW_DEVICE_SELECTED.
     */
    public void onPhoneReset(PhoneServiceSnapshot snapshot, PhoneResetReason resetReason, List<PhoneServiceCapabilities> corePhoneServiceCaps) {

        PhoneData phoneData = convertPhoneSnapshot(snapshot);

        ResetReason soapResetReason;
        switch (resetReason) {
        case NewDeviceSelected:
            soapResetReason = ResetReason.NEW_DEVICE_SELECTED;
            break;
        case PhoneModeChanged:
            soapResetReason = ResetReason.PHONE_MODE_CHANGE;
            break;
        case UCM_Reset:
            soapResetReason = ResetReason.UCM_RESET;
            break;
        default:
            logger.error("Could not convert reset reason from core to soap " + resetReason);
            soapResetReason = ResetReason.NEW_DEVICE_SELECTED;
            break;
        }

        OnPhoneReset request = new OnPhoneReset();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setPhoneData(phoneData);
        request.setResetReason(soapResetReason);

        invoke(request, "onPhoneReset");
    }

    /**
     * The conversation ID and the parked-to number are passed through as given, with no
     * conversion.
     */
    public void onCallParked(String conversationId, String parkedToNumber) {
        OnCallParked request = new OnCallParked();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setConversationId(conversationId);
        request.setParkedToNumber(parkedToNumber);

        invoke(request, "onCallParked");
    }

    /**
     * Accepts the notification but sends nothing to the client.
     */
    public void onGroupPickupNotification(ContactDataCore fromCore, ContactDataCore toCore) {
        // no work to do here

    }

    /**
     * A null or empty list still sends an onCapabilitiesUpdated message, with no capabilities in
     * it.
     */
    public void onPhoneServiceCapsChanged(List<PhoneServiceCapabilities> corePhoneServiceCaps) {
        logger.debug("Phone Service caps changed");                

        List<PhoneCapability> capabilities = convertPhoneServiceCaps(corePhoneServiceCaps);
        
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onCapabilitiesUpdated");        
    }

    /**
     * Returns a new, empty list for null or empty input. Only the two do-not-disturb capabilities
     * and SET_MOBILITY are kept; other values are logged and dropped. Order and duplicates from
     * the input are kept.
     */
    private List<PhoneCapability> convertPhoneServiceCaps(List<PhoneServiceCapabilities> corePhoneServiceCaps) {

        List<PhoneCapability> soapCapsList = new ArrayList<PhoneCapability>();
        
        if (null == corePhoneServiceCaps || corePhoneServiceCaps.size() == 0) {
            logger.debug("Empty Phone Service caps list, nothing to convert");
            return soapCapsList;            
        }
        
        for (PhoneServiceCapabilities corePhoneSvcCap : corePhoneServiceCaps) {
            switch (corePhoneSvcCap) {
            case DISABLE_DO_NOT_DISTURB:
                soapCapsList.add(PhoneCapability.DISABLE_DO_NOT_DISTURB);
                break;
            case ENABLE_DO_NOT_DISTURB:
                soapCapsList.add(PhoneCapability.ENABLE_DO_NOT_DISTURB);
                break;
            case SET_MOBILITY:
                soapCapsList.add(PhoneCapability.SET_MOBILITY);
                break;
            default:
                logger.warn("Ignoring unexpected Core Phone Svc cap: " + corePhoneSvcCap.name());
            }
        }
        
        return soapCapsList;
    }
    
    /**
     * Sends only the conversation ID, unchanged. The sequence number is taken when its setter
     * runs, so setting it after the conversation ID does not change the numbering.
     */
    public void onCallAuthorizationCodeExpected(String conversationId) {
        OnCallAuthorizationCodeExpected request = new OnCallAuthorizationCodeExpected();
        request.setClientId(getClientID().convertClientIDToString());
        request.setConversationId(conversationId);
        request.setSequenceNumber(getNextSequenceNumber());

        invoke(request, "onCallAuthorizationCodeExpected");
    }
}
