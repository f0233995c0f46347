package com.cisco.uc.core.provider.deskphone.phone;

/**
 * Placeholder person that provides no details.
 */
public class Person {

    /**
     * @return display name of person, always null
     */
    public String getDisplayName() {
        // As a result, a PartyInfo holding a Person reports no display name.
        return null;
    }
}
