package com.cisco.uc.core.provider.uds;

import com.cisco.uc.core.provider.common.Device;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * A convenience class which provides methods for parsing UDS responses into Collections of Devices.
 */
class DeviceParser {

	private static Log logger = LogFactory.getLog("UDSProvider");
	private static Unmarshaller unmarshaller;

	static {
		try {
			// The context is built once per class load and its unmarshaller is shared by every
			// call. A failure here is only logged.
			JAXBContext jc = JAXBContext.newInstance(UDSDeviceList.class);
			unmarshaller = jc.createUnmarshaller();
		} catch (JAXBException ex) {
			logger.error("JAXB initialization error!", ex);
			ex.printStackTrace();
		}
	}
	
	/*
	 * Extracts a UDS response from the given input stream, unmarshalls the XML
	 * representation of a device list into UDSDeviceList and returns the device
	 * list found in it.
	 */
	static List<Device> parseDevices(InputStream in) {
		int ch;
		UDSDeviceList devicesXml = null;
		// This method never returns null. Null input and every caught parse or I/O failure yield
		// an empty list.
		List<Device> devices = new ArrayList<Device>();
		if (in != null) {
			try {
			    PushbackInputStream xml = new PushbackInputStream(in);
			    // skip anything before the start of the XML document
			    while ((ch = xml.read()) != -1) {
			    	if (ch == '<') {
			    		xml.unread(ch);
			    		break;
			    	}
			    }
			    // parse without DTDs or external entities
			    XMLInputFactory xif = XMLInputFactory.newInstance();
			    // With both properties off, the reader cannot pull in external entities or a DTD.
			    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			    xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				// The parser reads the bytes itself so it honours the encoding the document declares.
				synchronized (DeviceParser.class) {
					devicesXml = (UDSDeviceList)unmarshaller.unmarshal(xif.createXMLStreamReader(xml));
				}
				if (devicesXml == null) {
					logger.warn("Failed to unmarshal UDSClient response");
					return devices;
				}
				// The list stays null when the response has no <device> elements.
				if (devicesXml.devices != null) {
					devices.addAll(devicesXml.devices);
				}
				return devices;
			} catch (JAXBException ex) {
				logger.error("JAXB unmarshal error! " + ex.getMessage());
			} catch (XMLStreamException ex) {
				logger.error("JAXB unmarshal error! " + ex.getMessage());
			} catch (IOException ex) {
				logger.error("I/O exception! " + ex.getMessage());
			}
		}
			
		return devices;
	}

	/*
	 * A representation of a Device List Response from UDS.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlRootElement(name = "devices")
	private static class UDSDeviceList {

		/**
		 * Each <device> child element becomes one Device in this list.
		 */
		@XmlElement(name = "device")
		private List<Device> devices;
	}
}
