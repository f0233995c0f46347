/*
 * Reads a version 7 CHS XML file for conversion. The constructor first scans the file's lines to
 * decide whether it is version 7, and only in that case unmarshals the whole document with JAXB
 * into a container of version 7 events. Errors during construction are logged and swallowed, so
 * callers check getVersion rather than expect an exception.
 */
package com.cisco.uc.core.provider.common.communicationhistory.conversion;

import com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7.CommunicationHistoryEvent;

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
 * Special CHS reader to read content from version 7 CHS file 
 *
 */
public class ChsVersion7Reader {
	private static Log                   logger                  = LogFactory.getLog("ChsConversionTool");
	private static String                FIELD_ADDRESS           = "address";
	/**
	 * Built once in the static block from a context bound to LocalFileContainer, and stays null if
	 * that setup throws.
	 */
	private static Unmarshaller          unmarshaller;
	/**
	 * Static, so the path set by the most recent constructor is the one initializeUnmarshaller
	 * opens.
	 */
	private static File                  chsFile;
	/**
	 * Stays UNKNOWN unless createChsFile finds a qualifying line, and initializeUnmarshaller
	 * parses only when this is VERSION_7.
	 */
	private        ChsVersion            chsVersion              = ChsVersion.UNKNOWN;
	private        LocalFileContainer    fileContainer;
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
    public ChsVersion7Reader(String chsFullName) {
    	logger.debug("ChsVersion7Reader ctor");
        // Order matters here, because createChsFile sets chsVersion and chsFile and
        // initializeUnmarshaller reads both.
        try {
            createChsFile(chsFullName);
            initializeUnmarshaller();
        } catch (Throwable t) {
            logger.error("Throwable was received reading CHS data version 7 " + t);
        }
    }
    public ChsVersion getVersion() {
		return chsVersion;
	}
    public synchronized List<CommunicationHistoryEvent> getCommunicationHistoryEventsList() {
    	// Null only when construction failed before a container was assigned; a file of another
    	// version yields an empty list.
    	return fileContainer == null?null:this.fileContainer.getCommunicationHistoryEventsList();
    }    
	public void dump() {
		if (logger.isDebugEnabled()) {
			logger.debug(" - in");
			List<CommunicationHistoryEvent> chsList = this.fileContainer.getCommunicationHistoryEventsList();
			for (int i = 0; i < chsList.size(); i++) {
				logger.debug("== " + chsList.get(i));			
			}
			logger.debug(" - out");		
		}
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
					// The first line that lacks the text "address" marks the file as version 7 and
					// ends the scan, so a first line of <CiscoCsfChs> decides it at once.
					if (txt.indexOf(FIELD_ADDRESS) == -1) {
						logger.info("It is version 7");
						chsVersion = ChsVersion.VERSION_7;
						break;
					}
				}
				in.close();
			}
		} catch (Exception e) {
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
		if (chsVersion == ChsVersion.VERSION_7) {
			// parse without DTDs or external entities
			XMLInputFactory factory = XMLInputFactory.newFactory();
			// Turning off DTD support and external entities keeps the parser from resolving
			// anything outside the file itself.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			try (FileInputStream input = new FileInputStream(chsFile)) {
				XMLStreamReader xmlReader = factory.createXMLStreamReader(input);
				this.fileContainer = (LocalFileContainer)unmarshaller.unmarshal(xmlReader);
				xmlReader.close();
			}
		} else {
			// An empty container makes the events getter return an empty list instead of null for
			// files of other versions.
			this.fileContainer = new LocalFileContainer();
		}
	}	    
	/**
	 * JAXB maps the root element CiscoCsfChs to this container and each CHSEvent child to one
	 * version 7 event, in file order.
	 */
	@XmlRootElement(name = "CiscoCsfChs")
    static public class LocalFileContainer {
		// events
        @XmlElement(name = "CHSEvent")
        private List<CommunicationHistoryEvent>  communicationHistoryEventsList = new ArrayList<CommunicationHistoryEvent>();

        /**
         * No-argument constructor that JAXB needs in order to create the container while
         * unmarshalling.
         */
        protected LocalFileContainer() { }
        
        public synchronized List<CommunicationHistoryEvent> getCommunicationHistoryEventsList() {
        	return this.communicationHistoryEventsList;
        }
    }    
}
