/*
 * Pairs a presence state with a free-text message and converts between presence states and their
 * display strings. The no-argument constructor leaves the defaults UNKNOWN and the empty string,
 * and the two-argument form keeps the empty string when the given message is blank. equals and
 * hashCode both use message and state, so the two stay consistent for use in hash collections. The
 * static converters work on their arguments alone and touch no instance.
 */
package com.cisco.uc.core.common.presence;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Represents custom presence state for a user
 *
 */
public class CustomPresenceStateCore implements Serializable {

    private static final long serialVersionUID = -2156044733214162435L;

    protected PresenceStateCore state = PresenceStateCore.UNKNOWN;
    protected String message = "";

    public CustomPresenceStateCore() {

    }

    public CustomPresenceStateCore(PresenceStateCore state, String message) {
        this();
        this.state = state;
        // A null, empty or whitespace-only message leaves the default in place, so a message of "
        // " becomes ""; setMessage applies no such check and stores whatever it is given.
        if (!StringUtils.isBlank(message)) {
            this.message = message;
        }
    }

    public PresenceStateCore getState() {
        return state;
    }

    public void setState(PresenceStateCore state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing classes exactly means an instance never equals an instance of a subclass, even
        // when both fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CustomPresenceStateCore other = (CustomPresenceStateCore) obj;
        if (message == null) {
            if (other.message != null) {
                return false;
            }
        } else if (!message.equals(other.message)) {
            return false;
        }
        if (state == null) {
            if (other.state != null) {
                return false;
            }
        } else if (!state.equals(other.state)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CustomPresenceStateCore [message=" + message + ", state=" + state + "]";
    }

    /**
     * Converts Presence State values to String values
     *
     */
    public static String convertCSFPresenceToString(PresenceStateCore state) {
        // Both BUSY and AWAY render as "Away", so the string alone cannot tell them apart;
        // switching on a null state throws NullPointerException.
        switch (state) {
            case AVAILABLE:
                return "Available";

            case BUSY:
                return "Away";

            case DND:
                return "Dnd";

            case UNAVAILABLE:
                return "Unavailable";

            case AWAY:
                return "Away";

            case UNKNOWN:
            default:
                return "Unknown";

        }
    }

    /**
     * Converts String values to Presence State values
     *
     */
    public static PresenceStateCore convertStringToPresenceStateCore(String input) {
        // Matching is case-insensitive, and blank or unmatched input falls back to UNKNOWN;
        // "Away", "Busy" and "Vacation" all map to BUSY here, so AWAY converted to "Away" comes
        // back as BUSY.
        if (StringUtils.isBlank(input)) {
            return PresenceStateCore.UNKNOWN;
        }

        if (input.equalsIgnoreCase("Available")) {
            return PresenceStateCore.AVAILABLE;
        }
        if (input.equalsIgnoreCase("Unavailable")) {
            return PresenceStateCore.UNAVAILABLE;
        }
        if (input.equalsIgnoreCase("Away")) {
            return PresenceStateCore.BUSY;
        }
        if (input.equalsIgnoreCase("Busy")) {
            return PresenceStateCore.BUSY;
        }
        if (input.equalsIgnoreCase("DND")) {
            return PresenceStateCore.DND;
        }
        if (input.equalsIgnoreCase("Vacation")) {
            return PresenceStateCore.BUSY;
        }
        if (input.equalsIgnoreCase("Unknown")) {
            return PresenceStateCore.UNKNOWN;
        }
        return PresenceStateCore.UNKNOWN;
    }

    /**
     * Converts String values to Presence State values in a non-CUP deployment
     *
     */
    public static PresenceStateCore convertStringToPresenceStateCoreInNonCUPDeployment(String input) {
        // Same matching as convertStringToPresenceStateCore, except that "Away", "Busy" and
        // "Vacation" map to AWAY, so AWAY survives a round trip through
        // convertCSFPresenceToString.
        if (StringUtils.isBlank(input)) {
            return PresenceStateCore.UNKNOWN;
        }

        if (input.equalsIgnoreCase("Available")) {
            return PresenceStateCore.AVAILABLE;
        }
        if (input.equalsIgnoreCase("Unavailable")) {
            return PresenceStateCore.UNAVAILABLE;
        }
        if (input.equalsIgnoreCase("Away")) {
            return PresenceStateCore.AWAY;
        }
        if (input.equalsIgnoreCase("Busy")) {
            return PresenceStateCore.AWAY;
        }
        if (input.equalsIgnoreCase("DND")) {
            return PresenceStateCore.DND;
        }
        if (input.equalsIgnoreCase("Vacation")) {
            return PresenceStateCore.AWAY;
        }
        if (input.equalsIgnoreCase("Unknown")) {
            return PresenceStateCore.UNKNOWN;
        }
        return PresenceStateCore.UNKNOWN;
    }

}
