/*
 * Keeps one account's communication history as a list of events in memory and saves it to an XML
 * file through JAXB. The constructor builds the file path from the base directory and an
 * identifier, and creates the directory and an empty file when the file is missing. If an
 * older-format history file sits in the base directory at that point, it is converted and the
 * converted events are written out at once; otherwise the existing file is parsed into a
 * LocalFileContainer. If anything is thrown while loading, the file is renamed to a timestamped
 * backup and the history starts empty.
 */
package com.cisco.uc.core.provider.communicationhistory.localfile;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.provider.common.communicationhistory.conversion.ChsConverter;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommunicationHistoryLocalFile {

	private static Log logger = LogFactory.getLog("CommunicationHistoryLocalProvider");
	/**
	 * Shared by every instance and built once in the static block; if JAXB setup throws, the error
	 * is only logged and these stay null.
	 */
	private static Unmarshaller unmarshaller;
	private static Marshaller marshaller;
	private File chsFile;
	private static String communicationHistoryFileName = new String("CommunicationHistory.xml");
	private static String communicationHistoryDir = FileUtilities.cscCHSConfigDirectory;
	private static String oldChsFileName = new String("ConversationHistory.xml");
	private ChsConverter chsConverter;
	/**
	 * Guards replacing, clearing, parsing into and marshalling fileContainer;
	 * getCommunicationHistoryEventsList locks the instance instead.
	 */
	private Object fileContainerLock = new Object();

	public LocalFileContainer getFileContainer() {
		return fileContainer;
	}

	static {
		try {
			// The context is built from the container class alone; CommunicationHistoryEvent is
			// reached through the container's list field.
			JAXBContext jaxbContext = JAXBContext.newInstance(LocalFileContainer.class);
			unmarshaller = jaxbContext.createUnmarshaller();
			marshaller = jaxbContext.createMarshaller();
		} catch (JAXBException ex) {
			logger.error("JAXB initialization error!", ex);
		}
	}

	// This class 'LocalFileContainer' keeps the communication history event
	// list
	@XmlRootElement(name = "CiscoCsfChs")
	public static class LocalFileContainer {

		/**
		 * The annotation is on the field, so JAXB reads and writes the list directly; the setter
		 * is marked XmlTransient so it is not mapped a second time.
		 */
		@XmlElement(name = "CHSEvent")
		private List<CommunicationHistoryEvent> communicationHistoryEventsList = new ArrayList<CommunicationHistoryEvent>();

		/**
		 * JAXB needs this no-argument constructor to create the root object while unmarshalling.
		 */
		protected LocalFileContainer() {
		}

		/**
		 * Returns the live list, so changes callers make to it are what the next
		 * writeDataToChsFile saves.
		 */
		public List<CommunicationHistoryEvent> getEventsList() {
			return communicationHistoryEventsList;
		}

		@XmlTransient
		public void setEventsList(List<CommunicationHistoryEvent> communicationHistoryEventsList) {
			this.communicationHistoryEventsList = communicationHistoryEventsList;
		}

		protected void clear() {
			communicationHistoryEventsList.clear();
		}
	}

	// This method will clear the CommunicationHistory List in the current
	// instance
	protected void clear() {
		logger.debug("Clearing Communication History Events List... ");

		// Empties the existing list in place rather than dropping the container, so references to
		// the list see it empty.
		synchronized (fileContainerLock) {
			if (fileContainer != null) {
				fileContainer.clear();
				logger.debug("List size: " + fileContainer.getEventsList().size());
			}
		}

		// With the path reset, setupCommunicationHistoryFileDir must set a new file before the
		// next read or write.
		chsFile = null;
	}

	protected CommunicationHistoryLocalFile() {
	}

	protected CommunicationHistoryLocalFile(String identifier) {
		// Make sure we don't share this xml file among multiple accounts
		// for multiple accounts, name CHS files by identifier (account)
		synchronized (fileContainerLock) {

			try {
				createChsFile(communicationHistoryDir, identifier);

				// chsConverter is only set when the new file was missing and an old-format file
				// was found.
				if (chsConverter != null && chsConverter.upgradeDone()) {
					logger.info("Chs file is upgraded.");
					fileContainer = new LocalFileContainer();
					fileContainer.setEventsList(chsConverter.getEventsList());

					// Flush current memory data to Communication History file.
					writeDataToChsFile();
				} else {
					logger.debug("Loading CHS file... " + chsFile.getPath());
					initializeUnmarshaller();
				}
			} catch (Throwable t) {
				// Renaming the unreadable file aside keeps it from being parsed again, and the
				// fresh empty container means the size log below always has a list.
				logger.error("Throwable was received reading CHS data.", t);
				backupFile();
				fileContainer = new LocalFileContainer();
			}

			logger.debug("CHS file size: " + fileContainer.getEventsList().size());
			logger.debug("Exiting initLocalFileContainer.");
		}
	}

	private void createChsFile(String communicationHistoryDir, String identifier) {

		// Get full file name for CHS
		String communicationHistoryFile = communicationHistoryDir + identifier + File.separator + communicationHistoryFileName;
		logger.debug("Entering createChsFile communicationHistoryDir: " + communicationHistoryDir + ", communicationHistoryFile: " + communicationHistoryFile);

		chsFile = new File(communicationHistoryFile);

		if (!chsFile.exists()) {
			// The upgrade is tried only when the per-account file is missing; the old file is
			// looked for in the static base directory, not the baseDir argument.
			if (oldChsVersionExists()) {
				try {
					String oldChsFullName = CommunicationHistoryLocalFile.communicationHistoryDir + CommunicationHistoryLocalFile.oldChsFileName;
					logger.info("Old version of CHS file exists.  Start upgrading now.");
					chsConverter = new ChsConverter(oldChsFullName);
					boolean successful = chsConverter.startUpgrade();
					logger.info("Upgrade " + (successful ? "successful" : "failed"));
				} catch (Exception e) {
					// Ignore.
					logger.info("[Ignore] Exception thrown during CHS upgrade.", e);
				}
			}

			logger.debug("CHS File and-or directory does not exist, creating it.");
			// Create the directory and the empty file
			File dir = new File(communicationHistoryDir + identifier);
			// The result of mkdirs is not checked, and a failed createNewFile is only logged; a
			// missing file then has length 0, so loading yields an empty container.
			dir.mkdirs();

			try {
				chsFile.createNewFile();
			} catch (IOException e) {
				logger.warn("IOException creating CHS file. " + e);
			}
		} else {
			logger.info("CHS file exists.");
		}

		logger.debug("Exiting createChsFile.");
	}

	protected void writeDataToChsFile() {
		logger.debug("Entering writeDataToChsFile - number of events: " + fileContainer.getEventsList().size());

		BufferedOutputStream stream = null;
		try {
			synchronized (fileContainerLock) {
				// FileOutputStream truncates the file before the whole container is marshalled
				// into it.
				stream = new BufferedOutputStream(new FileOutputStream(chsFile));
				marshaller.marshal(fileContainer, stream);
			}
		} catch (IOException e) {
			logger.warn("IOException received writing CHS data to file: " + e.getMessage());
		} catch (JAXBException e) {
			logger.warn("JAXBException received writing CHS data to file: " + e.getMessage());
		} finally {
			if (stream != null) {
				try {
					// Flush and close each have their own try, so a failed flush still lets the
					// stream close.
					stream.flush();
				} catch (IOException e) {
					logger.warn("Problem flushing File Output Stream " + e.getMessage());
				}
				try {
					stream.close();
				} catch (IOException e) {
					logger.warn("Problem closing File Output Stream " + e.getMessage());
				}
			}
		}
		logger.debug("Exiting writeDataToChsFile.");
	}

	public synchronized List<CommunicationHistoryEvent> getCommunicationHistoryEventsList() {
		return fileContainer.getEventsList();
	}

	/**
	 * Points an existing instance at a new directory: it empties the old data, resolves and
	 * creates the file, then loads it.
	 */
	protected void setupCommunicationHistoryFileDir(String baseDir, String identifier) throws JAXBException {
		clear();

		// Get full file name for CHS
		createChsFile(baseDir, identifier);

		initializeUnmarshaller();
	}

	private void initializeUnmarshaller() throws JAXBException {

		// A zero length covers both an empty file and a missing one; the existing container is
		// cleared rather than replaced, so references to its list stay valid.
		if (chsFile.length() != 0) {
			FileInputStream inputStream = null;

			try {
				synchronized (fileContainerLock) {
					inputStream = new FileInputStream(chsFile);
					// Parse without DTDs or external entities
					XMLInputFactory inputFactory = XMLInputFactory.newInstance();
					inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
					inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
					// The StAX reader has DTD support and external entities turned off; an
					// XMLStreamException is rethrown as JAXBException, while FileNotFoundException
					// is only logged and leaves fileContainer as it was.
					fileContainer = (LocalFileContainer) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(inputStream));
				}
			} catch (FileNotFoundException e) {
				logger.warn("Catching FileNotFoundException when creating FileInputStream: " + e.getMessage(), e);
			} catch (XMLStreamException e) {
				throw new JAXBException(e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						logger.warn("Exception when closing the FileInputStream.  Ignore.", e);
					}
				}
			}
		} else {
			synchronized (fileContainerLock) {
				if (fileContainer == null) {
					fileContainer = new LocalFileContainer();
				} else {
					fileContainer.clear();
				}
			}
		}
	}

	private boolean oldChsVersionExists() {
		String oldChsFullName = CommunicationHistoryLocalFile.communicationHistoryDir + CommunicationHistoryLocalFile.oldChsFileName;
		File oldChs = new File(oldChsFullName);
		return oldChs.exists();
	}

	private void backupFile() {
		try {
			// The backup name is the file path plus a 14-digit timestamp to the second; if a file
			// with that name already exists, nothing is renamed.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStamp = dateFormat.format(new Date());
			String backupFilename = chsFile.getPath() + "." + timeStamp;
			File backupFile = new File(backupFilename);

			if (chsFile != null && chsFile.exists() && !backupFile.exists()) {
				// backup the data here.
				logger.info("Backup (rename) the chs file to : " + backupFilename);
				if (chsFile.renameTo(backupFile)) {
					logger.debug("Successful backing up the file.");
					try {
						// A new empty file is created in place of the renamed one, so later loads
						// see length 0.
						chsFile.createNewFile();
					} catch (IOException e) {
						logger.warn("After backup the file, catching IOException when creating new / empty CHS file. " + e);
					}
				} else {
					logger.warn("Failed to backup the file [" + backupFilename + "]");
				}
			}
		} catch (Exception e) {
			logger.warn("Backup file failed and thrown exception.  Will continue.", e);
		}
	}

	/**
	 * Widens ArrayList's protected removeRange to public; the constructor copies the given events.
	 */
	private class RangeRemovableList extends ArrayList {
		public RangeRemovableList(List list) {
			super(list);
		}

		@Override
		public void removeRange(int fromIndex, int toIndex) {
			super.removeRange(fromIndex, toIndex);
		}
	}

	/**
	 * Drops the oldest events from the front, leaving one below the new maximum: old size 10 and
	 * new max 8 removes indices 0 to 2, leaving 7; equal sizes remove one; a smaller old size
	 * removes nothing.
	 */
	public void removeOlderEventsWithNewMaxHistorySize(int newMaxEventSize, int oldEventSize) {
		if (oldEventSize < newMaxEventSize)
			return;

		RangeRemovableList list = new RangeRemovableList(fileContainer.getEventsList());
		list.removeRange(0, oldEventSize - newMaxEventSize + 1);

		// The original list is emptied before the trimmed copy is installed, so callers still
		// holding it see an empty list.
		fileContainer.getEventsList().clear();
		fileContainer.setEventsList(list);
	}

	// private class variable
	private LocalFileContainer fileContainer = null;
}
