/*
 * Adapts a desk phone control layer to the core phone listener interfaces. connect selects a
 * device through setSelectedDevice. When that device reports in service, its lines are loaded into
 * line2PcLine. Only the default line gets this object attached as line and call observer. Each
 * call callback maps its IPCCall to a DeskphoneCallImpl through getOrCreateCall, updates the
 * call's CallState and passes the event to the matching proxy. The shared state is the two
 * DualMaps, guarded by synchronized blocks on the maps themselves, plus the selected device and
 * default line id. Every line and call lookup depends on both of these being set.
 */
package com.cisco.uc.core.provider.deskphone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.device.LineNotSelectableCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.common.exceptions.phone.NoDeviceSelectedCoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreData;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DNDFeatureCoreInfo;
import com.cisco.uc.core.common.phone.FeatureInitiation;
import com.cisco.uc.core.common.phone.LineAppearanceCore;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.MessageWaitingStatusCore;
import com.cisco.uc.core.common.phone.PhoneFeatureState;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.CallParticipant;
import com.cisco.uc.core.provider.common.phone.FeatureReasonCode;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsProxy;
import com.cisco.uc.core.provider.common.phone.PhoneSubProvider;
import com.cisco.uc.core.provider.common.phone.ProviderUnavailableException;
import com.cisco.uc.core.provider.deskphone.phonecontrol.FailedJTAPIOperationException;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCCall;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCDevice;
import com.cisco.uc.core.provider.deskphone.phonecontrol.IPCLine;
import com.cisco.uc.core.provider.deskphone.phonecontrol.JTAPIVersionHelper;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCallCreationReasonCode;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCCallObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCDeviceObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCDeviceStateObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCLineObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCLineStateObserver;
import com.cisco.uc.core.provider.deskphone.phonecontrol.PCPartyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.telephony.InvalidStateException;
import javax.telephony.ResourceUnavailableException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of the PhoneProvider for CUCM deskphone.
 *
 */
public class PhoneSubProviderImpl implements PhoneSubProvider, PCCallObserver, PCDeviceStateObserver, PCLineStateObserver, PCDeviceObserver, PCLineObserver
{
    /**
     * Shared log category; debug and info calls are wrapped in level checks so the string
     * concatenation is skipped when that level is off.
     */
    private static final Logger logger = Logger.getLogger("DeskphoneProvider");
    
    /**
     * Owning provider: connect uses it to check the connection, and setSelectedDevice uses it to
     * look up devices through getPcProvider. destroy sets it to null.
     */
    DeskphoneProviderImpl provider;
    /**
     * The five proxies fan each event out to every listener registered through the add/remove
     * methods below; destroy clears all of them.
     */
    private CallEventsProxy callEventListener = new CallEventsProxy();
    private LineEventsProxy lineEventListener = new LineEventsProxy();
    private PhoneProviderEventsProxy phoneEventListener = new PhoneProviderEventsProxy();
    private GroupPickupEventsProxy groupPickupEventListener = new GroupPickupEventsProxy();
    private PhoneResetEventsProxy phoneResetListener = new PhoneResetEventsProxy();
    /**
     * Passed to every new call and line, used by enableCFW_ALL_VM as the forward target, and
     * compared against the forwarded number in updateLineInfoFeatures to tell voicemail forwarding
     * from number forwarding.
     */
    private String vmPilotNumber;
    /**
     * Both keys are the same LineIdCore, built from directory number and partition. Value1 is the
     * LineInfo handed to listeners and value2 is the controlled IPCLine. Structural changes are
     * made while holding this map's monitor.
     */
    private DualMap<LineIdCore, LineInfo, LineIdCore, IPCLine> line2PcLine = new DualMap<LineIdCore, LineInfo, LineIdCore, IPCLine>();
    /**
     * Key1 is the core call id and key2 is the IPCCall name, with value2 the live IPCCall. After a
     * network loss, setNoNetworkPCCall stores the call id as key2 and a NoNetworkPCCallImpl as
     * value2 instead.
     */
    private DualMap<String, DeskphoneCallImpl, String, IPCCall> call2PcCall = new DualMap<String, DeskphoneCallImpl, String, IPCCall>();
    /**
     * Null before connect and after disconnect; enableDND, disableDND, resetDevices, getLine,
     * addLine, updateLine and removeLine dereference it and therefore require a device to be
     * selected.
     */
    private IPCDevice selectedDevice;
    /**
     * NO_LINE means no line is observed; the comparisons against NO_LINE use reference identity.
     */
    private LineIdCore defaultLineId = LineIdCore.NO_LINE;
    /**
     * Set only after connect both checked the provider and selected a device, so a failed connect
     * leaves it false and a later connect retries.
     */
    private boolean started = false;
    /**
     * Set by the device inService callback and cleared by deviceOutOfServiceInternal, which uses
     * it to emit the unknown DND update only once per outage.
     */
    private boolean selectedDeviceInService = false;
    
    /**
     * Only stores the owner; nothing is observed until connect selects a device.
     */
    public PhoneSubProviderImpl(DeskphoneProviderImpl deskphoneProviderImpl)
    {
        provider = deskphoneProviderImpl;
    }
    
    /**
     * The voicemail pilot and a non-null default line are stored on every call, even when already
     * started, so a repeated connect can update them. A null defaultLineId keeps the previous
     * value. Failures inside the guarded block are delivered to phone listeners through onError
     * rather than thrown.
     */
    public void connect(String authenticatingServerAddress, CUCMCredentials ctiCredentials, String initialSelectedDeviceName, String initialVmPilotNumber, LineIdCore defaultLineId) throws PhoneProviderException 
    {        
        if (logger.isInfoEnabled())
        {
           logger.info("connecting to (" + authenticatingServerAddress + ") using (" + ctiCredentials + ") with initial device = " + initialSelectedDeviceName + " and vmPilot = " + initialVmPilotNumber);        
        }
               
        vmPilotNumber = initialVmPilotNumber;
        if (defaultLineId != null)
        {
           this.defaultLineId = defaultLineId;
        }
                
        if (started == false)
        {   
            try 
            {
               // Must succeed before the device is selected; a CoreException here skips selection
               // and leaves started false.
               provider.providerAlreadyConnected(authenticatingServerAddress, ctiCredentials, false);
        
               // Selection only registers the device observer; lines arrive later when the device
               // reports in service.
               setSelectedDevice(initialSelectedDeviceName);
    
               started = true;
            }
            catch (CoreException ce)
            {                            
               logger.error("Failed to connect PhoneSubProvider.", ce);
               phoneEventListener.onError(ce);
            }
            catch (Throwable t)
            {   
                logger.error("Failed to connect PhoneSubProvider.", t);
                // Any non-core failure is wrapped so phone listeners always receive a
                // CoreException subtype.
                phoneEventListener.onError (new ServiceInternalErrorCoreException ("Failed to connect PhoneSubProvider.", t));
            }
        }       

    }
    
    /**
     * Observers are detached first so no further device callbacks arrive. Lines are then dropped
     * without deletion events and every call is forgotten without terminated events. started is
     * not changed here.
     */
    public void disconnect()
    {
        try 
        {
            if (selectedDevice != null)
            {
                selectedDevice.setDeviceStateObserver(null);        
                selectedDevice.removeObserver (this);
            }
            else
            {
                logger.debug("SelectedDevice is null.");
            }
        }
        catch (ResourceUnavailableException e) 
        {
          logger.warn("Failed to remove Device State Observer.");
        }       
                
        // Must run while selectedDevice is still set, because removeDeviceData returns at once for
        // a null device and removeLine compares each line against the selected device name.
        removeDeviceData(false, false);
        selectedDevice = null;
        // Reset to empty rather than null; updateLineInfoFeatures treats a blank pilot as offering
        // no forward-to-voicemail capability.
        vmPilotNumber = "";        
    }
    
    /**
     * Requires a selected device. A failure in the phone control layer becomes an unchecked
     * ServiceInternalErrorCoreException for the caller; no event is sent from here.
     */
    public void disableDND()
    {
        try 
        {
            selectedDevice.setDNDStatus(false);
        }
        catch (InvalidStateException e) 
        {
            throw new ServiceInternalErrorCoreException ("Failed disable DND", e);
        }                  
    }

    public void enableDND()
    {
        try 
        {
            selectedDevice.setDNDStatus(true);
        }
        catch (InvalidStateException e) 
        {
            throw new ServiceInternalErrorCoreException ("Failed enable DND", e);
        }                  
    }

    /**
     * The IPCLine is looked up by line id in line2PcLine, so only lines of the selected device
     * loaded by addLine can be changed. An unknown id and a failed operation both surface as
     * CallForwardCoreException. Line listeners are not updated here; cfwDisabled and cfwEnabled do
     * that when the change is reported back.
     */
    public void disableCFW_ALL(LineIdCore lineId)
    {
        IPCLine pcLine = line2PcLine.getValue2WithKey1(lineId);
        if (pcLine != null)
        {
            try 
            {
                pcLine.cancelCFW_ALL();
            }
            catch (FailedJTAPIOperationException e) 
            {
                throw new CallForwardCoreException("Failed enable CFW", e);
            }
        }
        else
        {
            throw new CallForwardCoreException("Line unavailable " + lineId);
        }
    }
    
    /**
     * Same lookup and error handling as disableCFW_ALL. The forwarding address is passed through
     * unchecked to the line.
     */
    public void enableCFW_ALL(String forwardingAddress, LineIdCore lineId)
    {
        IPCLine pcLine = line2PcLine.getValue2WithKey1(lineId);
        if (pcLine != null)
        {
            try 
            {
                pcLine.setCFW_ALL(forwardingAddress);
            }
            catch (FailedJTAPIOperationException e) 
            {
                throw new CallForwardCoreException("Failed enable CFW", e);
            }
        }
        else
        {
            throw new CallForwardCoreException("Line unavailable " + lineId);         
        }
    }
    
    /**
     * Forwards to the pilot number, so updateLineInfoFeatures later reports FORWARD_TO_VOICEMAIL
     * because the forwarded number equals vmPilotNumber.
     */
    public void enableCFW_ALL_VM(LineIdCore lineId)
    {
        if (vmPilotNumber == null)
        {
            throw new InvalidParameterCoreException("vmPilotNumber", "null");
        }
        
        enableCFW_ALL(vmPilotNumber, lineId);
    }
    
    /**
     * Every failure, including the missing-line case, is rethrown as a PhoneProviderException
     * carrying the directory number. The call is stored in call2PcCall under its call id and pc
     * call name before it is returned. Later callbacks for the same pc call name then find it in
     * getOrCreateCall instead of creating a second call and firing callCreated.
     */
    public Call createCall(LineInfo lineInfo) throws ProviderUnavailableException, PhoneProviderException
    {
        try
        {
            IPCLine pcLine = line2PcLine.getValue2WithKey1(lineInfo.getLineId());
            if (pcLine == null)
            {
               throw new PhoneProviderException("Could not find Line " + lineInfo.getDirectoryNumber());
            }
            
            IPCCall pcCall = pcLine.createOutgoingCall();
            pcCall.addObserver(this);
            
            DeskphoneCallImpl call = new DeskphoneCallImpl(pcCall, lineInfo.getLineId(), vmPilotNumber, callEventListener);
            call2PcCall.put(call.getCallId(), call, pcCall.getName(), pcCall);
            return call;
        }
        catch (Exception e)
        {
            throw new PhoneProviderException("Failed to create call with line " + lineInfo.getDirectoryNumber(), e);
        }
    }

    /**
     * Example: default A changed to B removes the observer from A, and disableLine clears A's
     * capabilities and sends an update. Then B gets this object as observer, and B's features are
     * filled by inService(IPCLine) for the default line. Requesting the current non-NO_LINE
     * default returns early.
     */
    public void setDefaultLine(LineIdCore lineId)
    {
        if (logger.isInfoEnabled())
        {
           logger.info("Setting lineId = (" + lineId + ") to default");
        }
        
        if (lineId != LineIdCore.NO_LINE && lineId.equals(defaultLineId))
        {
            logger.info("Default line did not change, ignoring request.");
            return;
        }
        
        // Holding the line map lock keeps addLine, which also attaches the observer when a line
        // matches defaultLineId, from interleaving with the switch.
        synchronized (line2PcLine)
        {
            // Unregister the old line.

            if (defaultLineId != LineIdCore.NO_LINE)
            {                
                if (logger.isDebugEnabled())
                {
                    logger.debug("disabling old line " + defaultLineId);
                }
                
                IPCLine disablePcLine = line2PcLine.getValue2WithKey1(defaultLineId);
            
                if (disablePcLine != null)
                {
                    try 
                    {
                        // Failures from either step are only logged, so the default still moves to
                        // the new line.
                        disablePcLine.removeObserver (this);
                        disableLine(defaultLineId, disablePcLine);
                    }
                    catch (Exception e) 
                    {
                        logger.warn("Failed to remove line observer " + disablePcLine.getName());
                    }
                }
            }
            
            // register to new line
            defaultLineId = lineId;
            // If the new line is not in line2PcLine yet, nothing is attached here. addLine
            // attaches the observer later when that line appears, because defaultLineId already
            // matches it.
            if (defaultLineId != LineIdCore.NO_LINE)
            {
                IPCLine pcLine = line2PcLine.getValue2WithKey1(lineId);
                if (pcLine != null)
                {
                    try 
                    {
                        pcLine.addObserver(this);
                    }
                    catch (Exception ex) 
                    {
                        logger.error("Failed to add observer to default line " + pcLine.getName());
                        // The default line id stays changed even though its events will not be
                        // observed; listeners are told through onError.
                        phoneEventListener.onError (new ServiceInternalErrorCoreException ("Failed to observe line events for " + pcLine.getName() + ".", ex));
                    }
                }
            }
        }
    }
    
    /////////////////////////////////
    // add/remove listeners
    /////////////////////////////////
    public void addCallEventsListener(CallEventsListener listener)
    {
        // The add/remove methods only delegate to the proxies and keep no state of their own.
        callEventListener.addListener(listener);
    }

    public void removeCallEventsListener(CallEventsListener listener)
    {
        callEventListener.removeListener(listener);
    }

    public void addLineEventsListener(LineEventsListener listener)
    {
        lineEventListener.addListener(listener);
    }

    public void removeLineEventsListener(LineEventsListener listener)
    {
        lineEventListener.removeListener(listener);
    }

    public void addGroupPickupEventsListener(GroupPickupEventsListener listener)
    {
        groupPickupEventListener.addListener(listener);
        
    }

    public void removeGroupPickupEventsListener(GroupPickupEventsListener listener)
    {
        groupPickupEventListener.removeListener(listener);
        
    }

    public void addPhoneEventsListener(PhoneProviderEventsListener listener)
    {
        phoneEventListener.addListener(listener);
    }

    /**
     * Removes from the same phone proxy that addPhoneEventsListener fills, which also carries
     * errors and DND updates.
     */
    public void removeDNDEventsListener(PhoneProviderEventsListener listener)
    {
       phoneEventListener.removeListener(listener);        
    }
    
    public void addPhoneResetEventsListener(PhoneResetEventsListener listener)
    {
        phoneResetListener.addListener(listener);
    }

    public void removePhoneResetEventsListener(PhoneResetEventsListener listener)
    {
       phoneResetListener.removeListener(listener);        
    }
    
    /////////////////////////////////
    // Process events from JTAPI and
    // forward to corresponding listener
    /////////////////////////////////    
    @Override
    public void alerting(IPCCall pcCall) 
    {
        // getOrCreateCall returns null when the call's line is not a tracked line of the selected
        // device, so such events are dropped. For an outgoing call, the called party becomes the
        // alerting participant before the state moves to REMOTEPARTY_ALERTING. An incoming call
        // moves to ALERTING.
        if (logger.isDebugEnabled())
        {
            logger.debug("alerting - " + pcCall.getName());
        }
        
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            if (pcCall.isOutgoingCall())
            {
                setAlertingParty(call);

                logger.debug("Remote Party Alerting");
                                                    
                call.setCallState(CallState.REMOTEPARTY_ALERTING);
                callEventListener.remotePartyAlerting(call);
            }
            else
            {
                logger.debug("Alerting");
                
                call.setCallState(CallState.ALERTING);
                callEventListener.alerting(call);
            }
        }
    }

    @Override
    public void dialing(IPCCall pcCall) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("dialing - " + pcCall.getName());
        }        
        
        // Outgoing calls refresh the alerting participant from the called number so participant
        // events track the dialed party while digits are entered.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            if (pcCall.isOutgoingCall())
            {
                setAlertingParty(call);
            }
                        
            call.setCallState(CallState.DIALING);
            callEventListener.dialing(call);            
        }
    }

    /**
     * The entry is removed directly instead of through getOrCreateCall, so a disconnect for an
     * unknown call creates nothing. A normal disconnect ends the call with DISCONNECTED and
     * terminated. A call-manager failure keeps the call, swaps in a placeholder and marks it
     * NETWORK_DISCONNECTED. ReconnectCleanupThread later ends it unless it is reattached.
     */
    @Override
    public void disconnected(IPCCall pcCall, boolean cmFailure)
    {
       if (logger.isDebugEnabled())
        {
            logger.debug("disconnected - " + pcCall.getName() + " cmFailure = " + cmFailure);
        }

        DeskphoneCallImpl call = null;
        call = call2PcCall.removeWithK2ReturnValue1(pcCall.getName());
        
        if (call != null)
        {
           if (cmFailure == false)
           {
               call.setCallState(CallState.DISCONNECTED);
               callEventListener.terminated(call);    
           }
           else
           {
               setNoNetworkPCCall(call);
           }
        }
    }

    /**
     * Reinserts the call with its call id as both keys and a NoNetworkPCCallImpl as the pc call.
     * getOrCreateCall and ReconnectCleanupThread recognise a preserved call by that placeholder
     * type.
     */
    private void setNoNetworkPCCall(DeskphoneCallImpl call)
    {
        IPCCall noNetworkCall = new NoNetworkPCCallImpl();
        call.setPCCall(noNetworkCall);                                        
        call2PcCall.put(call.getCallId(), call, call.getCallId(), noNetworkCall);                
        call.setCallState(CallState.NETWORK_DISCONNECTED);
        callEventListener.onCallPreservation(call);
    }

    /**
     * The call stays in call2PcCall. USER_BUSY maps to BusyCall, and every other cause, including
     * null-free unknown values, maps to CallError before failed is sent.
     */
    @Override
    public void failed(IPCCall pcCall, IPCCall.FailureCause cause) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("failed - " + pcCall.getName());
        }     
                
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            call.setCallState(CallState.FAILED);
            
            switch (cause)
            {
               case USER_BUSY:
                   call.getCallInfo().setErrorCode(CoreExceptionErrorCode.BusyCall);
                   break;               
               default:
                   call.getCallInfo().setErrorCode(CoreExceptionErrorCode.CallError);
                   break;               
            }
            callEventListener.failed(call);
        }
    }
    
    /**
     * A hold is reported as featureSucceeded with state HELD; clearing the consult link first
     * makes listeners see the call as no longer the main call of a consultation.
     */
    @Override
    public void held(IPCCall pcCall)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("held - " + pcCall.getName());
        }     
        
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            call.setCallState(CallState.HELD);
            call.clearMainCallForConsult();
            callEventListener.featureSucceeded(call);
        }
    }

    /**
     * Parking changes no call state; the park directory number is passed straight to listeners.
     */
    @Override
    public void parked(IPCCall pcCall, String parkDN) {
        if (logger.isDebugEnabled())
        {
            logger.debug("parked - " + pcCall.getName());
        }     
        
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            callEventListener.onCallParked(call, parkDN);
        }
    }
    
    @Override
    public void inProgress(IPCCall pcCall) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("inProgress - " + pcCall.getName());
        }        

        // For incoming calls, the calling participant is recorded only when the party info and its
        // number are both present. A missing number only logs a warning, and the PROGRESSING event
        // is still sent.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            if (pcCall.isOutgoingCall())
            {
                setAlertingParty(call);
            }
            else
            {
                PCPartyInfo partyInfo = pcCall.getCurrentCallingPartyInfo();
                if (partyInfo != null && partyInfo.getPhoneNumber() != null)
                {
                    call.setCallingParticipant(new DeskphoneParticipant(partyInfo.getDisplayName(), partyInfo.getPhoneNumber()));
                }
                else
                {
                   logger.warn("Current calling party info or calling number is null");
                }
            }
            
            call.setCallState(CallState.PROGRESSING);
            callEventListener.progressing(call);
        }
    }

    @Override
    public void initiated(IPCCall pcCall) 
    {
        // Only logs; no call object is created for this stage.
        if (logger.isDebugEnabled())
        {
            logger.debug("initiated - " + pcCall.getName());
        }        
    }

    @Override
    public void newCall(IPCCall pcCall) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("newCall - " + pcCall.getName());
        }
        
        // Its only work is through getOrCreateCall, which creates the mapping and fires
        // callCreated or received for normal creations. Outgoing calls also record the called
        // party.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        
        if (call != null && pcCall.isOutgoingCall())
        {
            setAlertingParty(call);
        }
    }
    
    @Override
    public void changed(IPCCall originalCall, IPCCall survivingCall, Boolean sameCall, FeatureReasonCode featureCode) 
    {
        // Boolean.FALSE means two distinct calls: both are looked up or created and listeners get
        // changed with the feature code. TRUE and null both go to the merge branch, because
        // Boolean.FALSE.equals(null) is false. In that branch the existing call object switches to
        // the surviving pc call.
        if (logger.isDebugEnabled())
        {
            logger.debug("changed - from " + originalCall.getName() + " to " + survivingCall.getName() + " same call? " + sameCall);
        }  
        
        DeskphoneCallImpl origCall = getOrCreateCall(originalCall);
        if (Boolean.FALSE.equals(sameCall))
        {
           DeskphoneCallImpl newCall = getOrCreateCall(survivingCall);
           if (origCall != null && newCall != null)
           {
               callEventListener.changed(origCall, newCall, featureCode);
           }
        }
        else
        {
           logger.debug("Merging call info from surviving call.");
            
           // same call.  Need to switch PC call and drops CallInfo to merge
           if (origCall != null)
           {
               origCall.setPCCall(survivingCall);
               origCall.mergeCallInfo();
           }
        }
    }

    @Override
    public void observationEnded(IPCCall call)
    {
        // Only logs; the call's mapping is left for disconnected to remove.
        if (logger.isDebugEnabled())
        {
            logger.debug("observationEnded - " + call.getName());
        }
    }
    
    @Override
    public void partyAdded(IPCCall pcCall, PCPartyInfo partyInfo)
    {
        // A party whose number matches the hunt party number, compared ignoring case, is dropped
        // before logging. Hunt pilot parties therefore never become participants.
        if (partyInfo != null && pcCall.getCurrentHuntPartyInfo() != null && partyInfo.getPhoneNumber().equalsIgnoreCase(pcCall.getCurrentHuntPartyInfo().getPhoneNumber()))
        {
           logger.info("Hunt pillot number party - ignore it.");
            return;
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("partyAdded - " + pcCall.getName() + " party number = " + partyInfo.getPhoneNumber() + " party name = " + partyInfo.getDisplayName());
        }
        
        // The line's own directory number is never added as a participant. addParticipant returns
        // false for a number already present, which suppresses a duplicate event.
        // IllegalArgumentException from the call or the listeners is only logged.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        { 
            try
            {
                if (pcCall.getLine().getDirectoryNumber().equals(partyInfo.getPhoneNumber()) == false)
                {
                    if (call.addParticipant(partyInfo.getPhoneNumber()))
                    {
                        if (logger.isDebugEnabled())
                        {
                           logger.debug("Adding DN: " + partyInfo.getPhoneNumber()+ " to call " + pcCall.getName());
                        }
                        callEventListener.onParticipantAdded(call, partyInfo.getPhoneNumber(), partyInfo.getDisplayName());
                    }
                    else if (logger.isDebugEnabled())
                    {
                        logger.debug("DN: " + partyInfo.getPhoneNumber() + " already added to call " + pcCall.getName());
                    }
                }
            }            
            catch (IllegalArgumentException ia)
            {
               logger.warn(ia.getMessage());
            }
        }
    }

    @Override
    public void partyRemoved(IPCCall pcCall, PCPartyInfo partyInfo)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("partyRemoved - " + pcCall.getName() + " party " + partyInfo.getPhoneNumber());
        }
        
        // removeParticipant returns false while the number is still referenced in the call, so the
        // removal event is sent only when the participant is actually gone.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            try
            {
                if (pcCall.getLine().getDirectoryNumber().equals(partyInfo.getPhoneNumber()) == false)
                {
                    if (call.removeParticipant(partyInfo.getPhoneNumber()))
                    {
                        if (logger.isDebugEnabled())
                        {
                           logger.debug("Removing DN: " + partyInfo.getPhoneNumber() + " from call " + pcCall.getName());
                        }
                        callEventListener.onParticipantRemoved(call, partyInfo.getPhoneNumber(), partyInfo.getDisplayName());
                    }
                    else if (logger.isDebugEnabled())
                    {
                        logger.debug("DN : " + partyInfo.getPhoneNumber() + " still referenced in call " + pcCall.getName());
                    }
                }
            }
            catch (IllegalArgumentException ia)
            {
               logger.warn(ia.getMessage());
            }
        }
    }

    @Override
    public void partyChanged(IPCCall pcCall, PCPartyInfo oldPartyInfo, PCPartyInfo newPartyInfo)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("partyChanged - " + pcCall.getName() + " from party " + oldPartyInfo.getPhoneNumber() + " to party " + newPartyInfo.getPhoneNumber());
        }
        
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        
        if (call != null)
        {
            try 
            {
                if (pcCall.getLine().getDirectoryNumber().equals(oldPartyInfo.getPhoneNumber()) == false &&
                    pcCall.getLine().getDirectoryNumber().equals(newPartyInfo.getPhoneNumber()) == false &&
                    call.changeParticipant(oldPartyInfo.getPhoneNumber(), newPartyInfo.getPhoneNumber()))
                {
                    callEventListener.onParticipantChanged(call, oldPartyInfo.getPhoneNumber(), oldPartyInfo.getDisplayName(), newPartyInfo.getPhoneNumber(), newPartyInfo.getDisplayName());
                }
            } 
            catch (IllegalArgumentException ia)
            {
                logger.warn(ia.getMessage());
            }   
        }
    }
    
    @Override
    public void passive(IPCCall pcCall)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("passive - " + pcCall.getName());
        }        
        
        // Passing false makes a newly created call start in PASSIVE, meaning the call is live on a
        // shared line elsewhere. An outgoing call then skips REMOTE_ORIGINATION.
        DeskphoneCallImpl call = getOrCreateCall(pcCall, false);
        if (call != null)
        {
            // The previous state must be read before setCallState overwrites it. Example: HELD or
            // CONNECTED gives featureSucceeded. PASSIVE or DISCONNECTED gives no event. Any other
            // state, such as ALERTING, clears the calling participant of an incoming call and
            // sends passive.
            CallState prevCallState = call.getCallInfo().getCallState();
            call.setCallState(CallState.PASSIVE);
            
            if (prevCallState == CallState.HELD || prevCallState == CallState.CONNECTED)
            {
                if (logger.isDebugEnabled())
                {
                   logger.debug("Call passive - " + pcCall.getName());
                }
                callEventListener.featureSucceeded(call);                
            }
            else if (prevCallState != CallState.PASSIVE && prevCallState != CallState.DISCONNECTED)
            {   
                // If from was in a call with a calling party, then that party dropped when in a call.  Remove the calling participant.
                if (pcCall.isOutgoingCall() == false)
                {
                   DeskphoneParticipant callingParticipant = call.clearCallingParticipant();
                   if (callingParticipant != null && callingParticipant.isRemoved())
                   {
                      callEventListener.onParticipantRemoved(call, callingParticipant.getNumber(), callingParticipant.getName());   
                   }
                }
                
                if (logger.isDebugEnabled())
                {
                   logger.debug("Call is now active on shared line - " + pcCall.getName());
                }
                
                callEventListener.passive(call);
            }
        }
    }

    @Override
    public void talking(IPCCall pcCall)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("talking - " + pcCall.getName());
        }     
        
        // heldCall is captured before the state becomes CONNECTED. A resumed call is reported as
        // featureSucceeded, while a first answer is reported as connected.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            boolean heldCall = call.getCallInfo().getCallState() == CallState.HELD;
            call.setCallState(CallState.CONNECTED);
            
            // Disconnect alerting participant
            NameNumber alertingParticipant = call.clearAlertingParticipant();
            // The alerting participant is removed, and an event sent, only when removeParticipant
            // confirms the number left the call.
            if (alertingParticipant != null && call.removeParticipant(alertingParticipant.getNumber()))
            {
                callEventListener.onParticipantRemoved(call, alertingParticipant.getNumber(), alertingParticipant.getName());                
            }
            
            // If from was in a call with a calling party, then that party dropped when in a call.  Remove the calling participant.
            if (pcCall.isOutgoingCall() == false)
            {
               DeskphoneParticipant callingParticipant = call.clearCallingParticipant();
               if (callingParticipant != null && callingParticipant.isRemoved())
               {
                  callEventListener.onParticipantRemoved(call, callingParticipant.getNumber(), callingParticipant.getName());   
               }
            }
            
            if (heldCall)
            {
                callEventListener.featureSucceeded(call);
            }
            else
            {
               callEventListener.connected(call);
            }
        }
    }

    @Override
    public void unknown(IPCCall pcCall)
    {
        // Only logs; unknown states leave the call unchanged.
        if (logger.isDebugEnabled())
        {
            logger.debug("Unknown - " + pcCall.getName());
        }        
    }
    

    @Override
    public void dndStatusChanged(boolean dndEnabled) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Dnd status change " + dndEnabled);
        }
        
        // Initiation is always Unknown here; inService(IPCDevice) also calls this method to push
        // the device's current DND state after a reconnect.
        DNDFeatureCoreInfo dndFeatureInfo = new DNDFeatureCoreInfo();
        dndFeatureInfo.setFeatureInitiation(FeatureInitiation.Unknown);
        if (dndEnabled)
        {
            dndFeatureInfo.setFeatureState(PhoneFeatureState.FEATURE_ENABLED);
        }
        else
        {
            dndFeatureInfo.setFeatureState(PhoneFeatureState.FEATURE_DISABLED);
        }
            
        phoneEventListener.onDNDFeatureStatusUpdate(dndFeatureInfo);                
    }

    @Override
    public void cfwDisabled(String lineDn, String partition) 
    {
        // The line id is rebuilt from number and partition the same way addLine builds it, so it
        // matches the line2PcLine keys.
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(lineDn, partition);
        
        if (logger.isDebugEnabled())
        {
            logger.debug("CFW_Disabled " + lineId);
        }
        
        LineInfo line = line2PcLine.getValue1WithKey2(lineId);
        
        // Only lines that belong to the selected device and are still tracked are refreshed. The
        // forwarding state is then re-read from the line by updateLineInfoFeatures rather than
        // taken from the event.
        if (selectedDevice != null && line != null && line.getDeviceName().equals(selectedDevice.getName()))
        {
            IPCLine pcLine = line2PcLine.getValue2WithKey2(lineId);
            if (pcLine != null)
            {
                updateLineInfoFeatures(pcLine, line);
                lineEventListener.onLineStatusUpdate(line);    
            }
            else if (logger.isDebugEnabled())
            {
                logger.debug("CFWDisable for unknown line." + lineId);
            }
        }    
        else
        { 
           logger.debug("CFW Disabled for line not on selected device.");
        }
    }
    
    @Override
    public void cfwEnabled(String lineDn, String partition, String forwardedToNumber) 
    {
        // Follows the same path as cfwDisabled; both recompute all forwarding fields from the
        // line's current forward target.
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(lineDn, partition);
        
        if (logger.isDebugEnabled())
        {
            logger.debug("CFW_Enabled " + lineId + " fowarded to " + forwardedToNumber);
        }
        
        LineInfo line = line2PcLine.getValue1WithKey2(lineId);
        
        if (selectedDevice != null && line != null && line.getDeviceName().equals(selectedDevice.getName()))
        {
            IPCLine pcLine = line2PcLine.getValue2WithKey2(lineId);
            if (pcLine != null)
            {
                updateLineInfoFeatures(pcLine, line);
                lineEventListener.onLineStatusUpdate(line);    
            }
            else if (logger.isDebugEnabled())
            {
                logger.debug("CFWEnable for unknown line." + lineId);
            }
        }
        else
        {
           logger.debug("CFW Enabled for line not on selected device.");  
        }
    }
    
    @Override
    public void inService(IPCDevice device) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("inService - " + device.getName());
        }
        
        // The flag is set before the name check, so an in-service event from any observed device
        // re-arms the single out-of-service DND update.
        selectedDeviceInService = true;        
        
        if (selectedDevice != null && selectedDevice.getName().equals(device.getName()))
        {
            // In case the device object was updated, use latest device
            selectedDevice = device;
            
            try 
            {
                selectedDevice.setDeviceStateObserver(this);
                // Send out dnd status & stateChange information to UI.
                dndStatusChanged(selectedDevice.getDNDStatus());
            }
            catch (Exception ex) 
            {
                logger.warn("Failed to observe device events for " + selectedDevice.getName() + ".", ex);
            }
            
            // Calls that survive as NoNetworkPCCallImpl get 5000 milliseconds to be reattached by
            // later call events before ReconnectCleanupThread terminates them. A daemon thread
            // does not keep the JVM alive.
            if (call2PcCall.size() > 0)
            {
                if (logger.isInfoEnabled())
                {
                    logger.info("Actvice calls on inService.  Starting cleanup thread.");
                }
                
                Thread thread = new ReconnectCleanupThread();
                thread.setDaemon(true);
                thread.start();
            }            

            // Add new pcLines omitting old lines
            synchronized (line2PcLine)
            {
                // Each line goes through addLine, which reuses an existing LineInfo. Failures are
                // caught per line so one bad line does not stop the rest from loading.
                IPCLine[] pcLines = selectedDevice.getLines();
                if (pcLines != null)
                {
                    logger.info("number of lines " + pcLines.length);
                    
                    for (int j = 0; j < pcLines.length; j++)
                    {
                        try
                        {                           
                           addLine(pcLines[j]);
                        }                    
                        catch (Throwable e)
                        {
                            logger.warn("failed to add Line " + pcLines[j].getDirectoryNumber(), e);
                        }
                    }
                }
            }
        }
    }   
    
    public void registerDevice(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("register - " + device.getName());
        }
        
        // Unlike the device inService callback, this only refreshes LineInfo objects already
        // tracked through updateLine. Lines not yet known are logged and not added.
        if (selectedDevice != null && device.getName().equals(selectedDevice.getName()))
        {
            synchronized (line2PcLine)
            {
                IPCLine[] pcLines = selectedDevice.getLines();
                if (pcLines != null)
                {
                    logger.info("number of lines " + pcLines.length);
                    
                    for (int j = 0; j < pcLines.length; j++)
                    {
                        try
                        {                           
                           updateLine(pcLines[j]);
                        }                    
                        catch (Throwable e)
                        {
                            logger.warn("failed to add Line " + pcLines[j].getDirectoryNumber(), e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void observationEnded(IPCDevice device)
    {
        // Only logs; observers and tracked data are left in place.
        if (logger.isDebugEnabled())
        {
            logger.warn("observationEnded - " + device.getName());
        }
    }
    
    /**
     * This method shouldn't be called directly.  Its sole purpose is to make sure the old device is only handled once.
     * @param device
     */
    public void deviceOutOfServiceInternal(IPCDevice device)
    {
        if (selectedDeviceInService == true)
        {
            // Only the DND status is reset to FEATURE_UNKNOWN_STATE; tracked lines and calls are
            // kept so they can be refreshed when the device comes back in service.
            selectedDeviceInService = false;
                     
            if (selectedDevice != null)
            {
                DNDFeatureCoreInfo dndFeatureInfo = new DNDFeatureCoreInfo();
                dndFeatureInfo.setFeatureInitiation(FeatureInitiation.Unknown);
                dndFeatureInfo.setFeatureState(PhoneFeatureState.FEATURE_UNKNOWN_STATE);
                phoneEventListener.onDNDFeatureStatusUpdate(dndFeatureInfo);            
            }
        }
    }
    
    @Override
    public void outOfService(IPCDevice device) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("outOfService - " + device.getName());
        }
        
        // The out-of-service event is acted on only when the helper reports NOT_SUPPORTED.
        // Otherwise this method does nothing, and unregisterDevice is the path into
        // deviceOutOfServiceInternal.
        if (device.isRegistered() == JTAPIVersionHelper.SupportedBoolean.NOT_SUPPORTED)
        {
           deviceOutOfServiceInternal(device);
        }
    }
    
    public void unregisterDevice(IPCDevice device)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("unregister - " + device.getName());
        }
        
        // Events for devices other than the selected one, matched by name, are ignored.
        if (selectedDevice != null && device.getName().equals(selectedDevice.getName()))
        {
            deviceOutOfServiceInternal(device);
        }
    }
    
    /////////////////////////////////
    // Set selected device    
    /////////////////////////////////
    public synchronized void setSelectedDevice(String newSelectedDeviceName)
    {
       // Non-forced: selecting the name already selected changes nothing.
       setSelectedDevice(newSelectedDeviceName, false /*do not force the selection*/);
    }

    public synchronized void setSelectedDevice(String newSelectedDeviceName, boolean forced)
    {
        logger.debug("Select device " + newSelectedDeviceName + " forced " + forced);
        
        // A blank name, a failed lookup or a missing device reports NoDeviceSelectedCoreException
        // to phone listeners. The method then returns and the previous device stays selected.
        if (StringUtils.isBlank(newSelectedDeviceName))
        {        
           logger.error("Selected Device Name is null");
           phoneEventListener.onError(new NoDeviceSelectedCoreException("Selected Device Name is null"));
           return;
        }
        
        IPCDevice newSelectedDevice = null;
        try
        {
            newSelectedDevice = provider.getPcProvider().getDevice(newSelectedDeviceName);
        }
        catch(Exception e)
        {
            phoneEventListener.onError(new NoDeviceSelectedCoreException("Error in selecting device.",e));
        }
        if (newSelectedDevice == null)
        {
           logger.error("Selected Device does not exist");
           phoneEventListener.onError(new NoDeviceSelectedCoreException("Selected Device does not exist"));
           return;
        }

        // Example: current A, request A, not forced, does nothing. Current A, request A, forced,
        // as from resetDevices, rebuilds with calls kept. Current A, request B, drops every line
        // and call of A without events. With no current device, the new one is simply attached.
        if (forced || selectedDevice == null || selectedDevice.getName().equals(newSelectedDevice.getName()) == false)
        {   
            // Disable old selected device
            if (selectedDevice != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Clean up old selectedDevice of " + selectedDevice.getName());
                }
                
                try 
                {
                    selectedDevice.removeObserver(this);
                    selectedDevice.setDeviceStateObserver(null);                                                
                }
                catch (Exception ex) 
                {
                   logger.warn("Failed to remove observers for device " + selectedDevice.getName());
                }
                
                // only remove calls if we are not keeping call association after reseting the device.
                if (selectedDevice.getName().equals(newSelectedDevice.getName()))
                {
                    // Calls become NETWORK_DISCONNECTED with onCallPreservation; getOrCreateCall
                    // handles calls whose stored pc call is the placeholder, and
                    // ReconnectCleanupThread terminates any left over.
                    removeDeviceData(false, true);
                }
                else
                {
                    removeDeviceData(false, false);
                }                
            }
            
            if (logger.isDebugEnabled() && logger.isDebugEnabled())
            {
                logger.debug("Setting selectedDevice to " + newSelectedDevice.getName());
            }
            
            // The device is kept even if adding the observer fails below; lines are not loaded
            // here but in inService(IPCDevice) once the device reports in service.
            selectedDevice = newSelectedDevice;

            try 
            {
               newSelectedDevice.addObserver(this);
            }
            catch (Exception ex) 
            {
                logger.error("Failed to add observer to selected device " + newSelectedDevice.getName());
                phoneEventListener.onError (new ServiceInternalErrorCoreException ("Failed to observe device events for " + newSelectedDevice.getName() + ".", ex));
            }
        }
    }
    
    /////////////////////////////////
    // Juggle lines on device
    /////////////////////////////////
    protected void removeDeviceData(boolean sendUpdate, boolean keepCalls)
    {
        // Does nothing when no device is selected. sendUpdate decides whether line listeners get
        // deletion events. keepCalls decides whether calls are preserved as network-lost or
        // forgotten silently.
        if (selectedDevice != null)
        {
            // remove old known lines
            synchronized (line2PcLine)
            {
                // The values are copied first because removeLine removes each entry from
                // line2PcLine while this loop runs.
                ArrayList<IPCLine> pcLines = new ArrayList<IPCLine>(line2PcLine.value2s());
                
                Iterator<IPCLine> iter = pcLines.iterator();
                while (iter.hasNext())
                {
                    IPCLine pcLine = iter.next(); 
                    
                    removeLine(pcLine, sendUpdate);
                }         
            }
            // Clearing afterwards also drops entries removeLine skipped, such as lines whose
            // device name no longer matches the selected device.
            line2PcLine.clear();
            
            if (keepCalls)
            {
                // Mark active calls as lost
                synchronized (call2PcCall)
                {
                    Set<String> callIds = call2PcCall.key1Set();
                    Iterator<String> iter = callIds.iterator();
                    while (iter.hasNext())
                    {
                        String callId = iter.next(); 
                        DeskphoneCallImpl call = call2PcCall.getValue1WithKey1(callId);
                        // Each call keeps its call id and listeners get onCallPreservation for it.
                        setNoNetworkPCCall(call);
                    }
                }
            }
            else
            {
                // Calls are forgotten without terminated events.
                call2PcCall.clear();
            }         
                        
        }
    }
    
    private LineInfo getLine(IPCLine pcLine)
    {
        // Requires a selected device. Returns null for lines of another device or lines not in
        // line2PcLine, which is how getOrCreateCall drops foreign call events.
        if (pcLine.getDeviceName().equals(selectedDevice.getName()))
        {
            LineIdCore lineId = LineIdCore.createLineIdForDeskphone(pcLine.getDirectoryNumber() , pcLine.getPartition());            
            return line2PcLine.getValue1WithKey2(lineId);
        }
        
        return null;  
    }
    
    protected LineInfo addLine(IPCLine pcLine)
    {
        LineInfo lineInfo = null;
        
        synchronized (line2PcLine)
        {
            // Lines of other devices are ignored and null is returned.
            if (pcLine.getDeviceName().equals(selectedDevice.getName()))
            {                           
                LineIdCore lineId = LineIdCore.createLineIdForDeskphone(pcLine.getDirectoryNumber() , pcLine.getPartition());
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("Adding line " + lineId);
                }

                // An existing LineInfo is reused so listeners holding it keep the same object.
                // Number, partition, device and pilot are set only on first creation. Button
                // position and label are refreshed on every add.
                lineInfo = line2PcLine.getValue1WithKey2(lineId);
                if (lineInfo == null)
                {
                    lineInfo = new LineInfo(lineId);
                    lineInfo.setDisplayName("");
                    lineInfo.setDirectoryNumber(pcLine.getDirectoryNumber());
                    lineInfo.setPartition(pcLine.getPartition());
                    lineInfo.setDeviceName(pcLine.getDeviceName());
                    lineInfo.setVoicemailPilotNumber(vmPilotNumber);
                }
                
                lineInfo.setButtonPosition(pcLine.getButtonPosition());
                lineInfo.setLineLabel(pcLine.getLineLabel());
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("Adding line " + lineId + " for device " + pcLine.getDeviceName() + " with name of " + pcLine.getName());
                }

                line2PcLine.put(lineId, lineInfo, lineId, pcLine);                
                
                // The default line only gets this object as observer, and its status update is
                // sent later from inService(IPCLine) with features filled in. Every other line is
                // announced immediately without forwarding data.
                if (lineId.equals(defaultLineId))
                {
                    try 
                    {
                        pcLine.addObserver(this);
                    }                    
                    catch (Exception ex) 
                    {
                        logger.error("Failed to add observer to default line " + pcLine.getName());
                        phoneEventListener.onError(new ServiceInternalErrorCoreException("Failed to observe line events for " + pcLine.getName() + "."  , ex));
                    }
                }
                else
                {
                    lineEventListener.onLineStatusUpdate(lineInfo);
                }                
            }
        }
        
        return lineInfo;
    }
    
    /**
     * Sync the tracked line's attributes with the actual IPCline attributes
     * and send a line status update to the listeners.
     * @param pcLine
     */
    protected void updateLine (IPCLine pcLine)
    {
        // Unlike addLine, this never creates a LineInfo and never touches partition or observers.
        // A line missing from line2PcLine is only logged.
        LineInfo lineInfo = null;
        
        synchronized (line2PcLine)
        {
            
            if (pcLine.getDeviceName().equals(selectedDevice.getName()))
            {              
                
                if (logger.isDebugEnabled())
                {
                  logger.debug ("Updating line " + pcLine.getDirectoryNumber());
                }
                
                LineIdCore lineId = LineIdCore.createLineIdForDeskphone(pcLine.getDirectoryNumber() , pcLine.getPartition());
                lineInfo = line2PcLine.getValue1WithKey2(lineId);
                
                if (lineInfo != null )
                {
                    lineInfo.setDirectoryNumber (pcLine.getDirectoryNumber());
                    lineInfo.setDeviceName (pcLine.getDeviceName());
                    lineInfo.setVoicemailPilotNumber (vmPilotNumber);
                    lineInfo.setButtonPosition(pcLine.getButtonPosition());
                    lineInfo.setLineLabel(pcLine.getLineLabel());                
    		    
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Updating line " + lineInfo.getLineId() + " for device " + pcLine.getDeviceName() + " with name of " + pcLine.getName());
                    }

                    lineEventListener.onLineStatusUpdate(lineInfo);
                }
                else
                {
                    logger.warn ("Failed to find line " + pcLine.getName());
                }
            }
        }
    }
    
    private void updateLineInfoFeatures(IPCLine pcLine, LineInfo lineInfo)
    {
        List<LineCapabilities> capabilities = new ArrayList<LineCapabilities>();
     
        // Example with pilot 5000: a forward target of 5000 gives DISABLE_CALL_FORWARDING and
        // FORWARD_TO_VOICEMAIL. A target of 2002 gives DISABLE_CALL_FORWARDING and
        // FORWARD_TO_NUMBER. A null target gives CALL_FORWARD_ALL plus CALL_FORWARD_TO_VOICEMAIL
        // and DISABLED. A blank pilot omits the voicemail capability.
        String forwardedToNumber = pcLine.getCFW_ALL();        
        
        CallForwardCoreData callForwardData = new CallForwardCoreData();
        
        if (forwardedToNumber != null)
        {
            capabilities.add(LineCapabilities.DISABLE_CALL_FORWARDING);
            callForwardData.setNumber(forwardedToNumber);
            if (forwardedToNumber.equals(vmPilotNumber))
            {
                callForwardData.setState(CallForwardCoreState.FORWARD_TO_VOICEMAIL);
            }
            else
            {
                callForwardData.setState(CallForwardCoreState.FORWARD_TO_NUMBER);
            }
        }
        else
        {
            capabilities.add(LineCapabilities.CALL_FORWARD_ALL);
            if (StringUtils.isNotBlank(vmPilotNumber))
            {
               capabilities.add(LineCapabilities.CALL_FORWARD_TO_VOICEMAIL);
            }            
            callForwardData.setState(CallForwardCoreState.DISABLED);     
        }
                                  
        // Both fields are replaced wholesale, so capabilities from an earlier state never linger.
        lineInfo.setCallForwardData(callForwardData);
        
        lineInfo.setCapabilities(capabilities);
    }

    /**
     * Remove the PC line from the Phone Service and notify the line listeners of the deletion if sendUpdate is set to true.
     *
     * @param incomingPcLine the line to remove
     * @param sendUpdate send a deletion event to the line listeners
     */
    protected void removeLine(IPCLine incomingPcLine, boolean sendUpdate)
    {        
        synchronized (line2PcLine)
        {
            // The key is rebuilt from number and partition, so a different IPCLine object for the
            // same line still removes the tracked entry. Observer removal failures are only logged
            // and the deletion event is still sent when requested.
            if (incomingPcLine.getDeviceName().equals(selectedDevice.getName()))
            {              
                LineIdCore lineId = LineIdCore.createLineIdForDeskphone(incomingPcLine.getDirectoryNumber() , incomingPcLine.getPartition());
                IPCLine pcLine = line2PcLine.removeWithK2ReturnValue2(lineId);
                
                if (pcLine != null)
                {
                    try 
                    {
                        boolean callRemoved = pcLine.removeCallObserver(this);                        
                        pcLine.setLineStateObserver(null);
                        
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("removeLine of " + pcLine.getName() + " on device " + pcLine.getDeviceName() + " call observer removed = " + callRemoved);
                        }
                    }
                    catch (Exception e) 
                    {
                        logger.warn("Failed to remove Observer", e);
                    }
                    
                    if (sendUpdate)
                    {
                        lineEventListener.onLineStatusDeleted(lineId);
                    }
                }                
            } 
        }
    }
        
    private DeskphoneCallImpl getOrCreateCall(IPCCall pcCall)
    {
        // Call events other than passive treat the call as active on this phone.
        return getOrCreateCall(pcCall, true /*active call*/);
    }

    private DeskphoneCallImpl getOrCreateCall(IPCCall pcCall, boolean isActiveCall)
    {
        // Requires a selected device through getLine. Calls on untracked lines yield null and no
        // mapping.
        LineInfo line = getLine(pcCall.getLine());
        
        DeskphoneCallImpl call = null;
        if (line != null)
        {
            boolean isNewCall = true;
            // Lookup and insertion happen under the call map lock so two callbacks for the same pc
            // call cannot both create a call.
            synchronized (call2PcCall)
            {
               call = call2PcCall.getValue1WithKey2(pcCall.getName());            
            
               if (call == null)
               {         
                  if (logger.isDebugEnabled())
                  {
                      logger.debug("Creating new call for " + pcCall.getName());
                  }

                  call = new DeskphoneCallImpl(pcCall, line.getLineId(), vmPilotNumber, callEventListener);   
                  call2PcCall.put(call.getCallId(), call, pcCall.getName(), pcCall);                        
               }
               else
               {
                   isNewCall = false;
                   IPCCall oldPCCall = call2PcCall.getValue2WithKey1(pcCall.getName());
                         
                   // A call preserved after a network loss is attached to the new PC call again.
                   if (oldPCCall instanceof NoNetworkPCCallImpl)
                   {
                       call2PcCall.put(call.getCallId(), call, pcCall.getName(), pcCall);  
                       call.setPCCall(pcCall);
                       
                       Collection<?> parties = pcCall.realizeParties();
                       
                       if (logger.isDebugEnabled())
                       {
                           logger.debug("Replace  call for " + pcCall.getName() + " with number of participants " + parties.size());
                       }
                       
                       ArrayList<CallParticipant> callParts = new ArrayList<CallParticipant>();
                       
                       for (Object o : parties)
                       {
                            PCPartyInfo party = (PCPartyInfo) o;
                            // Add all of the other parties with the exception of us.
                            if (party.getPhoneNumber().equals(pcCall.getLine().getDirectoryNumber()) == false)
                            {
                                CallParticipant callPart = new CallParticipant();
                                callPart.setPartyName(party.getDisplayName());
                                callPart.setPartyNumber(party.getPhoneNumber());
                                callParts.add(callPart);
                            }
                       }
                       
                       // Send the party list to the call listeners.
                       callEventListener.onParticipantList(call, callParts);
                   }
               }
            }
            
            // New-call events fire after the map lock is released. Outgoing calls start in
            // REMOTE_ORIGINATION, or PASSIVE for a shared-line view. Incoming active calls keep
            // the constructor's state. callCreated and received are sent only for the NORMAL
            // creation reason code.
            if (isNewCall)
            {
               if (pcCall.isOutgoingCall())
               {
                   logger.info("Call created " + call.getCallInfo().getLineId());
                   
                   if (isActiveCall)
                   {
                       call.setCallState(CallState.REMOTE_ORIGINATION);
                   }
                   else
                   {
                       call.setCallState(CallState.PASSIVE);
                   }
                   
                   if (pcCall.getCreationReasonCode() == PCCallCreationReasonCode.NORMAL)
                   {                   
                       callEventListener.callCreated(call);
                   }
               }
               else
               {
                   if (isActiveCall == false)
                   {
                       call.setCallState(CallState.PASSIVE);
                   }
                   if (pcCall.getCreationReasonCode() == PCCallCreationReasonCode.NORMAL)
                   {
                       callEventListener.received(call);
                   }
               }
            }
            else
            {
               if (logger.isDebugEnabled())
               {
                   logger.debug("Found existing call for " + pcCall.getName());
               }
               
               // Every later callback on a known call refreshes its call info before the caller
               // changes state.
               call.mergeCallInfo();
            }
        }
        
        return call;
    } 

    /**
     * Lets the owning provider report errors through the same phone listeners.
     */
    protected void sendError(CoreException exception)
    {
        phoneEventListener.onError(exception);
    }
    
    protected void destroy()
    {
        // disconnect runs first so observers are detached before the listener sets are emptied;
        // provider is released last.
        disconnect();
                        
        callEventListener.clearListeners();
        lineEventListener.clearListeners();
        phoneEventListener.clearListeners();
        groupPickupEventListener.clearListeners();
        phoneResetListener.clearListeners();
        
        provider = null;
    }
    
    private void setAlertingParty(DeskphoneCallImpl call)
    {
        // Example: called number 2002 with no alerting party sets 2002 and fires
        // onParticipantAdded. A later called number 3003 changes 2002 to 3003 and fires
        // onParticipantChanged. The same number or a blank number does nothing.
        String calledNumber = call.getCallInfo().getCalledPartyNumber();
        String calledName = call.getCallInfo().getCalledPartyName();
        
        if (StringUtils.isNotBlank(calledNumber))
        {
            NameNumber currentAlertingParty = call.getAlertingParticipant();
            if (currentAlertingParty != null)
            {
                if (logger.isDebugEnabled())
                { 
                    logger.debug("Current alerting party is " + currentAlertingParty.getNumber());
                }
                
                if (calledNumber.equals(currentAlertingParty.getNumber()) == false)
                {
                    // The alerting participant is replaced only when changeParticipant accepts the
                    // change, so the stored alerting party and the participant list stay in step.
                    if (call.changeParticipant(currentAlertingParty.getNumber(), calledNumber))
                    {
                        call.setAlertingParticipant(new NameNumber(calledName, calledNumber));
                        try
                        {
                            callEventListener.onParticipantChanged(call, currentAlertingParty.getNumber(), currentAlertingParty.getName(), calledNumber, calledName);
                        } 
                        catch (IllegalArgumentException iae)
                        {
                            logger.warn("Failed to change participant: " + iae.getMessage());
                        }
                    }
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Setting current alerting party to " + calledNumber);
                }
                
                call.setAlertingParticipant(new NameNumber(calledName, calledNumber));
                if (call.addParticipant(calledNumber))
                {               
                    try 
                    {
                        callEventListener.onParticipantAdded(call, calledNumber, calledName);
                    }                    
                    catch (IllegalArgumentException iae)
                    {
                        logger.warn("Failed to add participant: " + iae.getMessage());
                    }
                }
            }
        }
        else if (logger.isDebugEnabled())
        {
            logger.debug("Called number is empty");
        }
    }

    /**
     * Started by inService(IPCDevice) when calls exist. It waits 5000 milliseconds, then ends
     * every call still bound to a NoNetworkPCCallImpl with DISCONNECTED and terminated.
     */
    private class ReconnectCleanupThread extends Thread
    {
        // milliseconds
        private final static int CleanupTime = 5000;
                
        @Override
        public void run()
        {
            try 
            {
                Thread.sleep(CleanupTime);

                synchronized (call2PcCall)
                {
                    // Ids are collected first and removed afterwards so the key set is not changed
                    // while it is being iterated.
                    List<String> removedCalls = new ArrayList<String>();
                    Set<String> callIds = call2PcCall.key1Set();
                    Iterator<String> iter = callIds.iterator();
                    while (iter.hasNext())
                    {
                        String callId = iter.next();                         
                        IPCCall oldPCCall = call2PcCall.getValue2WithKey1(callId);                      
                        if (oldPCCall instanceof NoNetworkPCCallImpl)
                        {                            
                            removedCalls.add(callId);
                        }
                    }
                    
                    for (String callId : removedCalls)
                    {
                        DeskphoneCallImpl call = call2PcCall.removeWithK1ReturnValue1(callId);
                        call.setCallState(CallState.DISCONNECTED);
                        callEventListener.terminated(call);
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Call removed because it is no longer available " + callId);
                        }   
                    }
                    
                }
            }
            catch (InterruptedException e) 
            {
               // An interrupted sleep skips the cleanup entirely, leaving preserved calls in
               // place.
               logger.warn("Failed to cleanup calls.");
            }   
        }
    }
    
    public void removeAddress(LineAppearanceCore lineApp)
    {
        logger.debug("Check to see if we need to remove line from PhoneService " + lineApp);
        // Only lines tracked for the selected device are removed, and they are removed with a
        // deletion event to line listeners.
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(lineApp.getDirectoryNumber(), lineApp.getPartition());
        IPCLine pcLine = line2PcLine.getValue2WithKey2(lineId);
        if (pcLine != null)
        {
            removeLine(pcLine, true);
        }
        else
        {
           logger.debug("removed address is not a line on the selected device.");
        }
    }

    ////////////////////////////////////
    // Line state observer
    ////////////////////////////////////
    @Override
    public void inService(IPCLine line)
    {
        // Only the default line is enabled. It gets line-state and call observers and its max-call
        // count and forwarding features, and then its status update. An untracked default line or
        // any failure throws LineNotSelectableCoreException to the caller of the callback.
        logger.info("Line inservice --- " + line.getName() + " partition " + line.getPartition());
        
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(line.getDirectoryNumber(), line.getPartition());
        if (lineId.equals(defaultLineId))
        {
            IPCLine pcLine = line2PcLine.getValue2WithKey1(lineId);
            if (pcLine == null)
            {
                throw new LineNotSelectableCoreException(lineId, "Line is unknown.");
            }
            
            logger.info("Enabling line " + lineId);
            
            try 
            {
                pcLine.setLineStateObserver(this);
                pcLine.addCallObserver(this);            
                
                LineInfo lineInfo = line2PcLine.getValue1WithKey1(lineId);
                lineInfo.setMaxCalls(pcLine.getMaxCalls());
                
                updateLineInfoFeatures(pcLine, lineInfo);
                lineEventListener.onLineStatusUpdate(lineInfo);
            }
            catch (Exception e) 
            {
                throw new LineNotSelectableCoreException(lineId, "Failed to select Line " + pcLine.getName(), e);
            }                        
        }       
    }

    @Override
    public void observationEnded(IPCLine line)
    {
        // Only logs; the line stays tracked.
        logger.info("observationEnded -- " + line.getName());
    }
    
    private void disableLine(LineIdCore lineId, IPCLine pcLine) throws ResourceUnavailableException
    {
        // Observers are removed first, so no call events arrive for a disabled line. Its
        // capabilities become empty and its forwarding and message-waiting states become UNKNOWN.
        // Exceptions propagate: setDefaultLine logs them and outOfService wraps them.
        pcLine.setLineStateObserver(null);
        pcLine.removeCallObserver(this);
        
        LineInfo lineInfo = line2PcLine.getValue1WithKey1(lineId);
        
        if (lineInfo != null)
        {
            lineInfo.setCapabilities(new ArrayList<LineCapabilities>());
            CallForwardCoreData callForwardData = new CallForwardCoreData();
            callForwardData.setState(CallForwardCoreState.UNKNOWN);
            lineInfo.setCallForwardData(callForwardData);
            lineInfo.setMessagesWaiting(MessageWaitingStatusCore.UNKNOWN);
            lineEventListener.onLineStatusUpdate(lineInfo);        
        } 
        else 
        {
            logger.warn("Failed to find line of " + lineId);
        }
    }
    
    @Override
    public void outOfService(IPCLine line)
    {
        logger.info("Line outOfService --- " + line.getName() + " partition " + line.getPartition());
        
        // Only the default line is disabled; any failure becomes
        // ServiceInternalErrorCoreException, and an untracked default line is only logged.
        LineIdCore lineId = LineIdCore.createLineIdForDeskphone(line.getDirectoryNumber(), line.getPartition());
        if (lineId.equals(defaultLineId))
        {
            IPCLine pcLine = line2PcLine.getValue2WithKey1(lineId);
            if (pcLine != null)
            {
                logger.info("Disabling line " + lineId);
                
                try 
                {
                    disableLine(lineId, pcLine);
                }
                catch (Exception e) 
                {
                   throw new ServiceInternalErrorCoreException ("Failed to disable Line " + pcLine.getName(), e);
                }                        
            }
            else
            {
                logger.warn("Failed to disable " + lineId);
            }
        }  
    }

    public void resetDevices()
    {
        // Requires a selected device; the forced reselect of the same name rebuilds observers and
        // lines while keeping calls as network-lost.
        setSelectedDevice(selectedDevice.getName(), true);
    }

    @Override
    public void codeRequested(IPCCall pcCall)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("code requested for call - "+ pcCall.getName());
        }
        
        // A digit code request is passed to listeners as onDigitCodeRequired; calls on untracked
        // lines are ignored.
        DeskphoneCallImpl call = getOrCreateCall(pcCall);
        if (call != null)
        {
            callEventListener.onDigitCodeRequired(call);   
        }
    }
}
