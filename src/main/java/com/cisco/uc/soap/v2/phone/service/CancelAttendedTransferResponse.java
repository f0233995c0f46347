/*
 * JAXB mapping for the element cancelAttendedTransferResponse; it has no fields, so it marshals as
 * an empty element.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name means no named schema type is produced; the type sits inside this element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "cancelAttendedTransferResponse")
public class CancelAttendedTransferResponse {


}
