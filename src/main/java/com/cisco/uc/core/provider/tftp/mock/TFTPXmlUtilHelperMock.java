package com.cisco.uc.core.provider.tftp.mock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * <p>
 * XML Util Helper. <br>
 * </p>
 * 
 */
public class TFTPXmlUtilHelperMock {
	/**
	 * log information.
	 */
	private static Log log = LogFactory.getLog("ConfigService");

	/**
	 * saved XML Document if we are reading a file.
	 */
	private Document doc = null;

	/**
	 * Sets the saved XML Document
	 * 
	 * @param xmlTFTPDoc
	 *            XMLTFTPDoc.
	 */
	public void setDoc(Document xmlTFTPDoc) {
		doc = xmlTFTPDoc;
	}

	/**
	 * Gets the saved XML Document
	 * 
	 * @return Document
	 */
	public Document getDoc() {
		return doc;
	}

	// Recursively dig into configurations with no children until reached a leaf is found
	protected void readXMLSubElement(Element element, ArrayList<String> configValues, boolean isFinishedReading) {

		// An element passed in with no children adds its own value, and the loop below then has
		// nothing to visit.
		List childElements = element.getChildren();
		
		if (childElements.size() == 0) {
		  //Process leave element
			configValues.add(element.getValue());
		}

		Iterator iter = childElements.iterator();

		/*
		 * Process element until configuration with no children is reached.
		 */
		Element childElement = null;

		while (iter.hasNext() ) {
			// Every call in this class passes false, so this never returns early.
			if(isFinishedReading != false)
			{
				return;
			}
			childElement = (Element) iter.next();


			//If no children then process the element
			if (childElement.getChildren().size() == 0) {
				configValues.add(childElement.getValue());
				log.debug("Writing value to ArrayList : " + childElement.getValue());
			}
			else{
				//If there are children then recursive to readXMLSubElement function until reached the end element
				readXMLSubElement(childElement, configValues, isFinishedReading);
			}
		}
		isFinishedReading = true;
		log.debug("All child element read");
	}

	/*
	 * Helper method for readXMLElement(String tag, String attribute). This method reads through the XML elements until
	 * the tag element is found.
	 */
	protected void findXMLSubElement(Element element, String tag, String attribute, HashMap configResults) {

		if (log.isDebugEnabled()) {
			log.debug("Entering readXMLSubElement");
		}

		List childElements = element.getChildren();

		/*
		 * Process element until matching tag is found.
		 */

		Element current = element;
		Iterator iter = childElements.iterator();
		while (iter.hasNext() ) {
			//if empty then keep searching for element
			if(configResults.isEmpty() != true)
			{
				return;
			}
			// A direct child with the tag is preferred over a deeper descendant.
			element = current.getChild(tag);

			if(element == null)
			{
				if(current.getChildren().iterator().hasNext())
				{	
					boolean isTagFound = false;
					Iterator iterateAll = current.getDescendants();
					while(iter.hasNext() && !isTagFound)
					{
						Object node = iterateAll.next();

						if(node instanceof Element)
						{
							Element e = (Element) node;

							if(e.getName().equals(tag))
							{
								isTagFound = true;

								//If attribute exist then get attribute
								if(attribute != null)
								{
									// getAttribute gives null when the attribute is absent, and
									// the resulting exception is caught in readXMLElement, which
									// then returns an empty map.
									Attribute attributeFound = e.getAttribute(attribute);
									configResults.put(e.getName(), attributeFound.getValue());
									break;
								}


								int numChildren = e.getChildren().size(); //Get the size of children
								if(numChildren == 0) //If empty no need to go further into the search
								{
									configResults.put(e.getName(), e.getValue());
									break; //Break
								}
								//Create a iterator for all children under the specified element                    
								Iterator childIterator = e.getChildren().iterator();                    
								//Create an arraylist to store all configurations of the elements
								ArrayList<String>[] configValues = new ArrayList[e.getChildren().size()];

								int index = 0; //The index for the configValues array
								while (childIterator.hasNext()) {
									//For each children
									Element subElement = (Element) childIterator.next();
									configValues[index] = new ArrayList<String>();
									//Process the child recursively if there are a child under it
									readXMLSubElement(subElement, configValues[index], false);
									index ++;
								}                  
								//Write the configValues to configResults with the key of the parameter element name
								configResults.put(e.getName(), configValues);
							}
						}
					}
				}
				else
				{
					// When current has no children, the search moves on to the next child of the
					// element first passed in.
					current = (Element) iter.next();
				}
			}
			else 
			{
				int numChildren = element.getChildren().size(); //Get the size of children
				if(numChildren == 0) //If empty no need to go further into the search
				{
					configResults.put(element.getName(), element.getValue());
					break; //Break
				}
				//Create a iterator for all children under the specified element                    
				Iterator<Element> childIterator = element.getChildren().iterator();                    
				//Create an arraylist to store all configurations of the elements
				ArrayList<String>[] configValues = new ArrayList[element.getChildren().size()];

				int index = 0; //The index for the configValues array
				while (childIterator.hasNext()) {
					//For each children
					Element subElement = childIterator.next();
					configValues[index] = new ArrayList<String>();
					//Process the child recursively if there are a child under it
					readXMLSubElement(subElement, configValues[index], false);
					index ++;
				}                  
				//Write the configValues to configResults with the key of the parameter element name
				configResults.put(element.getName(), configValues);
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Exiting readXMLSubElement");
		}
	}

	/**
	 * Reads the value of an XML element by tag name
	 * 
	 * @param tag
	 *            String
	 * @param attribute
	 *            String
	 * @return HashMap from the tag name to its String value, or to an ArrayList&lt;String&gt;[] of its
	 *         children's values when it has children
	 */
	protected HashMap<String, Object> readXMLElement(String tag, String attribute) {

		if (log.isDebugEnabled()) {
			log.debug("Entering readXMLElement. Parameter tag: " + tag);
		}

		HashMap<String, Object> configResults = new HashMap();
		Element element = null;

		try {
			// Assumming tag name is exist at root level of the document
			element = getDoc().getRootElement().getChild(tag);

			// If the tag is not found at root level or if it has children
			if(element == null || element.getChildren().size() > 0)
			{                
				//search for tag
				findXMLSubElement(doc.getRootElement(), tag, attribute, configResults);
			}

			else{
				//If tag found in a leaf node
				configResults.put(element.getName(), element.getValue());
			}
		} catch (Throwable t) {
			// Any failure is logged at debug level only, and whatever was already stored is
			// returned.
			log.debug("Exception: " + t.getMessage());
		}

		if (log.isDebugEnabled()) {
			log.debug("Exiting readXMLElement");
		}

		return configResults;
	}
}
