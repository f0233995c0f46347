/*
 * Empty JAXB root element for the unsubscribe reply; a successful call returns only the element
 * itself, with no child content.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "unsubscribeResponse")
public class UnsubscribeResponse {

}
