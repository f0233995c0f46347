package com.cisco.uc.core.common.phone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * LineInfo is a class containing information about a line on the phone
 */
public class LineInfo implements Serializable {
    /**
     * Changing this value stops previously serialized LineInfo objects from deserializing.
     */
    static final long serialVersionUID = 12698603099059L;

    private String deviceName;
    /**
     * Set only in the constructor, so the line id stays fixed for the object's lifetime.
     */
    private LineIdCore lineId;
    private String directoryNumber;
    /**
     * Starts as "" rather than null; setPartition can still store null.
     */
    private String partition = ""; // optional

    private String displayName;

    private int buttonPosition;

    private String lineLabel;

    /**
     * Created in the constructor, but setCapabilities can later replace it with null.
     */
    private List<LineCapabilities> capabilities;

    private MessageWaitingStatusCore messagesWaiting = MessageWaitingStatusCore.UNKNOWN;

    private CallForwardCoreData callForwardData;

    // maximum number of concurrent calls
    public static final int MAX_CALLS_ALLOWED = 200;
    /**
     * Starts at MAX_CALLS_ALLOWED (200); setMaxCalls stores whatever int it is given.
     */
    private int maxCalls = MAX_CALLS_ALLOWED;

    /**
     * Starts as "" rather than null, unlike the other string fields.
     */
    private String voicemailPilotNumber = "";

    public LineInfo(LineIdCore lineId) {
        this.lineId = lineId;
        capabilities = new ArrayList<LineCapabilities>();
    }

    /**
     * Returns the name of the device on which this line is configured. For
     * the phone service, this identifier should be used as opaque identifier.
     *
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Gets the line's phone number
     *
     */
    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public void setDirectoryNumber(String directoryNumber) {
        this.directoryNumber = directoryNumber;
    }

    /**
     * Gets the line's capabilities
     *
     *
     * @return the list of capabilities; never null.
     * @see LineCapabilities
     */
    public List<LineCapabilities> getCapabilities() {
        // Recreated here because setCapabilities may have stored null. The live list is returned,
        // so changes made by callers change this line.
        if (capabilities == null) {
            capabilities = new ArrayList<LineCapabilities>();
        }
        return capabilities;
    }

    /**
     * Sets the capabilities
     *
     * @param capabilities
     *            the new list of capabilities.
     *
     * @see LineCapabilities
     */
    public void setCapabilities(List<LineCapabilities> capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Adds a line capability
     *
     * @param caps
     *            the capability to be added.
     *
     * @see LineCapabilities
     */
    public void addCapabilities(LineCapabilities caps) {
        // Same null guard as getCapabilities, so adding works even after setCapabilities(null).
        if (capabilities == null) {
            capabilities = new ArrayList<LineCapabilities>();
        }
        // Duplicates are skipped by equals(), so an add never leaves a capability listed twice.
        if (!capabilities.contains(caps)) {
            capabilities.add(caps);
        }
    }

    /**
     * Removes a line capability.
     *
     * @param caps
     *            the capability to be removed.
     * @see LineCapabilities
     */
    public void removeCapabilities(LineCapabilities caps) {
        // List.remove drops only the first match, so duplicates passed in through setCapabilities
        // can remain.
        if (capabilities != null && capabilities.contains(caps)) {
            capabilities.remove(caps);
        }
    }

    /**
     * Gets the display name
     *
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setVoicemailPilotNumber(String voicemailPilotNumber) {
        this.voicemailPilotNumber = voicemailPilotNumber;
    }

    public String getVoicemailPilotNumber() {
        return voicemailPilotNumber;
    }

    public int getButtonPosition() {
        return buttonPosition;
    }

    public void setButtonPosition(int buttonPosition) {
        this.buttonPosition = buttonPosition;
    }

    /**
     * Gets the line's label (NOT Display Name). Some lines may have no label.
     *
     */
    public String getLineLabel() {
        return lineLabel;
    }

    public void setLineLabel(String lineLabel) {
        this.lineLabel = lineLabel;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(", LineId = ");
        buf.append(lineId);

        buf.append(", Phone number = ");
        buf.append(directoryNumber);

        buf.append(", partition = ");
        buf.append(partition);

        buf.append(", Display Name = ");
        buf.append(displayName);

        buf.append(", deviceName = ");
        buf.append(deviceName);

        buf.append(", lineLabel = ");
        buf.append(lineLabel);

        buf.append(", buttonPosition = ");
        buf.append(buttonPosition);

        buf.append(", messagesWaiting = ");
        buf.append(messagesWaiting);

        buf.append(", Capabilities");
        buf.append(capabilities);

        buf.append(", messagesWaiting");
        buf.append(messagesWaiting);

        buf.append(", CallForwardData");
        buf.append(callForwardData);

        return buf.toString();
    }

    // Message waiting status of the line
    public MessageWaitingStatusCore getMessagesWaiting() {
        return messagesWaiting;
    }

    public void setMessagesWaiting(MessageWaitingStatusCore messagesWaiting) {
        this.messagesWaiting = messagesWaiting;
    }

    public CallForwardCoreData getCallForwardData() {
        // Creates a default object on first read, so afterwards isCallFwdEnabled checks that
        // object's state instead of returning false for null.
        if (callForwardData == null) {
            callForwardData = new CallForwardCoreData();
        }
        return callForwardData;
    }

    public void setCallForwardData(CallForwardCoreData callForwardData) {
        this.callForwardData = callForwardData;
    }

    public int getMaxCalls() {
        return maxCalls;
    }

    public void setMaxCalls(int max) {
        maxCalls = max;
    }

    public LineIdCore getLineId() {
        return lineId;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    /**
     * Checks if call-forwarding is enabled on this line
     *
     */
    public boolean isCallFwdEnabled() {
        // Reads the field rather than the getter, so this check never creates a
        // CallForwardCoreData.
        if (callForwardData == null) {
            return false;
        }

        // Any state other than DISABLED or UNKNOWN counts as enabled.
        if (callForwardData.getState() == CallForwardCoreState.DISABLED || callForwardData.getState() == CallForwardCoreState.UNKNOWN) {
            return false;
        }

        return true;
    }
}
