package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * The Call Manager Group Holder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CallManagerGroup implements Serializable {

    static final long serialVersionUID = 1207078495037376600L;

    private String name;
    private boolean tftpDefault;

    /**
     * Marshals as a members wrapper element holding one member element per entry.
     */
    @XmlElement(name = "member")
    @XmlElementWrapper(name = "members")
    private List<CUCMMember> members;

    /**
     * Gets the members of the call manager group.
     *
     * @return the members
     */
    public List<CUCMMember> getMembers() {
        return members;
    }

    /**
     * Sets the members of the call manager group
     *
     * @param members the new members
     */
    public void setMembers(List<CUCMMember> members) {
        // Stores the given list itself, so later changes the caller makes to it show up here.
        this.members = members;
    }

    /**
     * Gets the name of the call manager group.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the call manager group
     *
     * @param name the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks if is tftp default.
     *
     * @return true, if is tftp default
     */
    public boolean isTftpDefault() {
        return tftpDefault;
    }

    /**
     * Sets the tftp default flag for this call manager group.
     *
     * @param tftpDefault the new tftp default
     */
    public void setTftpDefault(boolean tftpDefault) {
        this.tftpDefault = tftpDefault;
    }

    /**
     * Returns the Call Manager Group information in string form.
     *
     * @return the Call Manager Group information
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("CallManager Group:"); //$NON-NLS-1$
        buffer.append("\n"); //$NON-NLS-1$
        // The tftp default flag is not printed.
        buffer.append("Name:" + this.name); //$NON-NLS-1$
        buffer.append("\n"); //$NON-NLS-1$
        // A null or empty members list prints only the name.
        if (members != null) {
            for (CUCMMember member : members) {
                buffer.append(member);
            }
        }
        buffer.append("\n"); //$NON-NLS-1$

        return buffer.toString();
    }
}
