/*
 * Empty JAXB response for initialize. It signals success without a fault.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "initializeResponse")
public class InitializeResponse {

}
