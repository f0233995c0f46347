/*
 * JAXB request bean for the showVideoSettingsDialog element, carrying a client id, a window title,
 * an int parentWindow, and left and top offsets. Fields are bound directly and written in the
 * propOrder sequence.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "windowTitle",
    "parentWindow",
    "offsetLeft",
    "offsetTop"
})
@XmlRootElement(name = "showVideoSettingsDialog")
public class ShowVideoSettingsDialog {

    // Both string fields are schema-required and stay null until their setters run.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String windowTitle;
    // The three ints are always written and read as 0 when absent, so a zero offset and an unset
    // one look the same.
    protected int parentWindow;
    protected int offsetLeft;
    protected int offsetTop;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String value) {
        this.windowTitle = value;
    }

    public int getParentWindow() {
        return parentWindow;
    }

    public void setParentWindow(int value) {
        this.parentWindow = value;
    }

    public int getOffsetLeft() {
        return offsetLeft;
    }

    public void setOffsetLeft(int value) {
        this.offsetLeft = value;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public void setOffsetTop(int value) {
        this.offsetTop = value;
    }

}
