/*
 * Empty JAXB root element returned when an unsubscribe call succeeds; having no fields, it
 * marshals to an empty unsubscribeResponse element.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "unsubscribeResponse")
public class UnsubscribeResponse {

}
