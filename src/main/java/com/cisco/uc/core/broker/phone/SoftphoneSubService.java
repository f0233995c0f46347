/*
 * Runs the phone sub-service on a softphone provider that a ProviderController starts and stops
 * through posted events. startPhoneSubService posts START_PROVIDER and, when the service is IDLE
 * or INITIALIZATION_FAILED, blocks on a latch for up to 60 seconds. setServiceState releases that
 * latch when the state leaves INITIALIZING, and any exception stored through setAuthException is
 * then rethrown. Call operations are passed to the Call or its feature factory, and state updates
 * from delegateCallInfoUpdate go out to the registered PhoneEventsListeners. The DISCONNECTED
 * update also releases the latch that stopPhoneSubService waits on while it ends active calls.
 * SRST call-forward updates run on background threads that share a one-permit fair semaphore.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.config.PhoneConfigListener;
import com.cisco.uc.core.broker.phone.stats.CallStatsSubService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.CallForwardCoreException;
import com.cisco.uc.core.common.exceptions.phone.FeatureNotSupportedException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.CallParkFeature;
import com.cisco.uc.core.provider.common.phone.HoldFeature;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.PhoneConnectionEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsListener;
import com.cisco.uc.core.provider.common.phone.SipLine;
import com.cisco.uc.core.provider.common.phone.SipProfile;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderController;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.softphone.cm.SoftPhoneProviderImpl;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.connection.SoftPhoneLineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Phone sub-service backed by the softphone provider.
 */
public class SoftphoneSubService extends PhoneSubService implements
        PhoneResetEventsListener, PhoneConfigListener,
        PhoneConnectionEventsListener {
    /**
     * Starts as IDLE and is changed only through setServiceState, which also notifies the status
     * listeners; startPhoneSubService reads it to decide whether to wait for authentication.
     */
    private ServiceState state = ServiceState.IDLE;
    /**
     * Held in a set, so adding the same listener twice still gives it one stateUpdate per change.
     */
    private Set<SoftphoneSubServiceStatusListener> listeners = Collections
            .synchronizedSet(new HashSet<SoftphoneSubServiceStatusListener>());

    private static final Logger logger = Logger.getLogger("PhoneService");

    /**
     * Null until attachToPhoneSubService or setProvider runs; stopPhoneSubService and
     * isConnectedToUCM treat null as "no provider attached", while the other methods dereference
     * it directly.
     */
    protected SoftPhoneProviderImpl phoneProvider;

    private AudioServiceCore audioService;

    /**
     * Receives the call events sent by hold and delegateCallInfoUpdate, in insertion order;
     * addPhoneEventsListener keeps each listener in the list once, as judged by equals.
     */
    private List<PhoneEventsListener> phoneEventsListeners = Collections
            .synchronizedList(new ArrayList<PhoneEventsListener>());

    protected ProviderManager providerManager;
    protected ConfigServiceCore configService;
    /**
     * deviceName and deviceModel are filled by setDeviceParams and read only by enrollCertificate.
     */
    protected String deviceName;
    protected String deviceModel;
    private ProviderController providerController;
    /**
     * Set by attendedTransfer, cleared by cancelAttendedTransfer and returned by
     * getTranferConversationId.
     */
    private ConversationId transferConversationId;
    /**
     * Changed only through setRunning; nothing in this class sets it on its own when the provider
     * starts or stops.
     */
    private boolean isRunning = false;

    /**
     * Non-null only while startPhoneSubService waits for a start that began in IDLE or
     * INITIALIZATION_FAILED; setServiceState counts it down, and the finally block of
     * startPhoneSubService sets it back to null.
     */
    private CountDownLatch authCompleteLatch = null;
    /**
     * Written through setAuthException and read once the auth latch opens; a non-null value turns
     * the start into a failure, and the value is cleared after each start.
     */
    private CoreException authException = null;

    /**
     * Filled by setCallStats; it must be set before a start succeeds or before a stop runs with a
     * provider attached, because both paths dereference it.
     */
    private CallStatsSubService callStatsSubService = null;

    /**
     * Exists only while stopPhoneSubService waits for one call to disconnect; the DISCONNECTED
     * branch of delegateCallInfoUpdate counts it down.
     */
    private CountDownLatch terminateConvPriorToStopProviderLatch = null;

    // Serialises SRST call forward updates.
    private Semaphore srstCallForwardSemaphore = new Semaphore(1, true);

    /**
     * Installs the conversation manager that stopPhoneSubService later walks through with
     * getAllCalls.
     */
    public SoftphoneSubService() {
        setConversationManager(new SoftphoneCallConversationManager());
    }

    /**
     * Lazily fills in the collaborators. An injected ProviderManager or ProviderController is kept
     * as given. A controller created here is wired with start, success, failure, stop and stopped
     * handlers and initialised, and it gets this instance as its application context.
     */
    @Override
    public void init() {

        if (providerManager == null) {
            providerManager = PMStartup.getInstance().getProviderManager();
        }

        // When a controller was injected through setProviderController, this whole block is
        // skipped, so no handlers are registered on it and no application context is set here.
        if (providerController == null) {
            providerController = providerManager
                .createNonStandardSoftphoneProviderController();
            providerController
                    .setStartProviderHandler(new StartSoftPhoneHandler());
            providerController
                    .setStartSuccessHandler(new StartSoftPhoneSuccessHandler());
            providerController
                    .setStartFailureHandler(new StartSoftPhoneFailureHandler());
            providerController
                    .setStopProviderHandler(new StopSoftPhoneHandler());
            providerController
                .setProviderStoppedHandler(new SoftPhoneStoppedHandler());
            providerController.init();
            // Lets disconnectCallbackListeners get this service back through
            // getApplicationContext.
            providerController.setApplicationContext(this);
        }

    }

    /**
     * Stops first, which posts STOP_PROVIDER when a provider is attached, and then destroys the
     * controller; providerController must be non-null here, so init or setProviderController has
     * to run beforehand.
     */
    @Override
    public void destroy() {
        stopPhoneSubService();
        providerController.destroy();
    }

    /**
     * Sets the Audio service that will react on such events
     * 
     * @param audioServiceCore
     *            The Audio service
     */
    public void setAudioService(AudioServiceCore audioServiceCore) {
        this.audioService = audioServiceCore;
        // The audio service is also registered as a phone events listener, so it hears about
        // offered, established, held and terminated calls; registering the same instance again
        // adds no duplicate.
        this.addPhoneEventsListener(audioServiceCore);
    }

    /**
     * Get instance of audio service
     * 
     * @return The AudioService instance
     */
    public AudioServiceCore getAudioService() {
        return this.audioService;
    }

    /**
     * Set provider manager instance
     * 
     * @param providerManager
     *            Provider manager instance
     */
    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /**
     * Set configuration service instance
     * 
     * @param configService
     *            Configuration service instance
     */
    public void setConfigService(ConfigServiceCore configService) {
        this.configService = configService;
    }

    /**
     * Set configuration for the phone 
     * @param phoneConfig Phone configuration object
     */
    public void setPhoneDNs(PhoneConfig phoneConfig) {
        // Selects the first SIP line of the configuration on the phone service core; when the
        // configuration has no profile or no lines, the default name from getFirstSipLineName is
        // passed on unchanged.
        logger.debug("Entering setPhoneDNs: " + phoneConfig);

        // TODO check if line 0 works for all phones or we need to find a
        // different way to initialize line
        String dn = getFirstSipLineName(phoneConfig);
        getPhoneServiceCore().onLineSelect(
                LineIdCore.createLineIdForSoftphone(dn));      
    }

    /**
     * Get the first SIP line in a phone configuration object
     * @param phoneConfig Phone configuration
     * @return The name of the first line
     */
    public String getFirstSipLineName(PhoneConfig phoneConfig) {
        // Returns the name of the first element of the SIP line list, because the loop breaks
        // after one pass; a null profile, a null list or an empty list leaves the initial value.
        // phoneConfig itself must be non-null.
        String dn = "";
        SipProfile sipProfile = phoneConfig.getSipProfile();
        if (sipProfile != null) {
            List<SipLine> sipLines = sipProfile.getSipLines();
            if (sipLines != null) {
                for (Iterator iterator = sipLines.iterator(); iterator.hasNext();) {
                    SipLine sipLine = (SipLine) iterator.next();
                    dn= sipLine.getName();
                    break;
                }               
            }
        }
        return dn;
    }
    
    @Override
    public void onPhoneConfigAvailable(PhoneConfig phoneConfig) {
        logger.debug("Entering onPhoneConfigAvailable ");
        // Each configuration that becomes available reselects the line through setPhoneDNs.
        setPhoneDNs(phoneConfig);
    }

    /**
     * Set parameters of the device, name and model
     * 
     * @param name
     *            Device name
     * @param model
     *            Device model
     */
    public void setDeviceParams(String name, String model) {
        this.deviceName = name;
        this.deviceModel = model;

    }

    public void setConfig(SoftPhoneConfiguration spc) {
        // A PhoneProviderException from the provider is logged and swallowed, so the caller gets
        // no sign that the configuration was refused.
        try {
            this.phoneProvider.setConfig(spc);
        } catch (PhoneProviderException ex) {
            logger.error("Error in setPhoneConfig()", ex);
        }
    }

    public void addPhoneEventsListener(PhoneEventsListener listener) {
        // Checks for membership before adding, so repeated registration, for example from
        // setAudioService, does not lead to duplicate callbacks.
        if (!this.phoneEventsListeners.contains(listener)) {
            this.phoneEventsListeners.add(listener);
        }
    }

    public void removePhoneEventsListener(PhoneEventsListener listener) {
        this.phoneEventsListeners.remove(listener);
    }

    @Override
    public Call createCall(LineInfo lineInfo) {
        // Any exception from the provider, checked or unchecked, is rethrown as
        // ServiceInternalErrorCoreException with the same message and cause.
        try {
            return this.phoneProvider.createCall(lineInfo);
        } catch (Exception ex) {
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }

    @Override
    public void tearDown(ConversationId collabId) {
    }

    @Override
    public void attachToPhoneSubService() {
        logger.debug("Attaching to SoftPhone Provider.");
        // Casts whatever the manager returns for SoftPhoneProviderType to SoftPhoneProviderImpl; a
        // provider of another class causes a ClassCastException here. The provider is also given
        // to the controller, so later START_PROVIDER and STOP_PROVIDER events act on it.
        phoneProvider = (SoftPhoneProviderImpl) 
                providerManager.attachToProvider(ProviderType.SoftPhoneProviderType);
         
        providerController.setProvider(phoneProvider);

    }

    @Override
    public void enrollCertificate(String password) throws CoreException {
        // A SoftPhoneConfiguration is built only to work out the device name from the current user
        // name and the stored device parameters; the enrolled name is whatever getDeviceName
        // derives, not necessarily the raw deviceName field.
        SoftPhoneConfiguration config = new SoftPhoneConfiguration();
        config.setUserName(getPhoneServiceCore().getUserName());
        config.setDeviceParams(deviceName, deviceModel);
        String devName = config.getDeviceName();

        if (devName == null) {
            throw new ServiceInternalErrorCoreException(
                    "Device name is not set");
        }

        configService.enrollDeviceCertificate(devName,
                password);
    }

    @Override
    public void startPhoneSubService() throws CoreException {     
    	// Runs the base class start first; the provider is then started asynchronously through the
    	// controller.
    	super.startPhoneSubService();

        // Resets any leftover latch, so only a start from IDLE or INITIALIZATION_FAILED waits;
        // from any other state the event is posted and the method returns at once.
        authCompleteLatch = null;
 
        if(this.state == ServiceState.IDLE || this.state == ServiceState.INITIALIZATION_FAILED) {
          authCompleteLatch =  new CountDownLatch(1);
        }

        // The latch is created before the event is posted, so a state change caused by handling
        // START_PROVIDER always finds a latch to count down.
        providerController.addEvent(providerController.START_PROVIDER);
        if(authCompleteLatch == null) {
           return;
        }

        try {

            logger.debug("Waiting for Softphone auth latch");
            
            // Waits at most 60 seconds; if no state change out of INITIALIZING happens in that
            // time, the start fails with ServiceInternalErrorCoreException.
            if(!authCompleteLatch.await(60,TimeUnit.SECONDS)) {
               String errMsg = "Softphone sub-service did not move to auth state.  Timer expired.";
               logger.error(errMsg);
               throw new ServiceInternalErrorCoreException(errMsg);
            }

            logger.debug("Softphone auth latch released");

            // The latch opens on failure as well as success, so a stored authException is what
            // tells the two apart; a move out of INITIALIZING with no exception stored counts as
            // success.
            if(authException != null) {
                throw authException;
            }

            
            // The provider is handed to the call statistics sub-service only after a start that
            // succeeded.
            callStatsSubService.setPhoneProvider(this.phoneProvider);

         } catch (InterruptedException ex) {
            throw new ServiceInternalErrorCoreException(
                    "Latch for ready state interrupted in startPhoneSubService", ex);
        }finally {
           // Cleared on every exit path, including a timeout or an interrupt, so the next start
           // does not see a stale latch or exception.
           authCompleteLatch = null;
           authException = null;
        }
    }

    @Override
    public void disconnectCallbackListeners() {
        // Gets this service back from the controller context that init set; the provider's call,
        // line, DND, group pickup and reset listeners are then unregistered. The provider must be
        // attached.
        SoftphoneSubService phoneSubService = ((SoftphoneSubService) providerController.getApplicationContext());
        phoneSubService.phoneProvider.setCallEventsListener(null);
        phoneSubService.phoneProvider.clearLineEventsListener(phoneSubService.getPhoneServiceCore());
        phoneSubService.phoneProvider.clearDNDEventsListener(phoneSubService.getPhoneServiceCore());
        phoneSubService.phoneProvider.removeGroupPickupEventListener(phoneSubService.getPhoneServiceCore());
        phoneSubService.phoneProvider.removePhoneResetEventsListener((PhoneResetEventsListener) phoneSubService); 
    }

    
    @Override
    public void stopPhoneSubService() {
        logger.debug("Entering stopPhoneSubService.");
        // With a provider attached, every call known to the conversation manager is ended before
        // STOP_PROVIDER is posted. For example, with one CONNECTED call and one PASSIVE call, the
        // first is terminated and waited for for up to 2 seconds, while the second is only
        // reported as terminated to the phone service core.
        if (phoneProvider != null) {

            // Go over each conversation in the currently active conversation
            // list
            for (Call call : this.getConversationManager().getAllCalls()) {
                
                // If the call is active, end the conversation
                if (call.getCallInfo().getCallState() != CallState.DISCONNECTED
                  &&  call.getCallInfo().getCallState() != CallState.PASSIVE ) {
                    try {
                        // A new latch is set up for each call before terminate is sent, so the
                        // DISCONNECTED update for that call has something to count down.
                        terminateConvPriorToStopProviderLatch = new CountDownLatch(1);
                        logger.debug("Call '" + call.getCallId()
                                + "' is active and a request has being made to stop the phone service. Terminating this call.");
                        call.terminate();

                        // A timeout is only logged and the loop goes on to the next call; stopping
                        // never waits more than 2 seconds for any one call.
                        if (!terminateConvPriorToStopProviderLatch.await(2, TimeUnit.SECONDS)) {
                            
                            logger.info("Expecting terminateConvPriorToStopProviderLatch.getCount() == 0 but it actually was "
                                            + terminateConvPriorToStopProviderLatch.getCount());
                        }
                    } catch (InterruptedException ex) {
                        logger.info("InterruptedException while waiting for terminateConvPriorToStopProviderLatch count down.");
                    } catch (Throwable th) {
                        logger.error("Received Error terminating call '"
                                + call.getCallId() + "'. " + th.getMessage());
                    } finally {
                        // Set back to null so that a DISCONNECTED update arriving later does not
                        // count down a latch that nobody waits on.
                        terminateConvPriorToStopProviderLatch = null;
                    }
                } else {

                    // Disconnected or passive calls are only ended towards the client.
                    logger.debug("Ending call "
                            + call.getCallId()
                            + " with client but not ending call in Call Manager"
                            + call.getCallInfo().getCallState() + " state. ");
                    // Disconnected or passive calls are not terminated on the provider; only the
                    // phone service core is told they ended.
                    getPhoneServiceCore().terminated(call);
                }
            }

            // The statistics sub-service loses the provider before the stop is posted, so
            // callStatsSubService must have been set.
            this.callStatsSubService.clearPhoneProvider();

            // stop signal is sent to the provider controller.
            providerController.addEvent(providerController.STOP_PROVIDER);
        } else {

            // Change service state to idle if no provider is attached.
            setServiceState(ServiceState.IDLE);
        }
        logger.debug("Exiting stopPhoneSubService.");
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    @Override
    public boolean isRunning() {
        return this.isRunning;
    }

    public void setProvider(PhoneProvider softphoneProvider) {
        // The cast through Object hides the type mismatch from the compiler, so a provider that is
        // not a SoftPhoneProviderImpl fails at run time; unlike attachToPhoneSubService, the
        // controller is not told about the new provider.
        this.phoneProvider = (SoftPhoneProviderImpl) (Object) softphoneProvider;
    }

    @Override
    public void hold(ConversationId collabId, Call call) {
        // Unmutes audio for any client and tells the listeners the call is held before asking the
        // hold feature to hold; a later HELD update through delegateCallInfoUpdate notifies them
        // again.
        this.audioService.unmute(ClientID.ANY_SERVICE_CLIENTID);

        for (PhoneEventsListener l : this.phoneEventsListeners) {
            l.onCallHeld(call.getCallInfo());
        }
        
        CallFeatureFactory callFeatureFactory = call.getCallFeatureFactory();
        HoldFeature holdFeature = callFeatureFactory.getHoldFeature();
        holdFeature.hold();
    }

    @Override
    public void resume(ConversationId collabId, Call call) {
       
        // Resuming only goes through the hold feature; no listener callback is sent from here.
        CallFeatureFactory callFeatureFactory = call.getCallFeatureFactory();
        HoldFeature holdFeature = callFeatureFactory.getHoldFeature();
        holdFeature.resume();
    }

    @Override
    public void originate(ConversationId collabId, String destination,
            Call call) {
        try {
            // Any failure while originating is rethrown as ServiceInternalErrorCoreException with
            // the same message and cause; accept and iDivert below do the same.
            call.originate(destination);
        } catch (Exception ex) {
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }

    @Override
    public void accept(ConversationId collabId, Call call) {
        try {
            call.accept();
        } catch (Exception ex) {
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Initiate an intercepted divert for a provided call
     * @param collabId Conversation id of the call to be diverted
     * @param call The call to be diverted
     */    
    @Override
    public void iDivert(ConversationId collabId, Call call) {
        try {
            call.iDivert();
        } catch (Exception ex) {
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
        
    }   
    
    @Override
    public void received(ConversationId collabId, Call call) {
    }

    @Override
    public void disableCallForward(LineIdCore lineId) throws CoreException {
    	// The line id's string form is used directly as the directory number on the provider.
    	String directoryNumber = convertLineIdToDN(lineId);
    	
        if (logger.isDebugEnabled()) {
            logger.debug("Entering disableCallForward. Parameter directoryNumber: "
                    + directoryNumber);
        }

        this.phoneProvider.disableCallForward(directoryNumber);

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting disableCallForward.");
        }
    }

    @Override
    public void enableCallForward(CallForwardCoreState forwardingState, String forwardingAddress, LineIdCore lineId )
            throws CoreException {

    	String directoryNumber = convertLineIdToDN(lineId);
    	
        if (logger.isDebugEnabled()) {
            logger.debug("Entering setCallForwardToNumber: " + forwardingAddress);
        }
        
        String numberToForwardTo = forwardingAddress;
        
        // Only FORWARD_TO_VOICEMAIL replaces the given address with the line's voicemail pilot
        // number; every other state forwards to forwardingAddress unchanged. For example,
        // FORWARD_TO_VOICEMAIL with an address set still forwards to the pilot number. An unknown
        // line or an empty pilot number raises CallForwardCoreException.
        if (forwardingState == CallForwardCoreState.FORWARD_TO_VOICEMAIL) {
            
            SoftPhoneLineInfo lineInfo = phoneProvider.getLine(directoryNumber);
            if (lineInfo == null) {
                logger.warn("Cannot Call Forward to voicemail - cannot determine voicemail number.");
                throw new CallForwardCoreException("Cannot Call Forward to voicemail - cannot determine voicemail number.");
            }
            
            numberToForwardTo = lineInfo.getVoicemailPilotNumber();
            
            if (StringUtils.isEmpty(numberToForwardTo)) {
                logger.warn("Cannot Call Forward to voicemail - voicemail number is empty.");
                throw new CallForwardCoreException("Cannot Call Forward to voicemail - voicemail number is empty.");
            }
        }
        
        this.phoneProvider.setCallForwardToNumber(numberToForwardTo, directoryNumber);
    }
    
    @Override
    public void setSelectedDevice(String selectedDevice) {        
    }
    

    @Override
    public void enableDND() {
        logger.debug("Entering enableDND.");
        
        this.phoneProvider.enableDND();
    }

    @Override
    public void disableDND() {
        logger.debug("Entering disableDND.");
        
        this.phoneProvider.disableDND();
    }

    @Override
    public void callPark(ConversationId conversationId, Call call) {
        
        // Parking goes through the call's park feature; failures are not wrapped.
        CallFeatureFactory callFeatureFactory = call.getCallFeatureFactory();
        CallParkFeature callParkFeature = callFeatureFactory.getCallParkFeature();
        callParkFeature.park();
    }

    @Override
    public void divert(ConversationId conversationId, Call call,
            String destination) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering divert.");
        }

        // Unlike originate and accept, exceptions from the call propagate as thrown.
        call.divert(destination);

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting divert.");
        }
    }

    @Override
    public void sendDTMF(ConversationId collabId, Call call, DtmfChar dtmfChar) throws CoreException {
        try {
           call.sendDTMF(dtmfChar);
        } catch (Exception ex) {
             throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
     
    }

    @Override
    public void mergeConversation(ConversationId conversationPrimary,
            Call callPrimary, ConversationId conversationToMerge,
            Call callToMerge) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering mergeConversation. conversationPrimary: "
                    + conversationPrimary + ", conversationToMerge: "
                    + conversationToMerge);
        }

        // The call to merge is merged into the primary call; the conversation ids are used only
        // for logging.
        callToMerge.merge(callPrimary);

        if (logger.isDebugEnabled()) {
            logger.debug("Exiting mergeConversation.");
        }
    }

    @Override
    public boolean unassociateConsultCall(
            ConversationId conversationConsult, Call consultCall,
            ConversationId conversationPrimary, Call primaryCall)
            throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("Entering unassociateConsultCall. Consult call: "
                    + consultCall + ", Primary call: " + primaryCall);
        }

        // Returns the consult call's unassociate result, or false when there is no consult call.
        boolean isAssociated = false;
        if (consultCall != null) {

            isAssociated = consultCall.unassociate(primaryCall);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Call " + this + " is not associated with "
                        + primaryCall);
            }
        }

        logger.debug("Exiting unassociateConsultCall.");
        return isAssociated;
    }

    @Override
    public void unattendedTransfer(ConversationId collabId, Call call, String destination) throws CoreException {
        logger.error("UnattendedTransfer Exception.");
        // Always throws; only attended transfer is handled by this sub-service.
        throw new FeatureNotSupportedException("UnattendedTransfer is not supported for softphone.");
    }

    @Override
    public void attendedTransfer(ConversationId collabId, Call call,
            String destination,
            ConversationId mediaTransferCollabId,Call mediaTransferCall) 
            throws CoreException {
        // Only records which conversation carries the media transfer; nothing is sent to the
        // provider here, as initiateAttendedTransfer is what starts the transfer.
        transferConversationId = mediaTransferCollabId;
    }

    @Override
    public void cancelAttendedTransfer(ConversationId collabId, Call call) throws CoreException {
        // The call cancels first and the stored conversation id is cleared afterwards, so the id
        // is still set if cancelAttendedTransfer throws.
        call.cancelAttendedTransfer();

        transferConversationId = null;
    }

    
    @Override
    public void completeAttendedTransfer(ConversationId collabId, Call call) throws CoreException {
        // Clears the transfer call and number that initiateAttendedTransfer stored on the
        // provider, then completes the transfer on the call.
        phoneProvider.setTransferMainCall(null);
        phoneProvider.setTransferToNumber(null);
        call.completeAttendedTransfer();
    }

    
    public void initiateAttendedTransfer(Call call, String destination) {
        logger.debug("Initiating attended transfer to number: " + destination);
        
        // Stores the main call and the destination on the provider before the transfer starts;
        // completeAttendedTransfer clears both.
        phoneProvider.setTransferMainCall(call);
        phoneProvider.setTransferToNumber(destination);
        call.startAttendedTransfer(destination);
    }

    
    /**
     * Return the active transfer conversation ID
     * 
     * @return The transfer conversation ID
     */
    public ConversationId getTranferConversationId() {
        return transferConversationId;
    }

    /**
     * Initiate enabling of the mobility feature.
     */
    @Override
    public void enableMobility() {
        logger.debug("Entering enableMobility.");
        this.phoneProvider.enableMobility();
    }

    /**
     * Initiate disabling of the mobility feature.
     */
    @Override
    public void disableMobility() {
        logger.debug("Entering disableMobility.");
        this.phoneProvider.disableMobility();
    }

    /**
     * Send a call to mobile.
     *
     * @param call Call to send
     */
    @Override
    public void sendToMobile(Call call) {
        this.phoneProvider.sendToMobile(call);
    }
    
    /**
     * Set the provider controller.
     * 
     * @param providerController
     *            Provider controller
     */
    public void setProviderController(ProviderController providerController) {
        this.providerController = providerController;
    }

    @Override
    public void delegateCallInfoUpdate(CallInfo callInfo) {
        // Maps call states to listener callbacks: ALERTING goes to onCallOffered, CONNECTED to
        // onCallEstablished, DIALING to onCallInitiated, DISCONNECTED and FAILED to
        // onCallTerminated, and HELD to onCallHeld. Every other state is ignored.
        switch (callInfo.getCallState()) {
        case ALERTING:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallOffered(callInfo);
            }
            break;
        case CONNECTED:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallEstablished(callInfo);
            }
            break;
        case DIALING:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallInitiated(callInfo);
            }
            break;
        case DISCONNECTED:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallTerminated(callInfo);
            }
            // Counts down for whichever call disconnects, since the call id is only logged; this
            // is what releases the wait in stopPhoneSubService.
            if (terminateConvPriorToStopProviderLatch != null) {
                logger.debug("terminateConvPriorToStopProviderLatch is in operation, going to count down for CallId '"
                        + callInfo.getCallid() + "'");
                terminateConvPriorToStopProviderLatch.countDown();
            }
            break;
        // FAILED notifies listeners the same way as DISCONNECTED but does not count down the stop
        // latch, so stopPhoneSubService then waits until its timeout.
        case FAILED:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallTerminated(callInfo);
            }
            
            break;
        case HELD:
            for (PhoneEventsListener l : this.phoneEventsListeners) {
                l.onCallHeld(callInfo);
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    public void setDefaultLine(LineIdCore associationAttr) {
    // not used here
    }



    protected void addStateListener(SoftphoneSubServiceStatusListener listener) {
        listeners.add(listener);
    }

    protected void removeStateListener(SoftphoneSubServiceStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Set softphone state
     * @param newState
     */
    protected void setServiceState(ServiceState newState) {
        // When the state leaves INITIALIZING for any other state while a start is waiting, the
        // auth latch is released. For example, INITIALIZING to INITIALIZATION_FAILED lets
        // startPhoneSubService continue and rethrow any stored authException. Listeners are
        // notified of every call, even when the state does not change.
        ServiceState oldState = this.state;
        this.state = newState;

        logger.debug("Setting softphone service state to " + newState);

        if(oldState == ServiceState.INITIALIZING &&
             newState != ServiceState.INITIALIZING &&
                authCompleteLatch != null) {
             authCompleteLatch.countDown();
        }


        // TODO: update softphone provider status here
        for (SoftphoneSubServiceStatusListener listener : listeners) {
            listener.stateUpdate(newState);
        }
    }

    public void setAuthException(CoreException ex) {
        // To fail a pending start, this must be called before the state leaves INITIALIZING, since
        // startPhoneSubService reads the value right after the latch opens.
        authException = ex;
    }

    public void onDeviceReset(String deviceName, com.cisco.uc.core.provider.common.phone.PhoneResetReason reason) {
        // forward the device reset to the phone service core
        getPhoneServiceCore().sendDeviceReset(deviceName, reason);

    }
    
    @Override
    public boolean isConnectedToUCM() {
       
        if(phoneProvider == null) {
           return false;
        }
        
        // Reports false when no provider is attached instead of failing.
        return phoneProvider.isConnectedToUCM();
    }



    public void setCallStats(CallStatsSubService callStats) {
         callStatsSubService = callStats;
    }
    
    /**
     * Enables forward-to-number for one line on a background thread. It waits up to
     * SRST_CFD_WAIT_TIME milliseconds, 5000 by default, for the shared semaphore, so SRST forward
     * updates run one at a time in arrival order. If no permit is free in time, the update is
     * dropped and a log entry is written.
     */
    private class EnableCallforwardThread extends Thread {
        private String numberToForward;
        private LineIdCore lineid;
        public int SRST_CFD_WAIT_TIME = 5000;
        public EnableCallforwardThread(String num,LineIdCore id) {
            super("EnableCallforwardThread");
            this.numberToForward = num;
            this.lineid = id;
        }
        @Override
        public void run() {
            boolean acquired = false;
            try {
                // tryAcquire with a timeout keeps a stuck earlier update from blocking this thread
                // forever.
                acquired = srstCallForwardSemaphore.tryAcquire(SRST_CFD_WAIT_TIME, TimeUnit.MILLISECONDS);
                if (acquired) {
                    enableCallForward(CallForwardCoreState.FORWARD_TO_NUMBER,
                            numberToForward, lineid);
                } else {
                    logger.info("Could not acquire SRST Callforward Lock. CFD not set.");
                }
            } catch (CoreException e) {
                logger.info("Exception while acquiring SRST Callforward Lock." + e);
            } catch (InterruptedException e) {
                logger.info("Exception while acquiring SRST Callforward Lock." + e);
            } finally {
                // Releases only a permit it actually obtained, so a thread that timed out does not
                // add an extra permit.
                if (acquired) {
                    srstCallForwardSemaphore.release();
                }
            }
        }
    }
    
    private String convertLineIdToDN(LineIdCore lineId) {
        return lineId.getLineIdAsString();
    }

    /**
     * Forwards the SRST failback notification to the phone service core.
     */
    public void srstFailback() {
        getPhoneServiceCore().srstFailback();
    }

    public void updateSrstCallForward(CallForwardCoreState forwardingState, String forwardingAddress, LineIdCore line) {
        // Acts only when the provider marks the line as needing an SRST forward update. The flag
        // is cleared as soon as the thread starts, not when it finishes, so a second call arriving
        // meanwhile only logs that no update is needed.
        String directoryNumber = convertLineIdToDN(line);
        SoftPhoneLineInfo lineInfo = phoneProvider.getLine(directoryNumber);
        if (lineInfo.isSrstCfdUpdateNeeded()) {
            logger.info("updating SRST CFD number to:"+forwardingAddress);
            Thread enableCfdThread = new EnableCallforwardThread(forwardingAddress,line);
            enableCfdThread.start();
            lineInfo.setSrstCfdUpdateNeeded(false);
        } else {
            logger.info("SRST update not needed.");
        }
    } 
    
    public void videoLowBandWidthSet(VideoConstants.LowBitRateLevel bitRate) {
    }
}
