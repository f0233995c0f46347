/*
 * Holds one split vCard line, built as name first, then parameters and value added while parsing.
 */
package com.cisco.uc.core.provider.cup.soap.contact.vcard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One vCard property line split by VCardParser: the property name (e.g. "TEL"), its parameters
 * (e.g. TYPE="WORK,VOICE") and its value.
 */
public class VCardProperty {

    private String key;
    private String value;
    /**
     * LinkedHashMap keeps the parameters in the order they were added. A repeated name replaces
     * its value but keeps its first position.
     */
    private Map<String, String> attributes = new LinkedHashMap<String, String>();

    public VCardProperty(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The value stays null until this is called.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void addAttribute(String name, String attributeValue) {
        attributes.put(name, attributeValue);
    }

    @Override
    public String toString() {
        // For example, key TEL with parameter TYPE=WORK,VOICE and value 100 prints
        // "TEL{TYPE=WORK,VOICE}:100"; an unset value prints ":null".
        return key + attributes + ":" + value;
    }
}
