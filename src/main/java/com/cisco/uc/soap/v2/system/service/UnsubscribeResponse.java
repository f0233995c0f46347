package com.cisco.uc.soap.v2.system.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response that is included in call to unsubscribe operation
 * 
 *  <p>Java class for UnsubscribeResponse complex type.
 *  

 * <p>The following schema fragment specifies the expected content contained within this class
 * 
 * <pre>
 * <complexType name="UnsubscribeResponse">
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "unsubscribeResponse")
public class UnsubscribeResponse {

}
