/*
 * Stands for the empty reply to a deleteCtlFile call, which JAXB marshals as a bare
 * deleteCtlFileResponse element.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the schema type anonymous, declared inline in the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "deleteCtlFileResponse")
public class DeleteCtlFileResponse {

}
