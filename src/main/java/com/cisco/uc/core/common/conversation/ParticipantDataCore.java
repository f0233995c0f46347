package com.cisco.uc.core.common.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Class ParticipantDataCore is the model of a Participant that is used in a conversation
 * 
 */
public class ParticipantDataCore implements Serializable {

	private static final long serialVersionUID = 1206882801434453468L;
	/**
	 * Random id, used to identify a participant of a collaboration
	 */
	private String participantId = UUID.randomUUID().toString();

	/**
	 * The UserID
	 */
	private String contactId;

	/**
	 * Collaboration Id of this collaboration
	 */
	private ConversationId conversationId;

	/**
	 * List of MediaData of this data model
	 */
	private List<MediaDataCore> mediaData;

	/**
	 * Constructor
	 */
	public ParticipantDataCore() {
		this.contactId = "";
		this.conversationId = null;
		// Both constructors start with an empty list, so the lookups below never meet a null list.
		mediaData = new ArrayList<MediaDataCore>();
	}

	/**
	 * Constructor
	 * 
	 * @param contactId - the contact id
	 */
	public ParticipantDataCore(String contactId) {
		this.contactId = contactId;
		this.conversationId = null;
		mediaData = new ArrayList<MediaDataCore>();
	}

	/**
	 * Gets the participant id.
	 * 
	 * @return the participant id
	 */
	public String getParticipantId() {
		return participantId;
	}

	/**
	 * Gets the contact id
	 * 
	 * @return contact id
	 */
	public String getContactID() {
		return contactId;
	}

	/**
	 * Sets the contact id.
	 * 
	 * @param id the new contact id
	 */
	public void setContactID(String id) {
		this.contactId = id;
	}

	/**
	 * Sets the collaboration id.
	 * 
	 * @param convId the new conversation id
	 */
	public void setConversationId(ConversationId convId) {
		this.conversationId = convId;
	}

	/**
	 * Gets the collaboration id.
	 * 
	 * @return the conversation id
	 */
	public ConversationId getConversationId() {
		return conversationId;
	}

	/**
	 * Gets the media data.
	 * 
	 * @return the media data
	 */
	public List<MediaDataCore> getMediaData() {
		// Returns the internal list itself; changes made through it bypass createMediaData and can
		// add a second entry of one type.
		return mediaData;
	}

	/**
	 * Gets the media data of a specific collaboration type
	 * 
	 * @param type - type of collaboration e.g .EMail, IM, Audio, Video, etc.
	 * @return media data of specific type or null if the participant does not have the specific type
	 */
	public MediaDataCore getMediaTypeData(CommunicationTypeCore type) {
		MediaDataCore retMediaData = null;

		// The first entry whose type matches wins; an entry with a null conversation type throws
		// NullPointerException here.
		for (MediaDataCore media : mediaData) {
			if (media.getConversationType().equals(type)) {
				retMediaData = media;
				break;
			}
		}
		return retMediaData;
	}

	/**
	 * Gets the address (user id of email of phone number or IM id) of a participant for specific media type.
	 * 
	 * @param type the type of conversation
	 * @return the address of the participant with the specific media type or "" if the participant does not have the specific type
	 */
	public String getAddressOfMediaType(CommunicationTypeCore type) {
		MediaDataCore data = getMediaTypeData(type);

		if (data == null) {
			return "";
		} else {
			return data.getAddress();
		}
	}

	/**
	 * Gets the display name of a participant for specific media type.
	 * 
	 * @param type the type of conversation
	 * @return the display name of a participant for specific media type or "" if the participant does not have the specific type
	 */
	public String getDisplayNameOfMediaType(CommunicationTypeCore type) {
		MediaDataCore data = getMediaTypeData(type);

		if (data == null) {
			return "";
		} else {
			return data.getDisplayName();
		}
	}

	/**
	 * Update media secure flag.
	 * 
	 * @param type the type of media (assumed the collaboration type as well)
	 * @param isSecure the secure flag to set
	 */
	public void updateMediaSecureFlag(CommunicationTypeCore type, boolean isSecure) {
		// Unlike getMediaTypeData, this and both updateMediaData methods change every entry of the
		// type, which matters only if addMediaData added duplicates.
		for (MediaDataCore media : mediaData) {
			if (media.getConversationType().equals(type)) {
				media.setSecure(isSecure);
			}
		}
	}

	/**
	 * Update media data for a specific collaboration type
	 * 
	 * @param type - conversation type that has to be updated
	 * @param newStatus - the new media status
	 */
	public void updateMediaData(CommunicationTypeCore type, ConversationStatesCore newStatus) {
		for (MediaDataCore media : mediaData) {
			if (media.getConversationType().equals(type)) {
				media.setStatus(newStatus);
			}
		}
	}

	/**
	 * This internal method takes the media data of a participant, looks for a matching
	 * type and replaces this media data with the given media data
	 * 
	 * @param type - conversation type that has to be updated
	 * @param mediaData - replacement for the conversationType
	 */
	public void updateMediaData(CommunicationTypeCore type, MediaDataCore mediaData) {
		// The parameter shadows the field, so this.mediaData is needed. Entries are updated in
		// place with copyFrom, keeping references already handed out; nothing is added when no
		// entry has the type.
		for (MediaDataCore media : this.mediaData) {
			if (media.getConversationType().equals(type)) {
				media.copyFrom(mediaData);
			}
		}
	}

	/**
	 * Creates a new media data object, or updates the existing one of the same type
	 * 
	 * @param address the media address
	 * @param displayName the display name
	 * @param collabType the media type
	 * @param collabState the media state
	 * @return the created or updated media data
	 */
	public MediaDataCore createMediaData(String address, String displayName, CommunicationTypeCore collabType, ConversationStatesCore collabState) {
		return createMediaData(address, displayName, collabType, collabState, false);
	}

	/**
	 * Creates a new media data object including the secure flag, or updates the existing one of the same type
	 * 
	 * @param address the media address
	 * @param displayName the display name
	 * @param collabType the media type
	 * @param collabState the media state
	 * @param isSecure the secure flag
	 * @return the created or updated media data
	 */
	public MediaDataCore createMediaData(String address, String displayName, CommunicationTypeCore collabType, ConversationStatesCore collabState,
			boolean isSecure) {
		// Reusing the existing entry keeps one entry per type for entries made here. Every field
		// is overwritten, including the secure flag, which the four-argument overload sets to
		// false.
		MediaDataCore oldData = getMediaTypeData(collabType);
		if (oldData == null) {
			MediaDataCore media = new MediaDataCore();

			media.setConversationType(collabType);
			media.setAddress(address);
			media.setDisplayName(displayName);
			media.setStatus(collabState);
			media.setSecure(isSecure);
			addMediaData(media);
			return media;
		} else {
			oldData.setAddress(address);
			oldData.setDisplayName(displayName);
			oldData.setStatus(collabState);
			oldData.setSecure(isSecure);
			return oldData;
		}
	}

	/**
	 * Removes the media data.
	 * 
	 * @param collabType - type of collaboration (IM, Audio, Video, etc)
	 * @return the removed media data or null if there was none of this type
	 */
	public MediaDataCore removeMediaData(CommunicationTypeCore collabType) {
		MediaDataCore mediaData = getMediaTypeData(collabType);
		if (mediaData != null) {
			// List.remove drops only the first element equal to the entry found.
			removeMediaData(mediaData);
		}

		return mediaData;
	}

	/**
	 * Adds the new media data data model
	 * 
	 * @param mediaData - the new media model data
	 */
	public void addMediaData(MediaDataCore mediaData) {
		// No check is made for an existing entry of the same type.
		this.mediaData.add(mediaData);
	}

	/**
	 * Removes the media data.
	 * 
	 * @param mediaData - the media data to remove from the media list
	 */
	public void removeMediaData(MediaDataCore mediaData) {
		this.mediaData.remove(mediaData);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ParticipantDataCore other = (ParticipantDataCore) obj;
		// Two distinct objects are equal only when both ids are set on both and match; until
		// setConversationId is called a participant equals only itself.
		if ((this.participantId == null) || (other.getParticipantId() == null)) {
			return false;
		} else if ((this.conversationId == null) || (other.getConversationId() == null)) {
			return false;
		} else if (!this.conversationId.equals(other.getConversationId()) || !this.participantId.equals(other.getParticipantId())) {
			return false;
		} else {
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 103;
		int result = 1;
		// The hash changes when setConversationId is called, so a participant kept in a hash-based
		// collection must not get its conversation id changed there.
		result = prime * result + ((conversationId == null) ? 0 : conversationId.hashCode());
		result = prime * result + ((participantId == null) ? 0 : participantId.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String retValue = "ParticipantID: " + getParticipantId() + ", ContactID: " + getContactID()
				+ ", CollabID: " + conversationId;

		// An empty list is reported explicitly rather than as empty braces.
		if (mediaData.size() == 0) {
			retValue += ", MediaData size == 0";
		} else {
			retValue += ", MediaData={";
			for (MediaDataCore media : mediaData) {
				retValue += " [" + media + "]";
			}
			retValue += "} ";
		}

		return retValue;
	}
}
