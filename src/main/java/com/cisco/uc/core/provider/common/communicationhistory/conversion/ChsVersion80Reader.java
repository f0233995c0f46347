/*
 * Reads a version 8.0 CHS XML file for conversion. The constructor scans the file's lines for the
 * text "address" to recognise the format, and only when it is found unmarshals the whole file with
 * JAXB into a container of version 8.0 events. Callers read getVersion to decide whether the
 * events list is worth using. Construction errors are logged and never thrown.
 */
package com.cisco.uc.core.provider.common.communicationhistory.conversion;

import com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80.CommunicationHistoryEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Special CHS reader to read CHS file for version 8.0
 *
 */
@XmlRootElement(name = "CiscoCsfChs")
public class ChsVersion80Reader {
	private static Log                   logger                  = LogFactory.getLog("ChsConversionTool");
	private static String                FIELD_ADDRESS           = "address";
	/**
	 * Created once in the static block from a context bound to LocalFileContainer, and left null
	 * if that setup throws.
	 */
	private static Unmarshaller          unmarshaller;
	private        LocalFileContainer    fileContainer;
	/**
	 * Static, so the path set by the latest constructor is the file initializeUnmarshaller opens.
	 */
	private static File                  chsFile;
	/**
	 * Stays UNKNOWN until createChsFile matches a line, and parsing happens only once it is
	 * VERSION_8_0.
	 */
	private        ChsVersion            chsVersion              = ChsVersion.UNKNOWN;
	static {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(LocalFileContainer.class);
            unmarshaller      = jaxbContext.createUnmarshaller();
        } catch (JAXBException ex) {
            logger.error("JAXB initialization error!", ex);
        }			
	}
    /**
     * Because this is file based implementation constructor reads and parse whole
     * content of the file.
     *
     * @param chsFullName full path of the CHS file
     */
    public ChsVersion80Reader(String chsFullName) {
    	logger.debug("ChsVersion80Reader ctor");
        try {
            // createChsFile must run first because it sets the version and the file that
            // initializeUnmarshaller depends on.
            createChsFile(chsFullName);
            initializeUnmarshaller();
        } catch (Throwable t) {
            logger.error("Throwable was received reading CHS data version 80 " + t);
        }
    }
    public ChsVersion getVersion() {
		return chsVersion;
	}    
    public synchronized List<CommunicationHistoryEvent> getCommunicationHistoryEventsList() {
    	// Null only if construction failed before a container was assigned; a file of another
    	// version gives an empty list.
    	return fileContainer == null?null:this.fileContainer.getCommunicationHistoryEventsList();
    }

	private void createChsFile(String chsFullName) {
		logger.debug(" - in - " + chsFullName);
		BufferedReader in = null;
		try {
			chsFile = new File(chsFullName);
			if (chsFile.exists() ) {
				in = new BufferedReader(new FileReader(chsFile));
				String txt = null;
				while ((txt = in.readLine()) != null) {
					// A match needs "address" after the first character of the line. The line
					// "address=x" gives 0 and does not match, while "  <address>" gives 3 and
					// marks version 8.0.
					if (txt.indexOf(FIELD_ADDRESS) > 0) {
						logger.info("It is version 8.0");
						chsVersion = ChsVersion.VERSION_8_0;
						break;
					}
				}
				in.close();
			}
		} catch (Exception e) {
			// Any exception lands here, not only IOException, and chsVersion keeps its current
			// value, so a failure before a match leaves it UNKNOWN.
			logger.warn("IOException catched. " + e.getMessage());
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {}
			}
		}
		logger.debug(" - out");		
	}
	private void initializeUnmarshaller() throws JAXBException, XMLStreamException, IOException {
		if (chsVersion == ChsVersion.VERSION_8_0) {
			// parse without DTDs or external entities
			XMLInputFactory factory = XMLInputFactory.newFactory();
			// With DTD support and external entities turned off, the parser resolves nothing
			// outside the file itself.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			try (FileInputStream input = new FileInputStream(chsFile)) {
				XMLStreamReader xmlReader = factory.createXMLStreamReader(input);
				this.fileContainer = (LocalFileContainer)unmarshaller.unmarshal(xmlReader);
				xmlReader.close();
			}
		} else {
			// An empty container lets the events getter return an empty list rather than null when
			// the file is not version 8.0.
			this.fileContainer = new LocalFileContainer();
		}

	}	    	
	/**
	 * Writes one log line per parsed event, and only when debug logging is enabled.
	 */
	public void dump() {
		if (logger.isDebugEnabled()) {
			logger.debug(" - in");
			List<CommunicationHistoryEvent> chsList = this.fileContainer.getCommunicationHistoryEventsList();
			for (int i = 0; i < chsList.size(); i++) {
				logger.error("== " + chsList.get(i));			
			}
			logger.debug(" - out");		
		}
	}    
    // container for parsed file data
	@XmlRootElement(name = "CiscoCsfChs")
    static public class LocalFileContainer {
		// events
        @XmlElement(name = "CHSEvent")
        private List<CommunicationHistoryEvent>  communicationHistoryEventsList = new ArrayList<CommunicationHistoryEvent>();

        /**
         * No-argument constructor that JAXB needs to create the container during unmarshalling.
         */
        protected LocalFileContainer() { }
        
        public synchronized List<CommunicationHistoryEvent> getCommunicationHistoryEventsList() {
        	return this.communicationHistoryEventsList;
        }
    }
}
