/*
 * Empty JAXB response for disableOutOfOffice. It is returned when the call succeeds.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "disableOutOfOfficeResponse")
public class DisableOutOfOfficeResponse {

}
