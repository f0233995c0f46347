/*
 * Holds an unchangeable name and number pair used for call parties.
 */
package com.cisco.uc.core.provider.deskphone;

/**
 * A party's display name and phone number, as recorded for a call.
 */
public class NameNumber {

    /**
     * Both fields are final and unchecked, so either may be null for the life of the object.
     */
    private final String name;

    private final String number;

    public NameNumber(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        // Prints name <number>; nulls show as "null <null>".
        return name + " <" + number + ">";
    }
}
