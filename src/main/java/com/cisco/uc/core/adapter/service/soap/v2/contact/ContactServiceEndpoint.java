/*
 * Exposes the contact service over SOAP with Spring Web Services. Each public method is bound by
 * @PayloadRoot to one request element in the service namespace. It unpacks that request's fields
 * and forwards them, always with the client id first, to the injected ContactService. Any value
 * the service returns is wrapped in a freshly built response object. Operations that return
 * nothing answer with an empty response, and exceptions thrown by the service leave the method
 * unchanged. The only state is the service reference, which must be set before any request
 * arrives.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroup;
import com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroupException;
import com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroupResponse;
import com.cisco.uc.soap.v2.contact.service.AddGroup;
import com.cisco.uc.soap.v2.contact.service.AddGroupException;
import com.cisco.uc.soap.v2.contact.service.AddGroupResponse;
import com.cisco.uc.soap.v2.contact.service.BlockContacts;
import com.cisco.uc.soap.v2.contact.service.BlockContactsException;
import com.cisco.uc.soap.v2.contact.service.BlockContactsResponse;
import com.cisco.uc.soap.v2.contact.service.CacheContact;
import com.cisco.uc.soap.v2.contact.service.CacheContactException;
import com.cisco.uc.soap.v2.contact.service.CacheContactResponse;
import com.cisco.uc.soap.v2.contact.service.CacheContacts;
import com.cisco.uc.soap.v2.contact.service.CacheContactsException;
import com.cisco.uc.soap.v2.contact.service.CacheContactsResponse;
import com.cisco.uc.soap.v2.contact.service.ContactService;
import com.cisco.uc.soap.v2.contact.service.CreateNewContact;
import com.cisco.uc.soap.v2.contact.service.CreateNewContactException;
import com.cisco.uc.soap.v2.contact.service.CreateNewContactResponse;
import com.cisco.uc.soap.v2.contact.service.EditContact;
import com.cisco.uc.soap.v2.contact.service.EditContactException;
import com.cisco.uc.soap.v2.contact.service.EditContactPhoneNumbers;
import com.cisco.uc.soap.v2.contact.service.EditContactPhoneNumbersResponse;
import com.cisco.uc.soap.v2.contact.service.EditContactResponse;
import com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResults;
import com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResultsException;
import com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResultsResponse;
import com.cisco.uc.soap.v2.contact.service.GetContactByDisplayName;
import com.cisco.uc.soap.v2.contact.service.GetContactByDisplayNameException;
import com.cisco.uc.soap.v2.contact.service.GetContactByDisplayNameResponse;
import com.cisco.uc.soap.v2.contact.service.GetContactById;
import com.cisco.uc.soap.v2.contact.service.GetContactByIdException;
import com.cisco.uc.soap.v2.contact.service.GetContactByIdResponse;
import com.cisco.uc.soap.v2.contact.service.GetContactByUri;
import com.cisco.uc.soap.v2.contact.service.GetContactByUriException;
import com.cisco.uc.soap.v2.contact.service.GetContactByUriResponse;
import com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddress;
import com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddressException;
import com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddressResponse;
import com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumber;
import com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumberException;
import com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumberResponse;
import com.cisco.uc.soap.v2.contact.service.GetMyContactDetails;
import com.cisco.uc.soap.v2.contact.service.GetMyContactDetailsException;
import com.cisco.uc.soap.v2.contact.service.GetMyContactDetailsResponse;
import com.cisco.uc.soap.v2.contact.service.Initialize;
import com.cisco.uc.soap.v2.contact.service.InitializeException;
import com.cisco.uc.soap.v2.contact.service.InitializeResponse;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCache;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCacheException;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCacheResponse;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroups;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroupsException;
import com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroupsResponse;
import com.cisco.uc.soap.v2.contact.service.RemoveGroup;
import com.cisco.uc.soap.v2.contact.service.RemoveGroupException;
import com.cisco.uc.soap.v2.contact.service.RemoveGroupResponse;
import com.cisco.uc.soap.v2.contact.service.RenameGroup;
import com.cisco.uc.soap.v2.contact.service.RenameGroupException;
import com.cisco.uc.soap.v2.contact.service.RenameGroupResponse;
import com.cisco.uc.soap.v2.contact.service.SearchContacts;
import com.cisco.uc.soap.v2.contact.service.SearchContactsException;
import com.cisco.uc.soap.v2.contact.service.SearchContactsResponse;
import com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupName;
import com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupNameException;
import com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupNameResponse;
import com.cisco.uc.soap.v2.contact.service.SetPreferredNumberType;
import com.cisco.uc.soap.v2.contact.service.SetPreferredNumberTypeException;
import com.cisco.uc.soap.v2.contact.service.SetPreferredNumberTypeResponse;
import com.cisco.uc.soap.v2.contact.service.Subscribe;
import com.cisco.uc.soap.v2.contact.service.SubscribeException;
import com.cisco.uc.soap.v2.contact.service.SubscribeResponse;
import com.cisco.uc.soap.v2.contact.service.Unsubscribe;
import com.cisco.uc.soap.v2.contact.service.UnsubscribeException;
import com.cisco.uc.soap.v2.contact.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactSearchResults;

import java.util.List;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * Spring WS picks an incoming payload's handler by the local part and namespace of its root
 * element. Every mapping below shares one namespace, so the local part alone tells the operations
 * apart.
 */
@Endpoint
public class ContactServiceEndpoint
{

	/**
	 * The single collaborator. It is read by every operation and written only by
	 * setContactService. Until that setter runs it is null, and each handler would throw a
	 * NullPointerException on its first line.
	 */
	private ContactService contactService;

	/**
	 * Leaves contactService unset, so the object is usable only after setContactService has been
	 * called.
	 */
	public ContactServiceEndpoint()
	{
	}

	/**
	 * Setter injection point. Whatever reference is stored here serves all later requests.
	 */
	public void setContactService(ContactService contactService)
	{
		this.contactService = contactService;
	}

	// operations
	@PayloadRoot(localPart = "subscribe", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public SubscribeResponse subscribe(Subscribe request) throws SubscribeException
	{

		// Only the caller's client id is forwarded. Success shows as an empty SubscribeResponse,
		// and failure shows as a SubscribeException from the service.
		contactService.subscribe(request.getClientId());

		return new SubscribeResponse();
	}

	@PayloadRoot(localPart = "unsubscribe", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException
	{

		// Mirrors subscribe: the same client id pass-through and an empty response on success.
		contactService.unsubscribe(request.getClientId());

		return new UnsubscribeResponse();
	}

	@PayloadRoot(localPart = "getContactByUri", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetContactByUriResponse getContactByUri(GetContactByUri request) throws GetContactByUriException
	{
		// The searchInCacheOnly flag is passed through untouched, and the endpoint performs no
		// lookup of its own. Whatever Contact the service returns is put on the response without
		// checks.
		Contact contact = contactService.getContactByUri(request.getClientId(), request.getUri(), request.isSearchInCacheOnly());

		GetContactByUriResponse response = new GetContactByUriResponse();
		response.setContact(contact);

		return response;
	}

	@PayloadRoot(localPart = "getContactByDisplayName", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetContactByDisplayNameResponse getContactByDisplayName(GetContactByDisplayName request) throws GetContactByDisplayNameException
	{
		// Same pattern as getContactByUri, but the display name is the lookup key.
		Contact contact = contactService.getContactByDisplayName(request.getClientId(), request.getDisplayName(),
				request.isSearchInCacheOnly());

		GetContactByDisplayNameResponse response = new GetContactByDisplayNameResponse();
		response.setContact(contact);

		return response;
	}

	/*
	 * Will retrieve the contact for the id 'contactId' and return it.
	 */
	@PayloadRoot(localPart = "getContactById", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetContactByIdResponse getContactById(GetContactById request) throws GetContactByIdException
	{
		// Unlike the URI, display-name, phone and e-mail lookups, no cache-only flag is sent here.
		// Only the client id and the contact id are passed.
		Contact contact = contactService.getContactById(request.getClientId(), request.getContactId());

		GetContactByIdResponse response = new GetContactByIdResponse();
		response.setContact(contact);

		return response;
	}

	@PayloadRoot(localPart = "getContactsByPhoneNumber", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetContactsByPhoneNumberResponse getContactsByPhoneNumber(GetContactsByPhoneNumber request)
			throws GetContactsByPhoneNumberException
	{

		// The response is filled through the list returned by its getContact() accessor rather
		// than a setter, so all matches from the service are appended to it in one addAll call.
		List<Contact> contacts = contactService.getContactsByPhoneNumber(request.getClientId(), request.getPhoneNumber(),
				request.isSearchInCacheOnly());

		GetContactsByPhoneNumberResponse response = new GetContactsByPhoneNumberResponse();
		response.getContact().addAll(contacts);

		return response;
	}

	@PayloadRoot(localPart = "getContactsByEmailAddress", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetContactsByEmailAddressResponse getContactsByEmailAddress(GetContactsByEmailAddress request)
			throws GetContactsByEmailAddressException
	{

		// Same copy-into-response-list step as getContactsByPhoneNumber, keyed by e-mail address
		// and also honouring searchInCacheOnly.
		List<Contact> contacts = contactService.getContactsByEmailAddress(request.getClientId(), request.getEmailAddress(),
				request.isSearchInCacheOnly());

		GetContactsByEmailAddressResponse response = new GetContactsByEmailAddressResponse();
		response.getContact().addAll(contacts);

		return response;
	}

	/**
	 * Fetch the details for the local user
	 */

	@PayloadRoot(localPart = "getMyContactDetails", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public GetMyContactDetailsResponse getMyContactDetails(GetMyContactDetails request) throws GetMyContactDetailsException
	{
		// Only the client id is sent. Which user counts as the local one is resolved by the
		// service.
		Contact contact = contactService.getMyContactDetails(request.getClientId());

		GetMyContactDetailsResponse response = new GetMyContactDetailsResponse();
		response.setContact(contact);

		return response;
	}

	@PayloadRoot(localPart = "searchContacts", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public SearchContactsResponse searchContacts(SearchContacts request) throws SearchContactsException
	{

		// upperLimit reaches the service with no range check here, so any cap on the number of
		// results is applied there. The ContactSearchResults object is set on the response whole,
		// not copied element by element.
		ContactSearchResults searchResult = contactService.searchContacts(request.getClientId(), request.getSearchString(),
				request.getUpperLimit(), request.isSearchInCacheOnly());

		SearchContactsResponse response = new SearchContactsResponse();
		response.setResults(searchResult);

		return response;
	}

	@PayloadRoot(localPart = "cacheContacts", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public CacheContactsResponse cacheContacts(CacheContacts request) throws CacheContactsException
	{
		// The request's contacts go to the service in one call, and nothing comes back.
		// cacheContact, by contrast, returns an id for its single contact.
		contactService.cacheContacts(request.getClientId(), request.getContacts());

		return new CacheContactsResponse();
	}

	@PayloadRoot(localPart = "createNewContact", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public CreateNewContactResponse createNewContact(CreateNewContact request) throws CreateNewContactException
	{
		// The service's string result is sent back to the caller as the response's contactId.
		String result = contactService.createNewContact(request.getClientId(), request.getContact());

		CreateNewContactResponse response = new CreateNewContactResponse();
		response.setContactId(result);

		return response;

	}

	@PayloadRoot(localPart = "cacheContact", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public CacheContactResponse cacheContact(CacheContact request) throws CacheContactException
	{
		// Caching one contact yields an id, which is returned as contactId in the same way as in
		// createNewContact.
		String contactID = contactService.cacheContact(request.getClientId(), request.getContact());

		CacheContactResponse response = new CacheContactResponse();
		response.setContactId(contactID);

		return response;
	}

	@PayloadRoot(localPart = "initialize", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public InitializeResponse initialize(Initialize request) throws InitializeException
	{
		// Only the client id is forwarded. The endpoint does not record whether initialize has
		// run, so any required ordering against other operations rests with the service.
		contactService.initialize(request.getClientId());

		return new InitializeResponse();
	}

	@PayloadRoot(localPart = "addGroup", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public AddGroupResponse addGroup(AddGroup request) throws AddGroupException
	{
		// The id returned here is the key that renameGroup and removeGroup take.
		// addExistingContactToGroup and setPreferredDefaultGroupName refer to groups by name
		// instead.
		String groupId = contactService.addGroup(request.getClientId(), request.getGroupName());
		AddGroupResponse response = new AddGroupResponse();
		response.setGroupId(groupId);

		return response;
	}

	@PayloadRoot(localPart = "editContact", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public EditContactResponse editContact(EditContact request) throws EditContactException
	{
		// The contact id picks the record and the Contact carries its new values. Nothing is
		// returned beyond an empty response.
		contactService.editContact(request.getClientId(), request.getContactId(), request.getContact());
		EditContactResponse response = new EditContactResponse();
		return response;
	}

	@PayloadRoot(localPart = "editContactPhoneNumbers", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public EditContactPhoneNumbersResponse editContactPhoneNumbers(EditContactPhoneNumbers request) throws EditContactException
	{
		// Takes the same three arguments as editContact but calls the service's phone-number edit
		// instead.
		contactService.editContactPhoneNumbers(request.getClientId(), request.getContactId(), request.getContact());
		EditContactPhoneNumbersResponse response = new EditContactPhoneNumbersResponse();
		return response;
	}

	@PayloadRoot(localPart = "renameGroup", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public RenameGroupResponse renameGroup(RenameGroup request) throws RenameGroupException
	{
		// The group is addressed by its id, and the new name comes from the request's groupName.
		contactService.renameGroup(request.getClientId(), request.getGroupId(), request.getGroupName());

		return new RenameGroupResponse();
	}

	@PayloadRoot(localPart = "removeGroup", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public RemoveGroupResponse removeGroup(RemoveGroup request) throws RemoveGroupException
	{
		// Removal is by group id. What becomes of the group's contacts is left to the service.
		contactService.removeGroup(request.getClientId(), request.getGroupId());

		return new RemoveGroupResponse();
	}

	@PayloadRoot(localPart = "setPreferredNumberType", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public SetPreferredNumberTypeResponse setPreferredNumberType(SetPreferredNumberType request)
			throws SetPreferredNumberTypeException
	{
		// The preferred number type is forwarded as received, with no checking here.
		contactService.setPreferredNumberType(request.getClientId(), request.getPreferredNumberType());

		return new SetPreferredNumberTypeResponse();
	}

	@PayloadRoot(localPart = "removeContactsFromContactGroups", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public RemoveContactsFromContactGroupsResponse removeContactsFromContactGroups(RemoveContactsFromContactGroups request)
			throws RemoveContactsFromContactGroupsException
	{

		// All contact list items from the request are sent as one batch, not one service call per
		// item.
		contactService.removeContactsFromContactGroups(request.getClientId(), request.getContactListItems());

		return new RemoveContactsFromContactGroupsResponse();
	}

	@PayloadRoot(localPart = "addExistingContactToGroup", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public AddExistingContactToGroupResponse addExistingContactToGroup(AddExistingContactToGroup request)
			throws AddExistingContactToGroupException
	{
		// The group is given by name here, not by the id that addGroup returns.
		contactService.addExistingContactToGroup(request.getClientId(), request.getContactId(), request.getGroupName());

		return new AddExistingContactToGroupResponse();
	}

	@PayloadRoot(localPart = "enablePresenceForSearchResults", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public EnablePresenceForSearchResultsResponse enablePresenceForSearchResults(EnablePresenceForSearchResults request)
			throws EnablePresenceForSearchResultsException
	{
		// One operation serves both directions: the request's enable flag is passed through as is.
		contactService.enablePresenceForSearchResults(request.getClientId(), request.isEnable());

		return new EnablePresenceForSearchResultsResponse();
	}

	@PayloadRoot(localPart = "blockContacts", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public BlockContactsResponse blockContacts(BlockContacts request) throws BlockContactsException
	{
		// The ids and the isBlock flag travel together in one call, so a single request can block
		// or unblock a batch of contacts.
		contactService.blockContacts(request.getClientId(), request.getContactIds(), request.isBlock());

		return new BlockContactsResponse();
	}

	@PayloadRoot(localPart = "removeContactsFromCache", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public RemoveContactsFromCacheResponse removeContactsFromCache(RemoveContactsFromCache request)
			throws RemoveContactsFromCacheException
	{
		// Batch removal by contact id, with an empty response on success.
		contactService.removeContactsFromCache(request.getClientId(), request.getContactIds());

		return new RemoveContactsFromCacheResponse();
	}

	@PayloadRoot(localPart = "setPreferredDefaultGroupName", namespace = "http://service.contact.v2.soap.uc.cisco.com")
	public SetPreferredDefaultGroupNameResponse setPreferredDefaultGroupName(SetPreferredDefaultGroupName request)
			throws SetPreferredDefaultGroupNameException
	{
		// The name is only forwarded. Nothing is stored in the endpoint.
		contactService.setPreferredDefaultGroupName(request.getClientId(), request.getGroupName());

		return new SetPreferredDefaultGroupNameResponse();
	}
}
