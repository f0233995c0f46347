package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.springframework.ldap.filter.AndFilter;
import org.springframework.ldap.filter.EqualsFilter;
import org.springframework.ldap.filter.Filter;
import org.springframework.ldap.filter.HardcodedFilter;
import org.springframework.ldap.filter.LikeFilter;
import org.springframework.ldap.filter.OrFilter;
import org.springframework.ldap.filter.WhitespaceWildcardsFilter;

/**
 * Builds Spring LDAP filters for contact lookups. Every public maker returns an empty filter on
 * blank input. Otherwise it adds the criterion to the configured hardcoded filter if one is set.
 * If not, it ANDs the criterion with an objectClass equality when an objectClass key is set.
 */
class LdapFilterFactory {

    /**
     * A length of 3 is applied to the raw number for exact and contains matches and to the
     * generated pattern for wildcard matches. It is also passed to isSearchablePhoneNumber.
     */
    private static final int PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES = 3;

    /**
     * Only static factory methods are offered, so the class is never instantiated.
     */
    private LdapFilterFactory() {
        // empty constructor
    }

    /**
     * Creates a filter for finding user by common name.
     *
     * @param commonName common name of the user to find
     * @return filter to search by common name
     */
    public static Filter makeCommonNameFilter(String commonName, CDSConfigData configurationData) {
        // When the name is blank, this filter is returned with no clauses.
        AndFilter filter = new AndFilter();

        if (StringUtils.isBlank(commonName)) {
            return filter;
        }

        // The common name attribute is used without checking that it is configured.
        EqualsFilter equalsFilter = new EqualsFilter(
                configurationData.getAttributeNameCommonName(), commonName);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            // The configured text must start with an LDAP operator followed by its own clauses.
            // For example, "&(objectClass=user)" yields "(&(objectClass=user)(cn=Ann))". In this
            // branch the object class key is ignored.
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + equalsFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(equalsFilter);
        }

        return filter;
    }

    /**
     * Creates a filter for searching on the fly. This is how we do the fuzzy search on CDS
     *
     * @param searchString search string containing different data that the user might want to use to
     *            search for user
     * @param configurationData the LDAP attribute names and other configuration data
     * @return search filter for performing search on the go
     */
    public static Filter makeSearchStringFilter(String searchString, CDSConfigData configurationData) {
        if (StringUtils.isBlank(searchString)) {
            // A blank search returns an empty OrFilter, whereas the other makers return an empty
            // AndFilter on blank input.
            return new OrFilter(); // return a filter that produces no results and not the user's contact list
        }

        Set<String> subStrings = getSubStrings(searchString);
        // This is reached when every token was only meta characters, for example "* |".
        if (subStrings.size() == 0) {
            // return a filter that produces no results and not the user's contact list
            return new OrFilter();
        }

        AndFilter filter = new AndFilter();

        Filter searchFilter = getSearchFilter(searchString, configurationData, subStrings);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + searchFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(
                        configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(searchFilter);
        }

        return filter;
    }

    /**
     * Creates a Filter implementation object similar to the FilterBuilders of the Springs API. It uses the
     * configuration data that comes with the admin configuration for the LDAP search fields provided by tenant etc.
     * If the configuration data does not exist, it defaults back to default used search fields (firstName,
     * lastName and userAccountName).
     *
     * @param searchString search string to use to search for contacts.
     * @param configurationData The configuration data that contains the LDAP search fields provided by admin portal
     *            configuration.
     * @param subStrings list of substrings from search string.
     * @return a search Filter implementation object.
     */
    private static Filter getSearchFilter(String searchString, CDSConfigData configurationData, Set<String> subStrings) {
        // The nameFilter is used to hold filters for searches on first, last name and user account name.
        AndFilter nameFilter = new AndFilter();
        // The filter is used hold other filters in order to map it an or combination.
        OrFilter filter = new OrFilter();

        // If the search string look like a name, we remove the comma.
        String normalizedSearchString = removeMetaCharacters(searchString);

        // This is the comma-free field list that the isXxxConfigured helpers search with substring
        // matches.
        String configurationDataFields = configurationData.getUserSearchFields();

        // The default fields are used when no search fields are configured, or when the configured
        // string mentions none of the known keys. Keys are matched as case-insensitive substrings
        // of the whole string.
        if (StringUtils.isBlank(configurationData.getUserSearchFields())
                || !isAnyLDAPUserFieldConfigured(configurationDataFields)) {
            for (String substring : subStrings) {
                nameFilter.and(getSearchFilter(substring, configurationData));
            }
            filter.or(getDisplayNameSearchFilter(normalizedSearchString, configurationData));

            // if it looks like a phone number, also search the phone number fields
            if (PhoneNumberUtils.isSearchablePhoneNumber(normalizedSearchString,
                    PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES)) {
                filter.or(getContainsMatchPhoneNumberFilter(normalizedSearchString, configurationData));
            }
        } else {
            // When only display name is configured, nameFilter stays without clauses but is still
            // OR'ed in below.
            if (isExtraLDAPUserFieldConfigured(configurationDataFields)) {
                for (String substring : subStrings) {
                    nameFilter.and(getCustomSearchFilter(substring, configurationData));
                }
            }

            if (isDisplayLDAPUserFieldConfigured(configurationDataFields)) {
                filter.or(getDisplayNameSearchFilter(normalizedSearchString, configurationData));
            }

            // Phone fields are searched here whatever the configured search fields are.
            if (PhoneNumberUtils.isSearchablePhoneNumber(normalizedSearchString,
                    PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES)) {
                filter.or(getContainsMatchPhoneNumberFilter(normalizedSearchString, configurationData));
            }
        }
        // nameFilter is OR'ed last, after the display-name and phone alternatives.
        filter.or(nameFilter);
        return filter;
    }

    /**
     * Returns boolean indicating whether any of the LDAP user fields is configured. If a field is configured
     * its not blank and has some values.
     *
     * @param configurationDataFields string field names to indicate what fields to search
     * @return boolean indicating whether any of the LDAP user fields is configured or not. true if atleast one
     *         of them is configured. false if none of them is configured.
     */
    private static boolean isAnyLDAPUserFieldConfigured(String configurationDataFields) {
        return (isExtraLDAPUserFieldConfigured(configurationDataFields)
                || isDisplayLDAPUserFieldConfigured(configurationDataFields));
    }

    /**
     * Returns boolean indicating whether any of the LDAP user fields besides display name is configured. If a field
     * is configured its not blank and has some values.
     *
     * @param configurationDataFields string field names to indicate what fields to search
     * @return boolean indicating whether any of the LDAP user fields besides display name is configured or not. true
     *         if atleast one of them is configured. false if none of them is configured.
     */
    private static boolean isExtraLDAPUserFieldConfigured(String configurationDataFields) {
        return (StringUtils.containsIgnoreCase(configurationDataFields,
                AdminDataKeys.LDAP_ATTRIBUTE_NAME_FIRST_NAME.getRegistryKey())
                || StringUtils.containsIgnoreCase(configurationDataFields,
                        AdminDataKeys.LDAP_ATTRIBUTE_NAME_LAST_NAME.getRegistryKey())
                || StringUtils.containsIgnoreCase(configurationDataFields,
                        AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME.getRegistryKey())
                );
    }

    /**
     * Returns boolean indicating whether the LDAP display name field is configured or not. If its field
     * is configured its not blank and has some values.
     *
     * @param configurationDataFields string field names to indicate what fields to search
     * @return boolean indicating whether the LDAP display name field is configured or not. true if its configured.
     *         false if it's not configured.
     */
    private static boolean isDisplayLDAPUserFieldConfigured(String configurationDataFields) {
        return StringUtils.containsIgnoreCase(configurationDataFields,
                AdminDataKeys.LDAP_ATTRIBUTE_NAME_DISPLAY_NAME.getRegistryKey());
    }

    /**
     * This method returns a set of all sub-strings in search string.
     *
     * @param searchString
     * @return a set of all sub-strings in search string.
     */
    private static Set<String> getSubStrings(String searchString) {
        // StringUtils.split breaks on any whitespace and never returns empty tokens for runs of
        // spaces.
        String[] substringArray = StringUtils.split(searchString.trim());
        // TreeSet drops duplicate tokens and sorts the rest. For example, "Smith, John*" becomes
        // {"John", "Smith"}, and "ann ann" becomes one term.
        Set<String> substrings = new TreeSet<String>();

        // The cap counts raw tokens before meta-character stripping. With a cap of 1, "* ann"
        // yields an empty set because the first token is only "*".
        for (int i = 0; i < substringArray.length && i < LdapUtils.getMaxAllowedSearchSubstrings(); i++) {
            if (StringUtils.isNotBlank(substringArray[i])) {
                String normalizedSearchString = removeMetaCharacters(substringArray[i]);
                if (StringUtils.isNotBlank(normalizedSearchString)) {
                    substrings.add(normalizedSearchString);
                }
            }
        }

        return substrings;
    }

    /**
     * Removes Meta characters.
     *
     * @param searchTerm user input in search string.
     * @return
     */
    private static String removeMetaCharacters(String searchTerm) {
        String normalizedSearchString;
        // Only a single trailing comma is removed. In the whole string, "Doe, Jane" keeps its
        // comma, while "Jane Doe," loses it. The other characters below are removed everywhere.
        normalizedSearchString = StringUtils.removeEnd(searchTerm, ",");
        // LikeFilter passes '*' through as a wildcard. Stripping it here stops user text from
        // adding wildcards of its own, since every prefix match appends exactly one '*'.
        normalizedSearchString = StringUtils.remove(normalizedSearchString, "*");
        normalizedSearchString = StringUtils.remove(normalizedSearchString, "|");
        normalizedSearchString = StringUtils.remove(normalizedSearchString, "!");
        normalizedSearchString = StringUtils.remove(normalizedSearchString, "&");
        return normalizedSearchString;
    }

    /**
     * Creates OR filter on the basis of first name, last name and user account name.
     *
     * @param searchString search user input for searching
     * @param configurationData the tenant LDAP configuration data that will contain information about LDAP attributes
     *            to search in using starts with on each of them
     * @return OR filter with first name, last name and user account name set for the LDAP search
     */
    private static Filter getSearchFilter(String searchString, CDSConfigData configurationData) {
        OrFilter filter = new OrFilter();

        // modify the search string to match as beginning of words
        String searchStringWithModifer = searchString + "*";

        if (StringUtils.isNotBlank(configurationData.getAttributeNameFirstName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameFirstName(), searchStringWithModifer));
        }
        if (StringUtils.isNotBlank(configurationData.getAttributeNameLastName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameLastName(), searchStringWithModifer));
        }
        if (StringUtils.isNotBlank(configurationData.getAttributeNameUserAccountName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameUserAccountName(), searchStringWithModifer));
        }
        return filter;
    }

    /**
     * Creates OR filter on the basis of first name, last name and user account name.
     *
     * @param searchString search user input for searching
     * @param configurationData the tenant LDAP configuration data that will contain information about LDAP attributes
     *            to search in using starts with on each of them
     * @return OR filter with first name, last name and user account name set for the LDAP search
     */
    private static Filter getCustomSearchFilter(String searchString, CDSConfigData configurationData) {
        // Unlike the default variant, this includes a name field only when the configured search
        // fields mention it and its attribute name is set.
        OrFilter filter = new OrFilter();

        // modify the search string to match as beginning of words
        String searchStringWithModifer = searchString + "*";
        String config = configurationData.getUserSearchFields();
        if (StringUtils.containsIgnoreCase(config,
                AdminDataKeys.LDAP_ATTRIBUTE_NAME_FIRST_NAME.getRegistryKey())
                && StringUtils.isNotBlank(configurationData.getAttributeNameFirstName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameFirstName(), searchStringWithModifer));
        }
        if (StringUtils.containsIgnoreCase(config,
                AdminDataKeys.LDAP_ATTRIBUTE_NAME_LAST_NAME.getRegistryKey())
                && StringUtils.isNotBlank(configurationData.getAttributeNameLastName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameLastName(), searchStringWithModifer));
        }
        if (StringUtils.containsIgnoreCase(config,
                AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME.getRegistryKey())
                && StringUtils.isNotBlank(configurationData.getAttributeNameUserAccountName())) {
            filter.or(new LikeFilter(configurationData.getAttributeNameUserAccountName(), searchStringWithModifer));
        }

        return filter;
    }

    /**
     * Creates search filter on the basis of display name.
     *
     * @param searchString search user input in the search string
     * @param configurationData the tenant LDAP configuration data that will contain information about LDAP attributes
     *            to search in using starts with on each of them
     * @return OR filter with display name set for the LDAP search
     */
    private static Filter getDisplayNameSearchFilter(String searchString, CDSConfigData configurationData) {

        OrFilter filter = new OrFilter();

        // modify the search string to match as beginning of words
        String searchStringWithModifer = searchString.trim() + "*";

        // The display-name clause is added without checking that its attribute name is configured,
        // unlike the other name fields.
        filter.or(new LikeFilter(configurationData.getAttributeNameDisplayName(), searchStringWithModifer));

        return filter;
    }

    /**
     * Make filter with OR relation that checks the phone number against the user's phone fields (assuming they
     * exist in the LDAP server)
     *
     * @param phoneNumber phone number string that is the search criteria
     * @param configurationData configuration data about the LDAP server settings like attribute names
     * @return filter that checks for exact match for any of the phone number attributes against the passed
     *         phone number
     */
    public static Filter makeExactMatchOnAllPhoneNumberFieldsFilter(String phoneNumber,
            CDSConfigData configurationData) {

        // When the number is blank or too short to search, this empty OrFilter is returned
        // directly without the object class or hardcoded clause.
        OrFilter phoneNumberFilter = new OrFilter();
        // If the phone number is null, there's no point to create the filter
        // since only empty attributes could match.
        if (StringUtils.isBlank(phoneNumber)) {
            return phoneNumberFilter;
        }

        phoneNumberFilter.or(getExactMatchPhoneNumberFilter(phoneNumber, configurationData));
        if (StringUtils.isEmpty(phoneNumberFilter.encode())) {
            return phoneNumberFilter;
        }

        AndFilter filter = new AndFilter();

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + phoneNumberFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(phoneNumberFilter);
        }

        return filter;
    }

    /**
     * Make filter with OR relation that checks the phone number against the user's phone fields (assuming they
     * exist in the LDAP server)
     *
     * @param phoneNumber phone number string that is the search criteria
     * @param configurationData configuration data about the LDAP server settings like attribute names
     * @return filter that trying to make a match between the phone number and the phone fields. The ? and *
     *         can match a single digit or such a digit chuck. The + can match up to all possible characters
     *         before digits are appearing again. Characters in the phone number to search are removed before
     *         applying the search.
     */
    public static Filter makeWildCardMatchOnAllPhoneNumberFieldsFilter(String phoneNumber,
            CDSConfigData configurationData) {

        OrFilter phoneNumberFilter = new OrFilter();
        // If the phone number is null, there's no point to create the filter
        // since only empty attributes could match.
        if (StringUtils.isBlank(phoneNumber)) {
            return phoneNumberFilter;
        }

        phoneNumberFilter.or(getWildcardMatchPhoneNumberFilter(phoneNumber, configurationData));
        if (StringUtils.isEmpty(phoneNumberFilter.encode())) {
            return phoneNumberFilter;
        }

        AndFilter filter = new AndFilter();

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + phoneNumberFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(phoneNumberFilter);
        }

        return filter;
    }

    /**
     * Make filter with OR relation that checks the phone number against the user's primary
     * phone fields
     *
     * @param phoneNumber phone number string that is the search criteria
     * @param configurationData configuration data about the LDAP server settings like attribute names
     * @return filter that trying to make a match between the phone number and the phone fields. The ? and *
     *         can match a single digit or such a digit chuck. The + can match up to all possible characters
     *         before digits are appearing again. Characters in the phone number to search are removed before
     *         applying the search.
     */
    public static Filter makeWildCardMatchOnPrimaryPhoneNumberFieldsFilter(String phoneNumber,
            CDSConfigData configurationData) {

        OrFilter phoneNumberFilter = new OrFilter();
        // If the phone number is null, there's no point to create the filter
        // since only empty attributes could match.
        if (StringUtils.isBlank(phoneNumber)) {
            return phoneNumberFilter;
        }

        String primaryPhoneNumberAttribute = LdapUtils.getPrimaryPhoneNumberAttributeForSearches(configurationData);
        // Only the primary phone attribute chosen by LdapUtils is searched, not the business,
        // mobile, home and other fields.
        String phoneNumberRegex = PhoneNumberRegexParser.getRegexForPhoneNumber(phoneNumber);

        phoneNumberFilter.or(new WhitespaceWildcardsFilter(primaryPhoneNumberAttribute, phoneNumberRegex));

        AndFilter filter = new AndFilter();

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + phoneNumberFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(phoneNumberFilter);
        }

        return filter;
    }

    /**
     * Make filter with OR relation that checks the phone number against the user's primary
     * phone fields
     *
     * @param phoneNumber phone number string that is the search criteria.
     * @param configurationData configuration data about the LDAP server settings like attribute names.
     * @return exact match phone number filter.
     */
    public static Filter makeExactMatchOnPrimaryPhoneNumberFilter(String phoneNumber,
            CDSConfigData configurationData) {

        // When the number is blank, an empty AndFilter is returned instead of an OrFilter.
        AndFilter filter = new AndFilter();
        // If the phone number is null,
        // there's no point to create the filter
        // since only empty attributes could match.
        if (StringUtils.isBlank(phoneNumber)) {
            return filter;
        }

        EqualsFilter equalsFilter = null;
        // A '*' in the input switches to LikeFilter, so it acts as a wildcard. Without it,
        // EqualsFilter escapes the value for a literal match. LikeFilter extends EqualsFilter,
        // which is why one variable can hold either.
        if (phoneNumber.contains("*")) {
            equalsFilter = new LikeFilter(LdapUtils.getPrimaryPhoneNumberAttributeForSearches(configurationData),
                    phoneNumber);
        } else {
            equalsFilter = new EqualsFilter(LdapUtils.getPrimaryPhoneNumberAttributeForSearches(configurationData),
                    phoneNumber);
        }

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + equalsFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(equalsFilter);
        }

        return filter;
    }

    /**
     * Creates a filter for finding user by user name.
     *
     * @param userName user name of the user to find
     * @param configurationData configurationData
     * @return filter to search by user name
     */
    public static Filter makeUserNameFilter(String userName, CDSConfigData configurationData) {
        AndFilter filter = new AndFilter();

        if (StringUtils.isBlank(userName)) {
            return filter;
        }

        EqualsFilter equalsFilter = new EqualsFilter(
                configurationData.getAttributeNameUserAccountName(), userName);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + equalsFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(equalsFilter);
        }

        return filter;
    }

    public static Filter makeUriFilter(String uri, CDSConfigData configurationData) {
        AndFilter filter = new AndFilter();

        if (StringUtils.isBlank(uri)) {
            return filter;
        }

        String schemeName = configurationData.getAdminValue(AdminDataKeys.LDAP_URI_SCHEME_NAME);

        // isEmpty, not isBlank, is used, so a whitespace-only scheme is kept. An unset scheme
        // becomes "*", which lets any prefix before the URI match. For example, "sip:" + "ann@x"
        // gives "sip:ann@x", otherwise "*ann@x". Any '*' in the URI also acts as a wildcard.
        if (StringUtils.isEmpty(schemeName)) {
            schemeName = "*";
        }

        LikeFilter likeFilter = new LikeFilter(configurationData.getAttributeNameUri(), schemeName + uri);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + likeFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(likeFilter);
        }

        return filter;
    }

    public static Filter makeDisplayNameFilter(String displayName, CDSConfigData configurationData) {
        AndFilter filter = new AndFilter();

        if (StringUtils.isBlank(displayName)) {
            return filter;
        }

        // No wildcard is added, so only a '*' supplied by the caller makes this more than an exact
        // match.
        LikeFilter likeFilter = new LikeFilter(configurationData.getAttributeNameDisplayName(), displayName);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + likeFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(likeFilter);
        }

        return filter;
    }

    public static Filter makeEmailFilter(String emailAddress, CDSConfigData configurationData) {
        AndFilter filter = new AndFilter();

        if (StringUtils.isBlank(emailAddress)) {
            return filter;
        }

        // Without a configured email attribute, the same empty filter is returned as for a blank
        // address.
        if (StringUtils.isBlank(configurationData.getAttributeNameEmail())) {
            return filter;
        }

        EqualsFilter equalsFilter = new EqualsFilter(configurationData.getAttributeNameEmail(), emailAddress);

        if (StringUtils.isNotBlank(configurationData.getAttributeHardcodedFilter())) {
            return new HardcodedFilter("(" + configurationData.getAttributeHardcodedFilter() + equalsFilter + ")");
        } else {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameObjectClassKey())) {
                filter.and(new EqualsFilter(configurationData.getAttributeNameObjectClassKey(),
                        configurationData.getAttributeNameObjectClassValue()));
            }
            filter.and(equalsFilter);
        }

        return filter;
    }

    private static Filter getExactMatchPhoneNumberFilter(String phoneNumber, CDSConfigData configurationData) {
        OrFilter filter = new OrFilter();

        // Inputs shorter than 3 characters add no clauses, so the caller returns an empty OrFilter.
        // For example, "12" matches no phone field.
        if (StringUtils.isNotBlank(phoneNumber)
                && phoneNumber.length() >= PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES) {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameBusinessPhone())) {
                filter.or(new EqualsFilter(configurationData.getAttributeNameBusinessPhone(), phoneNumber));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameMobilePhone())) {
                filter.or(new EqualsFilter(configurationData.getAttributeNameMobilePhone(), phoneNumber));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameHomePhone())) {
                filter.or(new EqualsFilter(configurationData.getAttributeNameHomePhone(), phoneNumber));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameOtherPhone())) {
                filter.or(new EqualsFilter(configurationData.getAttributeNameOtherPhone(), phoneNumber));
            }
        }

        return filter;
    }

    private static Filter getWildcardMatchPhoneNumberFilter(String phoneNumber, CDSConfigData configurationData) {
        String phoneNumberRegex = PhoneNumberRegexParser.getRegexForPhoneNumber(phoneNumber);
        OrFilter filter = new OrFilter();
        // The minimum length is checked on the pattern produced by PhoneNumberRegexParser, not on
        // the raw input.
        if (StringUtils.isNotBlank(phoneNumberRegex)
                && phoneNumberRegex.length() >= PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES) {
            if (StringUtils.isNotBlank(configurationData.getAttributeNameBusinessPhone())) {
                filter.or(new WhitespaceWildcardsFilter(configurationData.getAttributeNameBusinessPhone(),
                        phoneNumberRegex));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameMobilePhone())) {
                filter.or(new WhitespaceWildcardsFilter(configurationData.getAttributeNameMobilePhone(),
                        phoneNumberRegex));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameHomePhone())) {
                filter.or(new WhitespaceWildcardsFilter(configurationData.getAttributeNameHomePhone(),
                        phoneNumberRegex));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameOtherPhone())) {
                filter.or(new WhitespaceWildcardsFilter(configurationData.getAttributeNameOtherPhone(),
                        phoneNumberRegex));
            }
        }
        return filter;
    }

    private static Filter getContainsMatchPhoneNumberFilter(String phoneNumber, CDSConfigData configurationData) {
        OrFilter filter = new OrFilter();

        if (StringUtils.isNotBlank(phoneNumber)
                && phoneNumber.length() >= PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES) {
            // The number may appear anywhere in the attribute value. For example, "555" becomes
            // "*555*".
            String phoneNumberWithWildcardModifer = "*" + phoneNumber + "*";
            if (StringUtils.isNotBlank(configurationData.getAttributeNameBusinessPhone())) {
                filter.or(new LikeFilter(configurationData.getAttributeNameBusinessPhone(), phoneNumberWithWildcardModifer));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameMobilePhone())) {
                filter.or(new LikeFilter(configurationData.getAttributeNameMobilePhone(), phoneNumberWithWildcardModifer));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameHomePhone())) {
                filter.or(new LikeFilter(configurationData.getAttributeNameHomePhone(), phoneNumberWithWildcardModifer));
            }
            if (StringUtils.isNotBlank(configurationData.getAttributeNameOtherPhone())) {
                filter.or(new LikeFilter(configurationData.getAttributeNameOtherPhone(), phoneNumberWithWildcardModifer));
            }
        }

        return filter;
    }
}
