package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.presence.PIDFExtension;
import com.cisco.uc.core.provider.cup.presence.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Counts other CSF/CUPC resources in the user's own composed PIDF tuples. It notifies listeners
 * when the count goes from zero to above zero.
 */
public class OtherClientWatcher
{
	private static final Logger logger = Logger.getLogger("CUPProvider");

	private ConnectionManagerImpl connectionManager = null;
	private CupProviderImpl cupProvider = null;

	private int lastClientCount;
	/**
	 * Holds only ids of the local resource that have been seen. Tuples with these ids are never
	 * counted.
	 */
	private List<String> previousJids = null;

	// id prefix for CUPC clients
	private static final String cupcId = "cisco-upc";
	
	// id prefix for CSF clients
	private static final String cucsfId = "Jabbercucsf";

	public OtherClientWatcher(ConnectionManagerImpl connectionManager, CupProviderImpl cupProvider)
	{
		this.connectionManager = connectionManager;
		this.cupProvider       = cupProvider;

		clear();

		// ids of our own local resources, which are not counted as other clients
		previousJids = new ArrayList<String>();
	}

	public void clear()
	{
		// -1 means no count has been observed yet. A nonzero first count after clear() is only
		// logged, because notification needs a previously observed zero.
		lastClientCount = -1;
	}

	public void processTuples(PIDFExtension pidf)
	{
		if ( pidf == null )
		{
			logger.warn("pidf == null");
			return;
		}

		// tuple id of the local resource
		String myUserUri = "Jabber" + connectionManager.getResourceName();
		
		// remember the local resource id
		if( !previousJids.contains(myUserUri) )
		{
			previousJids.add(myUserUri);
		}

		// Check if we have any 'other' CSF/CUPC resources logged in
		Set<Tuple> tuples = pidf.getTuples();

		// An empty or missing tuple set leaves lastClientCount unchanged.
		if (tuples == null || tuples.size() == 0) 
		{
			logger.warn("No tuples present");
		} 
		else 
		{
			int nCurrentClientCount = 0;
 
			for( Tuple nextTuple : tuples )
			{
				String id = nextTuple.getId();
				if(id != null)
				{
					// The local id is "Jabber" plus the resource name, so resource "abc" gives
					// "Jabberabc". Only ids with the CSF or CUPC prefix that are not a recorded
					// local id are counted.
					if ((id.startsWith(cucsfId) || id.startsWith(cupcId)) && !(id.equals(myUserUri)))
					{
						// If we already know about this ID, dont adjust count
						if( previousJids.contains(id) )
							continue;

						// Not us, a different client
						nCurrentClientCount++;
					}
				}
			}

			if( nCurrentClientCount == 0 )
			{
				logger.debug("The local resource " + myUserUri + " is the only CSF/CUPC device present");
			}
			else if( nCurrentClientCount > 0 )
			{
				if( lastClientCount == 0 )
				{
					// Looks like someone's logged in with CSF or CUPC... Tell our listeners!
					logger.info(nCurrentClientCount + " other CSF/CUPC device(s) detected, a newer client has logged in.");

					// Notify contact event listener
					List<ContactEventListener>listeners = cupProvider.getContactEventListeners();
					for(ContactEventListener aListener : listeners)
					{
						aListener.onOtherClientLoginDetected();
					}
				}
				else
				{
					logger.info(nCurrentClientCount + " other CSF/CUPC device(s) detected, previously " + lastClientCount);
				}
			}
			
			//Store the current count for the next iteration.
			lastClientCount = nCurrentClientCount;
		}
	}
}
