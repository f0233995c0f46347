/*
 * JAXB mapping for the element completeAttendedTransferResponse; with no fields, any instance
 * carries no data.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds nothing here, and the empty name keeps the type anonymous within this
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "completeAttendedTransferResponse")
public class CompleteAttendedTransferResponse {


}
