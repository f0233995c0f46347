package com.cisco.uc.core.provider.instantmessage;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.NodeInformationProvider;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.packet.DiscoverItems;

/**
 * Advertisement of the Urgency header feature via a disco#info feature.
 * 
 */
public class HeadersInformationProvider implements NodeInformationProvider
{
	private final static String[] csfHeaders =
		{
    		HeadersExtension.NAMESPACE + "#" + HeadersExtension.URGENCY_HEADER
		};

	/**
	 * Returns the disco#info features of the node.
	 * 
	 * @return the disco#info features of the node.
	 */
	public List<String> getNodeFeatures()
	{
		// A new list is built on each call, so callers can change it without affecting the shared
		// array.
		List<String> features = new ArrayList<String>();
		for (String header : csfHeaders)
		{
			features.add(header);
		}
		return features;
	}

	/**
	 * Returns the disco#info identities of the node.
	 * 
	 * @return the disco#info identities of the node.
	 */
	public List<DiscoverInfo.Identity> getNodeIdentities()
	{
		return null; // no identities
	}

	/* (non-Javadoc)
	 * @see org.jivesoftware.smackx.NodeInformationProvider#getNodeItems()
	 */
	public List<DiscoverItems.Item> getNodeItems()
	{
		return null; // no items
	}
}
