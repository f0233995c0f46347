/*
 * Holds one directory contact exactly as the native provider delivers it: twenty text fields with
 * getters only and a toString that prints them all. No setters exist, so values can only get in by
 * writing the fields directly. Anything not filled stays null and has to be handled by whoever
 * reads it.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

/**
 * One directory entry as the native directory provider returns it. The native library fills the
 * fields; ContactConverter turns it into a ContactDataCore.
 */
public class ADContactDataCore {

    /**
     * Every field is a String and null until filled; the class checks no format and requires no
     * field.
     */
    private String displayName;
    private String firstname;
    private String lastname;
    private String nickname;
    /**
     * The logon name and the domain below are kept separately; this class does not join them.
     */
    private String userLogonName;
    private String domainName;
    private String uri;
    private String emailAddress;
    private String title;
    private String company;
    /**
     * Phone numbers are kept as text, so any formatting or extension the source used is kept as it
     * came.
     */
    private String businessPhone;
    private String homePhone;
    private String mobilePhone;
    private String otherPhone;
    /**
     * Stored as plain text like the other numbers; nothing here ties it to one of the four phone
     * fields.
     */
    private String preferredNumber;
    /**
     * A reference as given by the source; the photo itself is not loaded here.
     */
    private String photoUri;
    private String streetAddress;
    private String location;
    private String state;
    private String postalCode;

    /**
     * A public no-argument constructor lets an empty instance be created before its fields are
     * written.
     */
    public ADContactDataCore() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserLogonName() {
        return userLogonName;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getUri() {
        return uri;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public String getPreferredNumber() {
        return preferredNumber;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getLocation() {
        return location;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public String toString() {
        // Prints all twenty fields in declaration order. Unset ones appear as "null", for example
        // "ADContactDataCore: displayName=null, firstname=null, ...".
        return "ADContactDataCore: "
            + "displayName=" + displayName
            + ", firstname=" + firstname
            + ", lastname=" + lastname
            + ", nickname=" + nickname
            + ", userLogonName=" + userLogonName
            + ", domainName=" + domainName
            + ", uri=" + uri
            + ", emailAddress=" + emailAddress
            + ", title=" + title
            + ", company=" + company
            + ", businessPhone=" + businessPhone
            + ", homePhone=" + homePhone
            + ", mobilePhone=" + mobilePhone
            + ", otherPhone=" + otherPhone
            + ", preferredNumber=" + preferredNumber
            + ", photoUri=" + photoUri
            + ", streetAddress=" + streetAddress
            + ", location=" + location
            + ", state=" + state
            + ", postalCode=" + postalCode;
    }
}
