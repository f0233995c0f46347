/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiException;

import javax.telephony.PlatformException;

/** A failure reported by the call manager, with its error code and name. */
public class PlatformExceptionImpl extends PlatformException implements CiscoJtapiException {
    private final int errorCode;
    private final String errorName;

    public PlatformExceptionImpl(int errorCode, String errorName, String description) {
        super(description);
        this.errorCode = errorCode;
        this.errorName = errorName;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorName() {
        return errorName;
    }

    @Override
    public String getErrorDescription() {
        return getMessage();
    }
}
