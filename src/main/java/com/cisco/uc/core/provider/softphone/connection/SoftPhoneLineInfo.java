package com.cisco.uc.core.provider.softphone.connection;

import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.ServerTypeCore;

/**
 * Softphone extension of the {@code LineInfo} class to maintain the Line specific information.
 *
 */
public class SoftPhoneLineInfo extends LineInfo {

    /**
     * Fixed explicitly so the serialized form stays stable; changing it makes previously
     * serialized instances fail to deserialize.
     */
    static final long serialVersionUID = 14376495899059L;

    private int index;

    private boolean registered = false;

    private boolean isRinging = false;

    private boolean isForwardPending = false;

    private boolean callPreservationActive = false;

    /**
     * Defaults to CallManager until a setter records a different server type.
     */
    private ServerTypeCore connectedServerType = ServerTypeCore.CallManager;

    private int numOfActiveCalls = 0;

    private boolean srstCfdUpdateNeeded = false;

    /**
     * For a line with no id yet, the super class gets LineIdCore.NO_LINE.
     */
    public SoftPhoneLineInfo(int index) {
        super(LineIdCore.NO_LINE);
        this.index = index;
    }

    public SoftPhoneLineInfo(int index, LineIdCore softPhoneLine) {
        super(softPhoneLine);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The index is not fixed at construction and may be reassigned later.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     *
     * @param isRinging <code>true</code> if the dialogs associated with the line are ringing.
     */
    public void setRinging(boolean isRinging) {
        this.isRinging = isRinging;
    }

    /**
     *
     * @return <code>true</code> if there are any dialogs ringing on the line.
     */
    public boolean isRinging() {
        return this.isRinging;
    }

    /**
     *
     * @param isForwardPending <code>true</code> if there are forward dialogs pending on the line.
     */
    public void setForwardPending(boolean isForwardPending) {
        this.isForwardPending = isForwardPending;
    }

    /**
     *
     * @return <code>true</code> if there are forward dialogs awaiting cancellation on the line.
     */
    public boolean isForwardPending() {
        return this.isForwardPending;
    }

    public void setCallPreservationActive(boolean preservationStatus) {
    	this.callPreservationActive = preservationStatus;
    }

    public boolean isCallPreservationActive() {
        return this.callPreservationActive;
    }

    public ServerTypeCore getConnectedServerType() {
        return connectedServerType;
    }

    public void setConnectedServerType(ServerTypeCore connectedServerType) {
        this.connectedServerType = connectedServerType;
    }

    /**
     * The active call count is read and written under the instance lock; none of the other fields
     * in this class are.
     */
    public synchronized void setNumActiveCalls(int numActiveCalls) {
        this.numOfActiveCalls = numActiveCalls;
    }

    public synchronized int getNumActiveCalls() {
        return this.numOfActiveCalls;
    }

    public boolean isSrstCfdUpdateNeeded() {
        return srstCfdUpdateNeeded;
    }

    public void setSrstCfdUpdateNeeded(boolean srstCfdUpdateNeeded) {
        this.srstCfdUpdateNeeded = srstCfdUpdateNeeded;
    }
}
