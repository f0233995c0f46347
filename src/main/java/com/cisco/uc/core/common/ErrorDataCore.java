/*
 * Collects one error code and an ordered list of key/value details, each pair wrapped in an
 * ErrorDetailsCore by addKeyValueDetail.
 */
package com.cisco.uc.core.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Core form of an asynchronous error sent to a client: an error code, kept as a decimal string,
 * and key/value details in the order they were added.
 */
public class ErrorDataCore implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * Final and never replaced, so the list returned by getDetails is always the one this object
     * appends to; duplicate keys are kept side by side, not merged.
     */
    private final List<ErrorDetailsCore> details = new ArrayList<ErrorDetailsCore>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the live list of details.
     */
    public List<ErrorDetailsCore> getDetails() {
        return details;
    }

    public void addKeyValueDetail(String key, String value) {
        details.add(new ErrorDetailsCore(key, value));
    }
}
