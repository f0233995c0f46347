package com.cisco.uc.soap.v2.audio.client;

import com.cisco.uc.soap.v2.audio.types.AudioCapability;
import com.cisco.uc.soap.v2.audio.types.AudioDevice;
import com.cisco.uc.soap.v2.audio.types.AudioSettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="audioSettings" type="{http://types.audio.v2.soap.uc.cisco.com/}AudioSettings"/>
 *         &lt;element name="capabilities" type="{http://types.audio.v2.soap.uc.cisco.com/}AudioCapability" maxOccurs="unbounded"/>
 *         &lt;element name="inputDevices" type="{http://types.audio.v2.soap.uc.cisco.com/}AudioDevice" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="outputDevices" type="{http://types.audio.v2.soap.uc.cisco.com/}AudioDevice" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "audioSettings",
    "capabilities",
    "inputDevices",
    "outputDevices"
})
@XmlRootElement(name = "onAudioSnapshot")
public class OnAudioSnapshot {

    // FIELD access means JAXB reads and writes these fields directly, not through the accessors.
    // propOrder fixes the element order on the wire and must list these exact field names.
    // sequenceNumber is a primitive, so a missing element reads back as 0 and cannot be told apart
    // from an explicit 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected AudioSettings audioSettings;
    // By the schema, capabilities has minOccurs 1 and no upper bound. That is at least one entry,
    // and nothing in this class enforces it.
    @XmlElement(required = true)
    protected List<AudioCapability> capabilities;
    // These two lists have no @XmlElement and minOccurs 0 in the schema, so they may be absent. An
    // absent element and an empty list both read back as an empty list through the getter.
    protected List<AudioDevice> inputDevices;
    protected List<AudioDevice> outputDevices;

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        // Setters store the value as given, including null. No check is made here against the
        // required flag.
        this.clientId = value;
    }

    /**
     * Gets the value of the audioSettings property.
     * 
     * @return
     *     possible object is
     *     {@link AudioSettings }
     *     
     */
    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    /**
     * Sets the value of the audioSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioSettings }
     *     
     */
    public void setAudioSettings(AudioSettings value) {
        this.audioSettings = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AudioCapability }
     * 
     * 
     */
    public List<AudioCapability> getCapabilities() {
        // The list is created lazily, so this getter never returns null, while a list that is
        // never touched stays a null field. Each call returns the same list object, so changes
        // made through it stay in this message.
        if (capabilities == null) {
            capabilities = new ArrayList<AudioCapability>();
        }
        return this.capabilities;
    }

    /**
     * Gets the value of the inputDevices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inputDevices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AudioDevice }
     * 
     * 
     */
    public List<AudioDevice> getInputDevices() {
        if (inputDevices == null) {
            inputDevices = new ArrayList<AudioDevice>();
        }
        return this.inputDevices;
    }

    /**
     * Gets the value of the outputDevices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputDevices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AudioDevice }
     * 
     * 
     */
    public List<AudioDevice> getOutputDevices() {
        if (outputDevices == null) {
            outputDevices = new ArrayList<AudioDevice>();
        }
        return this.outputDevices;
    }

}
