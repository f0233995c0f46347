package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioEchoMetric complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioEchoMetric">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="erl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="erle" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rerl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="anlp" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioEchoMetric", propOrder = {
    "erl",
    "erle",
    "rerl",
    "anlp"
})
public class AudioEchoMetric {

    // These are primitive ints, so a missing element unmarshals as 0 and cannot be told apart from
    // a real zero. They are always written on marshal, defaulting to 0 if never set.
    protected int erl;
    protected int erle;
    protected int rerl;
    protected int anlp;

    /**
     * Gets the value of the erl property.
     * 
     */
    public int getErl() {
        return erl;
    }

    /**
     * Sets the value of the erl property.
     * 
     */
    public void setErl(int value) {
        // Any int is accepted; this class enforces no range or unit.
        this.erl = value;
    }

    /**
     * Gets the value of the erle property.
     * 
     */
    public int getErle() {
        return erle;
    }

    /**
     * Sets the value of the erle property.
     * 
     */
    public void setErle(int value) {
        this.erle = value;
    }

    /**
     * Gets the value of the rerl property.
     * 
     */
    public int getRerl() {
        return rerl;
    }

    /**
     * Sets the value of the rerl property.
     * 
     */
    public void setRerl(int value) {
        this.rerl = value;
    }

    /**
     * Gets the value of the anlp property.
     * 
     */
    public int getAnlp() {
        return anlp;
    }

    /**
     * Sets the value of the anlp property.
     * 
     */
    public void setAnlp(int value) {
        this.anlp = value;
    }

}
