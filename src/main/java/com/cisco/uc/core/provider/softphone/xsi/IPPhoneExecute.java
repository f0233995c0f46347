/*
 * JAXB binding for the execute XSI response, whose single ExecuteItem child text maps straight
 * onto the executeitem field because FIELD access binds fields rather than accessors;
 * XsiObject.create returns instances of it.
 */
package com.cisco.uc.core.provider.softphone.xsi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CiscoIPPhoneExecute")
public class IPPhoneExecute extends XsiObject {

    @XmlElement(name = "ExecuteItem")
    protected String executeitem;

    public String getExecuteItem() {
        return executeitem;
    }

    public void setExecuteItem(String value) {
        this.executeitem = value;
    }

}
