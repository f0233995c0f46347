/*
 * JAXB binding for a menu XSI response. It holds a title, a prompt, and repeated MenuItem and
 * SoftKeyItem children, all bound straight to fields, and XsiObject.create produces it from an XML
 * string.
 */
package com.cisco.uc.core.provider.softphone.xsi;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CiscoIPPhoneMenu")
public class IPPhoneMenu extends XsiObject {

    @XmlElement(name = "Title")
    protected String title;
    @XmlElement(name = "Prompt")
    protected String prompt;
    @XmlElement(name = "MenuItem")
    protected List<IPPhoneMenuItem> menuItems;

    @XmlElement(name = "SoftKeyItem")
    protected List<IPPhoneSoftKey> softKeyItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String value) {
        this.prompt = value;
    }

    /**
     * The getters return the bound lists themselves, not copies, and there are no setters, so
     * callers change contents through them; a list can be null when no such elements were present.
     */
    public List<IPPhoneMenuItem> getMenuItems() {
        return this.menuItems;
    }

    public List<IPPhoneSoftKey> getSoftKeyItems() {
        return this.softKeyItems;
    }

}
