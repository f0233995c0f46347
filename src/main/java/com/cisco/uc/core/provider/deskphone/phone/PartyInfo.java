/*
 * Holds a phone number and display name for a party, where an attached Person, when present,
 * overrides the stored display name. The number is set only through constructors, while the name
 * and person have setters. toString joins the name and the number.
 */
package com.cisco.uc.core.provider.deskphone.phone;

/**
 * Info about a party, someone you reach with a call
 */
public class PartyInfo {

    private String phoneNumber;

    private String displayName;
    private Person person; // if non-null, display name is extracted from this

    public PartyInfo() {
    }

    public PartyInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PartyInfo(String phoneNumber, String displayName) {
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
    }

    public PartyInfo(String phoneNumber, Person person) {
        this.phoneNumber = phoneNumber;
        this.person = person;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Once person is non-null, its name wins even when it is null, so setDisplayName has no
     * visible effect; with the Person class shown, this returns null.
     */
    public String getDisplayName() {
        if (person == null) {
            return displayName;
        }
        return person.getDisplayName();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the person
     */
    public Person getPerson() {
        return person;
    }

    /**
     * @param person the person to set
     */
    public void setPerson(Person person) {
        this.person = person;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String dn = getDisplayName();
        // For example, name "Lobby" and number "1001" give "Lobby/1001", and no name gives "1001";
        // a null number is appended as "null".
        if (dn != null) {
            buf.append(dn).append("/"); //$NON-NLS-1$
        }
        buf.append(this.phoneNumber);
        return buf.toString();
    }
}
