package com.cisco.uc.core.common;

/**
 * One key/value detail of an ErrorDataCore.
 */
public class ErrorDetailsCore {

    private final String key;

    private final String value;

    public ErrorDetailsCore(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
