/**
 * Binds every JAXB element of this package to the urn:Messaging namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:Messaging", elementFormDefault = XmlNsForm.QUALIFIED)
package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
