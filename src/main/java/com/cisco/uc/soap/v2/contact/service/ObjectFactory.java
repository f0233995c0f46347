package com.cisco.uc.soap.v2.contact.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * XmlRegistry lets a JAXBContext built from this package name discover the bound classes through
 * these create methods. Dropping a method can leave its class unknown to such a context.
 */
@XmlRegistry
public class ObjectFactory
{
	/**
	 * Create a new instance of {@link GetContactByIdResponse }
	 * 
	 */
	public GetContactByIdResponse createGetContactByIdResponse() {
		// Each method returns a fresh instance and nothing is cached here. A new
		// GetContactByIdResponse has contact null until it is set.
		return new GetContactByIdResponse();
	}

	/**
	 * Create a new instance of {@link RemoveGroupResponse }
	 * 
	 */
	public RemoveGroupResponse createRemoveGroupResponse() {
		return new RemoveGroupResponse();
	}

	/**
	 * Create a new instance of {@link UnsubscribeResponse }
	 * 
	 */
	public UnsubscribeResponse createUnsubscribeResponse() {
		return new UnsubscribeResponse();
	}

	/**
	 * Create a new instance of {@link GetContactsByPhoneNumberResponse }
	 * 
	 */
	public GetContactsByPhoneNumberResponse createGetContactsByPhoneNumberResponse() {
		return new GetContactsByPhoneNumberResponse();
	}

	/**
	 * Create a new instance of {@link CacheContactsResponse }
	 * 
	 */
	public CacheContactsResponse createCacheContactsResponse() {
		return new CacheContactsResponse();
	}

	/**
	 * Create a new instance of {@link RemoveContactsFromContactGroups }
	 * 
	 */
	public RemoveContactsFromContactGroups createRemoveContactsFromContactGroups() {
		// contactListItems starts null; getContactListItems creates the list on first call.
		return new RemoveContactsFromContactGroups();
	}

	/**
	 * Create a new instance of {@link SearchContactsResponse }
	 * 
	 */
	public SearchContactsResponse createSearchContactsResponse() {
		return new SearchContactsResponse();
	}

	/**
	 * Create a new instance of {@link RemoveContactsFromContactGroupsResponse }
	 * 
	 */
	public RemoveContactsFromContactGroupsResponse createRemoveContactsFromContactGroupsResponse() {
		return new RemoveContactsFromContactGroupsResponse();
	}

	/**
	 * Create a new instance of {@link GetContactById }
	 * 
	 */
	public GetContactById createGetContactById() {
		return new GetContactById();
	}

	/**
	 * Create a new instance of {@link EditContactPhoneNumbers }
	 * 
	 */
	public EditContactPhoneNumbers createEditContactPhoneNumbers() {
		return new EditContactPhoneNumbers();
	}

	/**
	 * Create a new instance of {@link EditContactPhoneNumbersResponse }
	 * 
	 */
	public EditContactPhoneNumbersResponse createEditContactPhoneNumbersResponse() {
		return new EditContactPhoneNumbersResponse();
	}

	/**
	 * Create a new instance of {@link CacheContact }
	 * 
	 */
	public CacheContact createCacheContact() {
		return new CacheContact();
	}

	/**
	 * Create a new instance of {@link CreateNewContactResponse }
	 * 
	 */
	public CreateNewContactResponse createCreateNewContactResponse() {
		return new CreateNewContactResponse();
	}

	/**
	 * Create a new instance of {@link EditContact }
	 * 
	 */
	public EditContact createEditContact() {
		return new EditContact();
	}

	/**
	 * Create a new instance of {@link Subscribe }
	 * 
	 */
	public Subscribe createSubscribe() {
		return new Subscribe();
	}

	/**
	 * Create a new instance of {@link Unsubscribe }
	 * 
	 */
	public Unsubscribe createUnsubscribe() {
		return new Unsubscribe();
	}

	/**
	 * Create a new instance of {@link RemoveContactsFromCacheResponse }
	 * 
	 */
	public RemoveContactsFromCacheResponse createRemoveContactsFromCacheResponse() {
		// Empty body; there is nothing to populate.
		return new RemoveContactsFromCacheResponse();
	}

	/**
	 * Create a new instance of {@link AddGroupResponse }
	 * 
	 */
	public AddGroupResponse createAddGroupResponse() {
		return new AddGroupResponse();
	}

	/**
	 * Create a new instance of {@link RenameGroup }
	 * 
	 */
	public RenameGroup createRenameGroup() {
		return new RenameGroup();
	}

	/**
	 * Create a new instance of {@link CacheContactResponse }
	 * 
	 */
	public CacheContactResponse createCacheContactResponse() {
		return new CacheContactResponse();
	}

	/**
	 * Create a new instance of {@link EnablePresenceForSearchResults }
	 * 
	 */
	public EnablePresenceForSearchResults createEnablePresenceForSearchResults() {
		return new EnablePresenceForSearchResults();
	}

	/**
	 * Create a new instance of {@link GetContactsByEmailAddressResponse }
	 * 
	 */
	public GetContactsByEmailAddressResponse createGetContactsByEmailAddressResponse() {
		return new GetContactsByEmailAddressResponse();
	}

	/**
	 * Create a new instance of {@link SubscribeResponse }
	 * 
	 */
	public SubscribeResponse createSubscribeResponse() {
		return new SubscribeResponse();
	}

	/**
	 * Create a new instance of {@link RemoveGroup }
	 * 
	 */
	public RemoveGroup createRemoveGroup() {
		return new RemoveGroup();
	}

	/**
	 * Create a new instance of {@link BlockContacts }
	 * 
	 */
	public BlockContacts createBlockContacts() {
		return new BlockContacts();
	}

	/**
	 * Create a new instance of {@link EnablePresenceForSearchResultsResponse }
	 * 
	 */
	public EnablePresenceForSearchResultsResponse createEnablePresenceForSearchResultsResponse() {
		return new EnablePresenceForSearchResultsResponse();
	}

	/**
	 * Create a new instance of {@link GetMyContactDetails }
	 * 
	 */
	public GetMyContactDetails createGetMyContactDetails() {
		// Only clientId needs setting before sending.
		return new GetMyContactDetails();
	}

	/**
	 * Create a new instance of {@link CacheContacts }
	 * 
	 */
	public CacheContacts createCacheContacts() {
		return new CacheContacts();
	}

	/**
	 * Create a new instance of {@link GetMyContactDetailsResponse }
	 * 
	 */
	public GetMyContactDetailsResponse createGetMyContactDetailsResponse() {
		// contact starts null.
		return new GetMyContactDetailsResponse();
	}

	/**
	 * Create a new instance of {@link SetPreferredNumberTypeResponse }
	 * 
	 */
	public SetPreferredNumberTypeResponse createSetPreferredNumberTypeResponse() {
		return new SetPreferredNumberTypeResponse();
	}

	/**
	 * Create a new instance of {@link AddExistingContactToGroupResponse }
	 * 
	 */
	public AddExistingContactToGroupResponse createAddExistingContactToGroupResponse() {
		return new AddExistingContactToGroupResponse();
	}

	/**
	 * Create a new instance of {@link RemoveContactsFromCache }
	 * 
	 */
	public RemoveContactsFromCache createRemoveContactsFromCache() {
		// contactIds stays null until getContactIds is first called, which creates the list.
		return new RemoveContactsFromCache();
	}

	/**
	 * Create a new instance of {@link CreateNewContact }
	 * 
	 */
	public CreateNewContact createCreateNewContact() {
		return new CreateNewContact();
	}

	/**
	 * Create a new instance of {@link GetContactByDisplayNameResponse }
	 * 
	 */
	public GetContactByDisplayNameResponse createGetContactByDisplayNameResponse() {
		return new GetContactByDisplayNameResponse();
	}

	/**
	 * Create a new instance of {@link GetContactByDisplayName }
	 * 
	 */
	public GetContactByDisplayName createGetContactByDisplayName() {
		return new GetContactByDisplayName();
	}

	/**
	 * Create a new instance of {@link Initialize }
	 * 
	 */
	public Initialize createInitialize() {
		// clientId starts null. Set it before marshalling, because JAXB does not reject a missing
		// required value.
		return new Initialize();
	}

	/**
	 * Create a new instance of {@link AddExistingContactToGroup }
	 * 
	 */
	public AddExistingContactToGroup createAddExistingContactToGroup() {
		return new AddExistingContactToGroup();
	}

	/**
	 * Create a new instance of {@link BlockContactsResponse }
	 * 
	 */
	public BlockContactsResponse createBlockContactsResponse() {
		return new BlockContactsResponse();
	}

	/**
	 * Create a new instance of {@link SearchContacts }
	 * 
	 */
	public SearchContacts createSearchContacts() {
		return new SearchContacts();
	}

	/**
	 * Create a new instance of {@link GetContactsByEmailAddress }
	 * 
	 */
	public GetContactsByEmailAddress createGetContactsByEmailAddress() {
		// Defaults match the other lookups: searchInCacheOnly is false and the strings are null.
		return new GetContactsByEmailAddress();
	}

	/**
	 * Create a new instance of {@link GetContactsByPhoneNumber }
	 * 
	 */
	public GetContactsByPhoneNumber createGetContactsByPhoneNumber() {
		// searchInCacheOnly is false, and clientId and phoneNumber are null until set.
		return new GetContactsByPhoneNumber();
	}

	/**
	 * Create a new instance of {@link SetPreferredDefaultGroupNameResponse }
	 * 
	 */
	public SetPreferredDefaultGroupNameResponse createSetPreferredDefaultGroupNameResponse() {
		return new SetPreferredDefaultGroupNameResponse();
	}

	/**
	 * Create a new instance of {@link SetPreferredNumberType }
	 * 
	 */
	public SetPreferredNumberType createSetPreferredNumberType() {
		return new SetPreferredNumberType();
	}

	/**
	 * Create a new instance of {@link GetContactByUriResponse }
	 * 
	 */
	public GetContactByUriResponse createGetContactByUriResponse() {
		// contact starts null, as in the other lookup responses.
		return new GetContactByUriResponse();
	}

	/**
	 * Create a new instance of {@link EditContactResponse }
	 * 
	 */
	public EditContactResponse createEditContactResponse() {
		return new EditContactResponse();
	}

	/**
	 * Create a new instance of {@link InitializeResponse }
	 * 
	 */
	public InitializeResponse createInitializeResponse() {
		// Empty body; the instance carries no data.
		return new InitializeResponse();
	}

	/**
	 * Create a new instance of {@link RenameGroupResponse }
	 * 
	 */
	public RenameGroupResponse createRenameGroupResponse() {
		return new RenameGroupResponse();
	}

	/**
	 * Create a new instance of {@link AddGroup }
	 * 
	 */
	public AddGroup createAddGroup() {
		return new AddGroup();
	}

	/**
	 * Create a new instance of {@link SetPreferredDefaultGroupName }
	 * 
	 */
	public SetPreferredDefaultGroupName createSetPreferredDefaultGroupName() {
		return new SetPreferredDefaultGroupName();
	}

	/**
	 * Create a new instance of {@link GetContactByUri }
	 * 
	 */
	public GetContactByUri createGetContactByUri() {
		// The new request has searchInCacheOnly false, and clientId and uri null until set.
		return new GetContactByUri();
	}
}
