package com.cisco.uc.core.provider.softphone.xsi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element CiscoIPPhoneText; JAXB binds the field directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CiscoIPPhoneText")
public class IPPhoneText extends XsiObject {

    @XmlElement(name = "Text")
    protected String text;

    /**
     * Null when the document has no Text element.
     */
    public String getText() {
        return text;
    }
}
