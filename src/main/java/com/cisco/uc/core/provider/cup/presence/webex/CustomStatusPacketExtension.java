/*
 * Models the WebEx custom status presence extension as one integer bit field built from
 * CustomStatus masks, written as an empty x element whose var attribute holds that number. The
 * value starts null with the no-argument constructor and is filled by either setValue overload.
 */
package com.cisco.uc.core.provider.cup.presence.webex;

import java.util.List;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * XMPP Packet Extension for WebEx's Custom Status
 * 
 */
public class CustomStatusPacketExtension implements PacketExtension {
    public static final String NAMESPACE = "http://webex.com/connect/customstatus";
    public static final String ELEMENTNAME = "x";

    private Integer value;
    
    public CustomStatusPacketExtension() {
        value = null;
    }
    
    public CustomStatusPacketExtension(int value) {
        this.value = value;
    }
    
    public CustomStatusPacketExtension(List<CustomStatus> customStatuses) {
        setValue(customStatuses);
    }
    
    @Override
    public String getElementName() {
        return ELEMENTNAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }
    
    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<" + ELEMENTNAME + " var='");
        sb.append(value);
        sb.append("' xmlns='" + NAMESPACE + "'");
        sb.append("/>");
        return sb.toString();
    }

    public Integer getValue() {
        return value;
    }
    
    public void setValue(List<CustomStatus> customStatuses) {
        // Masks are added, not ORed, so a list of CSB_INVOIP and CSB_INPHONE gives 2 + 8 = 10,
        // while a repeated entry adds its mask twice.
        value = 0;
        for (CustomStatus status : customStatuses)
            value += status.getMask();
    }
    
    public void setValue(int value) {
        this.value = value;
    }

}
