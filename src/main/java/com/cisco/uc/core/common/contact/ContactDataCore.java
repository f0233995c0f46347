/*
 * Models one contact as mutable fields, mostly empty strings by default so callers rarely meet
 * null, plus source, type, flags and nested number, personal, capability and presence data. The
 * URI ties contacts together across sources: setUri builds it, the two-argument setUri can also
 * derive logon name and domain from it, matches and canContactsBeMatchedBasedOnUri compare
 * addresses, and setContactType derives the type from its domain. A synchronized reference count
 * tracks how many search results hold the contact so a cache can tell when it may drop it.
 * Equality rests on contactID alone, never on content.
 */
package com.cisco.uc.core.common.contact;

import com.cisco.uc.core.common.contact.PreferredNumberCoreData.PreferredNumberCoreType;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.utils.URIUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * The core model of one contact. Each new contact gets a unique id; equality and hash use that
 * id alone, so a contact stays the same set member while its other fields change.
 */
public class ContactDataCore implements Serializable {

    private static final long serialVersionUID = -3164906126436152875L;

    /**
     * Where the contact data (or its display name) came from.
     */
    public enum ContactSource {
        CLIENT, DIRECTORY, CUP, OTHER
    }

    /**
     * Kind of contact as shown to the client.
     */
    public enum ContactType {
        DIRECTORY, FEDERATED, PERSONAL, OTHER
    }

    /**
     * A fresh random id per instance, so two objects built from the same data are unequal until
     * one is given the other's id; changing the id of a contact already held in a hash set or used
     * as a map key makes it unfindable there, because hashCode follows the id.
     */
    private String contactID = UUID.randomUUID().toString();
    /**
     * Null until setUri builds one; getUriSchemeSpecificPart and the two-argument setUri check for
     * null before reading it.
     */
    private URI uri;
    /**
     * This and the other text fields start as empty strings rather than null, but their setters
     * store null unchanged if given it.
     */
    private String userLogonName = "";
    private String userDomain = "";
    private String displayName = "";
    private String nickname = "";
    private String firstName = "";
    private String lastName = "";
    private String title = "";
    private String companyName = "";
    private String emailAddress = "";
    private String businessPhone = "";
    private String homePhone = "";
    private String mobilePhone = "";
    private String otherPhone = "";
    private String photoUri = "";
    private String streetAddress = "";
    private String location = "";
    private String state = "";
    private String postalCode = "";
    private String country = "";

    /**
     * Defaults to OTHER; setContactType reads it only when the URI yields no domain, and then
     * DIRECTORY keeps the type DIRECTORY.
     */
    private ContactSource source = ContactSource.OTHER;
    /**
     * Has no default, so it stays null until a caller records which source last set the display
     * name.
     */
    private ContactSource lastDisplayNameSource;
    private ContactType type = ContactType.OTHER;

    private boolean recent;
    private boolean blocked;
    private boolean localContact;
    /**
     * Number of search results that still hold this contact.
     */
    private int refCount;

    /**
     * Starts as an empty number of type NOT_SET rather than null, so it can be read before any
     * preferred number is chosen.
     */
    private PreferredNumberCoreData preferredNumber = new PreferredNumberCoreData("", PreferredNumberCoreType.NOT_SET);
    private AdditionalPersonalData additionalPersonalData = new AdditionalPersonalData();
    /**
     * Has a getter but no setter, so it stays the same object for the life of the contact and is
     * changed in place.
     */
    private ContactCapabilitiesDataCore capabilities = new ContactCapabilitiesDataCore();
    /**
     * The only nested object with no default; null until setPresenceDataCore is called.
     */
    private PresenceDataCore presenceDataCore;

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * Builds the URI with URIUtils.buildURI; text without a scheme gets the im scheme, and blank
     * text leaves no URI.
     */
    public void setUri(String uri) {
        this.uri = URIUtils.buildURI(uri);
    }

    /**
     * As setUri(String); when updateUserNameAndDomain is true, the logon name and user domain are
     * also taken from the part before and after the last '@' of the new URI.
     */
    public void setUri(String uri, boolean updateUserNameAndDomain) {
        // The names are taken from the built URI rather than the raw text, so a scheme added by
        // buildURI never ends up in the logon name.
        setUri(uri);
        // A null URI, as from blank text, leaves the logon name and domain as they were even with
        // the flag set, while the URI itself is still replaced by null.
        if (updateUserNameAndDomain && this.uri != null) {
            String address = this.uri.getSchemeSpecificPart();
            // lastIndexOf keeps earlier '@' characters in the logon name: for a@b@c the logon name
            // becomes a@b and the domain c.
            int indexOfAt = address.lastIndexOf('@');
            if (indexOfAt != -1) {
                userLogonName = address.substring(0, indexOfAt);
                userDomain = address.substring(indexOfAt + 1);
            } else {
                // Without '@' the whole address becomes the logon name and userDomain keeps
                // whatever value it held before.
                userLogonName = address;
            }
        }
    }

    /**
     * The unescaped address part of the URI (without the scheme), or null without a URI.
     */
    public String getUriSchemeSpecificPart() {
        if (uri == null) {
            return null;
        }
        // The scheme is dropped, so im:alice@x and sip:alice@x both give alice@x and count as the
        // same address wherever this is compared.
        return uri.getSchemeSpecificPart();
    }

    /**
     * False only when both this contact and the given URI hold an address and the two differ,
     * ignoring case.
     */
    public boolean canContactsBeMatchedBasedOnUri(URI otherUri) {
        // A missing or blank address on either side cannot rule a match out, so true here means
        // only that the URIs do not conflict.
        if (otherUri == null || StringUtils.isBlank(otherUri.getSchemeSpecificPart())) {
            return true;
        }
        if (StringUtils.isBlank(getUriSchemeSpecificPart())) {
            return true;
        }
        // Example: alice@x against ALICE@X gives true; alice@x against bob@x gives false.
        return getUriSchemeSpecificPart().equalsIgnoreCase(otherUri.getSchemeSpecificPart());
    }

    /**
     * Two contacts match when they have the same id, or when both have an address and the
     * addresses are equal ignoring case, or, lacking an address on either side, when both have
     * the same non-blank logon name ignoring case.
     */
    public boolean matches(ContactDataCore other) {
        if (other == null) {
            return false;
        }
        // A shared id wins before any address check, so a contact always matches itself or a copy
        // carrying its id even when their URIs differ.
        if (this == other || StringUtils.equals(contactID, other.contactID)) {
            return true;
        }
        // When both addresses are present they decide alone: different addresses give false even
        // if the logon names agree.
        if (StringUtils.isNotBlank(getUriSchemeSpecificPart()) && StringUtils.isNotBlank(other.getUriSchemeSpecificPart())) {
            return getUriSchemeSpecificPart().equalsIgnoreCase(other.getUriSchemeSpecificPart());
        }
        // Reached when either address is blank; a blank logon name never matches here, so two
        // contacts with neither address nor logon name match only by id, and a null
        // other.userLogonName compares unequal.
        return StringUtils.isNotBlank(userLogonName) && userLogonName.equalsIgnoreCase(other.userLogonName);
    }

    /**
     * Sets the type from the domain of the URI: an address in the IM/chat server domain is a
     * DIRECTORY contact, one in any other domain is FEDERATED. A contact without an address
     * domain is PERSONAL unless its data came from the directory. With a blank IM/chat server
     * domain, a contact with an address domain keeps its type.
     *
     * @return true if the type changed
     */
    public boolean setContactType(String imChatServerDomain) {
        // Kept to compare at the end; enum constants are singletons, so != is an exact test of
        // change.
        ContactType oldType = type;
        // The domain comes from the URI, not from userDomain, so a contact with no URI falls to
        // the source-based branches even if userDomain is set.
        String domain = URIUtils.getDomainFromURI(uri);
        if (StringUtils.isNotBlank(domain)) {
            if (StringUtils.isNotBlank(imChatServerDomain)) {
                // Example: with server domain example.com, a URI domain of EXAMPLE.COM gives
                // DIRECTORY since case is ignored, and partner.org gives FEDERATED.
                type = domain.equalsIgnoreCase(imChatServerDomain) ? ContactType.DIRECTORY : ContactType.FEDERATED;
            }
        } else if (source == ContactSource.DIRECTORY) {
            type = ContactType.DIRECTORY;
        } else {
            type = ContactType.PERSONAL;
        }
        return oldType != type;
    }

    public ContactType getType() {
        return type;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    public ContactSource getSource() {
        return source;
    }

    public void setSource(ContactSource source) {
        this.source = source;
    }

    public ContactSource getLastDisplayNameSource() {
        return lastDisplayNameSource;
    }

    public void setLastDisplayNameSource(ContactSource lastDisplayNameSource) {
        this.lastDisplayNameSource = lastDisplayNameSource;
    }

    public String getUserLogonName() {
        return userLogonName;
    }

    public void setUserLogonName(String userLogonName) {
        this.userLogonName = userLogonName;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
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

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isLocalContact() {
        return localContact;
    }

    public void setLocalContact(boolean localContact) {
        this.localContact = localContact;
    }

    /**
     * Synchronized like decrementReference and canContactBeDeletedFromCache, so concurrent calls
     * on one contact cannot lose an update to the count.
     */
    public synchronized void incrementRefCount() {
        refCount++;
    }

    /**
     * Never goes below zero.
     */
    public synchronized void decrementReference() {
        // The guard absorbs extra decrements: after two increments and three decrements the count
        // is zero, not minus one.
        if (refCount > 0) {
            refCount--;
        }
    }

    /**
     * True once no search result holds the contact any more.
     */
    public synchronized boolean canContactBeDeletedFromCache() {
        // A new contact starts at zero and so counts as deletable at once, before any search
        // result has claimed it.
        return refCount <= 0;
    }

    public PreferredNumberCoreData getPreferredNumber() {
        return preferredNumber;
    }

    public void setPreferredNumber(PreferredNumberCoreData preferredNumber) {
        this.preferredNumber = preferredNumber;
    }

    public AdditionalPersonalData getAdditionalPersonalData() {
        return additionalPersonalData;
    }

    public void setAdditionalPersonalData(AdditionalPersonalData additionalPersonalData) {
        this.additionalPersonalData = additionalPersonalData;
    }

    public ContactCapabilitiesDataCore getCapabilities() {
        return capabilities;
    }

    public PresenceDataCore getPresenceDataCore() {
        return presenceDataCore;
    }

    public void setPresenceDataCore(PresenceDataCore presenceDataCore) {
        this.presenceDataCore = presenceDataCore;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, matching equals; a null id, possible through setContactID,
        // hashes to zero.
        return (contactID == null) ? 0 : contactID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // ContactDataCore with the same id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // StringUtils.equals treats two null ids as equal, so two contacts whose ids were both set
        // to null are equal.
        return StringUtils.equals(contactID, ((ContactDataCore) obj).contactID);
    }

    @Override
    public String toString() {
        // Prints most fields for logs; location, state, postal code, country, the local-contact
        // flag, last display-name source and capabilities are not included.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
            .append("contactID", contactID)
            .append("uri", uri)
            .append("type", type)
            .append("source", source)
            .append("userLogonName", userLogonName)
            .append("userDomain", userDomain)
            .append("displayName", displayName)
            .append("nickname", nickname)
            .append("firstName", firstName)
            .append("lastName", lastName)
            .append("title", title)
            .append("companyName", companyName)
            .append("emailAddress", emailAddress)
            .append("businessPhone", businessPhone)
            .append("homePhone", homePhone)
            .append("mobilePhone", mobilePhone)
            .append("otherPhone", otherPhone)
            .append("photoUri", photoUri)
            .append("recent", recent)
            .append("blocked", blocked)
            .append("preferredNumber", preferredNumber)
            .append("additionalPersonalData", additionalPersonalData)
            .append("presence", presenceDataCore)
            .toString();
    }
}
