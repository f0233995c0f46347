package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The Class CUCMMember.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CUCMMember implements Serializable {

    /**
     * Fixed UID keeps earlier serialized members readable; changing it makes them fail to
     * deserialize.
     */
    static final long serialVersionUID = 1207078540094756268L;

    /**
     * Bound as an XML attribute named priority; with field access, JAXB reads and writes this
     * field without calling the setter.
     */
    @XmlAttribute
    private int priority;

    private CallManager callManager;

    /**
     * Gets the call manager.
     *
     * @return the call manager
     */
    public CallManager getCallManager() {
        return callManager;
    }

    /**
     * Sets the call manager.
     *
     * @param callManager            the new call manager
     */
    public void setCallManager(CallManager callManager) {
        this.callManager = callManager;
    }

    /**
     * Gets the priority.
     *
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the priority.
     *
     * @param priority the new priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the CUCM Member information in string form.
     *
     * @return the CUCM Member information
     */
    @Override
    public String toString() {
        // Only the call manager is printed; an unset one appears as "null", and priority is left
        // out.
        StringBuffer buffer = new StringBuffer();

        buffer.append("CUCM Member:"); //$NON-NLS-1$
        buffer.append("\n"); //$NON-NLS-1$
        buffer.append(this.callManager);
        buffer.append("\n"); //$NON-NLS-1$

        return buffer.toString();
    }
}
