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
 *         &lt;element name="CountInfo" nillable="true"/>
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
      "countInfo"
    })
@XmlRootElement(name = "GetMessageCountsResponse")
public class GetMessageCountsResponse {

  // CountInfo may arrive nil or be missing, and either way this field is null. Callers must check
  // it before reading entries.
  @XmlElement(name = "CountInfo", required = true, nillable = true)
  protected GetMessageCountsResponse.CountInfo countInfo;

  /** Gets the value of the countInfo property. */
  public GetMessageCountsResponse.CountInfo getCountInfo() {
    // The returned wrapper is the held object, not a copy, so changes to its list are seen by this
    // response.
    return countInfo;
  }

  /** Sets the value of the countInfo property. */
  public void setCountInfo(GetMessageCountsResponse.CountInfo value) {
    // A null value is marshalled as a nil CountInfo element, not dropped.
    this.countInfo = value;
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
  public static class CountInfo {

    // Each Info child of CountInfo becomes one list entry, in document order.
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
      // An empty CountInfo still gives an empty list here rather than null.
      if (info == null) {
        info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
