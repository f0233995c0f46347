/*
 * Exposes the contact operations of the SOAP v2 ContactService and forwards each one to the
 * injected ContactServiceCore, which does the actual lookup, caching, group and edit work. Inbound
 * SOAP types such as NewContact, ContactListItem and PreferredNumberType pass through a
 * ContactDataConverter into core types. Core results come back through the same converter as SOAP
 * Contact objects. Most operations parse the client ID first and then check their arguments before
 * calling the core. Failures become the operation's own SOAP exception, often carrying a
 * com.cisco.uc.soap.v2.base.Error code. Several calls bracket their work with TimeTracker start
 * and end markers, and every operation needs the core reference to be set first.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.contact.ContactSearchResultsCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.common.exceptions.InvalidContactIdCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.contact.ContactAlreadyInGroupException;
import com.cisco.uc.core.common.exceptions.contact.CreateNewContactCoreException;
import com.cisco.uc.core.common.exceptions.contact.EditContactCoreException;
import com.cisco.uc.core.common.exceptions.contact.RemoveContactFromCacheCoreException;
import com.cisco.uc.core.common.exceptions.contact.RemoveGroupCoreException;
import com.cisco.uc.core.common.exceptions.contact.RenameGroupCoreException;
import com.cisco.uc.core.common.exceptions.contact.SetPreferredNumberCoreException;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroupException;
import com.cisco.uc.soap.v2.contact.service.AddGroupException;
import com.cisco.uc.soap.v2.contact.service.BlockContactsException;
import com.cisco.uc.soap.v2.contact.service.CacheContactException;
import com.cisco.uc.soap.v2.contact.service.CacheContactsException;
import com.cisco.uc.soap.v2.contact.service.ContactService;
import com.cisco.uc.soap.v2.contact.service.CreateNewContactException;
import com.cisco.uc.soap.v2.contact.service.EditContactException;
import com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResultsException;
import com.cisco.uc.soap.v2.contact.service.GetContactByDisplayNameException;
import com.cisco.uc.soap.v2.contact.service.GetContactByIdException;
import com.cisco.uc.soap.v2.contact.service.GetContactByUriException;
import com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddressException;
import com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumberException;
import com.cisco.uc.soap.v2.contact.service.GetMyContactDetailsException;
import com.cisco.uc.soap.v2.contact.service.InitializeException;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCacheException;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroupsException;
import com.cisco.uc.soap.v2.contact.service.RemoveGroupException;
import com.cisco.uc.soap.v2.contact.service.RenameGroupException;
import com.cisco.uc.soap.v2.contact.service.SearchContactsException;
import com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupNameException;
import com.cisco.uc.soap.v2.contact.service.SetPreferredNumberTypeException;
import com.cisco.uc.soap.v2.contact.service.SubscribeException;
import com.cisco.uc.soap.v2.contact.service.UnsubscribeException;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactListItem;
import com.cisco.uc.soap.v2.contact.types.ContactSearchResults;
import com.cisco.uc.soap.v2.contact.types.NewContact;
import com.cisco.uc.soap.v2.contact.types.PreferredNumberType;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Subscription handling, init() and the callback marshaller used by getCallback come from
 * SubscriptionBasedWebService; this class adds only the contact-specific request mapping on top of
 * that base.
 */
public class ContactServiceImpl extends SubscriptionBasedWebService implements ContactService
{
	
	/**
	 * One static logger shared by all instances, named by a fixed string rather than by the class,
	 * so configuration must target "ContactService".
	 */
	private static Logger logger = Logger.getLogger("ContactService");

	/**
	 * The only per-instance state. Every operation dereferences it, so it must be injected through
	 * the setter before the first request arrives; an unset value surfaces as a
	 * NullPointerException inside whichever method is called.
	 */
	private ContactServiceCore contactServiceCore;
	

    /**
     * Injection point for the core service; nothing here guards against replacing it while
     * requests are in flight.
     */
    public void setContactServiceCore(ContactServiceCore contactServiceCore)
    {
        this.contactServiceCore = contactServiceCore;
    }
	
	/**
	 * Wraps the base class initialisation in the CONTACT_SERVICE_INIT timing markers so the
	 * startup cost of the inherited init() is recorded; there is no finally, so if super.init()
	 * throws, the end marker is not logged.
	 */
	public void init() {
	    TimeTracker.logStart(TimeTracker.CONTACT_SERVICE_INIT);
		super.init();
		TimeTracker.logEnd(TimeTracker.CONTACT_SERVICE_INIT);
	}

	/** 
	 * Retrieves the details of the contact that matches the input URI.
	 *  
	 * @param clientId
	 * @param contactUri
	 * @param searchInCacheOnly
	 * @return Contact details for the matching contact
	 */
	@Override
	public Contact getContactByUri(String clientId, String contactUri, boolean searchInCacheOnly) throws GetContactByUriException 
	{
		// Logs the URI as received, before normalisation, so the log shows what the client
		// actually sent.
		logger.info("Looking for Contact with URI " + contactUri);
		// The URI is normalised before anything else, so later log lines and error messages show
		// the normalised form rather than the raw input.
		contactUri = ContactValidator.normailizeUri(contactUri);
		Contact contact = null;
		try
		{
			// URIUtils.buildURI turns the string into the URI object the core expects; the boolean
			// decides whether only the local cache is consulted.
			ContactDataCore contactCore = this.contactServiceCore.getContactByUri(URIUtils.buildURI(contactUri), searchInCacheOnly);
			ContactDataConverter converter = new ContactDataConverter();
			contact = converter.getContact(contactCore);
            // The conversion is run again here purely to build the log text, so the converter must
            // tolerate a null contactCore, because the null check only comes after this line.
            logger.info("Contact for URI " + contactUri + ": " + converter.getContact(contactCore));
			// A miss is not an error: the method returns whatever the converter produced for null
			// instead of throwing.
			if (contactCore == null)
			{
				logger.info("No contact found with URI " + contactUri);
			}
			else
			{
				logger.info("Found contact for URI " + contactUri + ": " + contactCore.toString());
			}
		}
		catch (CoreException t)
		{
		    // For a core failure only this generic text reaches the client; the core's own message
		    // goes to the log and is not attached to the SOAP exception.
		    String message = "Encountered a problem looking for contact with URI '" + contactUri + "'.";
		    logger.error(message + t.getMessage());
		    throw new GetContactByUriException(message);
		}
        catch (RuntimeException rt)
        {
            String message = "Encountered a problem looking for contact with URI '" + contactUri + "'.";
            logger.error("Run time exception: ", rt);
            // Runtime failures, unlike core failures, are translated into a SOAP Error object so
            // the client receives a structured code along with the message.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new GetContactByUriException(message, soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            // Even JVM Errors are caught and turned into a SOAP fault here, using the Error's own
            // message, rather than escaping to the container.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new GetContactByUriException(err.getMessage(), soapError);
        }

		return contact;
	}
	
	/** 
	 * Retrieves the details of the contact that matches the input display name.
	 *  
	 * @param clientId
	 * @param contactDisplayName
	 * @param searchInCacheOnly
	 * @return Contact details for the matching contact
	 */
	@Override
	public Contact getContactByDisplayName(String clientId, String contactDisplayName, boolean searchInCacheOnly) throws GetContactByDisplayNameException 
	{
		// Unlike the URI lookup, the display name is passed to the core exactly as received, with
		// no normalisation step.
		logger.info("Looking for Contact with displayName " + contactDisplayName);
		Contact contact = null;
		try
		{
			ContactDataCore contactCore = this.contactServiceCore.getContactByDisplayName(contactDisplayName, searchInCacheOnly);
            ContactDataConverter converter = new ContactDataConverter();
            contact = converter.getContact(contactCore);
            logger.info("Contact for displayName " + contactDisplayName + ": " + converter.getContact(contactCore));
			if (contactCore == null)
			{
				logger.info("No contact found with display name " + contactDisplayName);
			}
			else
			{
				logger.info("Found contact for display name " + contactDisplayName + ": " + contactCore.toString());
			}
		}
		catch (CoreException t)
		{
			String message = "Encountered a problem looking for contact with display name '" + contactDisplayName + "'.";
		    logger.error(message + t.getMessage());
		    throw new GetContactByDisplayNameException(message);
		}
        catch (RuntimeException rt)
        {
            String message = "Encountered a problem looking for contact with display name '" + contactDisplayName + "'.";
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new GetContactByDisplayNameException(message, soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new GetContactByDisplayNameException(err.getMessage(), soapError);
        }

		return contact;
	}

	/**
	 * Returns the contact that matches the specified contact ID (typically 
	 * this is the ID that is part of Contact callbacks, search results, etc.)
	 * 
	 * @param clientId The client ID from who the request was sent
	 * @param contactId The contact ID
	 * 
	 * @return The matching Contact or null if not match was found
	 */
	@Override
	public Contact getContactById(String clientId, String contactId) throws GetContactByIdException 
	{
		// No try/catch wraps this method, so any runtime exception from parsing, validation or the
		// core propagates to the caller unconverted instead of becoming a GetContactByIdException.
		logger.debug("Getting Contact by ID = '" + contactId + "'");
		// The parsed client ID is used only to build the warning text below; the core lookup
		// itself takes no client argument.
		ClientID coreClientId = ClientID.parseClientID(clientId);
		
		// Normalisation happens before validation, so an ID that only becomes valid once
		// normalised is accepted, and the normalised value is what the core receives.
		contactId = ContactValidator.normailizeId(contactId);
		// Only an ID rejected by ContactValidator produces the declared exception; that is the one
		// checked failure this method raises itself.
		if (!ContactValidator.isValidContactId(contactId))
		{
			String message = "Contact ID from client " + coreClientId + " is not valid: '" + contactId + "'";
			logger.warn(message);
			throw new GetContactByIdException(message);
		}

		// A lookup by ID never consults a cache flag; the core decides where to look.
		ContactDataCore contactCore = this.contactServiceCore.getContactById(contactId);
		ContactDataConverter converter = new ContactDataConverter();
		
		// When the core finds nothing, the result is whatever the converter returns for null,
		// which the interface documentation describes as null.
		return converter.getContact(contactCore);
	}

	/**
	 * Subscribes the client to the Contact Service.
	 * 
	 * @param clientId
	 * @throws SubscribeException
	 */
	@Override
	public void subscribe(String clientId) throws SubscribeException 
	{
	    // Declared outside the try so the catch block can put it in the message; it is still null
	    // there if parsing itself threw.
	    ClientID coreClientId = null;
        // Kept in a local so the same tracker is ended in the finally block whichever exit path is
        // taken.
        TimeTracker tracking = TimeTracker.CONTACT_SERVICE_SUBSCRIBE;
	    TimeTracker.logStart(tracking);
		try 
		{
			// Parsing is inside the try, so a malformed client ID that raises a CoreException is
			// reported as a SubscribeException rather than escaping.
			coreClientId = ClientID.parseClientID(clientId);
			logger.info("Request received to subscribe client with ID " + coreClientId);
			this.contactServiceCore.subscribe(coreClientId);
		} 
		catch (CoreException t) 
		{
		    // The core message is logged but not included in the thrown exception, matching the
		    // handling in the lookup methods above.
		    String message = "Problem subscribing client with ID '" + coreClientId + "' to the Contact Service. ";
			logger.error(message + t.getMessage());
			throw new SubscribeException(message);
		}
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        }
        finally
        {
            // Running in finally guarantees the subscribe timer is closed on success, on core
            // failure and on runtime or JVM errors alike.
            TimeTracker.logEnd(tracking);
        }
	}

	/**
	 * Unsubscribes the client from the Contact Service.
	 * 
	 * @param clientId
	 * @throws UnsubscribeException
	 */
	@Override
	public void unsubscribe(String clientId) throws UnsubscribeException 
	{
	    // Mirrors subscribe but has no timing markers; the null initial value serves the same
	    // purpose in the catch message.
	    ClientID coreClientId = null;
		try 
		{
			// Both the parse and the core unsubscribe share one try, so a failure in either yields
			// the same UnsubscribeException text.
			coreClientId = ClientID.parseClientID(clientId);
			logger.info("Request received to unsubscribe client with ID " + coreClientId);
			this.contactServiceCore.unsubscribe(coreClientId);
		} 
		catch (CoreException t) 
		{
		    String message = "Problem unsubscribing client with ID '" + coreClientId + "' from the Contact Service. ";
			logger.error(message + t.getMessage());
			throw new UnsubscribeException(message);
		}
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UnsubscribeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UnsubscribeException(err.getMessage(), soapError);
        }
	}

	/**
	 * Finds the contacts having the specified phone number as part of their
	 * contact details. The search may be limited to only looking for matches
	 * in the ContactService's own cache or can be sent to the configured
	 * directories.
	 * 
	 * @param clientId The client ID from who the request was sent
	 * @param phoneNumber The phone number to search for
	 * @param searchInCacheOnly true if the search should be limited to the
	 * 			ContactService's cache
	 * 
	 * @return A list with matching contacts
	 */
	@Override
	public List<Contact> getContactsByPhoneNumber(String clientId, String phoneNumber, boolean searchInCacheOnly) throws GetContactsByPhoneNumberException 
	{
		// Parsed without trim(), unlike the methods further down; the result is used only for the
		// log line.
		ClientID coreClientId = ClientID.parseClientID(clientId);
        logger.info("Request received from client " + coreClientId + " to get contacts with phone number '" + phoneNumber + "'; searchInCacheOnly:" + searchInCacheOnly);
		
		// The number is normalised first and then validated, so the validator sees the normalised
		// form and the core is searched with it.
		phoneNumber = ContactValidator.normailizePhoneNumber(phoneNumber);
		// An invalid number is rejected before the core is touched, so no directory search is
		// triggered for bad input.
		if (!ContactValidator.isValidPhoneNumber(phoneNumber))
		{
			// This message uses the raw clientId string rather than the parsed coreClientId used
			// in the log line above.
			String message = "Phone number from client " + clientId + " is not valid: '" + phoneNumber + "'";
			logger.warn(message);
			throw new GetContactsByPhoneNumberException(message);
		}
		
		ContactDataConverter converter = new ContactDataConverter();
		// The core result list is converted element by element into SOAP Contacts; any runtime
		// failure in the core or converter propagates unwrapped because there is no try/catch.
		List<Contact> contacts = converter.getContacts(this.contactServiceCore.getContactsByPhoneNumber(phoneNumber, searchInCacheOnly));
		
		return contacts;
	}

	/** 
	 * Finds the contacts having the specified email address as part of their
	 * contact details. The search may be limited to only looking for matches
	 * in the ContactService's own cache or can be sent to the configured
	 * directories.
	 * 
	 * @param clientId The client ID from who the request was sent
	 * @param emailAddress The email address to search for
	 * @param searchInCache true if the search should be limited to the
	 * 			ContactService's cache
	 * 
	 * @return A list with matching contacts
	 */
	@Override
	public List<Contact> getContactsByEmailAddress(String clientId, String emailAddress, boolean searchInCache) throws GetContactsByEmailAddressException 
	{
        // The client ID is parsed only so that the request can be logged with it.
        ClientID coreClientId = ClientID.parseClientID(clientId);
        logger.info("Request received from client " + coreClientId + " to get contacts with email address '" + emailAddress + "'; searchInCache:" + searchInCache);
		
		// Unlike the phone-number search, the email address is forwarded without normalisation or
		// validation, so any string, including null, reaches the core as is.
		ContactDataConverter converter = new ContactDataConverter();
		List<Contact> contacts = converter.getContacts(this.contactServiceCore.getContactsByEmailAddress(emailAddress, searchInCache));
		
		return contacts;
	}

	/**
	 * Retrieves the details of the user associated with the supplied client ID
	 * 
	 * @param clientId The client ID from who the request was sent
	 * 
	 * @return The details associated with the user that has the specified client ID
	 */
	@Override
	public Contact getMyContactDetails(String clientId) throws GetMyContactDetailsException
	{
        // The tracker is captured before the try so the finally block ends the same one that was
        // started.
        TimeTracker tracking = TimeTracker.CONTACT_SERVICE_GET_MY_CONTACT_DETAILS; 
        TimeTracker.logStart(tracking);
	    try
        {
            // The client ID is parsed only for logging; the core call below takes no client
            // argument, so the details returned are not chosen by this ID.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Request received from client " + coreClientId + " to get own contact details.");
            
            ContactDataConverter converter = new ContactDataConverter();
            // The core result is converted in a single step; no null check is made here, so a
            // missing result is left to the converter.
            Contact contact = converter.getContact(this.contactServiceCore.getMyContactDetails());
            
            return contact;
        }
        finally
        {
            // Ends the timer on both the normal return and any exception, since the try has no
            // catch clauses.
            TimeTracker.logEnd(tracking);
        }
	}

	/**
     * Searches for contacts that match the search string, up to the given
     * limit. The search may be limited to only looking for matches in the
     * ContactService's own cache or may be sent to the configured
     * directories too.
     * 
     * @param clientId
     * @param searchString
     * @param upperLimit
     * @param searchInCacheOnly
     * 
     * @return A ContactSearchResults object containing the matching contacts,
     *         or null if no results were returned
     */
	@Override
	public ContactSearchResults searchContacts(String clientId, String searchString, int upperLimit, boolean searchInCacheOnly) throws SearchContactsException 
	{
		// Stays null unless the core returns results, so callers receive null rather than an empty
		// object when nothing comes back.
		ContactSearchResults results = null;
        ClientID coreClientId = null;
		try
		{
		    // Only directory searches are timed; cache-only searches skip the tracker entirely,
		    // and the same condition in the finally block keeps the start and end markers paired.
		    if (!searchInCacheOnly)
		    {
		        TimeTracker.logStart(TimeTracker.CONTACT_SERVICE_SEARCH_DIRECTORY, false);
		    }
			// trim() is called inside the try, so a null clientId raises a NullPointerException
			// that the RuntimeException branch converts into a SearchContactsException with a SOAP
			// error code.
			coreClientId = ClientID.parseClientID(clientId.trim());
			logger.info("Request received from client " + coreClientId + " to get a maximum of " + upperLimit + " contacts that match the search string '" + searchString + "'. Search in the cache only? " + searchInCacheOnly);
			
			// The upper limit and cache flag are forwarded untouched; no range check on upperLimit
			// is made here, so zero or negative values reach the core as given.
			ContactSearchResultsCore coreSearchResults = this.contactServiceCore.searchContacts(coreClientId, searchString, upperLimit, searchInCacheOnly);
			ContactDataConverter converter = new ContactDataConverter();
			// A null result from the core is a normal "no matches" outcome, only logged at debug
			// level, not an error.
			if (coreSearchResults != null)
			{
				results = new ContactSearchResults();
				results.setSearchString(coreSearchResults.getSearchString());
				// Only directory contacts are copied across, appended to the list the SOAP results
				// object already holds.
				results.getDirectoryContacts().addAll(converter.getContacts(coreSearchResults.getDirectoryContacts()));
				//currently RecentContacts not supported. 
				results.getRecentContacts().addAll(new ArrayList<Contact>());
				// Copies the core's flag telling the client there were more directory matches than
				// were returned, for example 25 matches with an upper limit of 10.
				results.setMoreMatchesInDirectory(coreSearchResults.isMoreMatchesInDirectory());
			}
			else
			{
				logger.debug("No contacts found");
			}
		}
		catch (CoreException t)
		{
		    // Here the core message is included in the thrown exception, unlike the lookups above,
		    // so the client sees the reason.
		    String message = "Problem searching for contacts for client " + coreClientId + ". " + t.getMessage();
			logger.error(message);
			throw new SearchContactsException(message);
		}
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SearchContactsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SearchContactsException(err.getMessage(), soapError);
        }
        finally
        {
            // Must match the condition at the start of the try; if it did not, a start marker
            // would be left unpaired or an unstarted timer ended.
            if (!searchInCacheOnly)
            {
                TimeTracker.logEnd(TimeTracker.CONTACT_SERVICE_SEARCH_DIRECTORY, false);
            }
        }

		// Returns null when the core found nothing, and a populated results object otherwise.
		return results;
	}

    @Override
    public BaseCallback getCallback()
    {
        // Builds a fresh ContactCallback on every call, each wrapping the marshaller provided by
        // the base class.
        return new ContactCallback(this.getCallbackMarshaller());
    }

	@Override
	public String cacheContact(String clientId, NewContact contact)
			throws CacheContactException
	{
	    // Declared outside the try so the catch can print it; it is still null there whenever
	    // parsing failed.
	    ClientID clientIdCore = null;
        try
		{
            // trim() means a null clientId fails with a NullPointerException, which the Throwable
            // catch reports as an invalid client ID.
            clientIdCore = ClientID.parseClientID(clientId.trim());
    		logger.info("Request received from client " + clientIdCore + " to add contact to cache.");
		}
		catch(Throwable t)
		{
		    // Catching Throwable means any failure during parsing or logging is reported as an
		    // invalid client ID, with the underlying message appended.
		    String message = "Invalid Client ID: " + clientIdCore + ". ";
		    logger.error(message);
            throw new CacheContactException(message + t.getMessage());
		}
		ContactDataConverter converter = new ContactDataConverter();
        ContactDataCore newContact = null;
		String contactId = null;
		try
		{
			// Conversion can fail on a malformed SIP URI, which is the only exception this second
			// block handles; other runtime failures from conversion or the core propagate
			// unwrapped.
			newContact = converter.getContactDataCoreFromNewContact(contact);
			// If the converter yields null, the core is never called and the method returns null
			// instead of an ID.
			if(newContact != null)
			{
				// Contacts cached through this SOAP call are tagged as client-sourced before being
				// handed to the core.
				newContact.setSource(ContactDataCore.ContactSource.CLIENT);
				// The core may return a different object from the one passed in, so the ID is read
				// from the returned instance.
				newContact = this.contactServiceCore.addContact(newContact);
				// The returned contact is dereferenced without a check, so the core must return a
				// non-null contact here.
				contactId = newContact.getContactID();
			}
		}
		catch(URISyntaxException e)
		{
		    // Reads the SIP URI from the SOAP input so the message shows the value that could not
		    // be parsed.
		    String message = "Invalid contact URI " + contact.getSipUri();
		    logger.error(message);
			throw new CacheContactException(message);
		}
		// The ID assigned by the core, or null when the converter produced nothing to cache.
		return contactId;
	}

    @Override
    public void cacheContacts(String clientId, List<NewContact> contacts) throws CacheContactsException
    {
        // Same parsing pattern as cacheContact, but the catch below reports the raw clientId
        // string rather than the parsed value.
        ClientID clientIdCore = null;
        try
        {
            // A null clientId fails at trim() and is caught by the Throwable handler as an invalid
            // client ID.
            clientIdCore = ClientID.parseClientID(clientId.trim());
            logger.info("Request received from client " + clientIdCore + " to add multiple contacts to cache.");
        }
        catch(Throwable t)
        {
            // Uses the raw string because the parsed value is still null whenever parsing failed.
            String message = "Invalid Client ID: " + clientId + ". ";
            logger.error(message);
            throw new CacheContactsException(message + t.getMessage());
        }

        ContactDataConverter converter = new ContactDataConverter();
        try
        {
            // The whole list is converted before the core is called, so one contact with a bad URI
            // fails the entire batch and nothing is cached; every contact is tagged CLIENT as a
            // batch.
            this.contactServiceCore.cacheContacts(clientIdCore,
                    converter.convertNewContactListToCoreContactList(contacts), ContactDataCore.ContactSource.CLIENT);
        }
        catch(URISyntaxException e)
        {
            // The message does not say which contact failed, since the exception comes from the
            // bulk conversion.
            String message = "Invalid contact URI specified in one or more of the contacts";
            logger.error(message);
            throw new CacheContactsException(message);
        }
    }

    @Override
    public void initialize(String clientId) throws InitializeException
    {
        ClientID clientIdCore = null;
        try
        {
            // The start marker is inside the try, and the finally block always ends it, so the
            // marker pair stays balanced even if parsing fails.
            TimeTracker.logStart(TimeTracker.CONTACT_SERVICE_INITIALIZE);
            // A null clientId makes trim() throw a NullPointerException, which falls through to
            // the generic Throwable branch rather than the invalid-client-ID branch.
            clientIdCore = ClientID.parseClientID(clientId.trim());
            logger.info("Request received from client " + clientIdCore + " to initialize the Contact Service.");
            this.contactServiceCore.initialize(clientIdCore);
        }
        catch(InvalidClientIDCoreException t)
        {
            // This specific branch must come before the Throwable branch, or Java would reject it
            // as unreachable; it also catches the same exception if the core's initialize raises
            // it.
            String message = "Invalid Client ID: " + clientId + ". ";
            logger.error(message);
            throw new InitializeException(message + t.getMessage());
        }
        catch(Throwable t)
        {
            // Every other failure, from parsing or from the core initialisation, becomes an
            // InitializeException with the underlying message appended.
            String message = "There was an error initializing the ContactService for: " + clientId + ". ";
            logger.error(message);
            throw new InitializeException(message + t.getMessage());
        }
        finally
        {
            // Always ends the initialize timer, whichever branch ran.
            TimeTracker.logEnd(TimeTracker.CONTACT_SERVICE_INITIALIZE);
        }
    }
    

    @Override
    public String addGroup(String clientId, String groupName) throws AddGroupException
    {
        // Same client ID pattern as the cache methods; the parsed value is still null in the catch
        // message if parsing failed.
        ClientID clientIdCore = null;
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
            logger.info("Request received from client " + clientIdCore + " to add group: " + groupName + " to contact list.");
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            logger.error(message);
            throw new AddGroupException(message + t.getMessage());
        }
        
        // The group name is checked only after the client ID parsed, so a bad client ID is
        // reported first; empty and null names are both rejected.
        if(groupName == null || groupName.length() == 0)
        {
            String message = "Invalid parameter: " + groupName;
            logger.error(message);
            throw new AddGroupException(message);
        }
        
        String groupId = null;
        try
        {
            // Any core failure is wrapped with the original Throwable as its cause, preserving the
            // stack trace for the caller.
            groupId = this.contactServiceCore.addGroup(clientIdCore, groupName);
        }
        catch(Throwable t)
        {
            // This message carries no detail of its own; the reason is available only through the
            // attached cause.
            throw new AddGroupException("There was an error adding group.", t);
        }
        // A null group ID from the core is treated as failure even though the core raised no
        // exception.
        if(groupId != null)
        {
            logger.info("Group: " + groupName + " was added to the contact list.");
            return groupId;
        }
        else
        {
            // Thrown without a cause or code, because no exception occurred and the core simply
            // returned null.
            throw new AddGroupException("There was an error adding group.");
        }
        
    }

    @Override
    public void addExistingContactToGroup(String clientId, String contactId, String groupName) throws AddExistingContactToGroupException
    {
        // Same client ID pattern as the other group methods; the parsed value is still null in the
        // catch message if parsing failed.
        ClientID clientIdCore = null;
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
            logger.info("Request received from client " + clientIdCore + " to add Contact " + contactId + " to group " + groupName);
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            logger.error(message);
            throw new AddExistingContactToGroupException(message + t.getMessage());
        }
        
        // Both contact ID and group name must be non-null and non-empty; an empty string for
        // either one rejects the request before the core is called.
        if(contactId == null || contactId.length() == 0 || groupName == null || groupName.length() == 0)
        {
            String message = "Invalid parameter: " + contactId + ", " + groupName;
            logger.error(message);
            throw new AddExistingContactToGroupException(message);
        }
        try
        {
            // The group is identified by name here, whereas removeGroup and renameGroup take a
            // group ID.
            this.contactServiceCore.addExistingContactToGroup(clientIdCore, contactId, groupName);
        }
        catch(SubscriptionDoesNotExistCoreException ex)
        {
            // Each known core failure maps to its own CoreExceptionErrorCode so the client can
            // branch on the numeric code rather than the message text.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.SubscriptionDoesNotExist.getValue());
            throw new AddExistingContactToGroupException("Unable to add contact to group. " + ex.getMessage(), errorCode);
        }
        catch(InvalidContactIdCoreException ex)
        {
            // An unknown or malformed contact ID from the core gets the InvalidContactId code.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidContactId.getValue());
            throw new AddExistingContactToGroupException("Invalid contactId. " + ex.getMessage(), errorCode);
        }
        catch(ContactAlreadyInGroupException ex)
        {
            // Adding a contact that is already in the group is reported as a failure with its own
            // code, not treated as success.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.ContactAlreadyInGroup.getValue());
            throw new AddExistingContactToGroupException("Contact already in group exception. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // These catch clauses must stay ordered from specific to general; this final one turns
            // any other failure into an exception with no error code.
            String message = "Unable to add contact to group. ";
            throw new AddExistingContactToGroupException(message + t.getMessage());
        }
        // Reached only when the core call returned normally, so this line logs only successful
        // additions.
        logger.info("Contact " + contactId + " was added to group " + groupName + " for client '" + clientId + "'.");
    }

    @Override
    public void removeContactsFromContactGroups(String clientId, List<ContactListItem> contactListItems) throws RemoveContactsFromContactGroupsException
    {
        ClientID clientIdCore = null;
        
        try
        {
            // A null clientId fails at trim() and is reported under the InvalidClientID code by
            // the catch below.
            clientIdCore = ClientID.parseClientID(clientId.trim());
            logger.info("Request received from client " + clientIdCore + " to remove Contacts");
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            // Unlike the earlier methods, client ID failures from here on carry the
            // InvalidClientID code as well as a message.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new RemoveContactsFromContactGroupsException(message + t.getMessage(), errorCode);
        }
        
        // An empty or null list is rejected without an error code, so clients see only the
        // message.
        if(contactListItems == null || contactListItems.size() == 0)
        {
            String message = "Invalid parameter, contact list items are empty";
            logger.error(message);
            throw new RemoveContactsFromContactGroupsException(message);
        }
        
        try
        {    
            ContactDataConverter converter = new ContactDataConverter();
            // The SOAP list items are converted to core items in one step and handed to the core
            // as a single batch.
            this.contactServiceCore.removeContactsFromContactList(clientIdCore, 
                    converter.convertContactListItemToCoreContactListItem(contactListItems));
        }
        catch(CapabilityUnavailableCoreException ex)
        {
            // A capability-unavailable failure is reported with the SubscriptionDoesNotExist code,
            // the same code as the next branch, so the two cases share a code and differ only in
            // the exception message.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.SubscriptionDoesNotExist.getValue());
            throw new RemoveContactsFromContactGroupsException("Unable to remove contacts from groups. " + ex.getMessage(), errorCode);
        }
        catch(SubscriptionDoesNotExistCoreException ex)
        {
            // A missing subscription gets the SubscriptionDoesNotExist code, with the core message
            // appended to the text.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.SubscriptionDoesNotExist.getValue());
            throw new RemoveContactsFromContactGroupsException("Unable to remove contacts from groups. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // Any other failure has no code; the message and the throwable's text are concatenated
            // without a separator.
            String message = "Unable to remove contacts from groups";
            throw new RemoveContactsFromContactGroupsException(message + t.getMessage());
        }
    }

    @Override
    public void removeGroup(String clientId, String groupId) throws RemoveGroupException
    {
        // Logged before parsing, so the raw client ID string appears even when it turns out to be
        // invalid.
        logger.info("Request received from client " + clientId + " to remove group " + groupId);
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new RemoveGroupException(message + t.getMessage(), errorCode);
        }
       
        try
        {    
            // The group ID is passed to the core without any null or empty check here; the core is
            // responsible for rejecting it.
            this.contactServiceCore.removeGroup(clientIdCore, groupId);
        }
        catch(RemoveGroupCoreException ex)
        {
            // The core exception supplies its own numeric code, which is copied straight into the
            // SOAP error rather than mapped to a fixed value.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            throw new RemoveGroupException("Unable to remove group. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // Failures other than RemoveGroupCoreException carry no error code.
            String message = "Unable to remove contacts from groups";
            throw new RemoveGroupException(message + t.getMessage());
        }
    }

    @Override
    public void renameGroup(String clientId, String groupId, String newGroupName) throws RenameGroupException
    {
        // Same shape as removeGroup: the request is logged raw, the client ID parsed, then the
        // core called.
        logger.info("Request received from client " + clientId + " to rename group " + groupId + " to " + newGroupName);
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new RenameGroupException(message + t.getMessage(), errorCode);
        }
       
        try
        {    
            // Neither the group ID nor the new name is checked here; validation is left to the
            // core.
            this.contactServiceCore.renameGroup(clientIdCore, groupId, newGroupName);
        }
        catch(RenameGroupCoreException ex)
        {
            // The numeric code comes from the core exception itself, so the set of codes a client
            // may see is defined by the core.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            throw new RenameGroupException("Unable to rename group. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            String message = "Unable to remove contacts from groups";
            throw new RenameGroupException(message + t.getMessage());
        }
    }
    @Override
    public void editContactPhoneNumbers(String clientId, String contactId, NewContact contact)
            throws EditContactException
    {
        // Follows the same sequence as editContact below; the only difference is the core method
        // called, editContactsPhoneNumbers.
        logger.info("Request received from client " + clientId + " to editContactPhoneNumbers contactId: " + contactId);
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new EditContactException(message + t.getMessage(), errorCode);
        }
        
        // A null payload is rejected with the EditContactFailedNewContactNull code before any
        // conversion is attempted.
        if(contact == null)
        {
            String message = "New contact details are empty";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.EditContactFailedNewContactNull.getValue());
            logger.error(message);
            throw new EditContactException(message, errorCode);
        }
        
        ContactDataConverter converter = new ContactDataConverter();
        ContactDataCore newContact = null;
        try
        {
            // Conversion happens here in its own try so that a bad URI gets the InvalidContactUri
            // code rather than falling into the generic handler.
            newContact = converter.getContactDataCoreFromNewContact(contact);
        }
        catch (URISyntaxException e)
        {
            // The contact is known to be non-null at this point, so reading its SIP URI for the
            // message is safe.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidContactUri.getValue());
            String message = "Invalid contact URI " + contact.getSipUri();
            logger.error(message);
            throw new EditContactException(message, errorCode);
        }
        
        try
        {    
            // The contact ID is forwarded untouched; no validation of it is made in this layer.
            this.contactServiceCore.editContactsPhoneNumbers(clientIdCore, contactId, newContact);
        }
        catch(EditContactCoreException ex)
        {
            // Core edit failures keep the core's own code and are logged with the stack trace
            // before being rethrown.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            String message = "Unable to edit contact";
            logger.error(message, ex);
            throw new EditContactException("Unable to edit contact. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // Unexpected failures are wrapped with the original throwable as cause rather than
            // appending its message.
            String message = "Unable to edit contact";
            logger.error(message, t);
            throw new EditContactException(message, t);
        }
    }
    
    @Override
    public void editContact(String clientId, String contactId, NewContact contact)
            throws EditContactException
    {
        // Same validation, conversion and error mapping as editContactPhoneNumbers, but the core
        // call below replaces the contact through editContact.
        logger.info("Request received from client " + clientId + " to edit contactId: " + contactId);
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new EditContactException(message + t.getMessage(), errorCode);
        }
        
        // A null contact is rejected with the EditContactFailedNewContactNull code before any
        // conversion is attempted.
        if(contact == null)
        {
            String message = "New contact details are empty";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.EditContactFailedNewContactNull.getValue());
            logger.error(message);
            throw new EditContactException(message, errorCode);
        }
        
        ContactDataConverter converter = new ContactDataConverter();
        ContactDataCore newContact = null;
        try
        {
            // A URI syntax problem during conversion is reported under the InvalidContactUri code
            // instead of reaching the core.
            newContact = converter.getContactDataCoreFromNewContact(contact);
        }
        catch (URISyntaxException e)
        {
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidContactUri.getValue());
            String message = "Invalid contact URI " + contact.getSipUri();
            logger.error(message);
            throw new EditContactException(message, errorCode);
        }
        
        try
        {    
            // The converted contact is passed with the caller's contact ID; the core decides
            // whether that ID exists.
            this.contactServiceCore.editContact(clientIdCore, contactId, newContact);
        }
        catch(EditContactCoreException ex)
        {
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            String message = "Unable to edit contact";
            logger.error(message, ex);
            throw new EditContactException("Unable to edit contact. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // Any failure other than EditContactCoreException is logged with its stack and wrapped
            // as the cause, with no error code.
            String message = "Unable to edit contact";
            logger.error(message, t);
            throw new EditContactException(message, t);
        }
    }

    @Override
    public String createNewContact(String clientId, NewContact contact)
            throws CreateNewContactException
    {
        // Logs the raw client ID before it is parsed.
        logger.info("Request received from client " + clientId + " to add new contact.");
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new CreateNewContactException(message + t.getMessage(), errorCode);
        }
        
        // A null payload gets the CreateNewContactFailedNewContactDataIsNull code, distinct from
        // the code used by the edit methods.
        if(contact == null)
        {
            String message = "New contact details are empty";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.CreateNewContactFailedNewContactDataIsNull.getValue());
            logger.error(message);
            throw new CreateNewContactException(message, errorCode);
        }
        
        ContactDataConverter converter = new ContactDataConverter();
        ContactDataCore newContact = null;
        try
        {
            // Conversion failures from a malformed SIP URI are isolated here so they map to
            // InvalidContactUri.
            newContact = converter.getContactDataCoreFromNewContact(contact);
        }
        catch (URISyntaxException e)
        {
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidContactUri.getValue());
            String message = "Invalid contact URI " + contact.getSipUri();
            logger.error(message);
            throw new CreateNewContactException(message, errorCode);
        }
        // The empty-string default is overwritten on every normal path, since the core call either
        // assigns the ID or throws.
        String contactId = "";
        try
        {    
            // The ID of the newly created contact comes from the core and is returned to the
            // client unchanged.
            contactId = this.contactServiceCore.createNewContact(clientIdCore, newContact);
        }
        catch(CreateNewContactCoreException ex)
        {
            // The core's own code is passed through so clients can tell which creation step
            // failed.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            throw new CreateNewContactException("Unable to create new contact. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            // Other failures carry no error code; the text is concatenated directly with the
            // throwable's message.
            String message = "Unable to create new contact";
            throw new CreateNewContactException(message + t.getMessage());
        }
        return contactId;
    }

    @Override
    public void setPreferredNumberType(String clientId, PreferredNumberType preferredNumberType)
            throws SetPreferredNumberTypeException
    {
        // The raw client ID appears in the log even when it later proves invalid.
        logger.info("Request received from client " + clientId + " to set preferred number.");
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new SetPreferredNumberTypeException(message + t.getMessage(), errorCode);
        }
        
        // A null SOAP argument gets the SetPreferredNumberDataIsNull code.
        if(preferredNumberType == null)
        {
            String message = "preferredNumberType is empty";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.SetPreferredNumberDataIsNull.getValue());
            logger.error(message);
            throw new SetPreferredNumberTypeException(message, errorCode);
        }
        
        ContactDataConverter converter = new ContactDataConverter();
        // The converter may reject the SOAP value by returning null, which is checked separately
        // below.
        PreferredNumberCoreData preferredNumberData = converter.convertPreferredNumberType(preferredNumberType);
        // A payload that was present but could not be converted gets a different code,
        // SetPreferredNumberFailed, so clients can tell a missing argument from an unusable one.
        if(preferredNumberData == null)
        {
            String message = "Cannot set preferred numer, input data is invalid";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.SetPreferredNumberFailed.getValue());
            logger.error(message);
            throw new SetPreferredNumberTypeException(message, errorCode);
        }
        try
        {    
           // Only a converted, non-null preference reaches the core.
           this.contactServiceCore.setPreferredNumberType(clientIdCore, preferredNumberData);
        }
        catch(SetPreferredNumberCoreException ex)
        {
            // The core's code is copied through, and the core message is appended to the SOAP
            // message.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            throw new SetPreferredNumberTypeException("Unable to set preferred number. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            String message = "Unable to set preferred number. ";
            throw new SetPreferredNumberTypeException(message + t.getMessage());
        }
    }

    @Override
    public void removeContactsFromCache(String clientId, List<String> contactIds)
            throws RemoveContactsFromCacheException
    {
        // Logged before parsing, so the raw client ID string is recorded.
        logger.info("Request received from client " + clientId + " to remove contacts from cache.");
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new RemoveContactsFromCacheException(message + t.getMessage(), errorCode);
        }
        
        // Null and empty lists are both rejected with the RemoveContactsFromCacheContactIdIsEmpty
        // code; individual IDs inside the list are not checked here.
        if(contactIds == null || contactIds.size() == 0)
        {
            String message = "No contactsIds specified";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.RemoveContactsFromCacheContactIdIsEmpty.getValue());
            logger.error(message);
            throw new RemoveContactsFromCacheException(message, errorCode);
        }
        
        try
        {    
           // The whole ID list goes to the core in one call; how partial failures inside the batch
           // are handled is up to the core.
           this.contactServiceCore.removeContactsFromCache(clientIdCore, contactIds);
        }
        catch(RemoveContactFromCacheCoreException ex)
        {
            // The numeric code is taken from the core exception rather than from a fixed constant.
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(ex.getCodeAsInteger());
            throw new RemoveContactsFromCacheException("Unable to remove contacts from cache. " + ex.getMessage(), errorCode);
        }
        catch(Throwable t)
        {
            String message = "Unable to remove contacts from cache. ";
            throw new RemoveContactsFromCacheException(message + t.getMessage());
        }
    }
    
    @Override
    public void enablePresenceForSearchResults(String clientId, boolean enable) throws EnablePresenceForSearchResultsException
    {
        // The tracker is started before the outer try so the finally block always has a started
        // timer to end.
        TimeTracker tracking = TimeTracker.CONTACT_SERVICE_ENABLE_PRESENCE_FOR_RESULTS;
        TimeTracker.logStart(tracking);
        // The outer try exists only for the finally block: it ensures the timer ends whether
        // parsing fails, the core fails, or the call succeeds.
        try
        {
            logger.info("Request received from client " + clientId + " to enable presence for search results. enable: " + enable);
            
            ClientID clientIdCore = null;
            
            try
            {
                // A null clientId fails at trim() and is reported with the InvalidClientID code.
                clientIdCore = ClientID.parseClientID(clientId.trim());
            }
            catch(Throwable t)
            {
                String message = "Invalid Client ID: " + clientIdCore + ". ";
                com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
                errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
                logger.error(message);
                throw new EnablePresenceForSearchResultsException(message + t.getMessage(), errorCode);
            }
            try
            {    
               // The enable flag is forwarded unchanged; core failures are wrapped without an
               // error code.
               this.contactServiceCore.enablePresenceForSearchResults(clientIdCore, enable);
            }
            catch(Throwable t)
            {
                String message = "Unable to enable presence for search results. ";
                throw new EnablePresenceForSearchResultsException(message + t.getMessage());
            }
        }
        finally
        {
            // Runs after either inner throw, so the timing record is closed before the SOAP
            // exception leaves the method.
            TimeTracker.logEnd(tracking);
        }
    }

    @Override
    public void blockContacts(String clientId, List<String> contactIdList, boolean block) throws BlockContactsException
    {
        // The log line calls size() on the list before any check, so a null contactIdList throws a
        // NullPointerException here, outside every try block.
        logger.info("Request received from client " + clientId + 
        		" to blockContacts(size=" + contactIdList.size() + ", " + block + ")");
        
        ClientID clientIdCore = null;
        
        try
        {
            // Client ID parsing failures, including a null clientId at trim(), are reported under
            // the InvalidClientID code.
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new BlockContactsException(message + t.getMessage(), errorCode);
        }
        
        try
        {    
            // The list and the block flag go to the core unchanged; the same call is used both to
            // block and to unblock contacts.
            this.contactServiceCore.blockContacts(clientIdCore, contactIdList, block);
        }
        catch(Throwable t)
        {
            // Logged with the full stack, then rethrown with the throwable's text appended
            // directly to this message.
            String message = "blockContacts() failed with exception";
            logger.error(message, t);
            throw new BlockContactsException(message + t.getMessage());
        }
    }

    @Override
    public void setPreferredDefaultGroupName(String clientId, String preferredDefaultGroupName) throws SetPreferredDefaultGroupNameException
    {
        // Logs the raw client ID and the requested name before any parsing.
        logger.info("Request received from client " + clientId + 
        		" to setPreferredDefaultGroupName to " + preferredDefaultGroupName);
        
        ClientID clientIdCore = null;
        
        try
        {
            clientIdCore = ClientID.parseClientID(clientId.trim());
        }
        catch(Throwable t)
        {
            String message = "Invalid Client ID: " + clientIdCore + ". ";
            com.cisco.uc.soap.v2.base.Error errorCode = new com.cisco.uc.soap.v2.base.Error();
            errorCode.setCode(CoreExceptionErrorCode.InvalidClientID.getValue());
            logger.error(message);
            throw new SetPreferredDefaultGroupNameException(message + t.getMessage(), errorCode);
        }
        
        try
        {    
            // Unlike the other operations, this one reaches through the core to its contact-list
            // manager, so a failure inside either lookup lands in the same catch.
            this.contactServiceCore.getContactListManager().setPreferredDefaultGroupName(
            		clientIdCore, preferredDefaultGroupName);
        }
        catch(Throwable t)
        {
            // Any failure is logged with its stack trace and rethrown without an error code.
            String message = "setPreferredDefaultGroupName() failed with exception";
            logger.error(message, t);
            throw new SetPreferredDefaultGroupNameException(message + t.getMessage());
        }
    }
}
