/*
 * Keeps phone state and turns each change into a callback event: lines keyed by line id, calls
 * keyed by conversation id, the default line, mode, selected device, DND data and a derived
 * capability list. initialize must run first, because callback, publisher and deviceFeatureData
 * are null until it wraps the phone service in a PublisherProxy that is used both as the callback
 * and as the subscriber publisher. Calls flow through addCall, then publishCall for changes, then
 * removeCall, and the first add and the last remove trigger a capability event. Capabilities are
 * rebuilt from DND state, the mobility flag and the call count before each snapshot or capability
 * event.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.CallCapabilities;
import com.cisco.uc.core.common.phone.CallForwardCoreData;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.GroupPickupCoreData;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneFeatureState;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PhoneProducerCoreImpl implements PhoneProducerCore {
    private static final Logger logger = Logger.getLogger("PhoneService");

    /**
     * Every event leaves through this proxy, so each method that publishes needs initialize to
     * have run.
     */
    private PhoneServiceCallback callback;
    /**
     * The same object as callback, cast to Publisher, so that it can manage subscribers.
     */
    private Publisher            publisher;

    /**
     * Wrapped with synchronizedMap, so the unsynchronized getLine and getLines still lock on the
     * map for each single call.
     */
    private Map<LineIdCore, LineInfo>               lineMap    = Collections.synchronizedMap(new HashMap<LineIdCore, LineInfo>());
    /**
     * Its size drives capabilities: SET_MOBILITY is offered only while it is empty, and going from
     * 0 to 1 or back to 0 publishes a capability change.
     */
    private Map<ConversationId, CallInfoWrapper>    callMap    = Collections.synchronizedMap(new HashMap<ConversationId, CallInfoWrapper>());
    /**
     * It can name a line that is not in lineMap; getDefaultLineInfo then falls back to some other
     * line.
     */
    private LineIdCore                              defaultLineId;
    /**
     * Stays null until clear runs, which initialize does, and dndFeatureChange and
     * generateSnapshotData dereference it.
     */
    private PhoneDeviceFeatureData                  deviceFeatureData = null;
    private PhoneModeCore                           phoneMode          = PhoneModeCore.Unknown;
    private String                                  selectedDevice     = null;
    private boolean                                 setMobilityEnabled = false;
    /**
     * Rebuilt by updateCapabilities and emptied by clear; this same list instance is handed to
     * callbacks and read by getCapability.
     */
    private ArrayList<PhoneServiceCapabilities>     phoneServiceCaps   = new ArrayList<PhoneServiceCapabilities>();
    private boolean                                 initialized        = false;

    /**
     * Repeat calls are ignored because of the initialized flag, so the first phoneService passed
     * in stays the target of every event.
     */
    public synchronized void initialize(PhoneServiceCoreImpl phoneService) {
        if (!initialized) {
            callback = (PhoneServiceCallback) PublisherProxy.newInstance(PhoneServiceCallback.class, phoneService);
            publisher = (Publisher) callback;

            // Creates deviceFeatureData before any snapshot can read it.
            clear();
            initialized = true;
        }
    }

    @Override
    public synchronized boolean subscribe(ClientID clientId) {
        return publisher.addSubscriber(clientId, true);
    }

    @Override
    public synchronized boolean unsubscribe(ClientID clientId) {
        return publisher.removeSubscriber(clientId);
    }

    @Override
    public synchronized void refresh(ClientID clientId) {
        // The filter is set before sendSnapshot because the onSnapshot inside it is the publish
        // that follows.
        publisher.filterNextPublish(clientId);
        sendSnapshot();
    }

    @Override
    public synchronized LineInfo getDefaultLineInfo() {
        // With a null or unknown defaultLineId this yields null, and any line in the map is then
        // returned; map iteration order decides which. An empty map gives null.
        LineInfo info = lineMap.get(defaultLineId);

        if (null == info) {
            Iterator<LineInfo> lineIt = this.lineMap.values().iterator();

            if (lineIt.hasNext()) {
                info = lineIt.next();
            }
        }

        return info;
    }

    @Override
    public synchronized void sendSnapshot() {
        PhoneServiceSnapshot snapshot = generateSnapshotData();
        // Capabilities are recomputed just before onSnapshot, so subscribers get the list that
        // matches current DND, mobility and call state.
        updateCapabilities();
        callback.onSnapshot(snapshot, phoneServiceCaps);
    }

    @Override
    public synchronized void setDefaultLine(LineIdCore lineId, boolean sendUpdate) {
        // The id is stored without checking that lineMap holds it; when sendUpdate is false, no
        // event goes out.
        defaultLineId = lineId;

        if (sendUpdate) {
            callback.onDefaultLineUpdated(lineId);
        }
    }

    @Override
    public synchronized LineIdCore getDefaultLine() {
        return defaultLineId;
    }

    @Override
    public synchronized void setPhoneMode(PhoneModeCore suggestedPhoneMode) {
        // No event is sent here; the new mode first appears in the next snapshot or reset.
        phoneMode = suggestedPhoneMode;
    }

    @Override
    public synchronized void sendReset(com.cisco.uc.core.provider.common.phone.PhoneResetReason reason) {
        // clear runs first, so the reset snapshot has no calls or lines and fresh DND data, and
        // the caps list sent is the one just emptied. The default line, mode and selected device
        // survive.
        clear();
        PhoneServiceSnapshot snapshot = generateSnapshotData();
        callback.onPhoneReset(snapshot, reason, phoneServiceCaps);
    }

    @Override
    public synchronized void publishCall(CallInfoWrapper callInfoWrapper, boolean callEventIsS2BStat) {
        // Calls without a conversation id are dropped with only a log entry.
        if (null != callInfoWrapper.getConversationId()) {
            CallInfoWrapper oldCallInfoWrapper = this.callMap.get(callInfoWrapper.getConversationId());

            if (null != oldCallInfoWrapper) {
                // An update is published when forced by the flag or when the wrapper differs by
                // equals from the stored one. For example, an unforced wrapper equal to the stored
                // one is only logged, while a forced one is stored and published again.
                if (callEventIsS2BStat || !callInfoWrapper.equals(oldCallInfoWrapper)) {
                    this.callMap.put(callInfoWrapper.getConversationId(), callInfoWrapper);
                    callback.onCallDataUpdateEvent(callInfoWrapper);
                }
                else {
                    logger.debug("CallInfoWrapper did not change.  Nothing published. " + callInfoWrapper.getConversationId());
                }
            }
            else {
                // Only calls previously stored by addCall or replaceCall are updated; others are
                // logged and dropped.
                logger.error("Unknown CallInfoWrapper for callinfo " + callInfoWrapper.getConversationId());
            }
        }
        else {
            logger.error("Unknown collab for call : ");
        }
    }

    @Override
    public synchronized void addCall(CallInfoWrapper callInfoWrapper) {
        if (null != callInfoWrapper.getConversationId()) {
            if (!this.callMap.containsKey(callInfoWrapper.getConversationId())) {
                this.callMap.put(callInfoWrapper.getConversationId(), callInfoWrapper);

                // Size 1 right after the put means the first call began, which removes
                // SET_MOBILITY, so the capabilities are republished.
                if (this.callMap.size() == 1) {
                    sendPhoneCapsChanged();
                }
            }
            else {
                // A duplicate add keeps the wrapper that was stored first.
                logger.error("CallInfoWrapper already exists for " + callInfoWrapper.getConversationId());
            }
        }
        else {
            logger.error("Unknown collab for call : " + callInfoWrapper.getCallInfo().getCallid());
        }
    }

    @Override
    public synchronized void removeCall(CallInfoWrapper callInfoWrapper) {
        if (null != callInfoWrapper.getConversationId()) {
            // Removing an id that is absent still republishes capabilities if the map ends up
            // empty, for example on a repeated remove after the last call.
            this.callMap.remove(callInfoWrapper.getConversationId());
            if (this.callMap.isEmpty()) {
                sendPhoneCapsChanged();
            }
        }
    }

    @Override
    public synchronized void replaceCall(CallInfoWrapper newCallInfoWrapper) {
        ConversationId conversationId = newCallInfoWrapper.getConversationId();
        if (null != conversationId) {
            // Unlike addCall, this overwrites or inserts without checking for an existing entry,
            // and it sends no call or capability event.
            this.callMap.put(conversationId, newCallInfoWrapper);
            if (logger.isInfoEnabled()) {
                logger.info("Conversation " + conversationId.toString() + " is replaced by Call " + newCallInfoWrapper.getCallInfo().getCallid());
            }
        }
        else {
            logger.error("Null collab for call : " + newCallInfoWrapper.getCallInfo().getCallid());
        }
    }

    @Override
    public synchronized void changeLine(LineInfo lineInfo) {
        // Insert or overwrite by line id; an update event is sent in both cases.
        this.lineMap.put(lineInfo.getLineId(), lineInfo);
        callback.onLineDataUpdateEvent(lineInfo);
    }

    @Override
    public synchronized void deleteLine(LineIdCore lineId) {
        // The removal event is sent even if no line had this id.
        this.lineMap.remove(lineId);
        callback.onLineStateRemoved(lineId);
    }

    @Override
    public LineInfo getLine(LineIdCore lineId) {
        return this.lineMap.get(lineId);
    }

    @Override
    public synchronized void disableCallForwardingCaps(LineInfo lineInfo) {
        if (lineInfo != null) {
            List<LineCapabilities> caps = lineInfo.getCapabilities();
            // The line's own capability list is locked while the three forwarding caps are removed
            // and the update is published, in addition to this object's lock.
            synchronized (caps) {
                if(logger.isDebugEnabled()) {
                    logger.debug("Disabling CALL_FORWARD_ALL, CALL_FORWARD_TO_VOICEMAIL and DISABLE_CALL_FORWARDING caps for line: " + lineInfo.getDeviceName() + "/" + lineInfo.getLineId());
                }
                lineInfo.removeCapabilities(LineCapabilities.CALL_FORWARD_ALL);
                lineInfo.removeCapabilities(LineCapabilities.CALL_FORWARD_TO_VOICEMAIL);
                lineInfo.removeCapabilities(LineCapabilities.DISABLE_CALL_FORWARDING);
                callback.onLineDataUpdateEvent(lineInfo);
            }
        } else {
            logger.debug("lineInfo is null.");
        }
    }

    @Override
    public synchronized void restoreCallForwardingCaps(LineInfo lineInfo) {
        if (lineInfo != null) {
            List<LineCapabilities> caps = lineInfo.getCapabilities();
            synchronized (caps) {

                if(logger.isDebugEnabled()) {
                    logger.debug("Restoring caps for Line: " + lineInfo.getDeviceName() + "/" + lineInfo.getLineId());
                }

                // Restore call forwarding capabilities according to the current forward state
                CallForwardCoreData callFwdData = lineInfo.getCallForwardData();
                // DISABLED adds forward-all, plus forward-to-voicemail when a voicemail pilot
                // number is not blank; any other known state adds disable-forwarding; UNKNOWN adds
                // nothing but still publishes the line. For example, DISABLED with a null pilot
                // number adds only CALL_FORWARD_ALL.
                if (callFwdData.getState() == CallForwardCoreState.DISABLED) {
                    // add call forward all capabilities
                    lineInfo.addCapabilities(LineCapabilities.CALL_FORWARD_ALL);
                    logger.debug(LineCapabilities.CALL_FORWARD_ALL);
                    if (StringUtils.isNotBlank(lineInfo.getVoicemailPilotNumber())) {
                        lineInfo.addCapabilities(LineCapabilities.CALL_FORWARD_TO_VOICEMAIL);
                        logger.debug(LineCapabilities.CALL_FORWARD_TO_VOICEMAIL);
                    }
                } else if(callFwdData.getState() != CallForwardCoreState.UNKNOWN ) {
                    lineInfo.addCapabilities(LineCapabilities.DISABLE_CALL_FORWARDING);
                    logger.debug(LineCapabilities.DISABLE_CALL_FORWARDING);
                }
                callback.onLineDataUpdateEvent(lineInfo);
            }
        } else {
            logger.debug("lineInfo is null.");
        }
    }


    @Override
    public synchronized void dndFeatureChange(DNDFeatureCoreInfo dndFeatureInfo) {
        DNDFeatureCoreInfo oldDndFeatureInfo = this.deviceFeatureData.getDndFeatureData();
        // A null info, or one equal to the stored info, changes nothing. A real change is stored
        // first, then a DND event is sent, then a capability event, because addDNDCaps reads the
        // stored state.
        if(dndFeatureInfo != null && !dndFeatureInfo.equals(oldDndFeatureInfo)){
            this.deviceFeatureData.setDndFeatureData(dndFeatureInfo);
            callback.onDNDFeatureUpdate(dndFeatureInfo);
            sendPhoneCapsChanged();
        } else {
            logger.debug("DND  Feature info did not change, no callback was sent to the client");
        }
    }

    @Override
    public synchronized void callParked(CallInfoWrapper parkedCall, String callParkedNumber) {
        if (null != parkedCall.getConversationId()) {
            // Parks without a conversation id are ignored; the id goes out as a string.
            callback.onCallParked(parkedCall.getConversationId().convertConversationIdToString(), callParkedNumber);
        }
    }

    @Override
    public synchronized void groupPickupNotification(GroupPickupCoreData groupPickupInfo) {

        ContactDataCore targetCall = new ContactDataCore();
        ContactDataCore pickupNumber = new ContactDataCore();
        callback.onGroupPickupNotification(targetCall, pickupNumber);
    }

    @Override
    public synchronized void setSelectedDevice(String selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    @Override
    public String getSelectedDevice() {
        return selectedDevice;
    }

    private PhoneServiceSnapshot generateSnapshotData() {
        PhoneServiceSnapshot snapshot = new PhoneServiceSnapshot();

        // Lines and calls are copied into new lists, so later map changes do not alter a snapshot
        // that has already been built.
        snapshot.setCallInfos(new ArrayList<CallInfoWrapper>(this.callMap.values()));
        snapshot.setLineInfos(new ArrayList<LineInfo>(this.lineMap.values()));
        snapshot.setDeviceInfos(new ArrayList<>());
        snapshot.setDefaultLineId(defaultLineId);
        snapshot.setPhoneMode(phoneMode);
        snapshot.setSelectedDeviceName(selectedDevice);
        // This is the stored DND object itself, not a copy.
        snapshot.setDndFeatureData(deviceFeatureData.getDndFeatureData());

        return snapshot;
    }

    @Override
    public void publishError(CoreException error) {
        // This is not synchronized and is forwarded directly to the callback.
        callback.onError(error);
    }

    @Override
    public synchronized void clear() {
        // phoneMode, selectedDevice, defaultLineId and setMobilityEnabled are left as they are;
        // clearDeviceAndData also resets the first three.
        lineMap.clear();
        callMap.clear();
        deviceFeatureData = new PhoneDeviceFeatureData();
        phoneServiceCaps.clear();
    }

    @Override
    public synchronized void clearDeviceAndData() {
        clear();
        phoneMode = PhoneModeCore.Unknown;
        selectedDevice = null;
        defaultLineId = null;
    }

    private synchronized void updateCapabilities() {
        // Rebuilt from scratch, DND first and then mobility. For example, with DND enabled,
        // mobility on and no calls, the list is [DISABLE_DO_NOT_DISTURB, SET_MOBILITY]; with one
        // call, it is [DISABLE_DO_NOT_DISTURB].
        phoneServiceCaps.clear();

        addDNDCaps();
        //Handle SET_MOBILITY capability
        if (this.setMobilityEnabled && callMap.isEmpty()) {
            phoneServiceCaps.add(PhoneServiceCapabilities.SET_MOBILITY);
        }
    }

    private void addDNDCaps() {
        PhoneFeatureState state = deviceFeatureData.getDndFeatureData().getFeatureState();

        // Each DND state offers only its opposite action; any other state adds no DND capability.
        if (state == PhoneFeatureState.FEATURE_DISABLED) {
            phoneServiceCaps.add(PhoneServiceCapabilities.ENABLE_DO_NOT_DISTURB);
        }
        else if (state == PhoneFeatureState.FEATURE_ENABLED) {
            phoneServiceCaps.add(PhoneServiceCapabilities.DISABLE_DO_NOT_DISTURB);
        }
        else {
            logger.debug("No DND capabilities exist.");
        }
    }


    /**
     * This is called by addCall, removeCall, dndFeatureChange and onSetMobilityChanged whenever an
     * input to the capabilities changes.
     */
    public synchronized void sendPhoneCapsChanged() {
        updateCapabilities();
        callback.onPhoneServiceCapsChanged(phoneServiceCaps);
    }

    @Override
    public synchronized void onSetMobilityChanged(boolean enabled) {
        // Only a real change republishes, so repeating the current value sends nothing.
        if (setMobilityEnabled != enabled) {
            setMobilityEnabled = enabled;
            sendPhoneCapsChanged();
        }
    }

   @Override
    public boolean getCapability(PhoneServiceCapabilities cap, boolean suppressException) throws ServiceInternalErrorCoreException {
        // This reads the cached list without recomputing it, so it reflects the last
        // updateCapabilities or clear; right after sendReset, every check fails.
        if (phoneServiceCaps.contains(cap)) {
            return true;
        }

        if (suppressException) {
            return false;
        }

        throw new ServiceInternalErrorCoreException("Phone is not in a state to invoke " + cap);
    }

    @Override
    public PhoneModeCore getPhoneMode() {
        return phoneMode;
    }

    @Override
    public synchronized boolean hasSubscriptions() {
        return publisher.hasSubscribers();
    }

    @Override
    public List<LineInfo> getLines() {
        // Returns a new list, so callers can change it without touching lineMap.
        return new ArrayList<LineInfo>(lineMap.values());
    }

    @Override
    public synchronized void digitCodeRequestedNotification(CallInfoWrapper call) {
        if (call.getConversationId() != null) {
            // The wrapper passed in is changed in place and published as a call update before the
            // authorization-code event; callMap is not updated here.
            call.getCallInfo().addCapability(CallCapabilities.SEND_DTMF);
            callback.onCallDataUpdateEvent(call);

            callback.onCallAuthorizationCodeExpected(call.getConversationId().convertConversationIdToString());
        }
        else {
            logger.error("Unknown collab for call : " + call.getCallInfo().getCallid());
        }
    }
}
