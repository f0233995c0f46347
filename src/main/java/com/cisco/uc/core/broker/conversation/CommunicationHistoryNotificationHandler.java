/*
 * Builds communication history events from conversation state and passes them to registered
 * listeners as create, update or delete notifications. Conversation participants are turned into
 * history participants, enriched with contact details looked up through the contact service. The
 * event created for a conversation is stored on that conversation, and the later update, removal
 * and transfer methods read it back from there; they do nothing when no event was stored. All-day
 * history writes, reads and marking are handed to an AllDayHistoryEventWriter, which must be set
 * before any of those delegating methods run, because they dereference it directly.
 */
package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.common.HistoryEventListener;
import com.cisco.uc.core.broker.common.communicationhistory.CommHistorySubscription;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationPriorityCore;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryInstantMessagePriority;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implements the subscription side through addListener and removeListener; every create, update
 * and delete notification fans out to the listeners registered through them.
 */
public class CommunicationHistoryNotificationHandler implements CommHistorySubscription
{
    /**
     * The logger is looked up by a fixed category name rather than by class, so this handler's
     * output appears under "CommunicationHistoryService".
     */
    private final static Logger LOG = Logger.getLogger("CommunicationHistoryService");

    /**
     * Null until setContactService is called; convertParticipantData and
     * setLocalParticipantDirectoryNumber dereference it, so it must be set before a participant
     * with a contact ID is converted.
     */
    private ContactServiceCore contactService;
    /**
     * Guarded both by the synchronized wrapper and by the handler's own monitor, because add,
     * remove and the notify loops are all synchronized on this handler.
     */
    private Set<HistoryEventListener> historyEventListeners;
    /**
     * Holds the number after the contact service's normalisation rules have been applied, not the
     * raw value passed to the setter.
     */
    private String localParticipantDirectoryNumber = null;

    /**
     * Target of every all-day history operation below; the delegating methods do not check it for
     * null.
     */
    private AllDayHistoryEventWriter allDayHistoryEventWriter;

    public CommunicationHistoryNotificationHandler()
    {
        // A HashSet collapses repeated registrations of an equal listener into one entry, so such
        // a listener is notified once per event.
        this.historyEventListeners = Collections.synchronizedSet(new HashSet<HistoryEventListener>());
    }

    /**
     * Injects the contact service that participant conversion uses for contact lookups.
     */
    public void setContactService(final ContactServiceCore service)
    {
        if (LOG.isTraceEnabled())
            LOG.trace("Setting the Contact Service object onto CommHistoryNotificationHandler: " + service);
        contactService = service;
    }

    /**
     * @param allDayHistoryEventWriter the allDayHistoryEventWriter to set
     */
    public void setAllDayHistoryEventWriter(AllDayHistoryEventWriter allDayHistoryEventWriter)
    {
        this.allDayHistoryEventWriter = allDayHistoryEventWriter;
    }

    /**
     * Does nothing when no writer has been injected, so it can be called before
     * setAllDayHistoryEventWriter without failing.
     */
    public void initAllDayHistoryEventWriter()
    {
        if (this.allDayHistoryEventWriter != null)
        {
            this.allDayHistoryEventWriter.init();
        }
    }

    /**
     * A null listener is ignored. Synchronizing on the handler keeps registration from running at
     * the same time as a notify loop that is iterating the set.
     */
    @Override
    public final synchronized void addListener(final HistoryEventListener listener)
    {
        if (null != listener)
        {
            historyEventListeners.add(listener);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("History Event Listener added for Collab History Notification Handler, new count="
                        + historyEventListeners.size());
            }
        }
    }

    /**
     * A null listener is ignored; removing one that was never added leaves the set unchanged.
     */
    @Override
    public final synchronized void removeListener(final HistoryEventListener listener)
    {
        if (null != listener)
        {
            historyEventListeners.remove(listener);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("History Event Listener removed for Collab History Notification Handler, new count="
                        + historyEventListeners.size());
            }
        }
    }

    /**
     * The empty-set check runs before the null-event check, so with no listeners even a null event
     * is logged as thrown away. Listeners are called in the set's iteration order. An exception
     * thrown by one listener leaves the rest of the loop uncalled.
     */
    protected synchronized void notifyListenersOfNewEvent(final CommunicationHistoryEvent evt)
    {
        if ((null == historyEventListeners) || (historyEventListeners.size() == 0))
        {
            LOG.warn("No history event listeners registered, throwing away new event: " + evt);
            return;
        }

        if (null == evt)
        {
            LOG.warn("Null history event, not notifying any listeners");
            return; // we have a null event
        }

        for (HistoryEventListener histLis : historyEventListeners)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("calling listener CREATE history event with event: " + evt);
            }

            histLis.createHistoryEvent(evt);
        }
    }

    /**
     * Same guards and ordering as the create path, but each listener receives updateHistoryEvent;
     * every update path in this class ends here.
     */
    protected synchronized void notifyListenersOfUpdatedEvent(final CommunicationHistoryEvent evt)
    {
        if ((null == historyEventListeners) || (historyEventListeners.size() == 0))
        {
            LOG.warn("No history event listeners registered, throwing away updated event: " + evt);
            return;
        }

        if (null == evt)
        {
            LOG.warn("Null history event, not notifying any listeners");
            return; // we have a null event
        }

        for (HistoryEventListener histLis : historyEventListeners)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("calling listener UPDATE history event with event: " + evt);
            }
            histLis.updateHistoryEvent(evt);
        }
    }

    /**
     * Same guards as the other notify methods; used where the event should disappear from history
     * rather than be updated.
     */
    protected synchronized void notifyListenersOfDeletedEvent(final CommunicationHistoryEvent evt)
    {
        if ((null == historyEventListeners) || (historyEventListeners.size() == 0))
        {
            LOG.warn("No history event listeners registered, throwing away delete event: " + evt);
            return;
        }

        if (null == evt)
        {
            LOG.warn("Null history event, not notifying any listeners");
            return; // we have a null event
        }

        for (HistoryEventListener histLis : historyEventListeners)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("calling listener DELETE history event with event: " + evt);
            }
            histLis.deleteHistoryEvent(evt);
        }
    }

    /**
     * Convenience overload: the event is left unread and stamped with the current clock time.
     */
    void createCommunicationHistoryEvent(final ConversationCore conversation,
        final List<ParticipantDataCore> participants, final CommunicationTypeCore communicationType,
        final CommunicationHistoryEventDisposition disposition)
        throws CoreException
    {
        createCommunicationHistoryEvent(conversation, participants, communicationType, disposition, false,
            System.currentTimeMillis());
    }

    /**
     * Builds a new event from the conversation, stores it on the conversation and only then
     * notifies listeners, so the later update methods can find it through getHistoryEvent. The
     * participants list passed in is changed: the local participant is removed from it.
     */
    void createCommunicationHistoryEvent(final ConversationCore conversation,
        final List<ParticipantDataCore> participants, final CommunicationTypeCore communicationType,
        final CommunicationHistoryEventDisposition disposition, final boolean markRead, final long timestamp)
        throws CoreException
    {

        final CommunicationHistoryEvent event = new CommunicationHistoryEvent();

        event.setEventType(getCommunicationHistoryEventType(communicationType));
        // A random UUID gives every created event a distinct ID, even when two events share a
        // conversation and timestamp.
        event.setEventID(UUID.randomUUID().toString());
        event.setConversationID(conversation.getID().convertConversationIdToString());
        // The caller's timestamp becomes the event time, and updateCommunicationHistoryEvent later
        // measures call duration from it.
        event.setDateTime(timestamp);
        event.setContentType(communicationType);
        event.setDialogUri("");
        // No caller id in Collaboration mode
        event.setCallbackNumber("");

        event.setRead(markRead);
        if (markRead)
        {
            // The last-read time is the current clock time, not the event timestamp, so a
            // back-dated event marked read still records when it was read.
            event.setLastReadTime(System.currentTimeMillis());
        }

        final ParticipantDataCore localParticipant = conversation.getLocalParticipant();
        final CommunicationHistoryParticipant localCHParticipant = convertParticipantData(conversation
                .getLocalParticipant());
        // The initiator is looked up among the conversation's participants; if no participant has
        // that ID, the sender stays an empty string.
        final String initiatorId = conversation.getInitiatorParticipantId();
        
        ParticipantDataCore initiatorParticipant = conversation.getParticipant(initiatorId);
        
        String sender = "";
        if (initiatorParticipant != null) 
        {
            // The sender is the initiator's AUDIO address, whatever the communication type of this
            // event.
            sender = initiatorParticipant.getAddressOfMediaType(CommunicationTypeCore.AUDIO);
        }

        event.setInitiatorParticipantID(initiatorId);
        event.setSender(sender);
        event.setLocalParticipant(localCHParticipant);
        // getParticipantList removes the local participant from the caller's list in place, so
        // only the remote participants end up in the event's participant list.
        event.setParticipants(getParticipantList(participants, localParticipant, communicationType));
        event.setDisposition(disposition);
        // Sets the multi-user-chat flag, and the room fields and description only when the
        // conversation is a room.
        setMultiUserChatEventInfo(conversation, event);

        // Only changes the event when the communication type is INSTANT_MESSAGE.
        setInstantMessagePriority(conversation.getPriority(), event, communicationType);

        conversation.setHistoryEvent(event);
        if (LOG.isDebugEnabled())
        {
            LOG.debug("notify listeners of Comm History Event: " + event);
        }
        notifyListenersOfNewEvent(event);
    }

    /**
     * Sets or raises the stored IM priority and never lowers it. If nothing is stored yet, the
     * conversation priority is converted and stored. HIGH stays HIGH. NORMAL rises only to HIGH.
     * LOW rises to whatever a non-LOW conversation priority converts to. Example: stored LOW with
     * a NORMAL conversation gives NORMAL; a later LOW conversation leaves it NORMAL. Other
     * communication types are left untouched.
     */
    private void setInstantMessagePriority(final ConversationPriorityCore conversationPriority,
        final CommunicationHistoryEvent event, final CommunicationTypeCore communicationType)
    {
        if (communicationType == CommunicationTypeCore.INSTANT_MESSAGE)
        {
            // No message recorded
            if (event.getInstantMessagePriority() == null)
            {
                event.setInstantMessagePriority(convertInstantMessagePriority(conversationPriority));
            }
            else
            {
                if (event.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.HIGH)
                {
                    // Priority is high, no need to go through the rest of priority verification
                    return;
                }

                //Current message priority is NORMAL and a new message has HIGH priority. Message with HIGH priority will be displayed.
                if ((event.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.NORMAL)
                    && (conversationPriority == ConversationPriorityCore.HIGH))
                {
                    event.setInstantMessagePriority(CommunicationHistoryInstantMessagePriority.HIGH);
                }
                else if ((event.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.LOW)
                    && (conversationPriority != ConversationPriorityCore.LOW))
                {
                    //Current message priority is LOW and a new message of higher priority. Message with higher priority will be displayed.
                    event.setInstantMessagePriority(convertInstantMessagePriority(conversationPriority));
                }
            }
        }
    }

    /**
     * Maps HIGH to HIGH and LOW to LOW; anything else, including null, becomes NORMAL.
     */
    private CommunicationHistoryInstantMessagePriority convertInstantMessagePriority(
        final ConversationPriorityCore conversationPriority)
    {
        if (conversationPriority == ConversationPriorityCore.HIGH)
        {
            return CommunicationHistoryInstantMessagePriority.HIGH;
        }
        else if (conversationPriority == ConversationPriorityCore.LOW)
        {
            return CommunicationHistoryInstantMessagePriority.LOW;
        }
        else
        {
            return CommunicationHistoryInstantMessagePriority.NORMAL;
        }
    }

    /**
     * Shared by the create and update paths, so room fields are refreshed from the conversation's
     * current configuration each time it runs. For a non-room conversation only the flag is set to
     * false and the other room fields are left as they were.
     */
    private void setMultiUserChatEventInfo(final ConversationCore conversation, final CommunicationHistoryEvent event)
    {
        final boolean isMultiRoom = AllDayHistoryEventWriter.isMultiUserChat(conversation);
        event.setMultiUserChat(isMultiRoom);

        if (isMultiRoom)
        {
            // The room URI is written only when present; otherwise any URI already on a reused
            // event is kept.
            if (conversation.getConfig().getImConfig().getRoomUri() != null)
            {
                event.setRoomUri(URIUtils.toUnescapedString(conversation.getConfig().getImConfig().getRoomUri()));
            }
            event.setRoomName(conversation.getConfig().getImConfig().getRoomName());
            event.setPersistentRoom(conversation.getConfig().getImConfig().isPersistRoom());
            event.setRoomPassword(conversation.getConfig().getImConfig().getPassword());
            // The privacy flags are copied only when privacy info exists; otherwise earlier values
            // on the event stay.
            if (conversation.getConfig().getGroupChatPrivacyInfo() != null)
            {
                event.setNonCSFRoomConfig(conversation.getConfig().getGroupChatPrivacyInfo().isNonCSFConfig());
                event.setExternalRoomDomain(conversation.getConfig().getGroupChatPrivacyInfo().isExternalDomain());
            }

            // Reads the local participant's IM media data to decide which text becomes the event
            // description.
            final MediaDataCore localPartyMediaData = conversation.getLocalParticipant().getMediaTypeData(
                CommunicationTypeCore.INSTANT_MESSAGE);
            // Store invite message if invitation is still pending
            if ((localPartyMediaData != null) && (localPartyMediaData.getImMediaInfo() != null)
                && (localPartyMediaData.getImMediaInfo().getInvitationStatus() == InvitationStatusCore.PENDING))
            {
                // While the local participant's invitation is PENDING, the description holds the
                // invite message. Once the invitation has any other status, or when IM media data
                // or IM info is missing, the subject is used.
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Local Participant Invitation Pending. Set conversation description to invite message");
                }
                event.setDescription(conversation.getConfig().getImConfig().getInviteMessage());
            }
            else
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Set conversation description to message subject");
                }
                event.setDescription(conversation.getConfig().getImConfig().getSubject());
            }
        }
    }

    /**
     * Removes the local participant from the given list in place, which changes the caller's list,
     * then converts each remaining entry. List.remove drops only the first equal element, so a
     * duplicated local participant would stay.
     */
    private List<CommunicationHistoryParticipant> getParticipantList(final List<ParticipantDataCore> participants,
        final ParticipantDataCore localParticipant, final CommunicationTypeCore communicationType)
    {
        final List<CommunicationHistoryParticipant> chsParticipantList = new ArrayList<CommunicationHistoryParticipant>();

        // The removal relies on ParticipantDataCore.equals; if nothing matches, every entry in the
        // list is converted.
        participants.remove(localParticipant);

        for (final ParticipantDataCore participant : participants)
        {
            final CommunicationHistoryParticipant chsParticipant = convertParticipantData(participant);
            chsParticipantList.add(chsParticipant);
        }
        return chsParticipantList;
    }

    /**
     * AUDIO, VIDEO and INSTANT_MESSAGE all map to CONVERSATION. An unlisted type is logged and
     * yields null, which the event then stores. A null type throws NullPointerException from the
     * switch itself.
     */
    private CommunicationHistoryEventType getCommunicationHistoryEventType(
        final CommunicationTypeCore communicationType)
    {
        CommunicationHistoryEventType historyEventType = null;

        switch (communicationType)
        {
            case AUDIO:
                historyEventType = CommunicationHistoryEventType.CONVERSATION;
                break;
            case VIDEO:
                historyEventType = CommunicationHistoryEventType.CONVERSATION;
                break;
            case PRESENCE_SUBSCRIPTION_REQUEST:
                historyEventType = CommunicationHistoryEventType.PRESENCE_SUBSCRIPTION_REQUEST;
                break;
            case INSTANT_MESSAGE:
                historyEventType = CommunicationHistoryEventType.CONVERSATION;
                break;
            case WEB_CONFERENCE:
                historyEventType = CommunicationHistoryEventType.MEETING;
                break;
            case VOICE_MAIL:
                historyEventType = CommunicationHistoryEventType.VOICEMAIL;
                break;
            default:
                LOG.error("invalid communication type: " + communicationType);
                break;
        }

        return historyEventType;
    }

    /**
     * Method which will Add a new {@link ParticipantDataCore} to CHS when a participant joins or
     * will updates the participant already added.
     *
     * @param collab - the Conversation Core object which dispatched participant update event.
     * @param newParticipants - a list of newly added participants.
     */
    protected void addOrUpdateChsEventParticipant(final ConversationCore collab,
        final List<ParticipantDataCore> newParticipants)
    {
        // The event stored at creation is reused; without it there is nothing to extend, so the
        // method returns before notifying.
        final CommunicationHistoryEvent previousEvent = collab.getHistoryEvent();
        if (previousEvent == null)
        {
            // not creating a CHS record, this maybe a result of a PASSIVE call.
            LOG.info("previousEvent was null, not creating a CHS record. This maybe a result of a PASSIVE call.");
            return;
        }

        // Add each new participant to the CHS event; a participant matching the
        // local participant replaces it instead.
        final ListIterator<ParticipantDataCore> latestParticipantsIter = newParticipants.listIterator();
        while (latestParticipantsIter.hasNext())
        {
            // Each new participant is converted afresh, so contact details reflect the current
            // contact service data.
            final CommunicationHistoryParticipant participant = convertParticipantData(latestParticipantsIter.next());

            if (LOG.isDebugEnabled())
            {
                LOG.debug("Participant[" + participant.getDisplayName() + "] added (or updated) from CHS.");
            }

            // A participant equal to the stored local participant replaces that local entry
            // instead of being added among the remote ones. Matching uses
            // CommunicationHistoryParticipant.equals.
            if (participant.equals(previousEvent.getLocalParticipant()))
            {
                previousEvent.setLocalParticipant(participant);
            }
            else
            {
                previousEvent.addParticipant(participant);
            }
        }
        // Room fields are re-applied from the current configuration before the update is sent, so
        // membership changes go out together with current room state.
        setMultiUserChatEventInfo(collab, previousEvent);

        // notify the listeners of the update
        notifyListenersOfUpdatedEvent(previousEvent);
    }

    /**
     * Method which is called when a participants are removed from the
     * {@link ConversationCore}. This method will notify the history event
     * listeners with the updated communication event.
     *
     * @param collab - the Conversation Core object.
     * @param participants - participants removed from the conversation
     */
    protected void updateChsEventParticipantsRemoved(final ConversationCore collab,
        final List<ParticipantDataCore> participants)
    {
        // Without a stored event there is nothing to remove from, and no update is sent.
        final CommunicationHistoryEvent previousCHSEvent = collab.getHistoryEvent();
        if (previousCHSEvent == null)
        {
            // not creating a CHS record, this maybe a result of a PASSIVE call.
            LOG.info("previousCHSEvent was null, not creating a CHS record. This maybe a result of a PASSIVE call.");
            return;
        }

        final ListIterator<ParticipantDataCore> iter = participants.listIterator();
        while (iter.hasNext())
        {
            // Removal matches a freshly converted participant against the stored ones using
            // CommunicationHistoryParticipant.equals.
            final CommunicationHistoryParticipant participant = convertParticipantData(iter.next());
            previousCHSEvent.removeParticipant(participant);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Participant[" + participant.getDisplayName() + "] removed from CHS.");
            }
        }
        // Notify observers with updated participant state.
        notifyListenersOfUpdatedEvent(previousCHSEvent);
    }

    /**
     * The participant's name is the first non-blank display name found in its media data. That
     * running value is passed along with each media entry. Example: media with names "", "Bob",
     * "Carl" are recorded with "", "Bob", "Bob". A matching contact's non-blank display name then
     * overrides it.
     */
    CommunicationHistoryParticipant convertParticipantData(final ParticipantDataCore participant)
    {
        final CommunicationHistoryParticipant communicationHistoryParticipant = new CommunicationHistoryParticipant(
            participant.getParticipantId());

        String displayName = "";
        for (final MediaDataCore mediaData : participant.getMediaData())
        {
            if (StringUtils.isBlank(displayName) && StringUtils.isNotBlank(mediaData.getDisplayName()))
            {
                displayName = mediaData.getDisplayName();
            }

            // Passes the name found so far, not this entry's own name, so entries after the first
            // named one reuse that name.
            communicationHistoryParticipant.addMediaData(mediaData.getConversationType(), mediaData.getAddress(),
                displayName);
            if (mediaData.getImMediaInfo() != null)
            {
                // Fetches the media entry just added for this type, so the invitation status,
                // reject reason and removed flag attach to it.
                final CommunicationHistoryMediaData chMediaData = communicationHistoryParticipant
                        .getMediaTypeData(mediaData.getConversationType());
                chMediaData.setInvitationStatus(mediaData.getImMediaInfo().getInvitationStatus());
                chMediaData.setRejectedReason(mediaData.getImMediaInfo().getRejectReason());
                chMediaData.setRemoved(mediaData.getImMediaInfo().isRemoved());
            }
        }

        // setDisplayName is called only when a contact is found; otherwise the participant keeps
        // only the names attached to its media entries.
        if (participant.getContactID() != null)
        {
            // add contact info to chs participant
            final ContactDataCore contact = contactService.getContactById(participant.getContactID());
            if (contact != null)
            {
                communicationHistoryParticipant.setBusinessPhone(contact.getBusinessPhone());
                communicationHistoryParticipant.setCompanyName(contact.getCompanyName());
                //display name should be overridden after all media data
                //since it takes precedence over display name in the media data
                if (StringUtils.isNotBlank(contact.getDisplayName()))
                {
                    communicationHistoryParticipant.setDisplayName(contact.getDisplayName());
                }
                else
                {
                    communicationHistoryParticipant.setDisplayName(displayName);
                }
                communicationHistoryParticipant.setNickname(contact.getNickname());
                communicationHistoryParticipant.setEmailAddress(contact.getEmailAddress());
                communicationHistoryParticipant.setFirstName(contact.getFirstName());
                communicationHistoryParticipant.setHomePhone(contact.getHomePhone());
                communicationHistoryParticipant.setLastName(contact.getLastName());
                communicationHistoryParticipant.setMobilePhone(contact.getMobilePhone());
                communicationHistoryParticipant.setOtherPhone(contact.getOtherPhone());
                communicationHistoryParticipant.setPhotoUri(contact.getPhotoUri());
                communicationHistoryParticipant.setSipUri(contact.getUri());
                communicationHistoryParticipant.setTitle(contact.getTitle());
                communicationHistoryParticipant.setUserLogonName(contact.getUserLogonName());
                communicationHistoryParticipant.setContactType(contact.getType());
            }
            // The contact ID is recorded even when the lookup found no contact.
            communicationHistoryParticipant.setContactId(participant.getContactID());
        }

        return communicationHistoryParticipant;
    }

    /**
     * Reuses an existing all-day event. It clears the deleted flag, resets the duration to 0,
     * replaces the disposition, timestamp and conversation ID, rebuilds participants, and finally
     * notifies an update. A readUpdateOptions value other than MARK_AS_READ or MARK_AS_UNREAD,
     * including null, leaves the read state and last-read time unchanged.
     */
    protected void updateAllDayHistoryEvent(final ConversationCore conversation,
        final CommunicationHistoryEvent historyEvent, final CommunicationTypeCore communicationType,
        final CommunicationHistoryEventDisposition newDisposition, final EventReadUpdateOptions readUpdateOptions,
        final Long newTimeStamp)
    {
        LOG.debug("Entering updateAllDayHistoryEvent : communicationType : " + communicationType);

        if (historyEvent == null)
        {
            LOG.info("historyEvent was null, ignoring");
            return;
        }

        if (readUpdateOptions == EventReadUpdateOptions.MARK_AS_READ)
        {
            historyEvent.setRead(true);
            historyEvent.setLastReadTime(System.currentTimeMillis());
        }
        else if (readUpdateOptions == EventReadUpdateOptions.MARK_AS_UNREAD)
        {
            historyEvent.setRead(false);
        }

        // Clear any deleted flag on the current history event
        historyEvent.setDeleted(false);
        historyEvent.setDisposition(newDisposition);

        historyEvent.setConversationID(ConversationId.convertConversationIdToString(conversation.getID()));

        historyEvent.setDateTime(newTimeStamp);
        historyEvent.setDuration(0L);

        // The event is stored back on the conversation so the other update methods act on this
        // same object.
        conversation.setHistoryEvent(historyEvent);
        // Must run before the isMultiUserChat check below, because this call is what sets that
        // flag from the current conversation.
        setMultiUserChatEventInfo(conversation, historyEvent);

        if (!historyEvent.isMultiUserChat())
        {
            // Only one-to-one events get their participant list emptied before all current
            // participants are re-added. Room events keep their existing list and have the current
            // participants added on top of it.
            historyEvent.setParticipants(new ArrayList<CommunicationHistoryParticipant>());
        }

        // Applies the same raise-only rule, so a reused IM event already at HIGH stays HIGH even
        // if the conversation is now NORMAL.
        setInstantMessagePriority(conversation.getPriority(), historyEvent, communicationType);
        for (final ParticipantDataCore participant : conversation.getParticipants())
        {
            historyEvent.addParticipant(convertParticipantData(participant));
        }

        // The local participant is converted separately and set as the event's local participant,
        // not left only in the participant list.
        final CommunicationHistoryParticipant localParticipant = convertParticipantData(conversation
                .getLocalParticipant());
        historyEvent.setLocalParticipant(localParticipant);
        historyEvent.setInitiatorParticipantID(conversation.getInitiatorParticipantId());

        notifyListenersOfUpdatedEvent(historyEvent);
        LOG.debug("Exiting updateAllDayHistoryEvent");

    }

    /**
     * Changes only the disposition and sends an update; a null event is ignored without notifying.
     */
    protected void updateHistoryEventDisposition(final CommunicationHistoryEvent historyEvent,
        final CommunicationHistoryEventDisposition disposition)
    {
        LOG.debug("Entering updateHistoryEventDisposition : disposition : " + disposition);

        if (historyEvent == null)
        {
            LOG.info("historyEvent was null, ignoring");
            return;
        }

        historyEvent.setDisposition(disposition);
        notifyListenersOfUpdatedEvent(historyEvent);

        LOG.debug("Exiting updateHistoryEventDisposition");
    }

    /**
     * Closes the stored call record. It refreshes remote display names, works out a duration, and
     * picks PLACED, RECEIVED or MISSED, or deletes the event. Example: dateTime 10000 and clock
     * 70000 give a duration of 60000 ms. A local-initiator call with no remote participants, or an
     * unanswered shared-line call still pending after being passive, is deleted instead of
     * updated.
     */
    protected void updateCommunicationHistoryEvent(final ConversationCore conversation,
        final CommunicationTypeCore communicationType)
    {
        LOG.debug("Entering updateCommunicationHistoryEvent. ");

        final CommunicationHistoryEvent previousEvent = conversation.getHistoryEvent();
        if (previousEvent == null)
        {
            // not creating a CHS record, this maybe a result of a PASSIVE call.
            LOG.info("previousEvent was null, not creating a CHS record. This maybe a result of a PASSIVE call.");
            return;
        }

        // Removes the local participant from the list returned by conversation.getParticipants,
        // then converts the rest for the display-name refresh below.
        final List<CommunicationHistoryParticipant> convParticipants = getParticipantList(
                conversation.getParticipants(), conversation.getLocalParticipant(), communicationType);

        // Update Display Name of Existing Participants; other participant
        // fields are left unchanged here.
        for (final CommunicationHistoryParticipant chsParticipant : previousEvent.getParticipants())
        {
            // Stored participants are matched to current ones by equals; unmatched stored
            // participants keep their old names.
            final int indexOfChsParticipant = convParticipants.indexOf(chsParticipant);
            if (indexOfChsParticipant >= 0)
            {
                chsParticipant.setDisplayName(convParticipants.get(indexOfChsParticipant).getDisplayName());
            }
        }

        final boolean isLocalParticipantInitiated;

        // Compares the local participant with the initiator using equals, so getLocalParticipant
        // must not return null here.
        final boolean cmHasLocalParticipantAsInitiator = conversation.getLocalParticipant().equals(
            conversation.getInitiatorParticipant());
        if (cmHasLocalParticipantAsInitiator)
        {
            isLocalParticipantInitiated = true;
        }
        else
        {
            isLocalParticipantInitiated = false;
        }


        if (isLocalParticipantInitiated)
        {
            if (conversation.hasCallEverBeenActive())
            {
                // Duration is counted from the event's original time only if the call was ever
                // active; otherwise the duration is left as it was.
                previousEvent.setDuration(System.currentTimeMillis() - previousEvent.getDateTime());
            }

            // PLACED is set before the empty-participant check, so a deleted event also carries
            // PLACED when listeners receive it.
            previousEvent.setDisposition(CommunicationHistoryEventDisposition.PLACED);
            if (convParticipants.size() < 1)
            {
                //This is the deskphone controller to go offhook then onhook.
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("This is the deskphone controller to go offhook then onhook.  Need to delete the CHS.");
                }
                notifyListenersOfDeletedEvent(previousEvent);
                return;
            }

        }
        else
        {
            if (conversation.hasCallEverBeenActive())
            {
                previousEvent.setDuration(System.currentTimeMillis() - previousEvent.getDateTime());
                previousEvent.setDisposition(CommunicationHistoryEventDisposition.RECEIVED);
            }
            else
            {
                //no call has ever been active for this conversation, either this is a missed call
                //or it was answered on the other device
                if (conversation.hasCallEverBeenPassive()
                    && (conversation.getState() == ConversationStatesCore.CONVERSATION_PENDING))
                {
                    LOG.debug("going to delete this event since the other shared-line phone answered the call.");
                    notifyListenersOfDeletedEvent(previousEvent);
                    return;
                }
                // Reached when the call was never active and the shared-line case does not apply.
                previousEvent.setDisposition(CommunicationHistoryEventDisposition.MISSED);
            }
        }

        notifyListenersOfUpdatedEvent(previousEvent);
        LOG.debug("Exiting updateCommunicationHistoryEvent. ");
    }

    /**
     * Method which will updates the communication service to replace the CHS participant
     * transferred.
     *
     * @param conversation - the Conversation Core object which dispatched participant update event.
     * @param oldParticipant - old participant received from the conversation which needs to be replaced.
     * @param newParticipant - new participant who is replacing this old participant.
     */
    protected void updateCHSEventForTransfer(final ConversationCore conversation,
        final ParticipantDataCore oldParticipant, final ParticipantDataCore newParticipant)
    {
        LOG.debug("Entering updateCHSEventForTransfer. ");

        final CommunicationHistoryEvent previousEvent = conversation.getHistoryEvent();
        if (previousEvent == null)
        {
            // not creating a CHS record, this maybe a result of a PASSIVE call.
            LOG.info("previousEvent was null, not creating a CHS record. This maybe a result of a PASSIVE call.");
            return;
        }

        // Convert the old and new participants to CHS participants.
        final CommunicationHistoryParticipant oldCHSParticipant = convertParticipantData(oldParticipant);
        final CommunicationHistoryParticipant newCHSParticipant = convertParticipantData(newParticipant);

        LOG.debug("Old participant [name=" + oldCHSParticipant.getDisplayName() + "] id = " + oldCHSParticipant.getParticipantId());
        LOG.debug("Transferred participant [name=" + newCHSParticipant.getDisplayName() + "] id = " + newCHSParticipant.getParticipantId());

        // Check if the conversation initiator transferred the call to the new participant.
        if (oldCHSParticipant.getParticipantId().equals(previousEvent.getInitiatorParticipantID()))
        {
            LOG.debug("Conversation initiator left and transferred to the new participant.");
            // The initiator ID moves to the new participant, so the event no longer points at
            // someone who has left.
            previousEvent.setInitiatorParticipantID(newCHSParticipant.getParticipantId());
        }

        // The list returned by getParticipants is edited in place, then the event is stored back
        // on the conversation.
        final List<CommunicationHistoryParticipant> participants = previousEvent.getParticipants();

        // Replace old participant with new participant
        participants.remove(oldCHSParticipant);
        participants.add(newCHSParticipant);

        // Update the new list of participants to CHS Event.
        conversation.setHistoryEvent(previousEvent);

        // Notify observers with updated participant state.
        notifyListenersOfUpdatedEvent(previousEvent);

        LOG.debug("Exiting updateCHSEventForTransfer. ");
    }

    /**
     * The number is normalised through the contact service, which must be set first.
     */
    public void setLocalParticipantDirectoryNumber(final String localParticipantDirectoryNumber)
    {
        this.localParticipantDirectoryNumber = contactService
                .applyContactNumberNormalisationRules(localParticipantDirectoryNumber);
    }

    /**
     * Delegates with no null check on the writer, so calling this before
     * setAllDayHistoryEventWriter throws NullPointerException.
     */
    public void writeToAllDayHistoryEvent(final ConversationCore conversation,
        final CommunicationTypeCore communicationType, final EventReadUpdateOptions readUpdate)
    {
        allDayHistoryEventWriter.write(conversation, communicationType, readUpdate);
    }

    /**
     * Same delegation, with an explicit timestamp and disposition passed through unchanged.
     */
    public void writeToAllDayHistoryEvent(final ConversationCore conversation,
        final CommunicationTypeCore communicationType, final long timeStamp,
        final CommunicationHistoryEventDisposition disposition,
        final EventReadUpdateOptions readUpdate)
    {
        allDayHistoryEventWriter.write(conversation, communicationType, timeStamp, disposition, readUpdate);
    }

    /**
     * Marking all of a conversation's events as read is left entirely to the writer.
     */
    public void markAllConversationEventsAsRead(final ConversationId coreConversationId)
    {
        allDayHistoryEventWriter.markAllConversationEventsAsRead(coreConversationId);
    }

    /**
     * Passes the timestamps of the missed messages to the writer as given.
     */
    public void writeMissedIMEvents(final ConversationCore conversation,
        final CommunicationTypeCore communicationType, final List<Long> messageTimestamps)
    {
        allDayHistoryEventWriter.writeMissedIMEvents(conversation, communicationType, messageTimestamps);
    }

    /**
     * Reads the event stored for a room URI; the result comes straight from the writer.
     */
    public CommunicationHistoryEvent getChsRecordForRoom(final String roomUri)
    {
        return allDayHistoryEventWriter.readCHSEvent(roomUri);
    }

    /**
     * An INACTIVE request is always written as given. Otherwise an ACTIVE or MISSED record the
     * writer already holds wins over the caller's values: ACTIVE is rewritten marked read, MISSED
     * marked unread, and the method returns true. Example: existing MISSED and caller ACTIVE
     * writes MISSED, unread, and returns true. A null existing disposition throws on the equals
     * call unless the request is INACTIVE.
     */
    public boolean writePresenceSubscriptionEvent(final ConversationCore conversation,
        final CommunicationHistoryEventDisposition disposition,
        final EventReadUpdateOptions readUpdate,
        final String remoteParticipantUri)
    {
        boolean existingActiveOrMissedRecordFound = false;
        final CommunicationHistoryEventDisposition eventDispositionCode =
            allDayHistoryEventWriter.getExistingPresenceSubscriptionEventDisposition(remoteParticipantUri);
        LOG.debug("eventDispositionCode: " + eventDispositionCode);

        // Checked first, so a deactivation is never overridden by the existing record's
        // disposition.
        if (disposition.equals(CommunicationHistoryEventDisposition.INACTIVE))
        {
            writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST,
                System.currentTimeMillis(), disposition, readUpdate);
        }
        else if (eventDispositionCode.equals(CommunicationHistoryEventDisposition.ACTIVE))
        {
            writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST,
                System.currentTimeMillis(), CommunicationHistoryEventDisposition.ACTIVE,
                EventReadUpdateOptions.MARK_AS_READ);
            existingActiveOrMissedRecordFound = true;
        }
        else if (eventDispositionCode.equals(CommunicationHistoryEventDisposition.MISSED))
        {
            writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST,
                System.currentTimeMillis(), CommunicationHistoryEventDisposition.MISSED,
                EventReadUpdateOptions.MARK_AS_UNREAD);
            existingActiveOrMissedRecordFound = true;
        }
        else
        {
            // No ACTIVE or MISSED record exists, so the caller's disposition and read option are
            // used and the result stays false.
            writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST,
                System.currentTimeMillis(), disposition, readUpdate);
        }

        LOG.debug("existingActiveOrMissedRecordFound: " + existingActiveOrMissedRecordFound);
        return existingActiveOrMissedRecordFound;
    }

    /**
     * Lets callers push an event changed elsewhere through the same update path, with the same
     * empty-listener and null guards.
     */
    public void allDayHistoryEventUpdated(final CommunicationHistoryEvent historyEvent)
    {
        notifyListenersOfUpdatedEvent(historyEvent);
    }

    /**
     * Calls destroy on the writer with no null check; the writer itself is not cleared from the
     * field.
     */
    public void unitializeAllDayHistoryEventWriter()
    {
        LOG.debug("Destroying allDayHistoryEventWriter");
        allDayHistoryEventWriter.destroy();
    }
}
