/*
 * Pairs a phone number with its label; the number can be changed later but the label has no setter
 * and stays as constructed.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;

/**
 * One additional phone number of a personal contact and its label.
 */
public class PhoneDetailsDataCore implements Serializable {

    private static final long serialVersionUID = 3417209164520775618L;
    private String number;
    private String label;

    public PhoneDetailsDataCore(String number, String label) {
        this.number = number;
        this.label = label;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Example: label mobile and number 555 print as [mobile: 555].
        return "[" + label + ": " + number + "]";
    }
}
