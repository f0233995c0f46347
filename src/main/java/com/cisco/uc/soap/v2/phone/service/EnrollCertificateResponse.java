/*
 * The empty result of enrollCertificate, mapped by JAXB to a root element with no content.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access plus zero fields means nothing is read or written beyond the element itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "enrollCertificateResponse")
public class EnrollCertificateResponse {

}
