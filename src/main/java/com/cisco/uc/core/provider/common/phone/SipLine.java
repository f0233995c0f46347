package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * JAXB reads and writes this class through its fields, not its getters. So button and lineIndex
 * become XML attributes and every other instance field becomes a child element named after the
 * field. Renaming a field changes its XML name. Fields missing from input keep Java defaults: 0,
 * false or null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SipLine implements Serializable{

    /**
     * Keep this fixed. Changing it makes lines serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 1207083985595004501L;
    /**
     * Fallback returned by getMaxNumCalls when no positive limit is stored.
     */
    private static final int DEFAULT_MAX_CALLS_PER_LINE = 50;
    /**
     * Written as an attribute of the line element, not as a child element. Turning it into an
     * element changes the XML shape that readers expect.
     */
    @XmlAttribute
    private int button;    
    @XmlAttribute
    private int lineIndex;
    private int featureID;    
    private String featureLabel;
    private String proxy;    
    /**
     * Reads 0 until set. Nothing here checks that it is a valid port number.
     */
    private int port;
    private String name;
    private String displayName;
    private AutoAnswer autoAnswer;
    private int callWaiting;
    private String authName;
    private String authPassword;
    private boolean sharedLine;
    private int messageWaitingLampPolicy;
    private int messageWaitingAMWI;
    private String messagesNumber;
    private int ringSettingIdle;
    private int ringSettingActive;    
    private String contact;
    private ForwardCallInfoDisplay forwardCallInfoDisplay;
    private int maxNumCalls;
    private int busyTrigger;
    

    /**
     * Any other featureID gives false, including the default 0 of a line whose featureID was never
     * set.
     */
    public boolean isLineAppearance() {
        if (featureID == 9) // feature ID 9 marks a line appearance
            return true;
        else
            return false;
    }

    /**
     * @return the autoAnswer
     */
    public AutoAnswer getAutoAnswer() {
        return autoAnswer;
    }

    /**
     * @param autoAnswer the autoAnswer to set
     */
    public void setAutoAnswer(AutoAnswer autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    /**
     * @return the button
     */

    public int getButton() {
        return button;
    }

    /**
     * @param button the button to set
     */
    public void setButton(int button) {
        this.button = button;
    }

    /**
     * @return the callWaiting
     */
    public int getCallWaiting() {
        return callWaiting;
    }

    /**
     * @param callWaiting the callWaiting to set
     */
    public void setCallWaiting(int callWaiting) {
        this.callWaiting = callWaiting;
    }

    /**
     * @return the contact
     */
    public String getContact() {
        return contact;
    }

    /**
     * @param contact the contact to set
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the featureID
     */
    public int getFeatureID() {
        return featureID;
    }

    /**
     * @param featureID the featureID to set
     */
    public void setFeatureID(int featureID) {
        this.featureID = featureID;
    }

    /**
     * @return the featureLabel
     */
    public String getFeatureLabel() {
        return featureLabel;
    }

    /**
     * @param featureLabel the featureLabel to set
     */
    public void setFeatureLabel(String featureLabel) {
        this.featureLabel = featureLabel;
    }

    /**
     * @return the forwardCallInfoDisplay
     */
    public ForwardCallInfoDisplay getForwardCallInfoDisplay() {
        return forwardCallInfoDisplay;
    }

    /**
     * @param forwardCallInfoDisplay the forwardCallInfoDisplay to set
     */
    public void setForwardCallInfoDisplay(ForwardCallInfoDisplay forwardCallInfoDisplay) {
        this.forwardCallInfoDisplay = forwardCallInfoDisplay;
    }

    /**
     * @return the lineIndex
     */
    public int getLineIndex() {
        return lineIndex;
    }

    /**
     * @param lineIndex the lineIndex to set
     */
    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    /**
     * @return the messageWaitingAMWI
     */
    public int getMessageWaitingAMWI() {
        return messageWaitingAMWI;
    }

    /**
     * @param messageWaitingAMWI the messageWaitingAMWI to set
     */
    public void setMessageWaitingAMWI(int messageWaitingAMWI) {
        this.messageWaitingAMWI = messageWaitingAMWI;
    }

    /**
     * @return the messageWaitingLampPolicy
     */
    public int getMessageWaitingLampPolicy() {
        return messageWaitingLampPolicy;
    }

    /**
     * @param messageWaitingLampPolicy the messageWaitingLampPolicy to set
     */
    public void setMessageWaitingLampPolicy(int messageWaitingLampPolicy) {
        this.messageWaitingLampPolicy = messageWaitingLampPolicy;
    }

    /**
     * @return the messagesNumber
     */
    public String getMessagesNumber() {
        return messagesNumber;
    }

    /**
     * @param messagesNumber the messagesNumber to set
     */
    public void setMessagesNumber(String messagesNumber) {
        this.messagesNumber = messagesNumber;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * @return the proxy
     */
    public String getProxy() {
        return proxy;
    }

    /**
     * @param proxy the proxy to set
     */
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    /**
     * @return the ringSettingActive
     */
    public int getRingSettingActive() {
        return ringSettingActive;
    }

    /**
     * @param ringSettingActive the ringSettingActive to set
     */
    public void setRingSettingActive(int ringSettingActive) {
        this.ringSettingActive = ringSettingActive;
    }

    /**
     * @return the ringSettingIdle
     */
    public int getRingSettingIdle() {
        return ringSettingIdle;
    }

    /**
     * @param ringSettingIdle the ringSettingIdle to set
     */
    public void setRingSettingIdle(int ringSettingIdle) {
        this.ringSettingIdle = ringSettingIdle;
    }

    /**
     * @return the sharedLine
     */
    public boolean isSharedLine() {
        return sharedLine;
    }

    /**
     * @param sharedLine the sharedLine to set
     */
    public void setSharedLine(boolean sharedLine) {
        this.sharedLine = sharedLine;
    }

    /**
     * Stores the value unchanged, even zero or negative. The default is applied only when the
     * value is read.
     */
    public void setMaxNumCalls(int maxNumCalls) {
        this.maxNumCalls = maxNumCalls;
    }


    /**
     * Zero or negative reads as the default. For example, setMaxNumCalls(0) or setMaxNumCalls(-3)
     * gives 50, while setMaxNumCalls(4) gives 4. XML is mapped by field, so an unset line marshals
     * its stored 0, not 50.
     */
    public int getMaxNumCalls() {
        return maxNumCalls > 0 ? maxNumCalls : DEFAULT_MAX_CALLS_PER_LINE;
    }

    public void setBusyTrigger(int busyTrigger) {
        this.busyTrigger = busyTrigger;
    }

    public int getBusyTrigger() {
        return busyTrigger;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public String getAuthPassword() {
        return authPassword;
    }

}
