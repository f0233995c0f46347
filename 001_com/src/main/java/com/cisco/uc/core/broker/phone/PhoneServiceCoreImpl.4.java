package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.broker.audio.AudioServiceCapsListener;
import com.cisco.uc.core.broker.common.conversation.ConversationControlledService;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.conversation.ConversationNotifier;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.phone.device.DeviceNotification;
import com.cisco.uc.core.broker.phone.device.DeviceServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.video.CastEventsListener;
import com.cisco.uc.core.broker.video.VideoCapabilitiesUpdateEventsListener;
import com.cisco.uc.core.broker.video.VideoEventsListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.broker.video.VideoStreamEventsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.LineCapabilities;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.common.phone.PhoneModeCore;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.VideoMediaInfoCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.common.phone.CallEventsListener;
import com.cisco.uc.core.provider.common.phone.GroupPickupEventsListener;
import com.cisco.uc.core.provider.common.phone.LineEventsListener;
import com.cisco.uc.core.provider.common.phone.PhoneProviderEventsListener;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Phone service that forwards work to one phone sub service, picked from the phone mode:
 * deskphone, softphone or a no-op one when the mode is unknown. It also turns provider line, call
 * and video events into conversation media updates and conversation service capabilities.
 */
public class PhoneServiceCoreImpl implements PhoneServiceCore, ConversationControlledService, CallEventsListener, LineEventsListener, PhoneProviderEventsListener,
        GroupPickupEventsListener, GenericListener, SoftphoneSubServiceStatusListener,
        VideoStreamEventsListener, VideoCapabilitiesUpdateEventsListener, CastEventsListener,
        AudioServiceCapsListener, VideoEventsListener {

    private static final Logger logger = Logger.getLogger("PhoneService");

    private SoftphoneSubService softphoneSubService;

    private DeskphoneSubService deskphoneSubService;

    /**
     * Starts as a no-op sub service, so calls made before the phone mode is processed have a
     * target and never meet null.
     */
    private PhoneSubService activePhoneSubService = new NoOpSubService();

    private ConfigServiceCore _configService = null;
    private SystemServiceCore systemService = null;
    private ConversationNotifier collabNotifierService;
    private ConversationServiceCoreImpl conversationService = null;

    private CDSConfigData _cdsConfigData;

    private DeviceNotification deviceNotification;
    /**
     * Static, so the SRST call forward number is shared by all instances. It is set from the
     * stored local property and from line updates received in SRST mode.
     */
    private static String cfdNumberSrst = "";

    /**
     * The PhoneProducer object that this service objects will use to publicize
     * changes to line, device, call and communication state.
     */
    private final PhoneProducerCore _producer = new PhoneProducerCoreImpl();

    private VideoServiceCore videoService;

    private DeviceServiceCore deviceServiceCore;

    /**
     * Milliseconds default. processProperties falls back to 3000 when the configured value is
     * negative or cannot be parsed.
     */
    private int suppressingRemoteEscalationTimer = 3000;

    /**
     * Chooses the active sub service from the phone mode and gives it its settings. It runs only
     * on the producer's current mode, and it always returns true.
     */
    private boolean processProperties(Properties properties) {
        PhoneModeCore phoneMode = _producer.getPhoneMode();

        logger.info("Phone mode is " + phoneMode);

        if (phoneMode == PhoneModeCore.Deskphone) {
            activePhoneSubService = deskphoneSubService;

            deskphoneSubService.setSelectedDevice(_producer.getSelectedDevice());

            // With no admin config, the deskphone sub service gets no CTI addresses or JTAPI port
            // here.
            CDSConfigData configData = _configService.readAllAdminValues(ClientID.ANY_SERVICE_CLIENTID);

            if (configData != null) {

                String ctiGateway = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY);
                String ctiGatewayBackup = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY_BACKUP);
                String ctiGatewayJtapiLibDownloadPort = configData.getAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT);

                boolean useCUCMGroupForCTI = "true".equalsIgnoreCase(configData.getAdminValue(AdminDataKeys.USE_CUCM_GROUP_FOR_CTI));

                // If the gateways are rejected, the deskphone still gets an empty address string
                // instead of keeping older addresses.
                String ctiAddresses = "";
                try {
                    ctiAddresses = deviceServiceCore.getCtiAddresses(ctiGateway, ctiGatewayBackup, useCUCMGroupForCTI);
                } catch (InvalidParameterCoreException ex) {
                    logger.error("CTI server not set in config : " + ex.getMessage());
                }

                deskphoneSubService.setCtiAddresses(ctiAddresses);

                if (StringUtils.isNotBlank(ctiGatewayJtapiLibDownloadPort)) {
                    deskphoneSubService.setCtiGatewayJtapiLibDownloadPort(ctiGatewayJtapiLibDownloadPort);
                    logger.info("CTI Gateway Jtapi Lib Download Port" + ctiGatewayJtapiLibDownloadPort);
                } else {
                    logger.debug("No custom JTAPI port is configured, using default http download port 80");
                }

            }
            // END Get the required information for the deskphone sub service.
        } else if (phoneMode == PhoneModeCore.Softphone) {
            activePhoneSubService = softphoneSubService;

            // Check for explicit softphone device name?
            String deviceName = _producer.getSelectedDevice();
            String deviceModel = properties.getProperty("softphone.deviceModel");
            // A blank device name is turned into null before it reaches setDeviceParams. The log
            // then reports the name built from the user name.
            if (StringUtils.isBlank(deviceName)) {
                deviceName = null;
            }
            if (StringUtils.isBlank(deviceModel)) {
                deviceModel = "503";
            }
            if (deviceName == null) {
                logger.info("Using softphone device name 'UPC" + getUserName() + "' and model number " + deviceModel);
            } else {
                logger.info("Using softphone device name '" + deviceName + "' and model number " + deviceModel);
            }

            softphoneSubService.setDeviceParams(deviceName, deviceModel);
        } else // UNKNOWN MODE
        {
            logger.warn("UNKNOWN mode set.  Waiting for phone mode/device.");
            activePhoneSubService = new NoOpSubService();
        }

        // The pilot number goes to the deskphone sub service in every mode, including softphone
        // and unknown.
        String vmPilotNumber = getVoicemailPilotNumber();

        deskphoneSubService.setVoicemailPilotNumber(vmPilotNumber);
        logger.info("Voicemail pilot number " + vmPilotNumber);

        // This local shadows the static field, so the class name is needed in the assignment. A
        // blank stored value leaves the earlier static value as it was.
        String cfdNumberSrst = getProperty("CFD_NUMBER_SRST");
        if (StringUtils.isNotBlank(cfdNumberSrst)) {
            PhoneServiceCoreImpl.cfdNumberSrst = cfdNumberSrst;

            logger.info("CFD number for SRST mode " + cfdNumberSrst);
        }

        // Remote device escalation timer
        String remoteEscalationTimer = properties.getProperty("suppressingRemoteEscalationTimer");

        // Worked values: "1500" gives 1500, "-5" gives 3000, and "abc" or "99999999999" (too large
        // for int) also give 3000. A blank value keeps the current field.
        if (!StringUtils.isBlank(remoteEscalationTimer)) {
            try {
                suppressingRemoteEscalationTimer = Integer.valueOf(remoteEscalationTimer);

                if (suppressingRemoteEscalationTimer < 0) {
                    suppressingRemoteEscalationTimer = 3000;
                }
            } catch (Exception ex) {
                suppressingRemoteEscalationTimer = 3000;
            }
        }

        if (logger.isInfoEnabled()) {
            logger.info("Setting suppressingRemoteEscalationTimer to " + suppressingRemoteEscalationTimer);
        }

        // push suppressingRemoteEscalationTimer back to properties for UC.
        setProperty("suppressingRemoteEscalationTimer", "" + suppressingRemoteEscalationTimer);

        return true;
    }

    /**
     * Creates the local value first. If creation throws InvalidParameterCoreException, it retries
     * as an update. Other failures are only logged, and nothing happens when the config service is
     * null.
     */
    private void setProperty(String key, String value) {
        if (_configService != null) {
            try {
                _configService.createLocalValue(ClientID.PHONE_SERVICE_CLIENTID, key, value);
            } catch (InvalidParameterCoreException ex) {
                try {
                    _configService.updateLocalValue(ClientID.PHONE_SERVICE_CLIENTID, key, value);
                } catch (InvalidParameterCoreException ex2) {
                    logger.error("Invalid parameter!  Could not update data property: [" + key + "=" + value + "]", ex2);
                } catch (CoreException coreEx) {
                    logger.error("Could not update local data: [" + key + "=" + value + "]", coreEx);
                }
            } catch (CoreException coreEx) {
                logger.error("Could not create local data: [" + key + "=" + value + "]", coreEx);
            }
        }
    }

    /**
     * Any CoreException while reading local data is rethrown as ServiceInternalErrorCoreException,
     * which keeps the cause.
     */
    private void getConfiguration() {
        LocalUserConfigDataCore localData;
        try {
            localData = _configService.readAllLocalValues(ClientID.PHONE_SERVICE_CLIENTID);
            processProperties(localData.getData());
        } catch (CoreException ex) {
            throw new ServiceInternalErrorCoreException("Failed to read local user data!", ex);
        }
    }

    /**
     * For every remote participant and then the local one, this sets the state and secure flag on
     * the first media of mediaType, adds video info for VIDEO, and notifies only when a matching
     * media was found. A null mediaState leaves every status as it is.
     */
    private void publishMediaUpdate(ConversationId conversationId, Call call, CommunicationTypeCore mediaType,
            ConversationStatesCore mediaState) {
        if (logger.isDebugEnabled()) {
            logger.debug("Publishing media " + mediaType + " for call: " + call.getCallId());
        }

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        // The local participant is handled last, after all remote ones.
        participantList.add(localParticipant);

        // Stays false unless the local participant already had mediaState. That includes the case
        // where the local participant has no media of this type.
        boolean localStateUnchanged = false;
        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            boolean stateUnchanged = false;
            MediaDataCore mediaData = null;
            ParticipantDataCore participant = i.next();

            Iterator<MediaDataCore> it = participant.getMediaData().iterator();
            while (it.hasNext()) {
                mediaData = it.next();

                if (mediaData.getConversationType() != mediaType) {
                    continue;
                } // break once this is for matching mediaType

                /* No need to check the state if not set */
                if (mediaState != null) {
                    // Must be compared before setStatus below overwrites the old status.
                    stateUnchanged = mediaState.equals(mediaData.getStatus());

                    if (participant.equals(localParticipant)) {
                        localStateUnchanged = stateUnchanged;
                    }

                    mediaData.setStatus(mediaState);
                }

                mediaData.setSecure(call.getCallInfo().isMediaSecure());
                break;
            }

            // If its video, set the video VideoMediaInfoCore
            if (mediaType == CommunicationTypeCore.VIDEO) {
                VideoMediaInfoCore videoMediaInfo = new VideoMediaInfoCore();
                VideoStreamInfoCore streamInfo = call.getVideoStreamInfo();

                // Inactive video reports a zero size. The stream id is 0 for the local participant
                // or when there is no stream info; otherwise it is the call's stream id.
                if (ConversationStatesCore.CONVERSATION_INACTIVE.equals(mediaState)) {
                    logger.debug("Video stream is INACTIVE, setting stream height and width to 0");
                    videoMediaInfo.setStreamId(participant.equals(localParticipant) || streamInfo == null ? 0 : streamInfo.getStreamId());
                    videoMediaInfo.setNativeHeight(0);
                    videoMediaInfo.setNativeWidth(0);

                } else {

                    // The local side uses the transmit codec size and stream id 0. Remote sides
                    // use the received stream's id, height and width.
                    if (participant.equals(localParticipant)) {
                        videoMediaInfo.setStreamId(0);

                        if (streamInfo != null && streamInfo.getTransmitStreamConnectionInfo() != null) {
                            logger.debug("Setting transmit StreamConnectionInfo's codecHeight for local stream to "
                                    + streamInfo.getTransmitStreamConnectionInfo().getCodecHeight());
                            videoMediaInfo.setNativeHeight(streamInfo.getTransmitStreamConnectionInfo().getCodecHeight());

                            logger.debug("Setting transmit StreamConnectionInfo's codecWidth for local stream to "
                                    + streamInfo.getTransmitStreamConnectionInfo().getCodecWidth());
                            videoMediaInfo.setNativeWidth(streamInfo.getTransmitStreamConnectionInfo().getCodecWidth());
                        }
                    } else {
                        if (streamInfo != null) {
                            logger.debug("Setting remote video stream Id to " + streamInfo.getStreamId());
                            videoMediaInfo.setStreamId(streamInfo.getStreamId());

                            logger.debug("Setting remote video stream's Height to " + streamInfo.getHeight());
                            videoMediaInfo.setNativeHeight(streamInfo.getHeight());

                            logger.debug("Setting remote video stream's Width to " + streamInfo.getWidth());
                            videoMediaInfo.setNativeWidth(streamInfo.getWidth());
                        } else {
                            logger.debug("Video stream info is null");
                        }
                    }

                    // Encoder and decoder profiles come from the same call stream info for every
                    // participant, local or remote.
                    if (streamInfo != null) {

                        StreamConnectionInfoCore transmitStreamConnectionInfo = streamInfo.getTransmitStreamConnectionInfo();
                        if (transmitStreamConnectionInfo != null) {
                            videoMediaInfo.setEncoderProfile(transmitStreamConnectionInfo
                                    .getProfileLevel());
                        }

                        StreamConnectionInfoCore receiveStreamConnectionInfo = streamInfo.getReceiveStreamConnectionInfo();
                        if (receiveStreamConnectionInfo != null) {
                            videoMediaInfo.setDecoderProfile(receiveStreamConnectionInfo.getProfileLevel());
                        }

                        videoMediaInfo.setProfileChangedReason(streamInfo.getProfileChangedReason());
                    }
                }
                mediaData.setVideoMediaInfo(videoMediaInfo);

            }
            if (mediaData != null && mediaData.getConversationType() == mediaType) {
                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            } else if (logger.isDebugEnabled()) {
                logger.debug("Media not found: " + mediaType);
            }
        }


        // Capabilities are recalculated only when local video has just changed to ACTIVE, not when
        // it was already active.
        if (mediaType == CommunicationTypeCore.VIDEO && !localStateUnchanged && mediaState == ConversationStatesCore.CONVERSATION_ACTIVE) {

            updateCapsForHeldOrConnectedConversations();
        }
    }

    /**
     * Adds a PENDING VIDEO media, built from the AUDIO address and display name, to each
     * participant that has none, and notifies for each one added. Existing VIDEO media is left
     * alone. Returns true when at least one was added.
     */
    private boolean createAndPublishVideoMedia(ConversationId conversationId, Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Trying to add VIDEO media for call: " + call.getCallId());
        }

        boolean missingVideo = false;

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        participantList.add(localParticipant);

        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            MediaDataCore mediaData = null;
            ParticipantDataCore participant = i.next();

            boolean foundMedia = false;

            Iterator<MediaDataCore> it = participant.getMediaData().iterator();
            while (it.hasNext()) {
                mediaData = it.next();

                if (mediaData.getConversationType() == CommunicationTypeCore.VIDEO) {
                    logger.debug("Found VIDEO media in participant "
                            + participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO));
                    foundMedia = true;
                    break;
                }
            }

            if (!foundMedia) {
                missingVideo = true;

                mediaData = participant.createMediaData(
                        participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO),
                        participant.getDisplayNameOfMediaType(CommunicationTypeCore.AUDIO),
                        CommunicationTypeCore.VIDEO, ConversationStatesCore.CONVERSATION_PENDING, false);

                if (logger.isDebugEnabled()) {
                    logger.debug("Created new video media and sending onParticipantMediaDataUpdated for "
                            + mediaData.toString());
                }

                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            } else if (logger.isDebugEnabled()) {
                logger.debug("Found VIDEO media, so skipping onParticipantMediaDataUpdated for participant: "
                        + participant.getAddressOfMediaType(CommunicationTypeCore.AUDIO));
            }
        }

        return missingVideo;
    }

    /**
     * Removes VIDEO media from every participant, marks it TERMINATED and notifies. Participants
     * without VIDEO media get no notification.
     */
    private void removeAndPublishVideoMedia(ConversationId conversationId, Call call) {
        if (logger.isDebugEnabled()) {
            logger.debug("Trying to remove VIDEO media for call: " + call.getCallId());
        }

        List<ParticipantDataCore> participantList = conversationService.getRemoteParticipants(conversationId);
        ParticipantDataCore localParticipant = conversationService.getLocalParticipants(conversationId);

        participantList.add(localParticipant);

        for (Iterator<ParticipantDataCore> i = participantList.iterator(); i.hasNext();) {
            ParticipantDataCore participant = i.next();

            MediaDataCore mediaData = participant.removeMediaData(CommunicationTypeCore.VIDEO);

            if (mediaData != null) {
                mediaData.setStatus(ConversationStatesCore.CONVERSATION_TERMINATED);
                collabNotifierService.onParticipantMediaDataUpdated(conversationId, participant.getParticipantId(),
                        mediaData);
            }
        }
    }

    /**
     * Requires the CDS config data to be set. Otherwise it throws before touching the sub service.
     */
    private void attachToSubService() {
        logger.debug("Attaching to providers in PhoneService.");

        if (!isConfigValid()) {
            throw new ServiceInternalErrorCoreException("Phone Service configuration is not valid.");
        }

        activePhoneSubService.attachToPhoneSubService();
    }

    /**
     * Starting a sub service that is already running only logs a warning. The video capability is
     * updated only after a real start.
     */
    private void startSubService() {
        if (!activePhoneSubService.isRunning()) {
            logger.debug("Starting providers in PhoneService.");

            if (!isConfigValid()) {
                throw new ServiceInternalErrorCoreException("Phone Service configuration is not valid.");
            }

            activePhoneSubService.startPhoneSubService();
            logger.debug("Calling updateStartVideoConvCap()...");
            updateStartVideoConvCap();
        } else {
            logger.warn("PhoneSubService was already started");
        }
    }

    private boolean isConfigValid() {
        if (_cdsConfigData != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setSystemService(SystemServiceCore systemService) {
        this.systemService = systemService;
    }

    public void setCollabNotifierService(ConversationNotifier collabNotifierService) {
        this.collabNotifierService = collabNotifierService;
    }

    /**
     * Line operation event handlers for workflows.
     */
    @Override
    public void onLineSelect(LineIdCore lineId) {
        logger.debug("Entering onLineSelect: " + lineId);
        // Stores the line against the selected device before making it the default line.
        deviceNotification.saveSelectedLine(_producer.getSelectedDevice(), lineId);

        _producer.setDefaultLine(lineId, false);
    }

    @Override
    public void onLineStatusUpdate(LineInfo lineInfo) {

        logger.debug("Line Update" + lineInfo);

        // Only the default line is passed to line config listeners.
        if (lineInfo.getLineId().equals(_producer.getDefaultLine())) {
            _configService.getConfigListenerMgr().notifyLineConfigListener(lineInfo);
        }

        // A forward number that resolves to a contact becomes FORWARD_TO_CONTACT. This changes
        // lineInfo before changeLine stores it below.
        if (lineInfo.getCallForwardData() != null
                && lineInfo.getCallForwardData().getState().equals(CallForwardCoreState.FORWARD_TO_NUMBER)) {
            ParticipantDataCore participant = conversationService.buildParticipant(null, lineInfo
                    .getCallForwardData().getNumber(), "", CommunicationTypeCore.AUDIO,
                    ConversationStatesCore.CONVERSATION_ACTIVE);

            if (participant.getContactID() != null) {
                logger.debug("Populating Call Forward ContactId: " + participant.getContactID());
                lineInfo.getCallForwardData().setContactId(participant.getContactID());
                lineInfo.getCallForwardData().setState(CallForwardCoreState.FORWARD_TO_CONTACT);
            }
        }

        // SRST mode only: In SRST mode, if notified of a new CFD number, then update & store
        if (lineInfo.getCallForwardData() != null && activePhoneSubService == softphoneSubService
                && !activePhoneSubService.isConnectedToUCM()) {

            // Runs even when the number did not change: a blank or repeated number re-applies the
            // stored SRST number to the line.
            String cfdNumber = lineInfo.getCallForwardData().getNumber();

            if (StringUtils.isNotBlank(cfdNumber) && !StringUtils.equals(cfdNumber, cfdNumberSrst)) {
                cfdNumberSrst = cfdNumber;
                logger.info("CFD number is SRST mode updated to:" + cfdNumberSrst);

                setProperty("CFD_NUMBER_SRST", cfdNumberSrst);
            }

            updateSrstCallforward(lineInfo, cfdNumberSrst);
        }

        // The check and changeLine run under one lock on the producer. The check must come first,
        // because after changeLine getLine no longer returns null for this line.
        synchronized (_producer) {
            boolean firstSeenDefaultLine = false;
            if (_producer.getDefaultLine() != null
                    && _producer.getDefaultLine().equals(lineInfo.getLineId())) {
                if (_producer.getLine(lineInfo.getLineId()) == null) {
                    firstSeenDefaultLine = true;
                }
            }

            _producer.changeLine(lineInfo);

            if (firstSeenDefaultLine) {
                logger.debug("First notification of default line " + lineInfo.getLineId());
                // Sets the default line again, with true, the first time its data arrives.
                _producer.setDefaultLine(lineInfo.getLineId(), true);
            }
        }

        if (lineInfo.getLineId().equals(_producer.getDefaultLine())) {
            // Make sure we enable the CALL conversation capability if we have
            // ANY capabilities and disable if not
            if (!lineInfo.getCapabilities().isEmpty()) {
                // Clears the old capabilities without notifying, so the client gets one
                // notification below with the final set.
                removeAllPhoneConversationCapabilities(false);

                conversationService.addServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);

                if (activePhoneSubService.isConnectedToUCM()) {
                    conversationService.addServiceCaps(ConversationServiceCapabilities.MERGE_SUPPORTED);
                }

                if (!StringUtils.isEmpty(lineInfo.getVoicemailPilotNumber())) {
                    logger.debug("Enabling CALL_VOICEMAIL caps");
                    conversationService.addServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);
                } else {
                    logger.info("No voice mail number so CALL_VOICEMAIL caps is NOT ENABLED.");
                }

                // Mobility is on only for a softphone connected to UCM.
                _producer.onSetMobilityChanged((activePhoneSubService == softphoneSubService)
                        && activePhoneSubService.isConnectedToUCM());

                collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());

                videoService.onVideoConditionsChanged(true);

                updateStartVideoConvCap();
            } else {
                // A default line with no capabilities clears all call capabilities and notifies
                // the client.
                _producer.onSetMobilityChanged(false);

                removeAllPhoneConversationCapabilities(true);
            }
        }
    }

    /**
     * Does nothing for a blank number, or unless the line supports CALL_FORWARD_ALL and the
     * softphone is active.
     */
    private void updateSrstCallforward(LineInfo lineInfo, String number) {
        if (StringUtils.isBlank(number)) {
            return;
        }

        if (lineInfo.getCapabilities().contains(LineCapabilities.CALL_FORWARD_ALL)
                && activePhoneSubService == softphoneSubService) {
            softphoneSubService.updateSrstCallForward(CallForwardCoreState.FORWARD_TO_NUMBER,
                    number, lineInfo.getLineId());
        }

    }

    /**
     * Removes only the four call related capabilities. The client is notified only when
     * sendUpdateToClient is true.
     */
    private void removeAllPhoneConversationCapabilities(boolean sendUpdateToClient) {
        logger.debug("Entering removeAllPhoneConversationCapabilities. sendUpdateToClient: " + sendUpdateToClient);

        conversationService.removeServiceCaps(ConversationServiceCapabilities.START_AUDIO_CONVERSATION);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.START_VIDEO_CONVERSATION);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.MERGE_SUPPORTED);
        conversationService.removeServiceCaps(ConversationServiceCapabilities.CALL_VOICEMAIL);

        if (sendUpdateToClient) {
            collabNotifierService.onConversationServiceCapsChange(conversationService.getServiceCaps());
        }

        logger.debug("Existing removeAllPhoneConversationCapabilities.");
    }

}
