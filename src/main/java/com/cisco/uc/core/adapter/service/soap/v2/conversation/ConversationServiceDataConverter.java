/*
 * Converts conversation data between the broker's core model objects and the SOAP v2 conversation
 * types, in both directions. The top-level path starts at convertCollaboration and
 * convertCollabList: each conversation is built from its ID, initiator, association, config, local
 * participant, remote participants and capabilities. Participant converters walk each
 * participant's media list and hand every entry to the media converters, which in turn map type,
 * state, IM info and video info through the enum helpers. All methods are static and share only
 * the logger, so calls can come in any order. Several enum mappings are many-to-one, so a
 * core-to-SOAP-to-core round trip does not always give back the starting value.
 */
package com.cisco.uc.core.adapter.service.soap.v2.conversation;

import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.GroupChatPrivacyInfoCore;
import com.cisco.uc.core.common.conversation.IMConfigCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoMediaInfoCore;
import com.cisco.uc.soap.v2.conversation.types.Association;
import com.cisco.uc.soap.v2.conversation.types.AssociationType;
import com.cisco.uc.soap.v2.conversation.types.Conversation;
import com.cisco.uc.soap.v2.conversation.types.ConversationCapability;
import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.ConversationEndedReason;
import com.cisco.uc.soap.v2.conversation.types.ConversationServiceCapability;
import com.cisco.uc.soap.v2.conversation.types.GroupChatPrivacyType;
import com.cisco.uc.soap.v2.conversation.types.IMConfigType;
import com.cisco.uc.soap.v2.conversation.types.IMMediaInfoType;
import com.cisco.uc.soap.v2.conversation.types.InvitationStatusType;
import com.cisco.uc.soap.v2.conversation.types.Media;
import com.cisco.uc.soap.v2.conversation.types.MediaState;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;
import com.cisco.uc.soap.v2.conversation.types.ProfileChangedReason;
import com.cisco.uc.soap.v2.conversation.types.VideoMediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stateless holder of static conversion methods; nothing here is instantiated or cached between
 * calls.
 */
public class ConversationServiceDataConverter
{
    /**
     * Shared by every method here; the trace and debug guards throughout check its level before
     * building log strings.
     */
    private final static Logger LOG = Logger.getLogger("ConversationAdapter");

    /**
     * Core-to-SOAP media conversion: copies address, display name and secure flag, then fills the
     * nested IM info, video info, type and state through the helpers below. A null argument logs a
     * warning and returns null, so callers iterating lists can end up with null entries.
     */
    public static Media convertMediaData(MediaDataCore mediaDataCore)
    {
        if (null == mediaDataCore)
        {
            LOG.warn("Core media data was null!  Nothing to convert");
            return null;
        }
        Media mediaData = new Media();

        mediaData.setAddress(mediaDataCore.getAddress());
        mediaData.setDisplayName(mediaDataCore.getDisplayName());
        mediaData.setSecure(mediaDataCore.isSecure());
        // The IM helper returns null for a null core IM info, so the SOAP field is simply left
        // null in that case.
        mediaData.setImMediaInfo(convertIMMediaData(mediaDataCore.getImMediaInfo()));

        // Convert video media info
        mediaData.setVideoMediaInfo(convertVideoMediaData(mediaDataCore.getVideoMediaInfo()));

        // A null or UNKNOWN core type comes back as a null MediaType, so the SOAP media can carry
        // no type.
        MediaType soapMediaType = convertConversationType(mediaDataCore.getConversationType());
        mediaData.setType(soapMediaType);

        // A null core status maps to MediaState.UNKNOWN rather than null, so the SOAP state is
        // never null here.
        MediaState soapMediaState = convertConversationState(mediaDataCore.getStatus());
        mediaData.setState(soapMediaState);

        // The guard keeps the toString concatenation from running when trace logging is off.
        if (LOG.isTraceEnabled())
        {
            LOG.trace("mediaData: " + mediaData.toString());
        }

        return mediaData;
    }

    /**
     * Returns null when there is no core video info; otherwise copies stream ID, native size, the
     * two profile levels converted through BaseConversions, and the profile-change reason.
     */
    private static VideoMediaInfo convertVideoMediaData(VideoMediaInfoCore videoMediaInfoCore)
    {
        VideoMediaInfo streamInfo = null;
        if (videoMediaInfoCore != null)
        {
            streamInfo = new VideoMediaInfo();
            streamInfo.setStreamId(videoMediaInfoCore.getStreamId());
            streamInfo.setNativeWidth(videoMediaInfoCore.getNativeWidth());
            streamInfo.setNativeHeight(videoMediaInfoCore.getNativeHeight());
            streamInfo.setEncoderProfileLevel(BaseConversions.convertProfileLevel(videoMediaInfoCore.getEncoderProfile()));
            streamInfo.setDecoderProfileLevel(BaseConversions.convertProfileLevel(videoMediaInfoCore.getDecoderProfile()));
            // The reason is switched on directly, so a core video info whose profile-change reason
            // is null throws NullPointerException here.
            streamInfo.setProfileChangedReason(convertProfileChangedReason(videoMediaInfoCore.getProfileChangedReason()));
        }
        return streamInfo;
    }

    /**
     * Four named core reasons map to the SOAP value of the same name; any other core value,
     * including a core NO_CHANGE if present, falls to the default and becomes NO_CHANGE. The
     * argument must be non-null, since switching on a null enum throws NullPointerException.
     */
    private static ProfileChangedReason convertProfileChangedReason(VideoConstants.ProfileChangedReasonCore profileChangedReason)
    {
        switch (profileChangedReason)
        {
            case STREAM_ENCODER_PREFS_CHANGE:
                return ProfileChangedReason.STREAM_ENCODER_PREFS_CHANGE;
            case STREAM_DYNAMIC_THROTTLE_ENCODER:
                return ProfileChangedReason.STREAM_DYNAMIC_THROTTLE_ENCODER;
            case STREAM_UPDATE_BITRATE:
                return ProfileChangedReason.STREAM_UPDATE_BITRATE;
            case STREAM_RENEGOTIATE_VIDEO:
                return ProfileChangedReason.STREAM_RENEGOTIATE_VIDEO;
            default:
                return ProfileChangedReason.NO_CHANGE;
        }
    }

    /**
     * Returns null for a null core IM info; otherwise copies invitation status, reject reason and
     * the removed flag into a new SOAP IM info.
     */
    private static IMMediaInfoType convertIMMediaData(IMMediaInfoCore imMediaInfoCore)
    {
        IMMediaInfoType imMediaInfo = null;
        if (imMediaInfoCore != null)
        {
            imMediaInfo = new IMMediaInfoType();
            imMediaInfo.setInvitationStatus(convertInvitationStatusCore(imMediaInfoCore.getInvitationStatus()));
            imMediaInfo.setRejectedReason(imMediaInfoCore.getRejectReason());
            imMediaInfo.setRemoved(imMediaInfoCore.isRemoved());
        }
        return imMediaInfo;
    }

    /**
     * One-to-one mapping of the four known statuses; any other core value yields null. The
     * argument must be non-null because the switch dereferences it.
     */
    private static InvitationStatusType convertInvitationStatusCore(InvitationStatusCore invitationStatusCore)
    {
        switch (invitationStatusCore)
        {
        case ACCEPTED:
            return InvitationStatusType.ACCEPTED;
        case REJECTED:
            return InvitationStatusType.REJECTED;
        case PENDING:
            return InvitationStatusType.PENDING;
        case UNKNOWN:
            return InvitationStatusType.UNKNOWN;
        default:
            return null;
        }
    }

    /**
     * SOAP-to-core media conversion, the reverse of the method above. It has no null check, so the
     * argument must be non-null. A null SOAP type becomes CommunicationTypeCore.UNKNOWN and a null
     * state becomes CONVERSATION_UNITIALIZED, so the core type and status are never null.
     */
    public  static MediaDataCore convertMediaData(Media mediaData)
    {
        MediaDataCore mediaDataCore = new MediaDataCore();

        mediaDataCore.setAddress(mediaData.getAddress());
        mediaDataCore.setDisplayName(mediaData.getDisplayName());

        CommunicationTypeCore coreCT = convertCollabType(mediaData.getType());
        mediaDataCore.setConversationType(coreCT);

        ConversationStatesCore coreCS = convertCollabState(mediaData.getState());
        mediaDataCore.setStatus(coreCS);

        // Only stream ID and native width and height are carried into the core video info by this
        // helper.
        VideoMediaInfoCore coreVideoInfo = convertVideoMediaInfo(mediaData.getVideoMediaInfo());
        mediaDataCore.setVideoMediaInfo(coreVideoInfo);

        IMMediaInfoCore coreImMediaInfo = convertIMMediaInfo(mediaData.getImMediaInfo());
        mediaDataCore.setImMediaInfo(coreImMediaInfo);

        if (LOG.isTraceEnabled())
        {
            LOG.trace("mediaDataCore: " + mediaDataCore.toString());
        }

        return mediaDataCore;
    }

    /**
     * Returns null for a null SOAP IM info; otherwise builds the core object from the converted
     * invitation status and rejected reason, then sets the removed flag.
     */
    private static IMMediaInfoCore convertIMMediaInfo(IMMediaInfoType imMediaInfo)
    {
        IMMediaInfoCore imMediaInfoCore = null;
        if (imMediaInfo != null)
        {
            // A null invitation status on the SOAP side would throw inside the switch of
            // convertInvitationStatus.
            imMediaInfoCore = new IMMediaInfoCore(convertInvitationStatus(imMediaInfo.getInvitationStatus()), imMediaInfo
                    .getRejectedReason());
            imMediaInfoCore.setRemoved(imMediaInfo.isRemoved());
        }
        return imMediaInfoCore;
    }

    /**
     * Mirror of convertInvitationStatusCore: the four known statuses map by name, anything else
     * gives null.
     */
    private static InvitationStatusCore convertInvitationStatus(InvitationStatusType soapInvitationStatus)
    {
        switch (soapInvitationStatus)
        {
        case ACCEPTED:
            return InvitationStatusCore.ACCEPTED;
        case REJECTED:
            return InvitationStatusCore.REJECTED;
        case PENDING:
            return InvitationStatusCore.PENDING;
        case UNKNOWN:
            return InvitationStatusCore.UNKNOWN;
        default:
            return null;
        }
    }

    /**
     * Returns null when the SOAP media has no video info; otherwise creates a core object holding
     * the native height, width and stream ID.
     */
    private static VideoMediaInfoCore convertVideoMediaInfo(VideoMediaInfo videoMediaInfo)
    {
        VideoMediaInfoCore videoMediaInfoCore = null;
        if (videoMediaInfo != null)
        {
            videoMediaInfoCore = new VideoMediaInfoCore();
            videoMediaInfoCore.setNativeHeight(videoMediaInfo.getNativeHeight());
            videoMediaInfoCore.setNativeWidth(videoMediaInfo.getNativeWidth());
            videoMediaInfoCore.setStreamId(videoMediaInfo.getStreamId());
        }
        return videoMediaInfoCore;
    }

    /**
     * Core-to-SOAP participant conversion. A null participant logs a warning and returns null;
     * otherwise the conversation ID is rendered as a string, contact and participant IDs are
     * copied, and every media entry is converted in list order.
     */
    public static Participant convertPartyData(ParticipantDataCore corePD)
    {
        if (null == corePD)
        {
            LOG.warn("Core Participant Data was null!  Nothing to convert.");
            return null;
        }

        Participant soapPD = new Participant();
        // The core participant must carry a conversation ID; a null one would throw on this call.
        soapPD.setConversationId(corePD.getConversationId().convertConversationIdToString());
        soapPD.setContactId(corePD.getContactID());
        soapPD.setParticipantId(corePD.getParticipantId());

        List<MediaDataCore> coreMediaDataList = corePD.getMediaData();
        // Converted media entries are appended to the list returned by getMediaData rather than
        // set as a new list.
        List<Media> soapMediaDataList = soapPD.getMediaData();
        Iterator<MediaDataCore> i = coreMediaDataList.iterator();
        while (i.hasNext())
        {
            MediaDataCore mediaDataCore = i.next();
            if (LOG.isTraceEnabled())
                LOG.trace("mediaDataCore: " + mediaDataCore.toString());

            // A null core media entry converts to null and is still added, so the output list has
            // the same size as the input.
            Media soapMD = convertMediaData(mediaDataCore);
            soapMediaDataList.add(soapMD);
        }

        return soapPD;
    }

    /**
     * SOAP-to-core participant conversion. The argument and its media list must be non-null. Each
     * media entry is converted in order and appended to the core participant's media list.
     */
    public static ParticipantDataCore convertPartyData(Participant soapPD)
    {
        ParticipantDataCore pdc = new ParticipantDataCore();
        // StringUtils.isEmpty is true for both null and "", so either leaves the core conversation
        // ID unset instead of attempting to parse it.
        if(StringUtils.isEmpty(soapPD.getConversationId()))
        {
            LOG.debug("ignoring party conversation id because it is null or empty");
        }
        else
        {
            pdc.setConversationId(ConversationId.parseConversationId(soapPD.getConversationId()));
        }
        pdc.setContactID(soapPD.getContactId());

        List<Media> soapMediaDataList = soapPD.getMediaData();
        List<MediaDataCore> coreMediaDataList = pdc.getMediaData();
        Iterator<Media> i = soapMediaDataList.iterator();
        while(i.hasNext())
        {
            Media mediaDataSoap = i.next();
            // The debug line substitutes "not set" for a missing state or type because calling
            // name() on null would throw; for example a media with state ACTIVE and no type logs
            // state=ACTIVE, type=not set.
            if(LOG.isDebugEnabled())
            {
                String state = "not set";
                String type = "not set";
                if(mediaDataSoap.getState() != null)
                {
                    state = mediaDataSoap.getState().name();
                }
                if(mediaDataSoap.getType() != null)
                {
                    type = mediaDataSoap.getType().name();
                }
                LOG.debug("mediaDataSoap: address=" + mediaDataSoap.getAddress() + ", state=" + state + ", type=" + type);
            }
            MediaDataCore coreMD = convertMediaData(mediaDataSoap);
            coreMediaDataList.add(coreMD);
        }

        return pdc;
    }

    /**
     * Converts each core participant and appends it to the caller's list; nothing is returned, so
     * the caller decides where the results land. Both lists must be non-null, and a null core
     * entry adds a null Participant.
     */
    public static void convertPartyListCore(List<ParticipantDataCore> corePDList, List<Participant> soapPDList)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("    core party list size = " + corePDList.size());
        }

        Iterator<ParticipantDataCore> i = corePDList.iterator();
        while (i.hasNext())
        {
            ParticipantDataCore corePD = i.next();
            if (LOG.isTraceEnabled())
            {
                LOG.trace("corePD: " + corePD.toString());
            }

            Participant soapPD = convertPartyData(corePD);
            soapPDList.add(soapPD);
        }
    }

    /**
     * Builds and returns a new list holding one converted core participant per SOAP participant,
     * in the same order. The input list must be non-null; it is dereferenced without a check.
     */
    public static List<ParticipantDataCore> convertPartyListSoap(List<Participant> soapPDList)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("    soap party list size = " + soapPDList.size());
        }

        List<ParticipantDataCore> pdcList = new ArrayList<ParticipantDataCore>();
        Iterator<Participant> i = soapPDList.iterator();
        while (i.hasNext())
        {
            Participant soapPD = i.next();
            if (LOG.isTraceEnabled())
            {
                LOG.trace("soapPD: " + soapPD.toString());
            }

            ParticipantDataCore corePD = convertPartyData(soapPD);
            pdcList.add(corePD);
        }

        return pdcList;
    }

    /**
     * Maps core communication type to SOAP media type. WEB_CONFERENCE becomes WEB and AUDIO
     * becomes VOICE; INSTANT_MESSAGE and VIDEO keep their names. Null, UNKNOWN and any other value
     * all log a warning and return null.
     */
    public static MediaType convertConversationType(CommunicationTypeCore coreCollabType)
    {
        MediaType soapMediaType = null;

        if (coreCollabType == null)
        {
            LOG.warn("Null Collab Core Type!!");
            return soapMediaType;
        }

        switch (coreCollabType)
        {
        case WEB_CONFERENCE:
            soapMediaType = MediaType.WEB;
            break;
        case AUDIO:
            soapMediaType = MediaType.VOICE;
            break;
        case INSTANT_MESSAGE:
            soapMediaType = MediaType.INSTANT_MESSAGE;
            break;
        case VIDEO:
            soapMediaType = MediaType.VIDEO;
            break;
        // UNKNOWN is handled apart from the default only to log a different message; both leave
        // the result null.
        case UNKNOWN:
            LOG.warn("Collab Core Type was set to unknown!");
            break;
        default:
            LOG.warn("Unknown Collab Core Type!!  CollabTypeCore=" + coreCollabType);
            break;
        }

        return soapMediaType;
    }

    /**
     * Reverse of convertConversationType. Unlike that method, a null input returns
     * CommunicationTypeCore.UNKNOWN rather than null, so the core side never gets a null type.
     * Round trip example: core UNKNOWN goes to SOAP null and comes back as UNKNOWN.
     */
    public static CommunicationTypeCore convertCollabType(MediaType soapMediaType)
    {
        CommunicationTypeCore coreCollabType = CommunicationTypeCore.UNKNOWN;

        if (soapMediaType == null)
        {
            LOG.warn("Null SOAP Collab Type!!");
            return coreCollabType;
        }

        switch (soapMediaType)
        {
        case WEB:
            coreCollabType = CommunicationTypeCore.WEB_CONFERENCE;
            break;
        case VOICE:
            coreCollabType = CommunicationTypeCore.AUDIO;
            break;
        case INSTANT_MESSAGE:
            coreCollabType = CommunicationTypeCore.INSTANT_MESSAGE;
            break;
        case VIDEO:
            coreCollabType = CommunicationTypeCore.VIDEO;
            break;
        // Any SOAP value not listed above is mapped to UNKNOWN and logged.
        default:
            coreCollabType = CommunicationTypeCore.UNKNOWN;
            LOG.warn("Unknown Collab Type!!  SOAP MediaType=" + soapMediaType);
            break;
        }

        return coreCollabType;
    }

    /**
     * Appends the SOAP form of each core type to the caller's list. A null core list returns at
     * once and leaves soapCTList untouched. A null or UNKNOWN entry still adds a null element, so
     * indices line up with the input.
     */
    public static void convertCollabTypeCoreList(List<CommunicationTypeCore> coreCTList, List<MediaType> soapCTList)
    {
        if (null == coreCTList)
        {
            LOG.warn("Core Collab Type list was empty! Nothing to convert.");
            return;
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("    core media data list size = " + coreCTList.size());
        }

        Iterator<CommunicationTypeCore> i = coreCTList.iterator();
        while (i.hasNext())
        {
            CommunicationTypeCore coreCT = i.next();
            MediaType soapCT = convertConversationType(coreCT);
            soapCTList.add(soapCT);
        }
    }

    /**
     * Returns a new list of core types in input order; null SOAP entries become UNKNOWN. The input
     * list must be non-null.
     */
    public static List<CommunicationTypeCore> convertCollabTypeSoapList(List<MediaType> soapMTList)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("    soap media data list size = " + soapMTList.size());
        }

        List<CommunicationTypeCore> coreCTList = new ArrayList<CommunicationTypeCore>();
        Iterator<MediaType> i = soapMTList.iterator();
        while (i.hasNext())
        {
            MediaType soapCT = i.next();
            CommunicationTypeCore coreCT = convertCollabType(soapCT);
            coreCTList.add(coreCT);
        }

        return coreCTList;
    }

    /**
     * Maps core conversation state to SOAP media state. Three core states, IDLE, TERMINATED and
     * INACTIVE, all collapse to INACTIVE, and UNITIALIZED, null and any unlisted value become
     * UNKNOWN, so the result is never null.
     */
    public static MediaState convertConversationState(ConversationStatesCore coreState)
    {
        MediaState soapState = null;

        if (coreState == null)
        {
            LOG.warn("Invalid Collab Core State!");
            return MediaState.UNKNOWN;
        }

        switch (coreState)
        {
        case CONVERSATION_ACTIVE:
            soapState = MediaState.ACTIVE;
            break;
        case CONVERSATION_PASSIVE:
            soapState = MediaState.PASSIVE;
            break;
        // Because the reverse mapping sends INACTIVE to CONVERSATION_IDLE, a
        // CONVERSATION_TERMINATED core state round-trips as CONVERSATION_IDLE.
        case CONVERSATION_IDLE:
            soapState = MediaState.INACTIVE;
            break;
        case CONVERSATION_TERMINATED:
            soapState = MediaState.INACTIVE;
            break;
        case CONVERSATION_INACTIVE:
            soapState = MediaState.INACTIVE;
            break;
        case CONVERSATION_PENDING:
            soapState = MediaState.PENDING;
            break;
        case CONVERSATION_UNITIALIZED:
            soapState = MediaState.UNKNOWN;
            break;
        default:
            soapState = MediaState.UNKNOWN;
            LOG.warn("Unknown Collab Core State! coreState=" + coreState);
            break;
        }

        return soapState;
    }

    /**
     * Reverse of convertConversationState. A null SOAP state returns CONVERSATION_UNITIALIZED, as
     * does UNKNOWN or any unlisted value, so the core status is never null.
     */
    public static ConversationStatesCore convertCollabState(MediaState soapState)
    {
        ConversationStatesCore coreState = null;

        if (soapState == null)
        {
            return ConversationStatesCore.CONVERSATION_UNITIALIZED;
        }

        switch (soapState)
        {
        // INACTIVE has several core counterparts; IDLE is the one chosen here.
        case INACTIVE:
            coreState = ConversationStatesCore.CONVERSATION_IDLE;
            break;
        case PENDING:
            coreState = ConversationStatesCore.CONVERSATION_PENDING;
            break;
        case ACTIVE:
            coreState = ConversationStatesCore.CONVERSATION_ACTIVE;
            break;
        case PASSIVE:
            coreState = ConversationStatesCore.CONVERSATION_PASSIVE;
            break;
        case UNKNOWN:
            coreState = ConversationStatesCore.CONVERSATION_UNITIALIZED;
            break;
        default:
            coreState = ConversationStatesCore.CONVERSATION_UNITIALIZED;
            LOG.warn("Unknown Conversation Core State! soapState=" + soapState);
            break;
        }

        return coreState;
    }

    /**
     * Builds a SOAP conversation from a core one. It returns null when the core object or its ID
     * is null. Otherwise it sets ID, initiator, association and config, converts the local
     * participant if there is one, then appends every remote participant and capability.
     */
    public static Conversation convertCollaboration(ConversationCore collabCore)
    {
        if (null == collabCore)
        {
            LOG.warn("Core collab was null...nothing to convert");
            return null;
        }

        // The ID must be checked before the SOAP object is built, because its string form is taken
        // below without a further null check.
        if (null == collabCore.getID())
        {
            LOG.warn("Core collab ID was null");
            return null;
        }

        Conversation soapConversation = new Conversation();

        // Add Core ID to the SOAP conversation.
        soapConversation.setConversationId(collabCore.getID().convertConversationIdToString());
        // Add Initiator Participant Id to the SOAP conversation
        soapConversation.setInitiatorParticipantId(collabCore.getInitiatorParticipantId());
        // Add associated Conversation to the SOAP conversation
        soapConversation.setAssociation(convertAssociation(collabCore.getAssociatedConversation()));
        // Add config to the SOAP conversation
        soapConversation.setConfig(convertConversationConfig(collabCore.getConfig()));

        // Add Core local party information to the SOAP conversation.
        ParticipantDataCore localParty = collabCore.getLocalParticipant();
        // A missing local participant only leaves the SOAP field unset; conversion carries on with
        // the remaining data.
        if (null == localParty)
        {
            LOG.warn("Core local party information was null!  Not setting local party data on SOAP conversation!");
        }
        else
        {
            Participant soapLocalParty = convertPartyData(localParty);
            soapConversation.setLocalParticipant(soapLocalParty);
        }

        // Add Core remote party information to the SOAP conversation.
        List<Participant> soapPartyList = soapConversation.getRemoteParticipants();
        // Remote participants are appended into the list held by the SOAP conversation; the core
        // participant list must be non-null.
        convertPartyListCore(collabCore.getParticipants(), soapPartyList);

        // Add conversation caps to SOAP conversation
        Collection<ConversationCapability> capabilities = convertConversationCaps(collabCore.getConversationCaps());
        // convertConversationCaps never returns null, so addAll is safe even when the core
        // conversation has no capabilities.
        soapConversation.getCapabilities().addAll(capabilities);

        return soapConversation;
    }

    /**
     * Converts each core conversation in order. A null list returns null, while a null or ID-less
     * entry adds a null conversation, so the output always has as many entries as the input.
     */
    public static List<Conversation> convertCollabList(List<ConversationCore> coreCollabList)
    {
        if (null == coreCollabList)
        {
            LOG.warn("Core collab list was null...nothing to convert");
            return null;
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Core collab list size = " + coreCollabList.size());
        }

        List<Conversation> soapCollabList = new ArrayList<Conversation>();
        Iterator<ConversationCore> i = coreCollabList.iterator();
        while (i.hasNext())
        {
            ConversationCore collabCore = i.next();
            Conversation conversation = convertCollaboration(collabCore);
            soapCollabList.add(conversation);
        }

        return soapCollabList;
    }

    /**
     * Maps core service capabilities to SOAP ones by name. A null or empty input returns a new
     * empty list, never null. Order and duplicates are kept, and unlisted values are logged and
     * dropped, so the output can be shorter than the input; for example [CALL_VOICEMAIL,
     * CALL_VOICEMAIL] gives two entries.
     */
    public static List<ConversationServiceCapability> convertConversationServiceCaps(
            List<ConversationServiceCapabilities> coreConvServiceCaps)
    {
        List<ConversationServiceCapability> soapCapsList = new ArrayList<ConversationServiceCapability>();

        if (null == coreConvServiceCaps || 0 == coreConvServiceCaps.size())
        {
            LOG.debug("Empty Conversation Service caps list, nothing to convert");
            return soapCapsList;
        }

        for (ConversationServiceCapabilities coreConvSvcCap : coreConvServiceCaps)
        {
            // A null element in the input list would throw here, since switching on a null enum
            // throws NullPointerException.
            switch (coreConvSvcCap)
            {
            case CALL_VOICEMAIL:
                soapCapsList.add(ConversationServiceCapability.CALL_VOICEMAIL);
                break;
            case START_AUDIO_CONVERSATION:
                soapCapsList.add(ConversationServiceCapability.START_AUDIO_CONVERSATION);
                break;
            case START_VIDEO_CONVERSATION:
                soapCapsList.add(ConversationServiceCapability.START_VIDEO_CONVERSATION);
                break;
            case START_INSTANT_MESSAGE_CONVERSATION:
                soapCapsList.add(ConversationServiceCapability.START_INSTANT_MESSAGE_CONVERSATION);
                break;
            case MERGE_SUPPORTED:
                soapCapsList.add(ConversationServiceCapability.MERGE_SUPPORTED);
                break;
            default:
                LOG.warn("Ignoring unexpected Core Conversation Svc cap: " + coreConvSvcCap.name());
                break;
            }
        }

        return soapCapsList;
    }

    /**
     * Same pattern as the service-caps converter, for per-conversation capabilities: seventeen
     * values map by name, others are logged and skipped, and null or empty input yields an empty
     * list.
     */
    public static List<ConversationCapability> convertConversationCaps(List<ConversationCapabilities> coreConvCaps)
    {
        List<ConversationCapability> soapCapsList = new ArrayList<ConversationCapability>();

        if (null == coreConvCaps || 0 == coreConvCaps.size())
        {
            LOG.debug("Empty Conversation Service caps list, nothing to convert");
            return soapCapsList;
        }

        for (ConversationCapabilities coreConvCap : coreConvCaps)
        {
            switch (coreConvCap)
            {
            case ACCEPT_INCOMING_CONVERSATION:
                soapCapsList.add(ConversationCapability.ACCEPT_INCOMING_CONVERSATION);
                break;
            case END_CONVERSATION:
                soapCapsList.add(ConversationCapability.END_CONVERSATION);
                break;
            case MERGE_CONVERSATION:
                soapCapsList.add(ConversationCapability.MERGE_CONVERSATION);
                break;
            case ADD_VIDEO_MEDIA:
                soapCapsList.add(ConversationCapability.ADD_VIDEO_MEDIA);
                break;
            case REMOVE_VIDEO_MEDIA:
                soapCapsList.add(ConversationCapability.REMOVE_VIDEO_MEDIA);
                break;
            case MUTE_VIDEO:
                soapCapsList.add(ConversationCapability.MUTE_VIDEO);
                break;
            case UNMUTE_VIDEO:
                soapCapsList.add(ConversationCapability.UNMUTE_VIDEO);
                break;
            case MUTE_AUDIO:
                soapCapsList.add(ConversationCapability.MUTE_AUDIO);
                break;
            case UNMUTE_AUDIO:
                soapCapsList.add(ConversationCapability.UNMUTE_AUDIO);
                break;
            case ADD_PARTICIPANTS:
                soapCapsList.add(ConversationCapability.ADD_PARTICIPANTS);
                break;
            case REMOVE_PARTICIPANTS:
                soapCapsList.add(ConversationCapability.REMOVE_PARTICIPANTS);
                break;
            case CREATE_CHAT_ROOM:
                soapCapsList.add(ConversationCapability.CREATE_CHAT_ROOM);
                break;
            case REJECT_INCOMING_CONVERSATION:
                soapCapsList.add(ConversationCapability.REJECT_INCOMING_CONVERSATION);
                break;
            case UPDATE_CONFIG_IM_ALL:
                soapCapsList.add(ConversationCapability.UPDATE_CONFIG_IM_ALL);
                break;
            case UPDATE_CONFIG_IM_ROOM_SUBJECT:
                soapCapsList.add(ConversationCapability.UPDATE_CONFIG_IM_ROOM_SUBJECT);
                break;
            case DESTROY_CHAT_ROOM:
                soapCapsList.add(ConversationCapability.DESTROY_CHAT_ROOM);
                break;
            case OFFLINE_MESSAGING:
                soapCapsList.add(ConversationCapability.OFFLINE_MESSAGING);
                break;
            default:
                LOG.warn("Ignoring unexpected Core Conversation Svc cap: " + coreConvCap.name());
                break;
            }
        }

        return soapCapsList;
    }

    /**
     * Every input yields ATTENDED_TRANSFER; the only difference is that any other core type also
     * logs a warning. The argument must be non-null for the switch.
     */
    public static AssociationType convertAssociationType(AssociatedConversation.AssociatedType coreAssocType)
    {
        switch (coreAssocType)
        {
        case ATTENDED_TRANSFER:
            return AssociationType.ATTENDED_TRANSFER;
        default:
            LOG.warn("Unexpected AssociationType Using ATTENED_TRANSFER");
            return AssociationType.ATTENDED_TRANSFER;
        }
    }

    /**
     * A null core association returns null so the SOAP conversation simply carries no association.
     * Otherwise the associated conversation ID is stringified and the type converted; both must be
     * non-null.
     */
    public static Association convertAssociation(AssociatedConversation coreAssoc)
    {
        if (coreAssoc == null)
        {
            return null;
        }
        // Guarded so the message, which calls name() on the associated type, is built only when
        // INFO logging is on.
        if (LOG.isInfoEnabled())
        {
            LOG.info("Association exists for " + coreAssoc.getConversationId() + " of "
                    + coreAssoc.getAssociatedType().name());
        }

        Association soapAssoc = new Association();
        soapAssoc.setConversationId(coreAssoc.getConversationId().convertConversationIdToString());
        soapAssoc.setType(convertAssociationType(coreAssoc.getAssociatedType()));

        return soapAssoc;
    }

    /**
     * SOAP-to-core config conversion: null in gives null out; otherwise the IM config, itself
     * possibly null, and the conference flag are copied.
     */
    public static ConversationConfigCore convertConversationConfig(ConversationConfigType config)
    {
        if (config == null)
        {
            return null;
        }
        ConversationConfigCore result = new ConversationConfigCore();
        result.setImConfig(convertIMConfig(config.getImConfig()));
        result.setConference(config.isConference());
        return result;
    }

    /**
     * Null IM config returns null. Otherwise it copies the room fields and flags, turning the room
     * URI string into a URI through URIUtils.buildURI.
     */
    private static IMConfigCore convertIMConfig(IMConfigType imConfig)
    {
        if (imConfig == null)
        {
            return null;
        }

        IMConfigCore result = new IMConfigCore();
        result.setRoomName(imConfig.getRoomName());
        result.setRoomUri(URIUtils.buildURI(imConfig.getRoomUri()));
        result.setAllowParticipantsToInviteOthers(imConfig.isAllowParticipantsToInviteOthers());
        result.setAutoCreateRoom(imConfig.isAutoCreateRoom());
        result.setGroupChat(imConfig.isGroupChat());
        result.setInviteMessage(imConfig.getInviteMessage());
        result.setPersistRoom(imConfig.isPersistRoom());
        // The subject is stamped with the current wall-clock time, so the same SOAP config
        // converted twice gets two different subject times.
        result.setSubject(imConfig.getSubject(), System.currentTimeMillis());
        return result;
    }

    /**
     * Convert ConversationConfigCore to ConversationConfigType
     */
    public static ConversationConfigType convertConversationConfig(ConversationConfigCore config)
    {

        // Stays null when the core config is null, so callers receive null rather than an empty
        // config.
        ConversationConfigType soapConvConfig = null;

        if (config != null)
        {
            soapConvConfig = new ConversationConfigType();

            // The private IM and privacy helpers dereference their arguments without checks, so
            // these guards keep a missing sub-config from reaching them and leave the SOAP field
            // at its default.
            if (config.getImConfig() != null)
            {
                soapConvConfig.setImConfig(convertIMConfig(config.getImConfig()));
            }
            if (config.getGroupChatPrivacyInfo() != null)
            {
                soapConvConfig.setGroupChatPrivacyInfo(convertGroupChatPrivacyInfo(config.getGroupChatPrivacyInfo()));
            }

            soapConvConfig.setConference(config.isConference());
        }

        return soapConvConfig;
    }

    /**
     * Core-to-SOAP IM config conversion; the argument must be non-null. The room URI is written
     * back as an unescaped string through URIUtils.toUnescapedString, the counterpart of the
     * buildURI used in the other direction.
     */
    private static IMConfigType convertIMConfig(IMConfigCore imConfig)
    {
        IMConfigType soapIMConfig = new IMConfigType();
        soapIMConfig.setAllowParticipantsToInviteOthers(imConfig.isAllowParticipantsToInviteOthers());
        soapIMConfig.setAutoCreateRoom(imConfig.isAutoCreateRoom());
        soapIMConfig.setGroupChat(imConfig.isGroupChat());
        soapIMConfig.setInviteMessage(imConfig.getInviteMessage());
        soapIMConfig.setPersistRoom(imConfig.isPersistRoom());
        soapIMConfig.setRoomName(imConfig.getRoomName());
        soapIMConfig.setSubject(imConfig.getSubject());
        soapIMConfig.setRoomUri(URIUtils.toUnescapedString(imConfig.getRoomUri()));

        return soapIMConfig;
    }

    /**
     * Copies the four privacy flags one-to-one into a new SOAP object; the argument must be
     * non-null.
     */
    private static GroupChatPrivacyType convertGroupChatPrivacyInfo(GroupChatPrivacyInfoCore privacyInfoCore)
    {
        GroupChatPrivacyType soapPrivacyType = new GroupChatPrivacyType();
        soapPrivacyType.setAnonymousUsersAllowed(privacyInfoCore.isAnonymousUsersAllowed());
        soapPrivacyType.setExternalDomain(privacyInfoCore.isExternalDomain());
        soapPrivacyType.setInvitationRequired(privacyInfoCore.isInvitationRequired());
        soapPrivacyType.setNonCSFConfig(privacyInfoCore.isNonCSFConfig());

        return soapPrivacyType;
    }

    /**
     * Convert ConversationEndedReasonCore to ConversationEndedReason
     */
    static ConversationEndedReason convertConversationEndedReason(ConversationEndedReasonCore endedReasonCore)
    {

        // Eight core reasons map by name. There is no default branch, so any other core value
        // falls through the switch and the method returns null; a null argument throws at the
        // switch.
        switch (endedReasonCore)
        {
        case NORMAL:
            return ConversationEndedReason.NORMAL;
        case ERROR:
            return ConversationEndedReason.ERROR;
        case GROUP_CHAT_AFFILIATION_CHANGED:
            return ConversationEndedReason.GROUP_CHAT_AFFILIATION_CHANGED;
        case GROUP_CHAT_SERVER_SHUTDOWN:
            return ConversationEndedReason.GROUP_CHAT_SERVER_SHUTDOWN;
        case GROUP_CHAT_NOW_MEMBERS_ONLY:
            return ConversationEndedReason.GROUP_CHAT_NOW_MEMBERS_ONLY;
        case GROUP_CHAT_DESTROYED:
            return ConversationEndedReason.GROUP_CHAT_DESTROYED;
        case GROUP_CHAT_KICKED:
            return ConversationEndedReason.GROUP_CHAT_KICKED;
        case GROUP_CHAT_BANNED:
            return ConversationEndedReason.GROUP_CHAT_BANNED;
        }

        return null;
    }

}
