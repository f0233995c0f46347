/**
 * Binds this package's JAXB elements to urn:Authentication, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:Authentication", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
