/**
 * Places every JAXB element of this package in the urn:Authentication namespace,
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:Authentication", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
