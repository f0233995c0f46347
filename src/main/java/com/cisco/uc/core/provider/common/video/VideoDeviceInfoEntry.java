/*
 * Holds one optional preferred video capture value, read from and written to a MediaDeviceInfo XML
 * element by JAXB through direct field access, and prints it for logging.
 */
package com.cisco.uc.core.provider.common.video;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stores video device preferences mapped from XML.
 * 
 */
@XmlRootElement(name = "MediaDeviceInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class VideoDeviceInfoEntry implements Serializable {
	private static final long serialVersionUID = -8069706586568282743L;

	/**
	 * The element is optional, so a document without PrefVideoCapture leaves this field null.
	 */
	@XmlElement(name = "PrefVideoCapture", required = false)
	private String prefVideoCapture;

	/**
	 * @return the prefVideoCapture
	 */
	public String getPrefVideoCapture() {
		return prefVideoCapture;
	}

	/**
	 * @param prefVideoCapture
	 *            the prefVideoCapture to set
	 */
	public void setPrefVideoCapture(String prefVideoCapture) {
		this.prefVideoCapture = prefVideoCapture;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// Uses the platform line separator, so the output differs between Windows and Unix-like
		// systems.
		String newLine = System.getProperty("line.separator");
		result.append("videoDeviceInfoEntry : ");
		result.append(newLine);

		// When the preference is null, only the header line is returned.
		if (getPrefVideoCapture() != null) {
			result.append(" prefVideoCapture: " + prefVideoCapture);
			result.append(newLine);
		}

		return result.toString();

	}
}
