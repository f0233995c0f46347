/*
 * Immutable key/value pair kept in the detail list of an ErrorDataCore; both parts are fixed at
 * construction and either may be null, since nothing checks them.
 */
package com.cisco.uc.core.common;

import java.io.Serializable;

/**
 * One key/value detail of an ErrorDataCore.
 */
public class ErrorDetailsCore implements Serializable {

    private static final long serialVersionUID = 1L;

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
