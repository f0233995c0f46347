package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.audio.AudioServiceCore;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.phone.FailedToSendDTMFCoreException;
import com.cisco.uc.core.common.exceptions.phone.FeatureNotSupportedException;
import com.cisco.uc.core.common.exceptions.phone.InvalidLineCoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallFeatureFactory;
import com.cisco.uc.core.provider.common.phone.DeskphoneProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProvider;
import com.cisco.uc.core.provider.common.phone.PhoneProviderException;
import com.cisco.uc.core.provider.common.phone.PhoneResetEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneResetReason;
import com.cisco.uc.core.provider.common.phone.PhoneSubProvider;
import com.cisco.uc.core.provider.deskphone.DeskphoneCallImpl;
import com.cisco.uc.core.provider.deskphone.DeskphoneProviderImpl;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Phone sub service that drives a deskphone through the deskphone provider. Attach, start,
 * listener removal and stop all hold deskphoneProviderSemaphore, so they never overlap. isRunning
 * turns true only after connect returns and turns false on stop.
 */
public class DeskphoneSubService extends PhoneSubService implements PhoneResetEventsListener {
    private static final Logger logger = Logger.getLogger("PhoneService");

    private ProviderManager providerManager;

    private DeskphoneProvider deskphoneProvider;
    private PhoneSubProvider phoneSubProvider; // sub provider for deskphone operation

    private String initialSelectedDevice;

    private String initialVmPilotNumber;

    /**
     * Lock for deskphoneProvider and phoneSubProvider during attach, start, listener removal and
     * stop. Hold, DND and call forward methods read phoneSubProvider without taking it.
     */
    private Object deskphoneProviderSemaphore = new Object();
    /**
     * Empty until setCtiAddresses is called. startPhoneSubService rejects a blank value before
     * anything is loaded or connected.
     */
    private String ctiAddresses = "";
    /**
     * Empty until the setter runs. After that it always holds a port from 1 to 65535, or "80" if
     * the given value was rejected.
     */
    private String ctiGatewayJtapiLibDownloadPort = "";
    private CtiLibLoader ctiLibLoader;
    private boolean isRunning = false;

    private AudioServiceCore audioService;

    public DeskphoneSubService() {
        setConversationManager(new DeskphoneCallConversationManager());
    }

    /**
     * Sets the ProviderManager used to attach to and detach from the deskphone provider.
     * @param providerManager
     */
    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /**
     * See setProviderManager
     * @return
     */
    public ProviderManager getProviderManager() {
        return providerManager;
    }

    /**
     * Setup URL string to be passed to JTAPI gateway.
     *
     * @param ctiAddresses
     */
    public void setCtiAddresses(String ctiAddresses) {
        logger.debug("Setting ctiAddresses: "+ctiAddresses);
        this.ctiAddresses = ctiAddresses;
    }

    public void setCtiLibLoader(CtiLibLoader ctiLibLoader) {
        this.ctiLibLoader = ctiLibLoader;
    }

    public void setCtiGatewayJtapiLibDownloadPort(String ctiGatewayJtapiLibDownloadPort) {
        logger.debug("Config setting of Cti Gateway Jtapi Lib Download Port: " + ctiGatewayJtapiLibDownloadPort);
        // Fall back on default of "80" if the value is not a valid port
        this.ctiGatewayJtapiLibDownloadPort = isPortStringCorrectlyFormed(ctiGatewayJtapiLibDownloadPort) ? ctiGatewayJtapiLibDownloadPort : "80";
        logger.debug("Setting of Cti Gateway Jtapi Lib Download Port is now " + this.ctiGatewayJtapiLibDownloadPort);
    }

    /**
     * Accepts only a decimal integer from 1 to 65535. For example, "8080" passes, while "0",
     * "65536" and "abc" fail. Null also fails, because Integer.parseInt throws
     * NumberFormatException for it.
     */
    private boolean isPortStringCorrectlyFormed(String port) {
        int intPort = 0;
        try {
            intPort = Integer.parseInt(port);
        } catch (NumberFormatException ex) {
            logger.warn("JTAPI Download Port Number of \"" + port + "\" is not a number!!");
            return false;
        }

        if ((intPort > 0) && (intPort < 65536)) {
            return true;
        } else {
            logger.warn("JTAPI Download Port Number of " + intPort + " is not in the correct TCP port range between 1-65535");
            return false;
        }
    }

    /**
     * Perform cleanup of the subService. Nothing to do for deskphone.
     */
    @Override
    public void destroy() {
    }

    /**
     * Obtains the ProviderManager from PMStartup.
     */
    @Override
    public void init() {
        // Overwrites any ProviderManager given earlier through setProviderManager.
        providerManager = PMStartup.getInstance().getProviderManager();
    }

    /**
     * Set the audioService as needed by the Deskphone service
     *
     * @param audioService
     */
    public void setAudioService(AudioServiceCore audioService) {
        this.audioService = audioService;
    }

    /**
     * Get the audioService as needed by the Deskphone service
     *
     * @return AudioServiceCore
     */
    public AudioServiceCore getAudioService() {
        return this.audioService;
    }

    /**
     * This attaches the deskphone provider to the phone subservice if it is not attached yet.
     */
    @Override
    public void attachToPhoneSubService() {
        // A no-op while deskphoneProvider is set. Stop clears it, so the next attach asks the
        // ProviderManager again.
        synchronized (deskphoneProviderSemaphore) {
            logger.debug("Attaching to Deskphone Provider.");
            if (deskphoneProvider == null ) {
                deskphoneProvider = (DeskphoneProvider) this.providerManager.attachToProvider(ProviderType.DeskphoneProviderType);
            }
        }
    }

    /**
     * This starts a DeskPhone provider and registers the necessary events with the provider so that the PhoneServiceCore can receive on call events, line events, etc. It then connects to the
     * CTI server and sets the line up ready for phone calls.
     */
    @Override
    public void startPhoneSubService() {
        // Precondition: attachToPhoneSubService or setProvider must have set deskphoneProvider. If
        // it is null, getPhoneSubProvider below throws NullPointerException.
        try {
            synchronized (deskphoneProviderSemaphore) {
                super.startPhoneSubService();

                logger.debug("Starting deskphone provider");

                this.phoneSubProvider = deskphoneProvider.getPhoneSubProvider();

                // Listeners are registered before the checks below. If a check fails,
                // phoneSubProvider stays set and isRunning stays false.
                logger.debug("Adding PhoneService as listener for all call events.");
                // add the listeners for the various types of events that should be handled by the PhoneService
                this.phoneSubProvider.addCallEventsListener(getPhoneServiceCore());
                this.phoneSubProvider.addLineEventsListener(getPhoneServiceCore());
                this.phoneSubProvider.addPhoneEventsListener(getPhoneServiceCore());
                this.phoneSubProvider.addGroupPickupEventsListener(getPhoneServiceCore());
                this.phoneSubProvider.addPhoneResetEventsListener(this);

                logger.debug("Connecting with userName: '"+getPhoneServiceCore().getUserName()+"', and CTI Addresses : "+this.ctiAddresses);

                // the CTI addresses are required; the CUCM user name is only required when SSO is not enabled
                if (StringUtils.isBlank(this.ctiAddresses)) {
                    throw new InvalidParameterCoreException(AdminDataKeys.CTI_GATEWAY.name(), "null");
                }
                if (!getPhoneServiceCore().isSSOEnabled()) {
                    String cucmUserName = getPhoneServiceCore().getUserName();
                    if (StringUtils.isBlank(cucmUserName)){
                        throw new InvalidParameterCoreException("CUCM User Name", "null");
                    }
                }
                // The CTI library is loaded only after both checks pass, and always before
                // connect.
                ctiLibLoader.loadVersionSpecificCtiLib(this.ctiAddresses, this.ctiGatewayJtapiLibDownloadPort);
                // The device and voicemail pilot number are read only here. Setting them after
                // start does not reach the current connection.
                this.phoneSubProvider.connect(this.ctiAddresses, getPhoneServiceCore().getCtiCredentials(), this.initialSelectedDevice, this.initialVmPilotNumber, getPhoneServiceCore().getDefaultLine());

                // Reached only if connect returns without throwing.
                isRunning = true;
            }
        }
        catch (PhoneProviderException pe) {
            // Only PhoneProviderException is wrapped here. The parameter exceptions above
            // propagate unchanged.
            throw new ServiceInternalErrorCoreException("Failed to start deskphone.", pe);
        }
    }

    /**
     * Clearing phoneSubProvider makes a second call a no-op. stopPhoneSubService calls this first.
     */
    @Override
    public void disconnectCallbackListeners() {
        synchronized (deskphoneProviderSemaphore) {
            if (this.phoneSubProvider != null) {
                PhoneServiceCoreImpl phoneSericeCore = getPhoneServiceCore();
                //remove all the registered listeners
                phoneSubProvider.removeCallEventsListener(phoneSericeCore);
                phoneSubProvider.removeLineEventsListener(phoneSericeCore);
                phoneSubProvider.removeDNDEventsListener(phoneSericeCore);
                phoneSubProvider.removeGroupPickupEventsListener(phoneSericeCore);
                phoneSubProvider.removePhoneResetEventsListener(this);
                this.phoneSubProvider = null;
            }
        }
    }

    /**
     * This is called as part of the shutdown. It removes the listeners, terminates the remaining calls and detaches from the deskphone provider.
     */
    @Override
    public void stopPhoneSubService() {
        logger.info("Stopping deskphone sub service");
        synchronized (deskphoneProviderSemaphore) {
            // Runs first, so the listeners are removed before the remaining calls are terminated
            // below.
            disconnectCallbackListeners();

            for (Call call : getConversationManager().getAllCalls()) {
                try {
                     logger.debug("Call '"+   call.getCallId() +  "' is active and a request has being made to stop the phone service. Sending endConversation for this call.");
                     getPhoneServiceCore().terminated(call);
                } catch (CoreException e) {
                    // A failure on one call is logged, and the loop goes on with the rest.
                    logger.warn("Failed to terminate call "+call.getCallId());
                }
            }


            // Detaches only when attached. Clearing the field lets a later attachToPhoneSubService
            // attach again.
            if (deskphoneProvider != null) {
                providerManager.detachFromProvider(ProviderType.DeskphoneProviderType);
                deskphoneProvider = null;
            }
            isRunning = false;
        }
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * ends the specified conversation in deskphone mode. This does nothing for deskphone
     *
     * @param collabId
     */
    @Override
    public void tearDown(ConversationId collabId) {
        // we do nothing here in DeskPhone mode
    }

    /**
     * Set the DeskPhoneProvider.
     */
    public void setProvider(PhoneProvider provider) {
        // Any provider other than a DeskphoneProviderImpl throws ClassCastException. This runs
        // without the semaphore.
        this.deskphoneProvider = (DeskphoneProviderImpl)provider;
    }

    /**
     * places the specified call on Hold.
     *
     * @param collabId
     */
    @Override
    public void hold(ConversationId collabId, Call call) {
        CallFeatureFactory factory = call.getCallFeatureFactory();
        factory.getHoldFeature().hold();
    }

    /**
     * originates the supplied call with the supplied dialString.
     *
     * @param collabId
     * @param dialString
     */
    @Override
    public void originate(ConversationId collabId, String dialString, Call call) {
        try {
            call.originate(dialString);
        }
        catch (CoreException ce) {
            // A CoreException passes through as is. Any other exception is wrapped in
            // ServiceInternalErrorCoreException.
            throw ce;
        }
        catch (Exception pe) {
            throw new ServiceInternalErrorCoreException("Failed to orginate", pe);
        }
    }

    /**
     * resumes a call that was previously held.
     *
     * @param collabId
     */
    @Override
    public void resume(ConversationId collabId, Call call) {
        CallFeatureFactory factory = call.getCallFeatureFactory();
        factory.getHoldFeature().resume();
    }

    /**
     * Answer an incoming call
     *
     * @param collabId
     */
    @Override
    public void accept(ConversationId collabId, Call call) {
        try {
            call.accept();
        }
        catch (Exception pe) {
            // Every failure is wrapped, including a CoreException.
            throw new ServiceInternalErrorCoreException("Failed to accept", pe);
        }
    }

    /**
     * Creates and returns a new call at the specified line.
     *
     * @param  lineInfo to create the call on
     * @return Call at the specified line
     */
    @Override
    public Call createCall(LineInfo lineInfo) {
        try {
            // Callers receive every failure, including this null-line case, as
            // ServiceInternalErrorCoreException, because the catch below wraps it.
            if (lineInfo == null) {
                throw new InvalidLineCoreException("Device does not have a line.", lineInfo);
            }
            return this.phoneSubProvider.createCall(lineInfo);
        }
        catch (Exception ex) {
            throw new ServiceInternalErrorCoreException(ex.getMessage(), ex);
        }
    }

    /**
     * call in a received state
     *
     * @param collabId
     */
    @Override
    public void received(ConversationId collabId, Call call) {
        // we have nothing to do here at present for deskphone
    }

    /**
     * set the selected device for the deskphone
     */
    @Override
    public void setSelectedDevice(String selectedDevice) {
        // Stored only for the next connect in startPhoneSubService.
        initialSelectedDevice = selectedDevice;
    }

    @Override
    public void iDivert(ConversationId collabId, Call call) {
        call.iDivert();
    }

    @Override
    public void callPark(ConversationId convId, Call call) {
        CallFeatureFactory factory = call.getCallFeatureFactory();
        factory.getCallParkFeature().park();
    }

    @Override
    public void disableCallForward(LineIdCore lineId) throws CoreException {
        // Like the DND and call forward enable methods, this requires a started service.
        // phoneSubProvider is null before start and after listeners are disconnected.
        this.phoneSubProvider.disableCFW_ALL(lineId);
    }

    @Override
    public void enableCallForward(CallForwardCoreState callForwardState, String forwardingAddress, LineIdCore lineId) throws CoreException {
        // Forwarding to voicemail ignores forwardingAddress. Every other state forwards to that
        // address.
        if (callForwardState == CallForwardCoreState.FORWARD_TO_VOICEMAIL) {
            this.phoneSubProvider.enableCFW_ALL_VM(lineId);
        }
        else {
            this.phoneSubProvider.enableCFW_ALL(forwardingAddress, lineId);
        }
    }

    /**
     * Divert a call
     */
    @Override
    public void divert(ConversationId conversationId, Call call, String directoryNumber) throws CoreException {
        call.divert(directoryNumber);
    }

    /**
     * Disable the Do Not Disturb flag for the device.
     */
    @Override
    public void disableDND() {
        this.phoneSubProvider.disableDND();
    }

    /**
     * Enable the Do Not Disturb flag for the device.
     */
    @Override
    public void enableDND() {
        this.phoneSubProvider.enableDND();
    }

    /**
     * Merge a consult conversation into the primary
     */
    @Override
    public void mergeConversation(ConversationId conversationPrimary, Call primaryCall, ConversationId conversationToMerge, Call mergeCall) throws CoreException {

        if(logger.isDebugEnabled()) {
            logger.debug("Entering deskphone mergeConversation. conversationPrimary: " + conversationPrimary + ", conversationToMerge: " + conversationToMerge);
        }

        mergeCall.merge(primaryCall);
        logger.debug("Existing mergeConversation");
    }

    @Override
    public void sendDTMF(ConversationId conversationId, Call call, DtmfChar dtmfChar) throws CoreException {

        if(logger.isDebugEnabled()) {
            logger.debug("Entering deskphone sendDTMF.");
        }

        try {
            logger.debug("play DTMF tone locally");
            // The local tone plays before sending. If sending then throws, the tone has already
            // played, and the caller sees FailedToSendDTMFCoreException.
            audioService.playDtmfCharLocal(dtmfChar);
            logger.debug("send DTMF");
            call.sendDTMF(dtmfChar);
        } catch (PhoneProviderException e) {
            throw new FailedToSendDTMFCoreException("Failed to send DTMF tone");
        }

        logger.debug("Existing sendDTMF");
    }

    @Override
    public boolean unassociateConsultCall(ConversationId conversationConsult, Call consultCall, ConversationId conversationPrimary, Call primaryCall) throws CoreException {

        if(logger.isDebugEnabled()) {
            logger.debug("Entering unassociateConsultCall. Consult call: " + consultCall + ", Primary call: " + primaryCall);
        }

        boolean isAssociated = false;
        // A null consultCall returns false without calling the provider.
        if (consultCall != null ) {
            isAssociated = consultCall.unassociate(primaryCall);
        }
        else {
            if (logger.isDebugEnabled()) {
                logger.debug("Call " + this + " is not associated with call " + primaryCall);
            }
        }

        logger.debug("Exiting unassociateConsultCall.");
        return isAssociated;
    }

    @Override
    public void unattendedTransfer(ConversationId conversationId, Call call, String number) throws CoreException {
        logger.error("UnattendedTransfer Exception.");
        // Always throws for deskphone, regardless of the arguments.
        throw new FeatureNotSupportedException("UnattendedTransfer is not supported for deskphone.");
    }

    @Override
    public void attendedTransfer(ConversationId conversationId, Call call, String number, ConversationId transferConversationID, Call transferCall) throws CoreException {

        // transferCall must be a DeskphoneCallImpl. It is linked to the main call before the
        // transfer starts on the main call.
        if(logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "Entering attendedTransfer. Call: " + call + ", number: " + number);
        }

        ((DeskphoneCallImpl)transferCall).setMainCallForConsult(call);
        call.startAttendedTransfer(number);

        logger.debug("Exiting attendedTransfer.");
    }

    @Override
    public void cancelAttendedTransfer(ConversationId conversationId, Call call) throws CoreException {

        if(logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "Entering cancelAttendedTransfer. Call: " + call);
        }

        call.cancelAttendedTransfer();

        logger.debug("Exiting cancelAttendedTransfer.");

    }

    @Override
    public void completeAttendedTransfer(ConversationId conversationId, Call call) throws CoreException {

        if(logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "Entering completeAttendedTransfer. Call: " + call);
        }

        call.completeAttendedTransfer();

        logger.debug("Exiting completeAttendedTransfer.");
    }

    public void initiateAttendedTransfer(Call thisCall) {
        //Not used for DeskPhone.
    }

    /*Sets the voicemail pilot number passed to the provider on connect.*/
    public void setVoicemailPilotNumber(String vmPilotNumber) {
        this.initialVmPilotNumber = vmPilotNumber;
    }

    public void onDeviceReset(String selectedDevice, PhoneResetReason reason) {
        // Registered as a reset listener in startPhoneSubService. Resets are forwarded to the
        // PhoneServiceCore unchanged.
        getPhoneServiceCore().sendDeviceReset(selectedDevice, reason);
    }

    @Override
    public void enrollCertificate(String authString) throws CoreException {
        // This and the mobility methods below always throw UnsupportedOperationException on
        // deskphone.
        throw new UnsupportedOperationException("CAPF enrollment not supported yet on hardphone");
    }

    @Override
    public void enableMobility() {
        throw new UnsupportedOperationException("Mobile Connect not supported yet on hardphone");
    }

    @Override
    public void disableMobility() {
        throw new UnsupportedOperationException("Mobile Connect not supported yet on hardphone");
    }

    @Override
    public void sendToMobile(Call call) {
        throw new UnsupportedOperationException("Mobile Connect not supported yet on hardphone");
    }

    @Override
    public void delegateCallInfoUpdate(CallInfo callInfo) {
        // nothing to do here for deskphone
    }

    @Override
    public void setDefaultLine(LineIdCore lineId) {
        // Before start, the line is not passed on here. It reaches connect through
        // getPhoneServiceCore().getDefaultLine() instead.
        if (phoneSubProvider != null) { //deskphone not started yet?
            phoneSubProvider.setDefaultLine(lineId);
        }
    }

    public void onUCMReset(String device) {
        // Do nothing;
    }

    @Override
    public boolean isConnectedToUCM() {
    	// Always true for deskphone, whatever the provider state.
    	return true;
    }
}
