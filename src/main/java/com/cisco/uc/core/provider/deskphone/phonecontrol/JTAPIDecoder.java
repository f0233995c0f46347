/*
 * Each getter names the class that defines its constants and the prefix they share, then calls
 * decode. decode asks lookup for a matching field name and falls back to the decimal number.
 * Classes given as strings are loaded with Class.forName, so a missing or unloadable class yields
 * the number instead of an error. getConnectionState looks in the core Connection constants first
 * and only then in the call control ones.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.telephony.Connection;
import javax.telephony.callcontrol.events.CallCtlEv;
import javax.telephony.events.Ev;

/**
 * Turns the numeric states, causes and codes of this package and of the JTAPI library into
 * readable names for the logs. A name is the name of the int constant that holds the value, looked
 * up in the class that defines it; a value no constant holds is shown as its number.
 */
public final class JTAPIDecoder {

    private JTAPIDecoder() {
    }

    /** Call state of a PCCall ({@link PCCallStateConstants}). */
    public static String getCallState(int state) {
        return decode(PCCallStateConstants.class, "", state);
    }

    /** State of a connection as PCCallState tracks it ({@link PCConnState}). */
    public static String getPCConnState(int state) {
        return decode(PCConnState.class, "", state);
    }

    /** State of a terminal connection as PCCallState tracks it ({@link PCTermConnState}). */
    public static String getTerminalConnectionState(int state) {
        return decode(PCTermConnState.class, "", state);
    }

    /** State of the PCProvider ({@link PCProviderState}). */
    public static String getProviderState(int state) {
        return decode(PCProviderState.class, "", state);
    }

    /** In/out of service state of a PCDevice. */
    public static String getDeviceState(int state) {
        return decode(PCInOutServiceStateConstants.class, "", state);
    }

    /** In/out of service state of a PCLine. */
    public static String getLineState(int state) {
        // Uses the same constants class as getDeviceState, so a device and a line in the same
        // state get the same name.
        return decode(PCInOutServiceStateConstants.class, "", state);
    }

    /** Hook state of a terminal ({@link PCCiscoDeviceState}). */
    public static String getCiscoDeviceState(int state) {
        return decode(PCCiscoDeviceState.class, "", state);
    }

    /** JTAPI connection state, core or call control. */
    public static String getConnectionState(int state) {
        // lookup is called directly instead of decode, so a miss gives null and the call control
        // class is tried next. Core names win when both classes hold the same value.
        String name = lookup(Connection.class, "", state);
        return name != null ? name : decode("javax.telephony.callcontrol.CallControlConnection", "", state);
    }

    /** JTAPI event cause. */
    public static String getCause(int cause) {
        return decode(Ev.class, "CAUSE_", cause);
    }

    /** JTAPI call control event cause. */
    public static String getCallCtlCause(int cause) {
        return decode(CallCtlEv.class, "CAUSE_", cause);
    }

    /** JTAPI meta event code. */
    public static String getMetaCode(int code) {
        return decode(Ev.class, "META_", code);
    }

    /** Feature reason of a call manager call event. */
    public static String getCiscoFeatureReason(int reason) {
        return decode("com.cisco.jtapi.extensions.CiscoFeatureReason", "REASON_", reason);
    }

    /** Reason of a call park event. */
    public static String getParkReason(int reason) {
        return decode("com.cisco.jtapi.extensions.CiscoProvCallParkEv", "PARK_REASON_", reason);
    }

    private static String decode(String className, String prefix, int value) {
        try {
            return decode(Class.forName(className), prefix, value);
        } catch (ClassNotFoundException e) {
            return String.valueOf(value);
        } catch (LinkageError e) {
            return String.valueOf(value);
        }
    }

    private static String decode(Class<?> type, String prefix, int value) {
        String name = lookup(type, prefix, value);
        // Example: a value that no matching constant holds, such as 12345 with no such constant,
        // returns "12345".
        return name != null ? name : String.valueOf(value);
    }

    /**
     * Name of the first static int field of type (or the types it extends) that starts with
     * prefix and holds value, or null.
     */
    private static String lookup(Class<?> type, String prefix, int value) {
        // getFields returns public fields only, inherited ones included, in no particular order.
        // When two matching constants hold the same value, which name is returned is not fixed.
        for (Field field : type.getFields()) {
            // Only static ints with the prefix are considered. Names starting with NUMBER_OF_ are
            // never a match, even under the empty prefix that would otherwise admit them.
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())
                    && field.getName().startsWith(prefix) && !field.getName().startsWith("NUMBER_OF_")) {
                try {
                    // getInt(null) reads the static field without an instance.
                    if (field.getInt(null) == value) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    // not readable: skip
                }
            }
        }
        return null;
    }
}
