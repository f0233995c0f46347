package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Device Pool Mapping
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DevicePool implements Serializable {

    static final long serialVersionUID = 1207078435196094923L;

    /**
     * Marshals as the uuid attribute; all other fields are elements, and with field access JAXB
     * sets them without calling the setters.
     */
    @XmlAttribute(name = "uuid")
    private String id;

    /**
     * Plain int with no range check; 0 until set.
     */
    private int revertPriority;

    private String name;

    /**
     * The element name is dateTimeSetting, not dateTime; renaming the field alone leaves the XML
     * name unchanged.
     */
    @XmlElement(name = "dateTimeSetting")
    private DateTimeSetting dateTime;

    /**
     * Nested objects are null until unmarshalled or set.
     */
    private CallManagerGroup callManagerGroup;
    private SRSTInfo srstInfo;
    /**
     * The domain id, indication status and preemption are carried as raw values, with no
     * validation here.
     */
    private int mlppDomainId;
    private String mlppIndicationStatus;
    private String preemption;
    /**
     * Stored as given; no unit or range is enforced here, and it is 0 until set.
     */
    private int connectionMonitorDuration;

    /**
     * Gets the call manager group.
     *
     * @return the call manager group
     */
    public CallManagerGroup getCallManagerGroup() {
        return callManagerGroup;
    }

    /**
     * Sets the call manager group.
     *
     * @param callManagerGroup the new call manager group
     */
    public void setCallManagerGroup(CallManagerGroup callManagerGroup) {
        this.callManagerGroup = callManagerGroup;
    }

    /**
     * Gets the connection monitor duration period.
     *
     * @return the connection monitor duration
     */
    public int getConnectionMonitorDuration() {
        return connectionMonitorDuration;
    }

    /**
     * Sets the connection monitor duration period.
     *
     * @param connectionMonitorDuration the new connection monitor duration
     */
    public void setConnectionMonitorDuration(int connectionMonitorDuration) {
        this.connectionMonitorDuration = connectionMonitorDuration;
    }

    /**
     * Gets the date time setting.
     *
     * @return the date time
     */
    public DateTimeSetting getDateTime() {
        return dateTime;
    }

    /**
     * Sets the date time setting.
     *
     * @param dateTime the new date time
     */
    public void setDateTime(DateTimeSetting dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Gets the unique identifier for this device pool.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the unique identifier for this device pool.
     *
     * @param id the new id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the MLPP domain identifier.
     *
     * @return the mlpp domain id
     */
    public int getMlppDomainId() {
        return mlppDomainId;
    }

    /**
     * Sets the MLPP domain identifier.
     *
     * @param mlppDomainId the new mlpp domain identifier
     */
    public void setMlppDomainId(int mlppDomainId) {
        this.mlppDomainId = mlppDomainId;
    }

    /**
     * Gets the MLPP indication status.
     *
     * @return the mlpp indication status
     */
    public String getMlppIndicationStatus() {
        return mlppIndicationStatus;
    }

    /**
     * Sets the MLPP indication status.
     *
     * @param mlppIndicationStatus the new mlpp indication status
     */
    public void setMlppIndicationStatus(String mlppIndicationStatus) {
        this.mlppIndicationStatus = mlppIndicationStatus;
    }

    /**
     * Gets the name of the device pool.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the device pool.
     *
     * @param name the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the preemption.
     *
     * @return the preemption
     */
    public String getPreemption() {
        return preemption;
    }

    /**
     * Sets the preemption.
     *
     * @param preemption the new preemption
     */
    public void setPreemption(String preemption) {
        this.preemption = preemption;
    }

    /**
     * Gets the media resource revert priority.
     *
     * @return the revert priority
     */
    public int getRevertPriority() {
        return revertPriority;
    }

    /**
     * Sets the media resource revert priority.
     *
     * @param revertPriority the new revert priority
     */
    public void setRevertPriority(int revertPriority) {
        this.revertPriority = revertPriority;
    }

    /**
     * Gets the sRST config info.
     *
     * @return the srst info
     */
    public SRSTInfo getSrstInfo() {
        return srstInfo;
    }

    /**
     * Sets the sRST config info.
     *
     * @param srstInfo the new srst info
     */
    public void setSrstInfo(SRSTInfo srstInfo) {
        this.srstInfo = srstInfo;
    }

    /**
     * Returns the Device Pool information in string form.
     *
     * @return the Device Pool information
     */
    @Override
    public String toString() {
        // Prints only the call manager group, shown as "null" when unset; a set group prints
        // through its own toString, which walks its member list, so that list must not be null.
        StringBuffer buffer = new StringBuffer();

        buffer.append("Device Pool:"); //$NON-NLS-1$
        buffer.append("\n"); //$NON-NLS-1$
        buffer.append(this.callManagerGroup);
        buffer.append("\n"); //$NON-NLS-1$

        return buffer.toString();
    }
}
