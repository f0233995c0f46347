package com.cisco.uc.core.pubsub.publisher;

import com.cisco.uc.core.common.ClientID;

import java.util.Set;

/**
 * Keep track of publisher subscribers and decide what callaback to process based on
 * subscribers and filter data
 * 
 */
public interface Publisher {
	/**
	 * Publishes next publish method to only this client, with snapshot set to
	 * true
	 * 
	 * @param clientID clientID
	 * @param nextMessageSnapshot nextMessageSnapshot
	 * @return true if this is the first subscriber, false otherwise
	 */
	public boolean addSubscriber(ClientID clientID, boolean nextMessageSnapshot);

	/**
	 * @return the subscribers
	 */
	public Set<ClientID> getSubscribers();

	/**
	 * Method removes subscriber from it subscriber list
	 * 
	 * @param clientID clientID
	 * @return true if no more subscribers
	 */
	public boolean removeSubscriber(ClientID clientID);

	/**
	 * Remove all subscribers from this publisher.
	 * 
	 * @return true if there is a change of subscribers status as a result of
	 *         this
	 */
	public boolean removeAllSubscribers();

	/**
	 * See if a subscriber is subscribed
	 * 
	 * @param clientID clientId
	 * @return if so, return true
	 */
	public boolean isSubscribed(ClientID clientID);

	/**
	 * Whether to filter the next publish method based on the provided list of
	 * subscribers. This can be used to make sure that a particular subscriber
	 * receives the next publish method of many.
	 * 
	 * @param clientIdsToFilterOut list of {@link ClientID}s to receive the next publish
	 */
	public void filterNextPublish(Set<ClientID> clientIdsToFilterOut);

	/**
	 * @param subscriberToFilterOut the only subscriber to receive the next publish.
	 */
	public void filterNextPublish(ClientID subscriberToFilterOut);

	/**
	 * This method returns if this publisher has clients
	 * 
	 * @return true if any clients, false if none
	 */
	public boolean hasSubscribers();
	
	/**
	 * Set the secondary publisher flag
	 */
	public void setSecondaryPublisher();
}
