package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioDiagnosticInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioDiagnosticInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="speechLevels" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioLevelMetric"/>
 *         &lt;element name="noiseLevels" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioLevelMetric"/>
 *         &lt;element name="echoMetrics" type="{http://v2.soap.uc.cisco.com/Types/Phone}AudioEchoMetric"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioDiagnosticInfo", propOrder = {
    "speechLevels",
    "noiseLevels",
    "echoMetrics"
})
public class AudioDiagnosticInfo {

    // speechLevels and noiseLevels share the AudioLevelMetric type, and only the element name
    // separates them. A mix-up between their setters compiles and marshals without complaint.
    @XmlElement(required = true)
    protected AudioLevelMetric speechLevels;
    @XmlElement(required = true)
    protected AudioLevelMetric noiseLevels;
    // Required by the schema. If left null, the element is dropped on marshal and nothing in this
    // class reports it.
    @XmlElement(required = true)
    protected AudioEchoMetric echoMetrics;

    /**
     * Gets the value of the speechLevels property.
     * 
     * @return
     *     possible object is
     *     {@link AudioLevelMetric }
     *     
     */
    public AudioLevelMetric getSpeechLevels() {
        // Returns the stored object itself, with no defensive copy.
        return speechLevels;
    }

    /**
     * Sets the value of the speechLevels property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioLevelMetric }
     *     
     */
    public void setSpeechLevels(AudioLevelMetric value) {
        // Unmarshalling fills the fields directly and never calls these setters, so checks added
        // here would not run on incoming XML.
        this.speechLevels = value;
    }

    /**
     * Gets the value of the noiseLevels property.
     * 
     * @return
     *     possible object is
     *     {@link AudioLevelMetric }
     *     
     */
    public AudioLevelMetric getNoiseLevels() {
        return noiseLevels;
    }

    /**
     * Sets the value of the noiseLevels property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioLevelMetric }
     *     
     */
    public void setNoiseLevels(AudioLevelMetric value) {
        this.noiseLevels = value;
    }

    /**
     * Gets the value of the echoMetrics property.
     * 
     * @return
     *     possible object is
     *     {@link AudioEchoMetric }
     *     
     */
    public AudioEchoMetric getEchoMetrics() {
        return echoMetrics;
    }

    /**
     * Sets the value of the echoMetrics property.
     * 
     * @param value
     *     allowed object is
     *     {@link AudioEchoMetric }
     *     
     */
    public void setEchoMetrics(AudioEchoMetric value) {
        this.echoMetrics = value;
    }

}
