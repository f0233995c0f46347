package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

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
 *         &lt;element name="PropInfo" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {
      "propInfo"
    })
@XmlRootElement(name = "GetMessagePropsResponse")
public class GetMessagePropsResponse {

  // A nil or missing PropInfo leaves this null, so check it before calling getInfo().
  @XmlElement(name = "PropInfo", required = true, nillable = true)
  protected GetMessagePropsResponse.PropInfo propInfo;

  /** Gets the value of the propInfo property. */
  public GetMessagePropsResponse.PropInfo getPropInfo() {
    // This returns the held wrapper itself, so changes to its list alter this response object.
    return propInfo;
  }

  /** Sets the value of the propInfo property. */
  public void setPropInfo(GetMessagePropsResponse.PropInfo value) {
    // Setting null marshals PropInfo as a nil element rather than leaving it out.
    this.propInfo = value;
  }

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
   *         &lt;element name="Info" type="{}Info" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {
        "info"
      })
  public static class PropInfo {

    // This has the same shape as ForwardMessage.PropInfo but is a separate class, so the two are
    // not interchangeable. Each entry maps to one Info element.
    @XmlElement(name = "Info")
    protected List<Info> info;

    /**
     * Gets the value of the info property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the info property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getInfo().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Info }
     */
    public List<Info> getInfo() {
      // An empty PropInfo yields an empty list here, not null.
      if (info == null) {
        info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
