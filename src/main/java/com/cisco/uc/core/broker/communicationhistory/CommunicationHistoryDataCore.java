/*
 * Holds the data for one communication history event and gives it a sort order. The constructor
 * stores the caller's values and builds a string key from datetime and eventID; readObject
 * rebuilds that key after deserialization because the field is transient. compareTo orders
 * instances latest first by that key, and toString writes a multi-line dump of the event and every
 * participant's media data for logging. Room, chat and priority fields are not set by the
 * constructor and stay at defaults until their setters are called.
 */
package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryInstantMessagePriority;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Data class for encapsulating data for events in communication history
 */
public class CommunicationHistoryDataCore implements Cloneable, Serializable, Comparable<CommunicationHistoryDataCore> {
	protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");
	
    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 1206882801434453469L;

    private String eventID;

    /**
     * Leading part of the sort key in datetimeHashValue, so it decides the order in compareTo
     * before eventID does.
     */
    private long datetime;

    private long duration;

    private String subject;

    private String initiatorParticipantId;

    /**
     * This field is transient, and the constructor does not run on deserialization, so readObject
     * rebuilds the key from datetime and eventID.
     */
    private transient String datetimeHashValue;

    private CommunicationHistoryParticipant localParticipant;

    /**
     * The constructor replaces this synchronized list with the list it is given, so an instance
     * holds the caller's list itself, and later changes the caller makes to that list show through
     * getRemoteParties.
     */
    private List<CommunicationHistoryParticipant> remoteParties = Collections.synchronizedList(new ArrayList<CommunicationHistoryParticipant>());

    private CommunicationTypeCore mediaType;

    private CommunicationHistoryEventDisposition disposition;

    private boolean isRead;

    private boolean isDeleted;

    private CommunicationHistoryEventType eventType;
    
    private String callbackNumber;

    private boolean isMultiUserChat;

    private long lastReadTime;

    private String roomUri;
    
	private String roomName;
	
	private boolean isPersistentRoom;
    
    private boolean isNonCSFRoomConfig;
	
	private boolean isExternalRoomDomain;
    
    private CommunicationHistoryInstantMessagePriority instantMessagePriority;
	
    /**
     * Stores every argument as given, with no copying or validation; fields not listed here keep
     * their Java defaults (false, 0 or null) until a setter runs.
     */
    public CommunicationHistoryDataCore(String eventID, CommunicationHistoryEventType eventType, long datetime, long duration, String subject,
            String initiatorParticipantId, CommunicationHistoryParticipant localParty, List<CommunicationHistoryParticipant> remoteParties, CommunicationTypeCore type,
            CommunicationHistoryEventDisposition disposition, boolean isRead, boolean isDeleted) {
        this.eventID = eventID;
        this.eventType = eventType;
        this.datetime = datetime;
        this.duration = duration;
        this.subject = subject;
        this.initiatorParticipantId = initiatorParticipantId;
        this.localParticipant = localParty;
        this.remoteParties = remoteParties;
        this.mediaType = type;
        this.disposition = disposition;
        this.isRead = isRead;
        this.isDeleted = isDeleted;
        // Only a null eventID leaves the key null.
        if (eventID != null) {
            // For example, datetime 1500 and eventID "e7" give the key "1500_e7".
            this.datetimeHashValue = Long.toString(datetime) + "_" + eventID;
        }
    }

    public long getDatetime() {
        return this.datetime;
    }

    public long getDuration() {
        
        return this.duration;
    }

    public CommunicationTypeCore getMediaType() {
        return this.mediaType;
    }

    public List<CommunicationHistoryParticipant> getRemoteParties() {
        return this.remoteParties;
    }

    public CommunicationHistoryEventDisposition getDisposition() {
        return this.disposition;
    }

    public boolean isRead() {
        return this.isRead;
    }

    /**
     * Only the flag changes; the sort key does not depend on it, so ordering in compareTo is
     * unaffected.
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getEventID() {
        return this.eventID;
    }

    public String getSubject() {
        return this.subject;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone: the clone shares the same localParticipant and
        // remoteParties list, and the transient key is copied with the other fields.
        return super.clone();
    }

    public CommunicationHistoryParticipant getLocalParticipant() {
        return this.localParticipant;
    }

    public CommunicationHistoryEventType getEventType() {
        return this.eventType;
    }

    public boolean isMultiUserChat() {
        return this.isMultiUserChat;
    }

    public void setMultiUserChat(boolean isMultiUserChat) {
        this.isMultiUserChat = isMultiUserChat;
    }

    public String getRoomUri() {
        return this.roomUri;
    }

    public void setRoomUri(String roomUri) {
        this.roomUri = roomUri;
    }

    public boolean isNonCSFRoomConfig() {
        return this.isNonCSFRoomConfig;
    }

    public void setNonCSFRoomConfig(boolean isNonCSFRoomConfig) {
        this.isNonCSFRoomConfig = isNonCSFRoomConfig;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    
    public boolean isPersistentRoom() {
        return this.isPersistentRoom;
    }

    public void setPersistentRoom(boolean isPersistentRoom) {
        this.isPersistentRoom = isPersistentRoom;
    }

    public boolean isExternalRoomDomain() {
        return this.isExternalRoomDomain;
    }

    public void setExternalRoomDomain(boolean isExternalRoomDomain) {
        this.isExternalRoomDomain = isExternalRoomDomain;
    }
    
    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
    
    public CommunicationHistoryInstantMessagePriority getInstantMessagePriority() {
        return instantMessagePriority;
    }

    public void setInstantMessagePriority(CommunicationHistoryInstantMessagePriority instantMessagePriority) {
        this.instantMessagePriority = instantMessagePriority;
    }


    public String getInitiatorParticipantId() {
        return this.initiatorParticipantId;
    }

    public String getDatetimeHashValue() {
        return datetimeHashValue;
    }

    /**
     * defaultReadObject restores only non-transient fields, so the key must be recomputed the same
     * way as in the constructor; without this a deserialized instance would have a null key and
     * compare as 0 against everything.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (this.eventID != null) {
            this.datetimeHashValue = Long.toString(this.datetime) + "_" + this.eventID;
        }
    }

    /**
     * This method gets History Details for logging purpose: this history details will vary for each communication type (VoiceTelephonyMessage/VoiceMailMessage)
     * @return String
     */
    @Override
    public String toString() {
        // Expects a non-null localParticipant with a non-null media map and a non-null
        // remoteParties list, since all three are used without null checks.
        final StringBuilder result = new StringBuilder();
        final String NEW_LINE = System.getProperty("line.separator");

        result.append(this.getClass().getName() + " Object {" + NEW_LINE);

        result.append(" Event ID : " + this.eventID + NEW_LINE);
        result.append(" Event Type : " + this.eventType+ NEW_LINE);
        result.append(" Date : " + this.datetime+ NEW_LINE);
        result.append(" Duration : " + this.duration + NEW_LINE);
        result.append(" Subject : " + this.subject + NEW_LINE);
        result.append(" Content Type : " + this.mediaType + NEW_LINE);
        result.append(" IsRead : " + this.isRead + NEW_LINE);
        result.append(" IsDeleted : " +this.isDeleted+ NEW_LINE);
        result.append(" Initiator Participant ID : " + this.initiatorParticipantId + NEW_LINE);
        result.append(" Callback Number : " + this.callbackNumber + NEW_LINE);

        // Disposition is the only field skipped when null; the other scalar fields print "null" as
        // text.
        if (null != this.disposition) {
            result.append(" Disposition : " + this.disposition.toString() + NEW_LINE);
        }
        
        /*adding Local Participant*/
        result.append(" Local Participant : " + NEW_LINE);
        result.append(" Local Participant ParticipantId: " + localParticipant.getParticipantId() + NEW_LINE);
        result.append(" Local Participant Name : " + localParticipant.getDisplayName()+ NEW_LINE);
        result.append(" Local Participant Uri : " + localParticipant.getUri()+ NEW_LINE);
        result.append(" Local Participant ContactId: " + localParticipant.getContactId() + NEW_LINE);
		
		// For the local participant, entries whose media data value is null are skipped.
		HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> localParticipantMediaData = localParticipant.getMediaData();
		Iterator<CommunicationTypeCore> iterator = localParticipantMediaData.keySet().iterator();
		 
		while (iterator.hasNext()) {
			
			CommunicationTypeCore communicationType = iterator.next();
			Object communicationValue = localParticipantMediaData.get(communicationType);
			if (communicationValue != null ) {
				result.append(" Communication Type : "+ communicationType.toString()+ NEW_LINE);
				result.append(" Communication Value : "+ communicationValue.toString()+ NEW_LINE);
			}
		}
		
        /*adding  Remote Participants*/
        if (this.remoteParties.size() > 0) {
            Iterator<CommunicationHistoryParticipant> iter = remoteParties.iterator();
            while (iter.hasNext()) {
                CommunicationHistoryParticipant remoteParticipant = iter.next();
                result.append(" Remote Participant : " + NEW_LINE);
                result.append(" Remote Participant ParticipantId : " + remoteParticipant.getParticipantId()+ NEW_LINE);
                result.append(" Remote Participant Name : " +  remoteParticipant.getDisplayName()+ NEW_LINE);
                result.append(" Remote Participant Uri : " + remoteParticipant.getUri()+ NEW_LINE);
                result.append(" Remote Participant ContactId : " + remoteParticipant.getContactId()+ NEW_LINE);
                
                HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> remoteParticipantMediaData = remoteParticipant.getMediaData();
                Iterator<Map.Entry<CommunicationTypeCore, CommunicationHistoryMediaData>> remoteParticipantMediaDataIter = remoteParticipantMediaData.entrySet().iterator();
                while (remoteParticipantMediaDataIter.hasNext()) {
                    Map.Entry<CommunicationTypeCore, CommunicationHistoryMediaData> entry=remoteParticipantMediaDataIter.next();
                    CommunicationTypeCore communicationType = entry.getKey();
                    CommunicationHistoryMediaData communicationHistoryMediaData = entry.getValue();
                    // Each remote participant's block lists one media type and its data per map
                    // entry, in the HashMap's iteration order.
                    result.append(" Participant Media Type : "+ communicationType.toString()+ NEW_LINE);
                    result.append(" Participant Media Data : "+ communicationHistoryMediaData.toString()+ NEW_LINE);
                }
            }

        }
        result.append("}");
        return result.toString();

    }

    /**
     * Compare the object with other objects
     * 
     * @param commHistoryDataObj
     *            - Input CommunicationHistoryDataCore object.
     * @return the comparison result, latest event first; 0 if either hash value is missing
     */
    @Override
    public int compareTo(CommunicationHistoryDataCore commHistoryDataObj) {
        int result = 0;
        // The keys are compared as strings, not numbers. With this key "1500_e7" and the other
        // "1600_e2", the other key minus this one at the second character is '6' - '5' = 1, so
        // this event sorts after the later one; equal datetimes fall back to eventID in reverse
        // string order.
        if (this.datetimeHashValue != null && commHistoryDataObj.datetimeHashValue != null) {
            // datetime as a string key in descending order to get the event order as latest first.
            result = commHistoryDataObj.datetimeHashValue.compareTo(this.datetimeHashValue);
        }
        return result;
    }
    
    /**
     * True only for an event that is both unread and deleted.
     */
    public boolean isUnreadAndDeleted() {
		return (!this.isRead && this.isDeleted);
	}
	/**
	 * No code in this class assigns callbackNumber, so it stays null unless a value arrives
	 * through deserialization.
	 */
	public String getCallbackNumber(){
		return this.callbackNumber;
	}

    
}
