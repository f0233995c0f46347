/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

/** Version of this stand-in library. */
public class CiscoJtapiVersion {
    /**
     * Fixed 0.1 here; the real library reports its own release.
     */
    public static final int MAJOR = 0;
    public static final int MINOR = 1;

    public int getMajorVersion() {
        return MAJOR;
    }

    public int getMinorVersion() {
        return MINOR;
    }

    @Override
    public String toString() {
        return "JTAPI stand-in version " + MAJOR + "." + MINOR;
    }
}
