package com.cisco.uc.soap.v2.audio.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The Audio settings
 *                 
 * 
 * <p>Java class for AudioSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inputDevice" type="{http://audio.v2.soap.uc.cisco.com/types}AudioDevice"/>
 *         &lt;element name="outputDevice" type="{http://audio.v2.soap.uc.cisco.com/types}AudioDevice"/>
 *         &lt;element name="ringerDevice" type="{http://audio.v2.soap.uc.cisco.com/types}AudioDevice"/>
 *         &lt;element name="defaultInputVolume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="defaultOutputVolume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="currentInputVolume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="currentOutputVolume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ringerVolume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="muted" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioSettings", propOrder = {
    "inputDevice",
    "outputDevice",
    "ringerDevice",
    "defaultInputVolume",
    "defaultOutputVolume",
    "currentInputVolume",
    "currentOutputVolume",
    "ringerVolume",
    "muted"
})
public class AudioSettings {

    // propOrder lists these field names, so renaming or removing one without updating it makes
    // JAXB context creation fail. The three devices are required by the schema, but a null device
    // is left out of the output unless the marshaller validates against a schema.
    @XmlElement(required = true)
    protected AudioDevice inputDevice;
    @XmlElement(required = true)
    protected AudioDevice outputDevice;
    @XmlElement(required = true)
    protected AudioDevice ringerDevice;
    // The volumes are primitive ints, so an unset one marshals as 0 and an absent one reads back
    // as 0. No range is checked; negative values pass through.
    protected int defaultInputVolume;
    protected int defaultOutputVolume;
    // The current volumes are independent fields; setting one never changes the matching default,
    // and the reverse holds too.
    protected int currentInputVolume;
    protected int currentOutputVolume;
    protected int ringerVolume;
    // Also primitive, so a fresh AudioSettings reports not muted until set.
    protected boolean muted;

    /**
     * Gets the value of the inputDevice property.
     * 
     * @return
     *     possible object is
     *     {@link AudioDevice }
     *     
     */
    public AudioDevice getInputDevice() {
        return inputDevice;
    }

    /**
     * Sets the value of the inputDevice property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioDevice }
     *     
     */
    public void setInputDevice(AudioDevice value) {
        // The device is stored by reference, so later changes to it show through this settings
        // object.
        this.inputDevice = value;
    }

    /**
     * Gets the value of the outputDevice property.
     * 
     * @return
     *     possible object is
     *     {@link AudioDevice }
     *     
     */
    public AudioDevice getOutputDevice() {
        return outputDevice;
    }

    /**
     * Sets the value of the outputDevice property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioDevice }
     *     
     */
    public void setOutputDevice(AudioDevice value) {
        this.outputDevice = value;
    }

    /**
     * Gets the value of the ringerDevice property.
     * 
     * @return
     *     possible object is
     *     {@link AudioDevice }
     *     
     */
    public AudioDevice getRingerDevice() {
        return ringerDevice;
    }

    /**
     * Sets the value of the ringerDevice property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioDevice }
     *     
     */
    public void setRingerDevice(AudioDevice value) {
        this.ringerDevice = value;
    }

    /**
     * Gets the value of the defaultInputVolume property.
     * 
     */
    public int getDefaultInputVolume() {
        return defaultInputVolume;
    }

    /**
     * Sets the value of the defaultInputVolume property.
     * 
     */
    public void setDefaultInputVolume(int value) {
        this.defaultInputVolume = value;
    }

    /**
     * Gets the value of the defaultOutputVolume property.
     * 
     */
    public int getDefaultOutputVolume() {
        return defaultOutputVolume;
    }

    /**
     * Sets the value of the defaultOutputVolume property.
     * 
     */
    public void setDefaultOutputVolume(int value) {
        this.defaultOutputVolume = value;
    }

    /**
     * Gets the value of the currentInputVolume property.
     * 
     */
    public int getCurrentInputVolume() {
        return currentInputVolume;
    }

    /**
     * Sets the value of the currentInputVolume property.
     * 
     */
    public void setCurrentInputVolume(int value) {
        this.currentInputVolume = value;
    }

    /**
     * Gets the value of the currentOutputVolume property.
     * 
     */
    public int getCurrentOutputVolume() {
        return currentOutputVolume;
    }

    /**
     * Sets the value of the currentOutputVolume property.
     * 
     */
    public void setCurrentOutputVolume(int value) {
        this.currentOutputVolume = value;
    }

    /**
     * Gets the value of the ringerVolume property.
     * 
     */
    public int getRingerVolume() {
        return ringerVolume;
    }

    /**
     * Sets the value of the ringerVolume property.
     * 
     */
    public void setRingerVolume(int value) {
        this.ringerVolume = value;
    }

    /**
     * Gets the value of the muted property.
     * 
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * Sets the value of the muted property.
     * 
     */
    public void setMuted(boolean value) {
        this.muted = value;
    }

}
