package com.cisco.uc.soap.v2.video.types;

import com.cisco.uc.soap.v2.base.ProfileLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Contains video settings information.
 *     
 * 
 * <p>Java class for VideoSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="videoDisabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="muteVideoOnAudioMute" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="muteVideoOnEscalation" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="muteVideoOnAllNewCalls" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="muteVideoOnAllResumedCalls" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="attemptVideoWithHandsetCalls" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="lowBitRateLevel" type="LowBitRateLevel"/>
 *         &lt;element name="staticThrottlingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="dynamicThrottlingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="throttleEncodeCap" type="ProfileLevel"/>
 *         &lt;element name="throttleDecodeCap" type="ProfileLevel"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoSettings", propOrder = {
    "videoDisabled",
    "muteVideoOnAudioMute",
    "muteVideoOnEscalation",
    "muteVideoOnAllNewCalls",
    "muteVideoOnAllResumedCalls",
    "attemptVideoWithHandsetCalls",
    "lowBitRateLevel",
    "staticThrottlingEnabled",
    "dynamicThrottlingEnabled",
    "throttleEncodeCap",
    "throttleDecodeCap"
})
public class VideoSettings {

    // Each field carries the same name as one VideoService setting operation. With FIELD access
    // JAXB reads them directly and writes them in propOrder, which must match the schema sequence.
    // The six primitive booleans default to false, so a document lacking one unmarshals the same
    // as an explicit false.
    protected boolean videoDisabled;
    protected boolean muteVideoOnAudioMute;
    protected boolean muteVideoOnEscalation;
    protected boolean muteVideoOnAllNewCalls;
    protected boolean muteVideoOnAllResumedCalls;
    protected boolean attemptVideoWithHandsetCalls;
    // Null until set. setLowBitRateLevel performs no check, so a null here leaves this required
    // element without a value.
    @XmlElement(required = true)
    protected LowBitRateLevel lowBitRateLevel;
    // Static and dynamic throttling are independent flags, and nothing here prevents both from
    // being true at once.
    protected boolean staticThrottlingEnabled;
    protected boolean dynamicThrottlingEnabled;
    // Encode and decode caps share the ProfileLevel type, so swapping them in a call still
    // compiles. Both start null although the schema marks them required.
    @XmlElement(required = true)
    protected ProfileLevel throttleEncodeCap;
    @XmlElement(required = true)
    protected ProfileLevel throttleDecodeCap;

    /**
     * Gets the value of the videoDisabled property.
     * 
     */
    public boolean isVideoDisabled() {
        // False for a fresh instance, so video counts as enabled by default.
        return videoDisabled;
    }

    /**
     * Sets the value of the videoDisabled property.
     * 
     */
    public void setVideoDisabled(boolean value) {
        this.videoDisabled = value;
    }

    /**
     * Gets the value of the muteVideoOnAudioMute property.
     * 
     */
    public boolean isMuteVideoOnAudioMute() {
        return muteVideoOnAudioMute;
    }

    /**
     * Sets the value of the muteVideoOnAudioMute property.
     * 
     */
    public void setMuteVideoOnAudioMute(boolean value) {
        this.muteVideoOnAudioMute = value;
    }

    /**
     * Gets the value of the muteVideoOnEscalation property.
     * 
     */
    public boolean isMuteVideoOnEscalation() {
        return muteVideoOnEscalation;
    }

    /**
     * Sets the value of the muteVideoOnEscalation property.
     * 
     */
    public void setMuteVideoOnEscalation(boolean value) {
        this.muteVideoOnEscalation = value;
    }

    /**
     * Gets the value of the muteVideoOnAllNewCalls property.
     * 
     */
    public boolean isMuteVideoOnAllNewCalls() {
        return muteVideoOnAllNewCalls;
    }

    /**
     * Sets the value of the muteVideoOnAllNewCalls property.
     * 
     */
    public void setMuteVideoOnAllNewCalls(boolean value) {
        this.muteVideoOnAllNewCalls = value;
    }

    /**
     * Gets the value of the muteVideoOnAllResumedCalls property.
     * 
     */
    public boolean isMuteVideoOnAllResumedCalls() {
        return muteVideoOnAllResumedCalls;
    }

    /**
     * Sets the value of the muteVideoOnAllResumedCalls property.
     * 
     */
    public void setMuteVideoOnAllResumedCalls(boolean value) {
        this.muteVideoOnAllResumedCalls = value;
    }

    /**
     * Gets the value of the attemptVideoWithHandsetCalls property.
     * 
     */
    public boolean isAttemptVideoWithHandsetCalls() {
        return attemptVideoWithHandsetCalls;
    }

    /**
     * Sets the value of the attemptVideoWithHandsetCalls property.
     * 
     */
    public void setAttemptVideoWithHandsetCalls(boolean value) {
        this.attemptVideoWithHandsetCalls = value;
    }

    /**
     * Gets the value of the lowBitRateLevel property.
     * 
     * @return
     *     possible object is
     *     {@link LowBitRateLevel }
     *     
     */
    public LowBitRateLevel getLowBitRateLevel() {
        return lowBitRateLevel;
    }

    /**
     * Sets the value of the lowBitRateLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link LowBitRateLevel }
     *     
     */
    public void setLowBitRateLevel(LowBitRateLevel value) {
        // Accepts null. LOW_BITRATE_OFF is the explicit off value, whereas null leaves the level
        // unspecified.
        this.lowBitRateLevel = value;
    }

    /**
     * Gets the value of the staticThrottlingEnabled property.
     * 
     */
    public boolean isStaticThrottlingEnabled() {
        return staticThrottlingEnabled;
    }

    /**
     * Sets the value of the staticThrottlingEnabled property.
     * 
     */
    public void setStaticThrottlingEnabled(boolean value) {
        this.staticThrottlingEnabled = value;
    }

    /**
     * Gets the value of the dynamicThrottlingEnabled property.
     * 
     */
    public boolean isDynamicThrottlingEnabled() {
        return dynamicThrottlingEnabled;
    }

    /**
     * Sets the value of the dynamicThrottlingEnabled property.
     * 
     */
    public void setDynamicThrottlingEnabled(boolean value) {
        this.dynamicThrottlingEnabled = value;
    }

    /**
     * Gets the value of the throttleEncodeCap property.
     * 
     * @return
     *     possible object is
     *     {@link ProfileLevel }
     *     
     */
    public ProfileLevel getThrottleEncodeCap() {
        return throttleEncodeCap;
    }

    /**
     * Sets the value of the throttleEncodeCap property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProfileLevel }
     *     
     */
    public void setThrottleEncodeCap(ProfileLevel value) {
        this.throttleEncodeCap = value;
    }

    /**
     * Gets the value of the throttleDecodeCap property.
     * 
     * @return
     *     possible object is
     *     {@link ProfileLevel }
     *     
     */
    public ProfileLevel getThrottleDecodeCap() {
        return throttleDecodeCap;
    }

    /**
     * Sets the value of the throttleDecodeCap property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProfileLevel }
     *     
     */
    public void setThrottleDecodeCap(ProfileLevel value) {
        this.throttleDecodeCap = value;
    }

}
