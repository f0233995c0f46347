/*
 * Holds one participant of a history event; JAXB binds each contact field to an XML attribute of
 * the same name through field access. The media data map holds one CommunicationHistoryMediaData
 * per CommunicationTypeCore. String fields start empty rather than null, but the plain setters
 * store null as given; only setSipUri turns null into empty. The version 7 and 8.0 participant
 * classes build this one through the id constructor, setContactId, setDisplayName, and then either
 * addMediaData or direct puts into getMediaData. equals and hashCode use the participant id alone.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.contact.ContactDataCore;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A participant of a communication history event: its participant id, the contact details known
 * for it, and one media data entry (address and display name) per media type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryParticipant implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every attribute is optional, so on unmarshalling a missing one keeps its initial empty
     * value.
     */
    @XmlAttribute(name = "participantId", required = false)
    private String participantId = "";

    @XmlAttribute(name = "contactId", required = false)
    private String contactId = "";

    /**
     * The only attribute with no initial value: it stays null until set, and a null attribute is
     * left out when marshalled.
     */
    @XmlAttribute(name = "contactType", required = false)
    private ContactDataCore.ContactType contactType;

    /**
     * Holds the URI as text; it is written only through setSipUri, which takes a java.net.URI, and
     * read back through getUri.
     */
    @XmlAttribute(name = "uri", required = false)
    private String uri = "";

    @XmlAttribute(name = "displayName", required = false)
    private String displayName = "";

    @XmlAttribute(name = "nickname", required = false)
    private String nickname = "";

    @XmlAttribute(name = "firstName", required = false)
    private String firstName = "";

    @XmlAttribute(name = "lastName", required = false)
    private String lastName = "";

    @XmlAttribute(name = "userLogonName", required = false)
    private String userLogonName = "";

    @XmlAttribute(name = "businessPhone", required = false)
    private String businessPhone = "";

    @XmlAttribute(name = "homePhone", required = false)
    private String homePhone = "";

    @XmlAttribute(name = "mobilePhone", required = false)
    private String mobilePhone = "";

    @XmlAttribute(name = "otherPhone", required = false)
    private String otherPhone = "";

    @XmlAttribute(name = "emailAddress", required = false)
    private String emailAddress = "";

    @XmlAttribute(name = "companyName", required = false)
    private String companyName = "";

    @XmlAttribute(name = "title", required = false)
    private String title = "";

    @XmlAttribute(name = "photoUri", required = false)
    private String photoUri = "";

    /**
     * One entry per media type; addMediaData replaces an earlier entry of the same type.
     */
    private HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> mediaData = new HashMap<CommunicationTypeCore, CommunicationHistoryMediaData>();

    /**
     * JAXB needs a no-argument constructor to create the object before it fills the fields; the
     * participant id stays empty here.
     */
    public CommunicationHistoryParticipant() {
    }

    /**
     * A null id is kept as null, which equals and hashCode both handle.
     */
    public CommunicationHistoryParticipant(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantId() {
        return participantId;
    }

    /**
     * Changing the id changes hashCode, so it must not change while the participant is a key or
     * member of a hash-based collection.
     */
    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public ContactDataCore.ContactType getContactType() {
        return contactType;
    }

    public void setContactType(ContactDataCore.ContactType contactType) {
        this.contactType = contactType;
    }

    /**
     * @return the SIP URI as text, "" if none was set
     */
    public String getUri() {
        return uri;
    }

    /**
     * A null URI clears the stored one.
     */
    public void setSipUri(URI sipUri) {
        // URI.toString returns the URI's string form, so getUri gives back text that URI.create
        // can parse into an equal URI.
        this.uri = (sipUri == null) ? "" : sipUri.toString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserLogonName() {
        return userLogonName;
    }

    public void setUserLogonName(String userLogonName) {
        this.userLogonName = userLogonName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    /**
     * Returns the live map, keyed by media type.
     */
    public HashMap<CommunicationTypeCore, CommunicationHistoryMediaData> getMediaData() {
        // The version 8.0 conversion puts converted entries straight into this map, bypassing
        // addMediaData.
        return mediaData;
    }

    /**
     * Adds the media data of one type, replacing any earlier entry of that type.
     */
    public void addMediaData(CommunicationTypeCore type, String address, String displayName) {
        // A new CommunicationHistoryMediaData is built on every call, so the stored entry is never
        // shared with the caller; HashMap also accepts a null type as a key.
        mediaData.put(type, new CommunicationHistoryMediaData(address, displayName));
    }

    /**
     * @return the media data of the given type, or null if the participant has none of that type
     */
    public CommunicationHistoryMediaData getMediaTypeData(CommunicationTypeCore type) {
        return mediaData.get(type);
    }

    /**
     * @return the address of the given media type, or "" if the participant has none of that type
     */
    public String getAddressOfMediaType(CommunicationTypeCore type) {
        CommunicationHistoryMediaData data = getMediaTypeData(type);
        // An existing entry returns getAddress as is, so this gives "" only when the type has no
        // entry.
        return (data == null) ? "" : data.getAddress();
    }

    /**
     * Two participants are equal when their participant ids are equal or both null.
     */
    @Override
    public int hashCode() {
        // A null id hashes to 0, the same as any other participant with a null id, which matches
        // equals.
        return (participantId == null) ? 0 : participantId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an object of a subclass is never equal to one
        // of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommunicationHistoryParticipant other = (CommunicationHistoryParticipant) obj;
        // Contact details and media data are ignored: two participants with id "p1" are equal even
        // if their display names differ.
        return (participantId == null) ? other.participantId == null : participantId.equals(other.participantId);
    }

    @Override
    public String toString() {
        // The media map is printed through HashMap.toString, so its entries appear in no set
        // order.
        return "Participant ID: " + participantId + "; Contact ID: " + contactId + "; Display Name: " + displayName + "; Uri: " + uri
                + "; Media Data: " + mediaData;
    }
}
