/*
 * Holds one key and value read from the custom presence state XML; neither can change after
 * construction.
 */
package com.cisco.uc.core.provider.cup.soap.config;

/**
 * A key and value pair read from the custom presence state XML: the key is the presence state
 * element name, the value one of its notes.
 */
public class Property {

    private String key;
    private String value;

    /**
     * Neither argument is checked, so nulls are stored as given.
     */
    public Property(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints key=value, for example "state=note"; a null prints as "null".
        return key + "=" + value;
    }
}
