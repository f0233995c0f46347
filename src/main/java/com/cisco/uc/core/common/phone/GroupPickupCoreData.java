/*
 * Carries the two parties of a group pickup as plain strings, both null until set, with no checks;
 * toString joins them in a bracketed form.
 */
package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * A group pickup notification: the party a call is from and the party it is to.
 */
public class GroupPickupCoreData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "GroupPickup[from=" + from + ", to=" + to + "]";
    }
}
