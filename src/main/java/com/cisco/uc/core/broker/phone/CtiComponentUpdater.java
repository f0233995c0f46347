package com.cisco.uc.core.broker.phone;

import java.io.IOException;

/**
 * 
 * The CtiComponentUpdater interface defines the set up methods needed to be provided by an updater
 *
 */
public interface CtiComponentUpdater {
	
	/**
	 * Local counterpart of queryServerComponentVersion: reports the version of componentName found
	 * under localPath. IllegalArgumentException is unchecked, so listing it only documents it,
	 * while IOException must be handled by callers.
	 */
	public CtiComponent queryLocalComponentVersion(String componentName,String localPath)
            throws IOException, IllegalArgumentException;
	
	/**
	 * This method queries the version of the componentName specified from the server.
	 * @param componentName: the component name to be queried
	 * @param serverUrl: the URL of the server folder holding the component
	 * @return a populated CtiComponent, or exception otherwise
	 * 
	 * @throws IOException if an error occurs while fetching from server, or invalid id supplied
	 * @throws IllegalArgumentException if the get returned a invalid type of component for 
	 *           this implementation
	 */
	public CtiComponent queryServerComponentVersion(String componentName,String serverUrl)
            throws IOException, IllegalArgumentException;

	/**
	 * Fetches the component and places it into a download folder
	 * 
	 * @param storeFileName: the file name the component is saved as
	 * @param savePath: the location for downloading the content
	 * @param componentName: the component name on the server
	 * @param serverUrl: the URL of the server folder holding the component
	 * 
	 * @return the fetched component
	 * @throws IOException if an error occurs while fetching from server, or invalid id supplied
	 */
	public CtiComponent fetchFromServer(String storeFileName,String savePath, String componentName, 
			String serverUrl) throws IOException; 
}
