package com.cisco.uc.core.provider.common.communicationhistory.conversion;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CHS conversion tool
 * 
 * This class handle upgrading old version of CHS file to current version. 
 * Old version will be parsed and converted to new version of events.
 */
public class ChsConverter {
	private static Log logger = LogFactory.getLog("ChsConversionTool");
	private ChsVersion            version;
	private ChsVersion7Reader     chs7Reader;
	private ChsVersion80Reader    chs80Reader;
	/**
	 * Shared by both inner converters and never cleared, so every upgrade call appends to it.
	 */
	List<CommunicationHistoryEvent> eventListVersion81 = new ArrayList<CommunicationHistoryEvent>();
	private boolean upgradeDone = false;
	/**
	 * CONSTRUCTOR
	 */
    public ChsConverter(String chsFullName) {    
    	// read version 7 to see if it's version 7
    	chs7Reader  = new ChsVersion7Reader(chsFullName);
    	// The version 7 probe runs first, so a file it claims is never checked for 8.0, and
    	// chs80Reader then stays null.
    	version     = chs7Reader.getVersion();
    	// version will be unknown if it is not 7
    	if (version != ChsVersion.VERSION_7) {
    		// read version 8.0 data
    		chs80Reader = new ChsVersion80Reader(chsFullName);
    		// When neither probe matches, this is UNKNOWN and startUpgrade converts nothing.
    		version     = chs80Reader.getVersion();
    		// check version type
    		if  (version != ChsVersion.VERSION_8_0) {
    			logger.warn("Unknown CHS version [" + version + "]");
    		}    		
    	}
    }	
    /**
     * start upgrade process 
     * @return true if any events were converted
     */
	public boolean startUpgrade() {
		if (version == ChsVersion.VERSION_7) {
			logger.info("Start upgrading CHS file from version 7 to 8.1");
			V7Converter v7 = new V7Converter();
			upgradeDone = v7.upgradeTo81(chs7Reader);
		} else  if (version == ChsVersion.VERSION_8_0) {
			logger.info("Start upgrading CHS file from version 8.0 to 8.1");
			V80Converter v80 = new V80Converter();
			upgradeDone = v80.upgradeTo81(chs80Reader);
		} else {
			logger.warn("Unknown CHS version [" + version + "].  Only support upgrade for version 7 or 8.0");
		}
		// The count covers everything collected so far, including events from earlier calls.
		logger.info("Conversion is done. " + eventListVersion81.size() + " events converted after upgrade.");
		return upgradeDone;
	}
	public boolean upgradeDone() {
		return upgradeDone;
	}
	public List<CommunicationHistoryEvent> getEventsList() {
		return eventListVersion81;
	}		
    /**
     * Inner, not static, so converted events land in the enclosing converter's list.
     */
    public class V7Converter {
    	/**
    	 * Upgrade file from version 7 to 8.1, 
    	 * using information in provided reader instance
    	 * @param reader V7 reader
    	 * @return true if any events were converted
    	 */
    	public boolean upgradeTo81(ChsVersion7Reader reader) {
    		if (logger.isDebugEnabled()) {
    			logger.debug("Start upgrading CHS file from version 7 to 8.1");
    		}
    		boolean done = false;
    		List<com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7.CommunicationHistoryEvent> version7List = reader.getCommunicationHistoryEventsList();
    		CommunicationHistoryEvent eventVersion81 = null;
    		// A reader whose construction failed returns null here, and a file that isn't version
    		// 7 gives an empty list; both yield false.
    		if (version7List != null && version7List.size() > 0) {
    			logger.info("Number of CHS events reading from version 7 file: " + version7List.size());
    			for (int i =0; i < version7List.size(); i++) {
       				eventVersion81 = version7List.get(i).convertToVersion81();
       				// Events that convert to null are dropped, so the result can be shorter than
       				// the input.
       				if (eventVersion81 != null) {
       					eventListVersion81.add(eventVersion81);	
       				}
       			}
    			// Checks the shared list, so events already in it from earlier calls also make
    			// this true.
    			if (eventListVersion81.size() > 0) {
    				done = true;
    			}
    		}
    		if (logger.isDebugEnabled()) {
    			logger.debug(" - Done upgrade.");
    		}
    		return done;
    	}    	
    }
    public class V80Converter {
    	/**
    	 * Upgrade file from version 8.0 to 8.1, 
    	 * using information in provided reader instance
    	 * @param reader V80reader
    	 * @return true if any events were converted
    	 */
    	public boolean upgradeTo81(ChsVersion80Reader reader) {
    		if (logger.isDebugEnabled()) {
    			logger.debug("Start upgrading CHS file from version 8.0 to 8.1");
    		}
    		boolean done = false;
    		List<com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80.CommunicationHistoryEvent> version80List = reader.getCommunicationHistoryEventsList();
    		CommunicationHistoryEvent eventVersion81 = null;
    		if (version80List != null && version80List.size() > 0) {
    			logger.info("Number of CHS events reading from version 8.0 file: " + version80List.size());
    			for (int i =0; i < version80List.size(); i++) {
       				eventVersion81 = version80List.get(i).convertToVersion81();
       				// Same rule as the version 7 path: null conversions are dropped, and true
       				// needs a non-empty shared list.
       				if (eventVersion81 != null) {
       					eventListVersion81.add(eventVersion81);	
       				}
       			}
    			if (eventListVersion81.size() > 0) {
    				done = true;
    			}
    		}
    		if (logger.isDebugEnabled()) {
    			logger.debug(" - Done upgrade.");
    		}
    		return done;
    	}    	
    }
    public static void main(String[] args) {
		String oldChsFullName = FileUtilities.cscCHSConfigDirectory + "ConversationHistory.xml";
		File chsFile = new File(oldChsFullName);  
		// Nothing is converted if the file is missing, and the upgrade result is ignored.
		if (chsFile.exists()) {
			ChsConverter converter = new ChsConverter(oldChsFullName);
			converter.startUpgrade();		
		}
    	logger.debug("======== DONE========");
    }    
}
