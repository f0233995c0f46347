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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Filters" nillable="true"/>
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
      "sessionId",
      "filters"
    })
@XmlRootElement(name = "GetMessageCounts")
public class GetMessageCounts {

  // Field access means JAXB uses these fields directly, and propOrder names them. A renamed field
  // must be renamed there too.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  // This is nillable, so null is sent as a nil Filters element, not omitted. An empty Filters
  // instance sends the element with no string children.
  @XmlElement(name = "Filters", required = true, nillable = true)
  protected GetMessageCounts.Filters filters;

  /** Gets the value of the sessionId property. */
  public String getSessionId() {
    return sessionId;
  }

  /** Sets the value of the sessionId property. */
  public void setSessionId(String value) {
    this.sessionId = value;
  }

  /** Gets the value of the filters property. */
  public GetMessageCounts.Filters getFilters() {
    return filters;
  }

  /** Sets the value of the filters property. */
  public void setFilters(GetMessageCounts.Filters value) {
    // The Filters object is held by reference, so later changes to its list show up in this
    // request.
    this.filters = value;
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
   *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
        "string"
      })
  public static class Filters {

    // This list is unannotated, so each filter goes out as a repeated string element named after
    // this field.
    protected List<String> string;

    /**
     * Gets the value of the string property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the string property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getString().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getString() {
      // Calling this getter only to read adds no element, since an empty list marshals no
      // children.
      if (string == null) {
        string = new ArrayList<String>();
      }
      return this.string;
    }
  }
}
