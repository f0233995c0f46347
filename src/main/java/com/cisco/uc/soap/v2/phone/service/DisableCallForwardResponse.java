/*
 * Holds the empty reply to a disableCallForward request, which JAXB writes out as a
 * disableCallForwardResponse element with no content.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "disableCallForwardResponse")
public class DisableCallForwardResponse {

}
