package com.cisco.uc.core.common.phone;

import com.cisco.uc.core.common.Parameters;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class <code>CallInfo</code> holds attributes about a call.
 */
public class CallInfo extends Parameters implements Serializable, Cloneable {
    /**
     * String attributes live in the Parameters base under the key constants below. Each key must
     * stay distinct, or two attributes would overwrite each other.
     */
    static final long serialVersionUID = 1206888639861141059L;

    private static final String CALLID_KEY = "callid";

    private CallState callState;
    /**
     * Starts as NO_LINE rather than null.
     */
    private LineIdCore lineId = LineIdCore.NO_LINE;

    private static final String CALLING_PARTY_NUMBER_KEY = "callingPartyNumber";
    private static final String CALLING_PARTY_NAME_KEY = "callingPartyName";
    private static final String CALLED_PARTY_NUMBER_KEY = "calledPartyNumber";
    private static final String CALLED_PARTY_NAME_KEY = "calledPartyName";

    private List<CallCapabilities> capabilities;

    private static final String REASON_KEY = "reason";
    private static final String PARK_NUMBER_KEY = "parkNumber";

    private static final String ORIGINAL_CALLED_NAME_KEY = "originalCalledName";
    private static final String ORIGINAL_CALLED_NUMBER_KEY = "originalCalledNumber";
    private static final String LAST_REDIRECTING_NAME_KEY = "lastRedirectingName";
    private static final String LAST_REDIRECTING_NUMBER_KEY = "lastRedirectingNumber";

    private boolean isMediaSecure;
    private CallAttribute callAttribute = CallAttribute.NORMAL;
    private CoreExceptionErrorCode errorCode = null;
    private CallType type = CallType.NONE;
    /**
     * Stays 0 until setCallConnectedTimestamp is called.
     */
    private long connectedTimestamp;

    /**
     * Creates a call info with an empty capabilities list.
     */
    public CallInfo() {
        // Created non-null so addCapability and remCapability work on a fresh instance.
        this.capabilities = new ArrayList<CallCapabilities>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone is shallow, so the capability list is copied to keep add and remove on the
        // clone from changing the original. lineId and errorCode stay shared.
        CallInfo callInfo = (CallInfo) super.clone();
        callInfo.capabilities = new ArrayList<CallCapabilities>(capabilities);
        return callInfo;
    }

    /**
     * Get the state of the call.
     */
    public CallState getCallState() {
        return callState;
    }

    /**
     * Sets the state of the call.
     */
    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    /**
     * Method to get the called party's name.
     */
    public String getCalledPartyName() {
        return getParameter(CALLED_PARTY_NAME_KEY);
    }

    /**
     * Method to set the called party's name.
     */
    public void setCalledPartyName(String calledPartyName) {
        setParameter(CALLED_PARTY_NAME_KEY, calledPartyName);
    }

    /**
     * Method to get the called party's number.
     */
    public String getCalledPartyNumber() {
        return getParameter(CALLED_PARTY_NUMBER_KEY);
    }

    /**
     * Method to set the called party's number.
     */
    public void setCalledPartyNumber(String calledPartyNumber) {
        setParameter(CALLED_PARTY_NUMBER_KEY, calledPartyNumber);
    }

    /**
     * Method to get the callid of this call.
     */
    public String getCallid() {
        return getParameter(CALLID_KEY);
    }

    /**
     * Method to set the callid of this call.
     */
    public void setCallid(String callid) {
        setParameter(CALLID_KEY, callid);
    }

    /**
     * Method to get the calling party's name.
     */
    public String getCallingPartyName() {
        return getParameter(CALLING_PARTY_NAME_KEY);
    }

    /**
     * Method to set the calling party's name.
     */
    public void setCallingPartyName(String callingPartyName) {
        setParameter(CALLING_PARTY_NAME_KEY, callingPartyName);
    }

    /**
     * Method to get the calling party's number.
     */
    public String getCallingPartyNumber() {
        return getParameter(CALLING_PARTY_NUMBER_KEY);
    }

    /**
     * Method to set the calling party's number.
     */
    public void setCallingPartyNumber(String callingPartyNumber) {
        setParameter(CALLING_PARTY_NUMBER_KEY, callingPartyNumber);
    }

    /**
     * Method to get the original called party's name.
     */
    public String getOriginalCalledName() {
        return getParameter(ORIGINAL_CALLED_NAME_KEY);
    }

    /**
     * Method to set the original called party's name.
     */
    public void setOriginalCalledName(String originalCalledName) {
        setParameter(ORIGINAL_CALLED_NAME_KEY, originalCalledName);
    }

    /**
     * Method to get the original called party's number.
     */
    public String getOriginalCalledNumber() {
        return getParameter(ORIGINAL_CALLED_NUMBER_KEY);
    }

    /**
     * Method to set the original called party's number.
     */
    public void setOriginalCalledNumber(String originalCalledNumber) {
        setParameter(ORIGINAL_CALLED_NUMBER_KEY, originalCalledNumber);
    }

    /**
     * Method to get the Last Redirecting party's name.
     */
    public String getLastRedirectingName() {
        return getParameter(LAST_REDIRECTING_NAME_KEY);
    }

    /**
     * Method to set the last redirecting party's name.
     */
    public void setLastRedirectingName(String lastRedirectingName) {
        setParameter(LAST_REDIRECTING_NAME_KEY, lastRedirectingName);
    }

    /**
     * Method to get the Last Redirecting party's number.
     */
    public String getLastRedirectingNumber() {
        return getParameter(LAST_REDIRECTING_NUMBER_KEY);
    }

    /**
     * Method to set the last redirecting party's number.
     */
    public void setLastRedirectingNumber(String lastRedirectingNumber) {
        setParameter(LAST_REDIRECTING_NUMBER_KEY, lastRedirectingNumber);
    }

    /**
     * Method to get the list of capabilities for the call.
     */
    public List<CallCapabilities> getCapabilities() {
        // Returns the live list; changes made through it alter this call.
        return capabilities;
    }

    /**
     * Method to set the capabilities list for the call.
     */
    public void setCapabilities(List<CallCapabilities> capabilities) {
        // Stores the given list itself. With null, addCapability returns false and remCapability
        // throws NullPointerException.
        this.capabilities = capabilities;
    }

    /**
     * Method to get the LineIdCore for the call.
     */
    public LineIdCore getLineId() {
        return lineId;
    }

    /**
     * Method to set the LineIdCore for the call.
     */
    public void setLineId(LineIdCore lineId) {
        this.lineId = lineId;
    }

    /**
     * Method to get the 'reason for FAILED' for the call.
     */
    public String getReason() {
        return getParameter(REASON_KEY);
    }

    /**
     * Method to set the 'reason' for the call.
     */
    public void setReason(String reason) {
        setParameter(REASON_KEY, reason);
    }

    public CallType getType() {
        return type;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public CoreExceptionErrorCode getErrorCode() {

        // A FAILED call with no code set reports CallError; in any other state the stored value,
        // possibly null, is returned.
        if (CallState.FAILED.equals(callState)) {
            if (this.errorCode == null) {
                return CoreExceptionErrorCode.CallError;
            }
            return this.errorCode;
        }

        return this.errorCode;
    }

    public void setErrorCode(CoreExceptionErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setParkNumber(String parkNumber) {
        setParameter(PARK_NUMBER_KEY, parkNumber);
    }

    public String getParkNumber() {
        return getParameter(PARK_NUMBER_KEY);
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder("CallInfo:\n");
        output.append("  callID             = ").append(getCallid()).append("\n");
        output.append("  lineId             = ").append(getLineId()).append("\n");
        output.append("  callState          = ").append(callState != null ? callState.name() : null).append("\n");
        output.append("  callingPartyName   = ").append(getCallingPartyName()).append("\n");
        output.append("  callingPartyNumber = ").append(getCallingPartyNumber()).append("\n");
        output.append("  lastRedirName      = ").append(getLastRedirectingName()).append("\n");
        output.append("  lastRedirNumber    = ").append(getLastRedirectingNumber()).append("\n");
        output.append("  calledPartyName    = ").append(getCalledPartyName()).append("\n");
        output.append("  calledPartyNumber  = ").append(getCalledPartyNumber()).append("\n");
        output.append("  origCalledName     = ").append(getOriginalCalledName()).append("\n");
        output.append("  origCalledNumber   = ").append(getOriginalCalledNumber()).append("\n");
        output.append("  parkNumber         = ").append(getParkNumber()).append("\n");
        output.append("  reason             = ").append(getReason()).append("\n");
        output.append("  secureMedia        = ").append(isMediaSecure).append("\n");
        // toString dereferences callAttribute, so setting it to null makes this throw.
        output.append("  callAttribute      = ").append(callAttribute.name()).append("\n");

        return output.toString();
    }

    /**
     * Returns false only when the list is null. An entry already present is not added twice but
     * still returns true. cap must not be null.
     */
    public boolean addCapability(CallCapabilities cap) {
        boolean success = false;
        if (this.getCapabilities() == null) {
            return success;
        }

        for (Iterator<CallCapabilities> i = this.getCapabilities().iterator(); i.hasNext();) {
            CallCapabilities current = i.next();
            if (cap.equals(current)) {
                success = true;
                break;
            }
        }
        if (!success) {
            this.getCapabilities().add(cap);
            success = true;
        }
        return success;
    }

    public boolean remCapability(CallCapabilities cap) {
        // Returning right after the removal stops the iteration, so the list is not modified while
        // an iterator is still in use. Only the first equal entry is removed.
        for (Iterator<CallCapabilities> i = this.getCapabilities().iterator(); i.hasNext();) {
            CallCapabilities current = i.next();
            if (cap.equals(current)) {
                this.getCapabilities().remove(this.getCapabilities().indexOf(current));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final CallInfo other = (CallInfo) obj;
        // Compares callState, capabilities (in order), media security, callAttribute and the base
        // parameters. lineId, type, errorCode and connectedTimestamp are ignored.
        if (this.callState != other.callState) {
            return false;
        }

        if (this.capabilities != other.capabilities && (this.capabilities == null || !this.capabilities.equals(other.capabilities))) {
            return false;
        }
        if (this.isMediaSecure != other.isMediaSecure) {
            return false;
        }
        if (this.callAttribute != other.callAttribute) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal instances hash alike; change both together.
        int hash = 7;
        hash = 79 * hash + (this.callState != null ? this.callState.hashCode() : 0);
        hash = 79 * hash + (this.capabilities != null ? this.capabilities.hashCode() : 0);
        hash = 79 * hash + (isMediaSecure ? 1 : 0);
        hash = 79 * hash + (this.callAttribute != null ? this.callAttribute.hashCode() : 0);
        hash = 79 * hash + super.hashCode();
        return hash;
    }

    public void setMediaSecure(boolean isMediaSecure) {
        this.isMediaSecure = isMediaSecure;
    }

    public boolean isMediaSecure() {
        return isMediaSecure;
    }

    public CallAttribute getCallAttribute() {
        return callAttribute;
    }

    public void setCallAttribute(CallAttribute callAttribute) {
        this.callAttribute = callAttribute;
    }

    public long getCallConnectedTimestamp() {
        return connectedTimestamp;
    }

    public void setCallConnectedTimestamp(long timestamp) {
        this.connectedTimestamp = timestamp;
    }
}
