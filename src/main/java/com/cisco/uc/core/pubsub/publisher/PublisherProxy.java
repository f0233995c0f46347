package com.cisco.uc.core.pubsub.publisher;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionAlreadyExistsCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.pubsub.CallbackData;
import com.cisco.uc.core.pubsub.PublisherListener;
import com.cisco.uc.core.pubsub.subscriber.EventAdapterImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Dynamic proxy handler that turns a publishing interface into a {@link Publisher}.
 */
public class PublisherProxy implements InvocationHandler, Publisher {
	/**
	 * log4j logger.
	 */
	private static Logger logger = Logger.getLogger("Pubsub");
	
	/**
	 * Creates a new instance of the PublisherProxy given a publisher interface and a
	 * Producer instance. Used for all publishing interfaces. 
	 * 
	 * @param publishingInterface The interface to make into a publisher
	 * @param producer The Producer class to be associated with the publisher
	 */
	public static Object newInstance(Class<?> publishingInterface, Producer producer) {
		// Publishers built this way deliver through the shared EventAdapterImpl singleton.
		return PublisherProxy.newInstance(publishingInterface, producer, EventAdapterImpl.getInstance());
	}
	
	/**
	 * Creates a new instance of the PublisherProxy given a publisher interface and a
	 * Producer instance. Used mainly in unit tests. This is accessible
	 * outside of this package to make EventAdapters easier to test by unit tests.
	 * 
	 * @param publishingInterface The interface to make into a publisher
	 * @param producer The Producer class to be associated with the publisher
	 * @param listener The object that will receive the published callback data after it's written to the queue
	 */
	protected static Object newInstance(Class<?> publishingInterface, Producer producer, PublisherListener listener)
	{
		// The proxy implements both the publishing interface and Publisher, so callers can cast it
		// to Publisher to manage subscribers. invoke() routes calls by which interface declared
		// the method.
		Class<?>[] proxyInterfaces = { publishingInterface, Publisher.class }; 
		return Proxy.newProxyInstance(publishingInterface.getClassLoader(), proxyInterfaces, new PublisherProxy(publishingInterface, producer, listener));
	}
	
	/**
	 * Built once from Publisher's methods. invoke() checks membership to tell
	 * subscriber-management calls from publishing calls.
	 */
	private static Set<Method> publisherMethods = new HashSet<Method>();
	static {
		Method[] methods = Publisher.class.getMethods();
		for (int i=0; i<methods.length; i++)
			publisherMethods.add(methods[i]);
	}
	
	private Set <ClientID>	       subscribers;
	private PublisherListener      listener;
	private Producer               producer;
	private Class<?>               publishingClass;
	/**
	 * Per-thread, one-shot recipient override. It only affects the next publishing call made on
	 * the same thread and is cleared when that call consumes it.
	 */
	private ThreadLocal<Set<ClientID>> filterSet;
	/**
	 * Priority publishers feed each client's primary queue. setSecondaryPublisher() switches this
	 * publisher to the secondary queue.
	 */
	private boolean                priorityPublisher = true;
	
	/**
	 * Creates the handler for the given publishing interface, producer and listener.
	 */
	private PublisherProxy(Class<?> publishingClass, Producer producer, PublisherListener listener)
	{
		// Single calls are synchronized by the wrapper, but iterating it (addAll at publish time)
		// must hold its lock explicitly.
		this.subscribers = Collections.synchronizedSet(new HashSet<ClientID>());
		this.listener = listener;
		this.publishingClass = publishingClass;
		this.producer = producer;
		this.filterSet = new ThreadLocal<Set<ClientID> >();
	}

	/**
	 * Intercepts calls on the publishing dynamic proxy and forwards them to
	 * {@link PublisherListener}.
	 * 
	 * @param proxy
	 * 		The dynamic proxy.
	 * @param method
	 * 		Interface method that is called.
	 * @param args
	 * 		Publishing method arguments. The data published up to the subscribers.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// Publishing calls always return null. Publishing methods therefore need a void or object
		// return type, because the proxy throws NullPointerException when null is returned for a
		// primitive.
		Object result = null;
		
		try
		{
			// Was the method implemented by the Publisher interface?
			if (publisherMethods.contains(method))
			{
				// Yes, let the Publishing base handle it.
				result = method.invoke(this, args);
			}
			else if (method.getDeclaringClass() == Object.class)
			{
				// hashCode, equals and toString are answered locally and never published.
				if ("equals".equals(method.getName()))
				{
					result = Boolean.valueOf(proxy == args[0]);
				}
				else if ("hashCode".equals(method.getName()))
				{
					result = Integer.valueOf(System.identityHashCode(proxy));
				}
				else
				{
					result = method.invoke(this, args);
				}
			}
			else
			{
				// Detect a filter set for this thread. If filtered set generate
				// callback data only for the listed subscribers.
				Set<ClientID> receivingClientIds = filterSet.get();
				if (receivingClientIds != null) 
				{
					// Cleared before publishing so the filter covers exactly one call. An empty
					// filter still counts: that call reaches nobody and falls through to the
					// no-subscribers branch.
					filterSet.set(null);
				} 
				else
				{
					// A copy taken under the set's lock, so later subscribe/unsubscribe calls do
					// not change who receives this callback.
					receivingClientIds = new HashSet<ClientID>();
					synchronized (subscribers)
					{
						receivingClientIds.addAll(subscribers);
					}
				}

				// Are there any client subscribers?
				if (receivingClientIds.size() > 0)
				{
					Object[] clonedArgs = null;
					
					/*
					 *  A second copy is made of all the method arguments (different instance
					 *  but the same values). The new copies are deep copies. They are made in
					 *  order to cut the reference relationship between what is published and
					 *  original data. The copies are made to eliminate the possibility of the
					 *  caller of the callback from changing publisher object state and having
					 *  related thread safety  problems.
					 */
					if (args != null)
					{
						clonedArgs = new Object[args.length];
						for (int i=0; i<args.length; i++)
						{
							// Every argument must be Serializable. A non-serializable argument
							// fails here and nothing is published.
							clonedArgs[i] = PublisherUtils.cloneSerializable(args[i]);
						}
					}
					
					// Assemble the all the data into a standard callback data structure.
					listener.publish(receivingClientIds, new CallbackData(producer,
							publishingClass, method, clonedArgs), priorityPublisher);
					
				}
				// Dump a message stating there are no subscribers.
				else if (logger.isDebugEnabled())
				{
					logger.debug("Published callback has no subscribers.  Callback of " + method.getName());
				}
			}
			
			return result;
			
		} 
		catch (InvocationTargetException ite)
		{
			throw ite.getTargetException();
		}
	}
	
	/**
	 * Determine if a client ID has subscribed with the publisher.
	 * 
	 * @param clientID
	 * 			The client ID to be checked for subscription.
	 * @return
	 * 			True. The client ID is subscribed.
	 * 			False. There are no matching subscribed client Ids.
	 */
	public boolean isSubscribed(ClientID clientID)
	{
		return this.subscribers.contains(clientID);
	}
	
	/**
	 * Add a client subscriber to this publisher.
	 * 
	 * @param clientID
	 * 			Client ID of the subscriber to be added.
	 * @param nextMessageSnapshot
	 * 			Push a complete snapshot to this subscriber in the next 
	 * 			message pushed to the subscriber
	 * @return
	 * 			True, this is the first subscriber.  False, there are
	 *  		already subscribers.
	 */
	public boolean addSubscriber(ClientID clientID, boolean nextMessageSnapshot)
	{
		// Is the ClientID null?
		if (clientID == null)
		{
			throw new IllegalArgumentException("Null ClientID");
		}
		
		// Was the subscriber added?
		if (!this.subscribers.add(clientID))
		{
			logger.warn("Subscriber already exists " + clientID);
			// Duplicate subscription is an error rather than a no-op. The set is left unchanged
			// and no snapshot filter is installed.
			throw new SubscriptionAlreadyExistsCoreException("Subscriber already exists.", clientID);
		}

		// If snapshot requested create an entry in the filter set for this subscriber.
		if (nextMessageSnapshot)
		{
			HashSet<ClientID> newFilterSet = new HashSet<ClientID>();
    		newFilterSet.add(clientID);
    		// Replaces any filter already pending on this thread, so the next publish from this
    		// thread goes only to the new subscriber.
    		this.filterSet.set(newFilterSet);			
		}

		// Return an indication of whether or not this is the first subscriber.
		return (this.subscribers.size() == 1);
	}
	
	/**
	 * Obtain a snapshot of the current subscribers.
	 * 
	 * @return
	 * 			A copy of the set of subscriber ClientIds.
	 */
	public Set<ClientID> getSubscribers()
	{
		return new HashSet<ClientID>(this.subscribers);
	}
	
	/**
	 * Remove a subscriber from the publisher.
	 * 
	 * @param clientID
	 * 			ClientID used to locate and remove the  subscriber.
	 * @return true if no more subscribers
	 * @throws CoreException
	 */
	public boolean removeSubscriber (ClientID clientID) throws CoreException
    {
		// Is ClientID useable?
		if (clientID == null)
		{
			throw new IllegalArgumentException("Null ClientID");
		}
		
		// Under certain conditions a remove could fail. If it did, the
		// associated caller of removeSubscriber should be informed.
		if (!this.subscribers.remove(clientID))
		{
			String msg = "Subscriber does not exist.  ClientID = " + clientID;

			if (logger.isDebugEnabled())
			{
				logger.debug(msg);
			}
			// Removing an unknown client is reported as an exception, not a false return. A false
			// return means subscribers remain.
			throw new SubscriptionDoesNotExistCoreException(msg, clientID);
		}

		// If the subscriber set is empty then return an indication in the return
		// of no remaining subscribers.
		return this.subscribers.isEmpty();
	}

	/**
	 * Whether to filter the next publish method based on the provided list of
	 * subscribers. This can be used to make sure that a particular subscriber
	 * recieves the next publish method of many.
	 * 
	 * @param clientIds
	 * 			The clients to receive the next publish. Clients that are not
	 * 			subscribed are left out.
	 */
	public void filterNextPublish(Set<ClientID> clientIds)
	{
		// Create a temporary filter set
		HashSet<ClientID> newFilterSet = new HashSet<ClientID>();
		
		// Iterate over all the  clients.
		for (ClientID clientID : clientIds)
		{
			// Only current subscribers are kept. If none of the given clients are subscribed, the
			// filter is empty and the next publish on this thread reaches nobody.
			if (this.subscribers.contains(clientID))
			{
				newFilterSet.add(clientID);
			}
			else if (logger.isDebugEnabled())
			{
				logger.debug("filtered subscriber is not subscribed, clientID = " + clientID.toString());
			}
		}

		// Set the filter set
		this.filterSet.set(newFilterSet);
	}

	/**
	 * Whether to filter the next publish method based on the provided list of
	 * subscribers. This can be used to make sure that a particular subscriber
	 * recieves the next publish method of many.
	 * 
	 * @param clientId
	 * 	Client to filter for inclusion in the next publish.
	 */
	public void filterNextPublish(ClientID clientId)
	{
		Set<ClientID> subSet = new HashSet<ClientID>();
		subSet.add(clientId);
		this.filterNextPublish(subSet);
	}
	
	/**
	 * Remove all subscribers from this publisher.
	 * @return true if there is a change of subscribers status as a result of
	 * this
	 */
	public boolean removeAllSubscribers()
	{
		// Held across both the check and the clear so the returned flag matches what was actually
		// removed.
		synchronized(this.subscribers)
		{
			if (this.subscribers.isEmpty())
			{
				return false;
			}
			
			this.subscribers.clear();
		}

		return true;
	}

	/**
	 * This method returns if this publisher has clients
	 * 
	 * @return true if any clients, false if none.
	 */
    public boolean hasSubscribers()
    {
    	//  Evaluate if there are any subscribers. 
        return this.subscribers.size() != 0;
    }
    
	/**
	 * Set the secondary publisher flag
	 */
	public void setSecondaryPublisher()
	{
		this.priorityPublisher = false;
	}
}
