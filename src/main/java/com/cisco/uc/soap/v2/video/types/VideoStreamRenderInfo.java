package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VideoStreamRenderInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoStreamRenderInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="showCommand" type="{http://video.v2.soap.uc.cisco.com/types}ShowCommand"/>
 *         &lt;element name="renderWindow" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nativeWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nativeHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="renderWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="renderHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="renderTop" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="renderLeft" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="renderFlags" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="scalingStyle" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoStreamRenderInfo", propOrder = {
    "showCommand",
    "renderWindow",
    "nativeWidth",
    "nativeHeight",
    "renderWidth",
    "renderHeight",
    "renderTop",
    "renderLeft",
    "renderFlags",
    "scalingStyle"
})
public class VideoStreamRenderInfo {

    // Binding is by field (XmlAccessType.FIELD), so JAXB reads and writes these fields directly
    // and never calls the setters below; logic added to a setter will not run on unmarshal. Output
    // order follows propOrder, so a renamed field must be renamed there too.
    @XmlElement(required = true)
    protected ShowCommand showCommand;
    // The int elements are primitives, so they are always written, and an unset one goes out as 0.
    // On input, a missing element also reads as 0, which cannot be told apart from a real 0.
    protected int renderWindow;
    protected int nativeWidth;
    protected int nativeHeight;
    // Sizes and offsets are stored exactly as given. Nothing here checks or clamps them or ties
    // render size to native size, so zero or negative values pass through unchanged.
    protected int renderWidth;
    protected int renderHeight;
    protected int renderTop;
    protected int renderLeft;
    // renderFlags and scalingStyle are carried as raw ints; this class gives them no meaning.
    protected int renderFlags;
    protected int scalingStyle;

    /**
     * Gets the value of the showCommand property.
     * 
     * @return
     *     possible object is
     *     {@link ShowCommand }
     *     
     */
    public ShowCommand getShowCommand() {
        // This can be null after unmarshal if the element was absent, because required is not
        // enforced unless a schema is set on the unmarshaller.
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

    /**
     * Gets the value of the renderWindow property.
     * 
     */
    public int getRenderWindow() {
        return renderWindow;
    }

    /**
     * Sets the value of the renderWindow property.
     * 
     */
    public void setRenderWindow(int value) {
        this.renderWindow = value;
    }

    /**
     * Gets the value of the nativeWidth property.
     * 
     */
    public int getNativeWidth() {
        return nativeWidth;
    }

    /**
     * Sets the value of the nativeWidth property.
     * 
     */
    public void setNativeWidth(int value) {
        this.nativeWidth = value;
    }

    /**
     * Gets the value of the nativeHeight property.
     * 
     */
    public int getNativeHeight() {
        return nativeHeight;
    }

    /**
     * Sets the value of the nativeHeight property.
     * 
     */
    public void setNativeHeight(int value) {
        this.nativeHeight = value;
    }

    /**
     * Gets the value of the renderWidth property.
     * 
     */
    public int getRenderWidth() {
        return renderWidth;
    }

    /**
     * Sets the value of the renderWidth property.
     * 
     */
    public void setRenderWidth(int value) {
        this.renderWidth = value;
    }

    /**
     * Gets the value of the renderHeight property.
     * 
     */
    public int getRenderHeight() {
        return renderHeight;
    }

    /**
     * Sets the value of the renderHeight property.
     * 
     */
    public void setRenderHeight(int value) {
        this.renderHeight = value;
    }

    /**
     * Gets the value of the renderTop property.
     * 
     */
    public int getRenderTop() {
        return renderTop;
    }

    /**
     * Sets the value of the renderTop property.
     * 
     */
    public void setRenderTop(int value) {
        this.renderTop = value;
    }

    /**
     * Gets the value of the renderLeft property.
     * 
     */
    public int getRenderLeft() {
        return renderLeft;
    }

    /**
     * Sets the value of the renderLeft property.
     * 
     */
    public void setRenderLeft(int value) {
        this.renderLeft = value;
    }

    /**
     * Gets the value of the renderFlags property.
     * 
     */
    public int getRenderFlags() {
        return renderFlags;
    }

    /**
     * Sets the value of the renderFlags property.
     * 
     */
    public void setRenderFlags(int value) {
        this.renderFlags = value;
    }

    /**
     * Gets the value of the scalingStyle property.
     * 
     */
    public int getScalingStyle() {
        return scalingStyle;
    }

    /**
     * Sets the value of the scalingStyle property.
     * 
     */
    public void setScalingStyle(int value) {
        this.scalingStyle = value;
    }

}
