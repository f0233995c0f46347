/*
 * Translates contact, group and presence data between the core model and the SOAP v2 types, in
 * both directions. Outbound, getContact copies each field of a core contact and calls private
 * helpers to build the additional personal data, the preferred number, the contact type and a
 * capability list that depends on presence state and contact type. getContactPresence builds
 * presence through one switch helper per enum, and each helper falls back to UNKNOWN. Inbound, new
 * contacts are copied field by field only where the SOAP value is non-null, and a SIP URI without
 * '@' stops the conversion with URISyntaxException. Batch methods loop over the single-item ones,
 * and the only state is a static logger, so calls need no particular order.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import com.cisco.uc.core.common.contact.ContactCapabilitiesDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListItemDataCore;
import com.cisco.uc.core.common.contact.PhoneDetailsDataCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData.PreferredNumberCoreType;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.DNDStateCore;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.IMStateCore;
import com.cisco.uc.core.common.presence.PhoneStateCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.soap.v2.contact.types.AdditionalPersonalData;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactCapability;
import com.cisco.uc.soap.v2.contact.types.ContactListItem;
import com.cisco.uc.soap.v2.contact.types.ContactSummary;
import com.cisco.uc.soap.v2.contact.types.ContactType;
import com.cisco.uc.soap.v2.contact.types.GroupSummary;
import com.cisco.uc.soap.v2.contact.types.NewContact;
import com.cisco.uc.soap.v2.contact.types.PhoneInfo;
import com.cisco.uc.soap.v2.contact.types.PreferredNumberData;
import com.cisco.uc.soap.v2.contact.types.PreferredNumberType;
import com.cisco.uc.soap.v2.presence.types.ContactPresence;
import com.cisco.uc.soap.v2.presence.types.DNDState;
import com.cisco.uc.soap.v2.presence.types.IMState;
import com.cisco.uc.soap.v2.presence.types.PhoneState;
import com.cisco.uc.soap.v2.presence.types.Presence;
import com.cisco.uc.soap.v2.presence.types.PresenceDetails;
import com.cisco.uc.soap.v2.presence.types.PresenceState;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Has no instance fields, so one instance can serve any number of conversions. The summary and
 * presence batch methods return synchronized lists, while the contact, new-contact and list-item
 * batches return plain unsynchronized collections.
 */
public class ContactDataConverter {
    /**
     * Looked up by the name "ContactService" rather than by this class, so its output goes to that
     * log4j category, together with any other code that asks for the same name.
     */
    private static Logger logger = Logger.getLogger("ContactService");

    /**
     * Gets a contact element based on the core model contact data
     * 
     * @param contactCore
     *            - the core model contact data
     * @return contact element
     */
    public Contact getContact(ContactDataCore contactCore) {
        // Stays null for a null input, so callers get null rather than an empty contact.
        Contact contact = null;
        if (contactCore != null) {
            contact = new Contact();

            // Every field is copied as is, nulls included, unlike the inbound conversion, which
            // skips null values.
            contact.setBusinessPhone(contactCore.getBusinessPhone());
            contact.setNickname(contactCore.getNickname());
            contact.setContactId(contactCore.getContactID());
            contact.setDisplayName(contactCore.getDisplayName());
            contact.setEmailAddress(contactCore.getEmailAddress());
            contact.setSipUri(contactCore.getUriSchemeSpecificPart());
            contact.setFirstName(contactCore.getFirstName());
            contact.setLastName(contactCore.getLastName());
            contact.setTitle(contactCore.getTitle());
            contact.setCompanyName(contactCore.getCompanyName());
            contact.setHomePhone(contactCore.getHomePhone());
            contact.setMobilePhone(contactCore.getMobilePhone());
            contact.setOtherPhone(contactCore.getOtherPhone());
            contact.setPhotoUri(contactCore.getPhotoUri());
            contact.setUserLogonName(contactCore.getUserLogonName());
            contact.setStreetAddress(contactCore.getStreetAddress());
            contact.setLocation(contactCore.getLocation());
            contact.setState(contactCore.getState());
            contact.setPostalCode(contactCore.getPostalCode());
            contact.setCountry(contactCore.getCountry());
            contact.setAdditionalPersonalData(getAdditionalPersonalData(contactCore));
            contact.setBlocked(contactCore.isBlocked());
            contact.setContactType(convertContactType(contactCore.getType()));
            // Which entries are appended depends on the contact's presence state and type, as
            // decided in convertContactCapabilities.
            contact.getCapabilities().addAll(convertContactCapabilities(contactCore));
            
            // The core preferred number must be non-null and have a non-null type, since
            // convertPreferredNumber dereferences both without checks.
            PreferredNumberData preferredNumberData = convertPreferredNumber(contactCore.getPreferredNumber());
            contact.setPreferredNumber(preferredNumberData);
        }
        return contact;
    }

    /**
     * Starts from UNKNOWN, so any core type that none of the four branches matches is sent as
     * UNKNOWN. The number is copied unchanged.
     */
    private PreferredNumberData convertPreferredNumber(PreferredNumberCoreData preferredNumber) {
        PreferredNumberData preferredNumberData = new PreferredNumberData();
        preferredNumberData.setNumber(preferredNumber.getNumber());
        preferredNumberData.setType(PreferredNumberType.UNKNOWN);
        
        // Calling equals on the core type means a null type throws NullPointerException here
        // instead of falling through to UNKNOWN.
        if (preferredNumber.getType().equals(PreferredNumberCoreType.BUSINESS)) {
            preferredNumberData.setType(PreferredNumberType.BUSINESS);
        } else if (preferredNumber.getType().equals(PreferredNumberCoreType.HOME)) {
            preferredNumberData.setType(PreferredNumberType.HOME);
        } else if (preferredNumber.getType().equals(PreferredNumberCoreType.MOBILE)) {
            preferredNumberData.setType(PreferredNumberType.MOBILE);
        } else if (preferredNumber.getType().equals(PreferredNumberCoreType.NOT_SET)) {
            preferredNumberData.setType(PreferredNumberType.NOT_SET);
        }
        
        return preferredNumberData;
    }

    /**
     * Returns null when the core contact has no additional personal data, which leaves the SOAP
     * field empty. Otherwise each phone detail becomes a PhoneInfo with the same number and label,
     * in iteration order.
     */
    private AdditionalPersonalData getAdditionalPersonalData(ContactDataCore contactCore) {
        AdditionalPersonalData personalData = null;
        if (contactCore.getAdditionalPersonalData() != null) {
            personalData = new AdditionalPersonalData();
            if (contactCore.getAdditionalPersonalData().getPhoneDetails() != null) {
                // Phone details are copied without filtering, so blank numbers pass through,
                // unlike the inbound conversion, which drops them.
                for (PhoneDetailsDataCore phoneDetails : contactCore.getAdditionalPersonalData().getPhoneDetails()) {
                    PhoneInfo phoneInfo = new PhoneInfo();
                    phoneInfo.setNumber(phoneDetails.getNumber());
                    phoneInfo.setLabel(phoneDetails.getLabel());
                    personalData.getPhones().add(phoneInfo);
                }

            }
            // The photo URI is set only when present, so otherwise the SOAP field keeps its
            // default.
            if (contactCore.getAdditionalPersonalData().getPhotoURI() != null) {
                personalData.setPhotoUri(contactCore.getAdditionalPersonalData().getPhotoURI());
            }
        }
        return personalData;
    }

    /**
     * Gets a list of contact elements based on the core model list of contacts data
     * 
     * @param contacts
     *            - the core model contact data
     * @return list of contact element
     */
    public List<Contact> getContacts(Collection<ContactDataCore> contacts) {
        logger.debug("Entered ContactDataConverter.getContacts");
        // Returns an empty list, never null, when the input is null. A null element in the input
        // gives a null entry, because getContact returns null for it.
        List<Contact> contactList = new LinkedList<Contact>();
        if (contacts != null) {
            for (ContactDataCore contactDataCore : contacts) {
                contactList.add(getContact(contactDataCore));
            }
        }
        logger.debug("Leaving ContactDataConverter.getContacts");
        return contactList;
    }

    /**
     * Gets the core model contact data based on the a new contact element
     * 
     * @param contact
     *            - new contact element
     * @return core model contact data
     * @throws URISyntaxException
     *             - if uri format is invalid
     */
    public ContactDataCore getContactDataCoreFromNewContact(NewContact contact) throws URISyntaxException {
        // Each optional field is copied only when the SOAP value is non-null, so a fresh core
        // contact keeps its own defaults for absent fields. A null input returns null.
        ContactDataCore coreContact = null;
        if (contact != null) {
            coreContact = new ContactDataCore();

            if (contact.getBusinessPhone() != null) {
                coreContact.setBusinessPhone(contact.getBusinessPhone());
            }
            if (contact.getCompanyName() != null) {
                coreContact.setCompanyName(contact.getCompanyName());

            }
            if (contact.getDisplayName() != null) {
                coreContact.setDisplayName(contact.getDisplayName());
            }

            if (contact.getEmailAddress() != null) {
                coreContact.setEmailAddress(contact.getEmailAddress());

            }
            if (contact.getFirstName() != null) {
                coreContact.setFirstName(contact.getFirstName());
            }
            if (contact.getHomePhone() != null) {
                coreContact.setHomePhone(contact.getHomePhone());
            }
            if (contact.getLastName() != null) {
                coreContact.setLastName(contact.getLastName());
            }
            if (contact.getMobilePhone() != null) {
                coreContact.setMobilePhone(contact.getMobilePhone());
            }
            if (contact.getOtherPhone() != null) {
                coreContact.setOtherPhone(contact.getOtherPhone());
            }
            if (contact.getPhotoUri() != null) {
                coreContact.setPhotoUri(contact.getPhotoUri());
            }
            if (contact.getNickname() != null) {
                coreContact.setNickname(contact.getNickname());
            }

            if (contact.getTitle() != null) {
                coreContact.setTitle(contact.getTitle());
            }
            if (contact.getStreetAddress() != null) {
                coreContact.setStreetAddress(contact.getStreetAddress());
            }
            if (contact.getLocation() != null) {
                coreContact.setLocation(contact.getLocation());
            }
            if (contact.getState() != null) {
                coreContact.setState(contact.getState());
            }
            if (contact.getPostalCode() != null) {
                coreContact.setPostalCode(contact.getPostalCode());
            }
            if (contact.getCountry() != null) {
                coreContact.setCountry(contact.getCountry());
            }

            // isNotBlank skips null, empty and whitespace-only URIs, which leaves the core URI
            // unset. For a value such as "bob", the URI built by setUri has no '@', so the
            // conversion stops with URISyntaxException and the partly filled core contact is
            // discarded.
            if (StringUtils.isNotBlank(contact.getSipUri())) {
                coreContact.setUri(contact.getSipUri(), true);
                // The check runs on the string form of the URI as stored by setUri, not on the raw
                // input string.
                if (!coreContact.getUri().toString().contains("@")) {
                    throw new URISyntaxException(coreContact.getUri().toString(),
                            "Invalid uri format, @ systmbol must be part of uri");
                }
            }
            if (contact.getUserLogonName() != null) {
                coreContact.setUserLogonName(contact.getUserLogonName());
            }
            // Phones whose number is blank are dropped. Each kept phone goes to the core contact's
            // additional personal data through addPhoneDetails with its label, and that label is
            // not checked, so it may be null.
            if (contact.getAdditionalPersonalData() != null) {
                if (contact.getAdditionalPersonalData().getPhones() != null) {
                    for (PhoneInfo phones : contact.getAdditionalPersonalData().getPhones()) {
                        if (StringUtils.isNotBlank(phones.getNumber())) {
                            // Relies on a new ContactDataCore returning a non-null additional
                            // personal data object, since the result is dereferenced directly.
                            coreContact.getAdditionalPersonalData().addPhoneDetails(phones.getNumber(),
                                    phones.getLabel());
                        }
                    }

                    if (StringUtils.isNotBlank(contact.getAdditionalPersonalData().getPhotoUri())) {
                        coreContact.getAdditionalPersonalData().setPhotoURI(
                                contact.getAdditionalPersonalData().getPhotoUri());
                    }

                }
            }
        }
        return coreContact;
    }

    /**
     * Converts contact list items of soap layer to contact list item out of core layer
     * 
     * @param contactListItems
     *            - contact list item of soap layer
     * @return contact list item of core layer
     */
    public List<ContactListItemDataCore> convertContactListItemToCoreContactListItem(List<ContactListItem> contactListItems) {
        // A null input list gives null, not an empty list. Each item keeps only its group ID and
        // contact ID, in input order.
        List<ContactListItemDataCore> coreContacts = null;
        if (contactListItems != null) {
            coreContacts = new ArrayList<ContactListItemDataCore>();
            for (ContactListItem contactListItem : contactListItems) {
                coreContacts
                        .add(new ContactListItemDataCore(contactListItem.getGroupId(), contactListItem.getContactId()));
            }
        }
        return coreContacts;
    }

    /**
     * Converts the list of all the new contacts in the <code> newContactList </code>
     * 
     * @param newContactList
     *            - list of contacts of soap layer
     * @return list of contacts of core layer
     * @throws URISyntaxException
     *             - if uri format is invalid
     */
    public Collection<ContactDataCore> convertNewContactListToCoreContactList(List<NewContact> newContactList) throws URISyntaxException {
        // Results are collected into a HashSet, so core contacts that are equal under
        // ContactDataCore.equals collapse to one and input order is lost. A null input returns
        // null. A URISyntaxException from any element aborts the whole batch, and no partial
        // result is returned.
        Set<ContactDataCore> coreContacts = null;
        if (newContactList != null) {
            coreContacts = new HashSet<ContactDataCore>();
            for (NewContact contact : newContactList) {
                coreContacts.add(getContactDataCoreFromNewContact(contact));
            }
        }
        return coreContacts;
    }

    /**
     * Gets a new contact element based on the core model contact data
     * 
     * @param contactCore
     *            - the core model contact data
     * @return contact element
     */
    public NewContact getNewContact(ContactDataCore contactCore) {

        // Copies the same flat fields as getContact except nickname and contact ID. It leaves out
        // additional personal data, the blocked flag, type, capabilities and preferred number. A
        // null input gives null.
        NewContact contact = null;

        if (contactCore != null) {
            contact = new NewContact();
            contact.setBusinessPhone(contactCore.getBusinessPhone());
            contact.setDisplayName(contactCore.getDisplayName());
            contact.setEmailAddress(contactCore.getEmailAddress());
            contact.setSipUri(contactCore.getUriSchemeSpecificPart());
            contact.setFirstName(contactCore.getFirstName());
            contact.setLastName(contactCore.getLastName());
            contact.setTitle(contactCore.getTitle());
            contact.setCompanyName(contactCore.getCompanyName());
            contact.setHomePhone(contactCore.getHomePhone());
            contact.setMobilePhone(contactCore.getMobilePhone());
            contact.setOtherPhone(contactCore.getOtherPhone());
            contact.setPhotoUri(contactCore.getPhotoUri());
            contact.setUserLogonName(contactCore.getUserLogonName());
            contact.setStreetAddress(contactCore.getStreetAddress());
            contact.setLocation(contactCore.getLocation());
            contact.setState(contactCore.getState());
            contact.setPostalCode(contactCore.getPostalCode());
            contact.setCountry(contactCore.getCountry());
        }
        return contact;
    }

    /**
     * Gets a list of contacts summary elements based on the <code> contacts </code> of core layer
     * 
     * @param contacts
     *            - the list of core model contact data
     * @return list of contacts summary element
     */
    public List<ContactSummary> getContactSummaries(Set<ContactDataCore> contacts) {
        // Always returns a non-null synchronized list, empty for a null input. Elements of the set
        // must be non-null, since each one is dereferenced without a check.
        List<ContactSummary> contactsSummary = Collections.synchronizedList(new LinkedList<ContactSummary>());

        if (contacts == null) {
            return contactsSummary;
        }
        ContactSummary summary = null;
        for (ContactDataCore contact : contacts) {
            summary = new ContactSummary();
            summary.setContactId(contact.getContactID());
            // The nickname wins when it is non-null and non-empty. A contact with nickname "" and
            // display name "Sales Desk" gets "Sales Desk". A whitespace-only nickname still wins,
            // because isNotEmpty, unlike isNotBlank, does not ignore whitespace.
            if (StringUtils.isNotEmpty(contact.getNickname())) {
                summary.setName(contact.getNickname());
            } else {
                summary.setName(contact.getDisplayName());
            }
            summary.setUri(contact.getUriSchemeSpecificPart());
            if (contact.getPhotoUri() != null) {
                summary.setPhotoUri(contact.getPhotoUri());
            }
            contactsSummary.add(summary);
        }
        return contactsSummary;
    }

    /**
     * Gets a list of groups summary elements based on the <code> groups </code> of core layer
     * 
     * @param groups
     *            - the list of core model group data
     * @return list of groups summary element
     */
    public List<GroupSummary> getGroupsSummary(Collection<ContactGroupCore> groups) {
        // Same shape as getContactSummaries: a non-null synchronized list, empty for a null input,
        // with one summary per group carrying its ID, name and default flag.
        List<GroupSummary> groupsSummary = Collections.synchronizedList(new LinkedList<GroupSummary>());

        if (groups == null) {
            return groupsSummary;
        }
        GroupSummary summary = null;
        for (ContactGroupCore group : groups) {
            summary = new GroupSummary();
            summary.setGroupId(group.getGroupId());
            summary.setName(group.getName());
            summary.setIsDefault(group.isDefault());
            groupsSummary.add(summary);
        }
        return groupsSummary;
    }

    /**
     * Gets a list of contact presences elements based on the <code> presences </code> of core layer
     * 
     * @param presences
     *            - the list of core model contact presence data
     * @return list of contact presences elements
     */
    public List<ContactPresence> getContactPresences(Set<ContactPresenceDataCore> presences) {

        // A null input gives an empty synchronized list. A null element gives a null entry, since
        // getContactPresence returns null for it. Order follows the set's iterator.
        List<ContactPresence> contactPresences = Collections.synchronizedList(new LinkedList<ContactPresence>());

        if (presences != null) {
            for (ContactPresenceDataCore cp : presences) {
                contactPresences.add(getContactPresence(cp));
            }
        }

        return contactPresences;
    }

    /**
     * Gets a contact presence element based on the core model contact presence data
     * 
     * @param dataCore
     *            - the core model contact presence data
     * @return contact presence element
     */
    public ContactPresence getContactPresence(ContactPresenceDataCore dataCore) {
        if (dataCore == null) {
            return null;
        }

        ContactPresence contactPresence = new ContactPresence();
        contactPresence.setContactId(dataCore.getContactID());
        // A contact with no presence data still gets a Presence object, filled with unknown
        // defaults by convertPresence.
        contactPresence.setPresence(convertPresence(dataCore.getPresenceData()));

        return contactPresence;
    }

    /**
     * Builds a Presence in one of two shapes. With no core data, every field gets a fixed value:
     * not in a meeting, empty message, phone and presence state UNKNOWN, not manual, IM and DND
     * state UNKNOWN, and no phone; the subscription-pending flag is not set in that branch. With
     * core data, each enum goes through its own converter.
     */
    private Presence convertPresence(PresenceDataCore core) {
        Presence presence = new Presence();

        if (core == null) {
            PresenceDetails presenceDetails = new PresenceDetails();

            presenceDetails.setInMeeting(false);
            presenceDetails.setMessage("");
            presenceDetails.setOnThePhone(PhoneState.UNKNOWN);
            presenceDetails.setPresenceState(PresenceState.UNKNOWN);
            presenceDetails.setIsManual(false);

            presence.setPresenceDetails(presenceDetails);
            // convertIMState(null) returns IMState.UNKNOWN, which matches the other unknown
            // defaults in this branch.
            presence.setInstantMessagingState(convertIMState(null));
            presence.setPhoneDndState(DNDState.UNKNOWN);
            presence.setHasPhone(false);
        } else {
            PresenceDetails presenceDetails = new PresenceDetails();

            presenceDetails.setInMeeting(core.isInMeeting());
            presenceDetails.setMessage(core.getCustomMessage());
            // getPhoneAvailability must return non-null here, since this branch reads it three
            // times without a check.
            presenceDetails.setOnThePhone(convertPhoneState(core.getPhoneAvailability().getPhoneState()));
            presenceDetails.setPresenceState(convertPresenceState(core.getPresenceState()));
            presenceDetails.setIsManual(core.isManual());

            presence.setPresenceDetails(presenceDetails);
            presence.setInstantMessagingState(convertIMState(core.getInstantMessagingState()));
            presence.setPhoneDndState(convertDNDState(core.getPhoneAvailability().getDndState()));
            presence.setHasPhone(core.getPhoneAvailability().isHasPhone());
            presence.setSubscriptionPending(core.isSubscriptionPending());
        }
        return presence;
    }

    /**
     * Maps each core presence state to the SOAP state of the same name. Null and any constant not
     * listed become UNKNOWN, so a new core constant is reported as UNKNOWN rather than throwing.
     */
    private PresenceState convertPresenceState(PresenceStateCore core) {
        if (core == null) {
            return PresenceState.UNKNOWN;
        }
        // The null check above is needed because a switch on a null enum reference throws
        // NullPointerException; the same holds in the converters below.
        switch (core) {
        case UNKNOWN:
            return PresenceState.UNKNOWN;
        case AVAILABLE:
            return PresenceState.AVAILABLE;
        case BUSY:
            return PresenceState.BUSY;
        case DND:
            return PresenceState.DND;
        case AWAY:
            return PresenceState.AWAY;
        case UNAVAILABLE:
            return PresenceState.UNAVAILABLE;
        default:
            return PresenceState.UNKNOWN;
        }
    }

    /**
     * Only hook state is mapped: OFF_HOOK and ON_HOOK pass through, and null or any other value
     * becomes UNKNOWN.
     */
    private PhoneState convertPhoneState(PhoneStateCore core) {
        if (core == null) {
            return PhoneState.UNKNOWN;
        }
        switch (core) {
        case UNKNOWN:
            return PhoneState.UNKNOWN;
        case OFF_HOOK:
            return PhoneState.OFF_HOOK;
        case ON_HOOK:
            return PhoneState.ON_HOOK;
        default:
            return PhoneState.UNKNOWN;
        }
    }

    /**
     * DISABLED and ENABLED pass through, while null, UNKNOWN and unlisted constants become
     * UNKNOWN.
     */
    private DNDState convertDNDState(DNDStateCore core) {
        if (core == null) {
            return DNDState.UNKNOWN;
        }
        switch (core) {
        case UNKNOWN:
            return DNDState.UNKNOWN;
        case DISABLED:
            return DNDState.DISABLED;
        case ENABLED:
            return DNDState.ENABLED;
        default:
            return DNDState.UNKNOWN;
        }
    }

    /**
     * NONE, OFFLINE and ONLINE keep their meaning. NONE stays distinct from UNKNOWN, which covers
     * null and unlisted constants.
     */
    private IMState convertIMState(IMStateCore core) {
        if (core == null) {
            return IMState.UNKNOWN;
        }
        switch (core) {
        case NONE:
            return IMState.NONE;
        case OFFLINE:
            return IMState.OFFLINE;
        case ONLINE:
            return IMState.ONLINE;
        case UNKNOWN:
            return IMState.UNKNOWN;
        default:
            return IMState.UNKNOWN;
        }
    }
    
    /**
     * The core OTHER type is sent as UNKNOWN, the same as null and any unlisted constant.
     */
    private ContactType convertContactType(ContactDataCore.ContactType core) {
        if (core == null) {
            return ContactType.UNKNOWN;
        }
        switch (core) {
        case OTHER:
            return ContactType.UNKNOWN;
        case DIRECTORY:
            return ContactType.DIRECTORY;
        case FEDERATED:
            return ContactType.FEDERATED;
        case PERSONAL:
            return ContactType.PERSONAL;
        default:
            return ContactType.UNKNOWN;
        }
    }


    
    /**
     * Decides which instant messaging capabilities to advertise. A contact that is offline and not
     * personal gets all three defaults: group chat, rich text and peer-to-peer. Every other
     * contact gets only those its core capabilities report. For example, a directory contact whose
     * presence is UNAVAILABLE gets all three, while a personal contact in the same state gets
     * whatever it reports, possibly none. Being protected, it can be overridden by subclasses.
     */
    protected List<ContactCapability> convertContactCapabilities(ContactDataCore contact) {
        List<ContactCapability> caps = new ArrayList<ContactCapability>();
        boolean isOffline = isContactOffline(contact);
        boolean isPersonal = isContactPersonal(contact);
        // Personal contacts are excluded from the defaults, so an offline personal contact takes
        // the reported-capability path below.
        boolean setDefaultCapabilities = isOffline && !(isPersonal);
        
        if (setDefaultCapabilities) {
            logger.debug("Sending default client actionable caps. Contact " + contact.getContactID() + " is offline: " + isOffline + ", personal: " + isPersonal);
            setDefaultCapabilities(caps);
        } else {
            logger.debug("Sending client actionable caps for contact: " + contact.getContactID());
            // The contact must be non-null here and expose a non-null capabilities object.
            // hasCapability returns an object, and a non-null result counts as the capability
            // being present. The three checks are independent, so the list holds zero to three
            // entries in a fixed order.
            ContactCapabilitiesDataCore capCore = contact.getCapabilities();
            if (capCore.hasCapability(EntityCaps.MULTI_USER_CHAT) != null){
                caps.add(ContactCapability.INSTANT_MESSAGE_GROUPCHAT);
            }
            if (capCore.hasCapability(EntityCaps.RICHTEXT) != null){
                caps.add(ContactCapability.INSTANT_MESSAGE_RICHTEXT);
            }
            if (capCore.hasCapability(EntityCaps.P2PIM) != null) {
                caps.add(ContactCapability.INSTANT_MESSAGE_P_2_P);
            }            
        }
        return caps;
    }
    
    private boolean isContactPersonal(ContactDataCore contact) {
        if (contact == null) {
            return false;
        }
        // Compares by reference, which works for enum constants. A null contact or a null type
        // gives false.
        if (contact.getType() == ContactDataCore.ContactType.PERSONAL) {
            return true;
        }
        return false;
    }

    
    /**
     * A contact counts as offline when it is null, has no presence data, or has a presence state
     * that is null, UNKNOWN or UNAVAILABLE. AWAY, BUSY and DND count as online, so such contacts
     * get their reported capabilities.
     */
    private boolean isContactOffline(ContactDataCore contact) {
        if (contact == null || contact.getPresenceDataCore() == null) {
            return true;
        }

        PresenceStateCore state = contact.getPresenceDataCore().getPresenceState();
        if (state == null || state == PresenceStateCore.UNKNOWN || state == PresenceStateCore.UNAVAILABLE) {
            return true;
        }
        return false;
    }

    /**
     * Adds the defaults in the same order as the reported-capability checks use: group chat, rich
     * text, peer-to-peer.
     */
    private void setDefaultCapabilities(List<ContactCapability> caps) {
        caps.add(ContactCapability.INSTANT_MESSAGE_GROUPCHAT);
        caps.add(ContactCapability.INSTANT_MESSAGE_RICHTEXT);
        caps.add(ContactCapability.INSTANT_MESSAGE_P_2_P);   
    }
    
    /**
     * Maps a SOAP preferred-number type back to core data carrying that type. BUSINESS, HOME,
     * MOBILE and NOT_SET are mapped, and any other value, such as UNKNOWN, returns null instead of
     * a core object, so callers must handle null. A null argument throws NullPointerException at
     * the first equals call.
     */
    public PreferredNumberCoreData convertPreferredNumberType(PreferredNumberType preferredNumberType) {
        PreferredNumberCoreType type;
        if (preferredNumberType.equals(PreferredNumberType.BUSINESS)) {
            type = PreferredNumberCoreType.BUSINESS;
        } else if (preferredNumberType.equals(PreferredNumberType.HOME)) {
            type = PreferredNumberCoreType.HOME;
        } else if (preferredNumberType.equals(PreferredNumberType.MOBILE)) {
            type = PreferredNumberCoreType.MOBILE;
        } else if (preferredNumberType.equals(PreferredNumberType.NOT_SET)) {
            type = PreferredNumberCoreType.NOT_SET;
        } else {
            return null;
        }
        
        // Only the type comes from the argument; the number passed to the new object is an empty
        // string.
        return new PreferredNumberCoreData("", type);
    }

}
