/*
 * Holds a party's phone number, display name and optional context. It is built from raw strings or
 * from a CiscoPartyInfo, with synchronized accessors. Whenever the display name is blank and the
 * number starts with the conference-bridge prefix, overrideConfPort fills in a fixed bridge name.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import com.cisco.jtapi.extensions.CiscoPartyInfo;

import org.apache.commons.lang.StringUtils;

public class PCPartyInfo {
    private static final String CONF_BRIDGE = "Conference";
    private static final String JTAPI_CONF_BRIDGE_NUM = "cbn";

    private String phoneNumber;
    private String displayName;
    private PCPartyContext context;

    public PCPartyInfo(String phoneNum, String dispName) {
        this(phoneNum, dispName, null);
    }

    PCPartyInfo(String phoneNum, String dispName, PCPartyContext cntxt) {
        // Null arguments become empty strings, so this constructor stores no null number or name.
        if (phoneNum == null) {
            phoneNum = "";
        }
        this.phoneNumber = phoneNum;
        if (dispName == null) {
            dispName = "";
        }
        this.displayName = dispName;
        this.context = cntxt;
        overrideConfPort();
    }

    PCPartyInfo(CiscoPartyInfo partyInfo) {
        this(partyInfo, null);
    }

    PCPartyInfo(CiscoPartyInfo partyInfo, PCPartyContext cntxt) {
        // With a null partyInfo, both fields become empty. When the display-name presentation flag
        // is false, displayName is left unassigned, so it is still null here.
        update(partyInfo);
        this.context = cntxt;
    }

    public synchronized String getPhoneNumber() {
        return this.phoneNumber;
    }

    synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public synchronized String getDisplayName() {
        return this.displayName;
    }

    public synchronized void setDisplayName(String displayName) {
        this.displayName = displayName;
        overrideConfPort();
    }

    public synchronized void update(CiscoPartyInfo partyInfo) {

        if (partyInfo != null) {
            if ((partyInfo.getAddress()) != null) {
                // The number is empty when there is no address or the address presentation flag is
                // false.
                this.phoneNumber =
                        ((partyInfo.getAddressPI()) ? partyInfo.getAddress().getName() : "");
            } else
                this.phoneNumber = "";

            if (partyInfo.getDisplayNamePI()) {
                // A non-empty Unicode name wins over the plain name. If both are empty, the name
                // becomes the empty string.
                if (StringUtils.isNotEmpty(partyInfo.getUnicodeDisplayName())) {
                    this.displayName = partyInfo.getUnicodeDisplayName();
                } else if (StringUtils.isNotEmpty(partyInfo.getDisplayName())) {
                    this.displayName = partyInfo.getDisplayName();
                } else {
                    this.displayName = "";
                }
            }
            overrideConfPort();
        } else {
            phoneNumber = "";
            displayName = "";
        }

    }

    public synchronized PCPartyContext getContext() {
        return context;
    }

    public synchronized void setContext(PCPartyContext context) {
        this.context = context;
    }

    @Override
    public synchronized String toString() {
        return getPhoneNumber() + "(" + getDisplayName() + ") - " + super.toString();
    }

    private void overrideConfPort() {
        // For example, number "cbn123" with a blank name gives "Conference", while a non-blank
        // name is kept. setPhoneNumber does not run this check.
        if (StringUtils.isBlank(displayName) && phoneNumber != null
                && phoneNumber.startsWith(JTAPI_CONF_BRIDGE_NUM)) {
            displayName = CONF_BRIDGE;
        }
    }
}
