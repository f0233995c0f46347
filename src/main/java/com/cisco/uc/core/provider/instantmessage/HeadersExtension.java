package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * A {@link PacketExtension} which represents a Shim Headers Protocol message headers collection as follows:
 * 
 * <pre>
 *  &lt;headers xmlns="http://jabber.org/protocol/shim"&gt;
 *     &lt;header name="Urgency"&gt;high&lt;/header&gt;
 *  &lt;/headers&gt;
 * </pre>
 */
public class HeadersExtension implements PacketExtension
{
	static final String ELEMENT_NAME = "headers";
	static final String NAMESPACE = "http://jabber.org/protocol/shim";
	static final String URGENCY_HEADER = "Urgency";

	/** HashMap of elements */
	private Map<String,String> headersMap = new HashMap<String,String>();

	/**
	 * Returns the XML element name of the extension sub-packet root element. Always returns <headers>
	 * 
	 * @return the XML element name of the packet extension.
	 */
	public String getElementName()
	{
		return ELEMENT_NAME;
	}

	/**
	 * Returns the XML namespace of the extension sub-packet root element. Always returns
	 * "http://jabber.org/protocol/shim"
	 * 
	 * @return the XML namespace of the packet extension.
	 */
	public String getNamespace()
	{
		return NAMESPACE;
	}

	/**
	 * Returns the sub-packet XML representation of the extension in String format. The return result should be a valid
	 * XML snipped, parsable by an XML parser.
	 * <p>
	 * 
	 * @return the packet extension as XML.
	 */
	public String toXML()
	{
		// Headers are written in HashMap iteration order, so their order in the XML is not fixed.
		StringBuffer strBuf = new StringBuffer("<" + ELEMENT_NAME + " xmlns=\"" + NAMESPACE + "\">");
		for (String headerName : headersMap.keySet())
		{
			strBuf.append("<header name=\"" + headerName + "\">");
			strBuf.append(headersMap.get(headerName));
			strBuf.append("</header>");
		}
		strBuf.append("</" + ELEMENT_NAME + ">");

		return strBuf.toString();
	}

	/**
	 * Only one value is kept per name; adding the same name again replaces the earlier value.
	 */
	void addHeader(String name, String value)
	{
		headersMap.put(name, value);
	}

	String getHeaderValue(String headerName)
	{
		return headersMap.get(headerName);
	}

	/**
	 * A null extension, a missing Urgency header, or any value other than low or high maps to
	 * NORMAL. Matching ignores case, so "HIGH" gives HIGH and "urgent" gives NORMAL.
	 */
	static InstantMessagePriority parserMessagePriority(HeadersExtension headersExtension)
	{
		if (headersExtension == null) {
		    return InstantMessagePriority.NORMAL;
		}

		String urgency = headersExtension.getHeaderValue(URGENCY_HEADER);
		if (StringUtils.equalsIgnoreCase(urgency, "low"))
		{
			return InstantMessagePriority.LOW;
		}
		else if (StringUtils.equalsIgnoreCase(urgency, "high"))
		{
			return InstantMessagePriority.HIGH;
		}
		else
		{
			return InstantMessagePriority.NORMAL;
		}
	}
	
	static HeadersExtension getHighUrgencyHeader() {
	    HeadersExtension headers = new HeadersExtension();
	    headers.addHeader(HeadersExtension.URGENCY_HEADER, "high");
	    return headers;
	}
	
	static HeadersExtension getLowUrgencyHeader() {
	    HeadersExtension headers = new HeadersExtension();
	    headers.addHeader(HeadersExtension.URGENCY_HEADER, "low");
	    return headers;
	}
}
