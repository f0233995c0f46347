package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.video.types.ShowCommand;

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
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="videoStreamHandle" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="videoWindowHandle" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="showCommand" type="{http://v2.soap.uc.cisco.com/Video}ShowCommand"/>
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
    "clientId",
    "videoStreamHandle",
    "videoWindowHandle",
    "showCommand"
})
@XmlRootElement(name = "renderVideo")
public class RenderVideo {

    // Elements are written in propOrder sequence: clientId, videoStreamHandle, videoWindowHandle,
    // showCommand. A null clientId is omitted unless a schema is set on the marshaller.
    @XmlElement(required = true)
    protected String clientId;
    // The primitive int is always written. A missing element unmarshals as 0, so 0 and "not sent"
    // look the same.
    protected int videoStreamHandle;
    // Like videoStreamHandle, this is a primitive int. It defaults to 0 when absent and is always
    // written.
    protected int videoWindowHandle;
    // This is a required element of type ShowCommand from the types package. If it is left null,
    // it is omitted from the XML rather than rejected unless the output is validated against a
    // schema.
    @XmlElement(required = true)
    protected ShowCommand showCommand;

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
        this.clientId = value;
    }

    /**
     * Gets the value of the videoStreamHandle property.
     * 
     */
    public int getVideoStreamHandle() {
        return videoStreamHandle;
    }

    /**
     * Sets the value of the videoStreamHandle property.
     * 
     */
    public void setVideoStreamHandle(int value) {
        this.videoStreamHandle = value;
    }

    /**
     * Gets the value of the videoWindowHandle property.
     * 
     */
    public int getVideoWindowHandle() {
        return videoWindowHandle;
    }

    /**
     * Sets the value of the videoWindowHandle property.
     * 
     */
    public void setVideoWindowHandle(int value) {
        this.videoWindowHandle = value;
    }

    /**
     * Gets the value of the showCommand property.
     * 
     * @return
     *     possible object is
     *     {@link ShowCommand }
     *     
     */
    public ShowCommand getShowCommand() {
        return showCommand;
    }

    /**
     * Sets the value of the showCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link ShowCommand }
     *     
     */
    public void setShowCommand(ShowCommand value) {
        this.showCommand = value;
    }

}
