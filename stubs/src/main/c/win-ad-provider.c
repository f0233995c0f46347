/*
 * Stand-in for the native directory provider (win-ad-provider) behind ADTermination: not the real
 * Windows directory provider. Where the real one asks the directory the Windows machine belongs to,
 * this one asks the LDAP directory this machine's OpenLDAP client library is set to: the URI and
 * search base of /etc/ldap/ldap.conf or of the environment variables LDAPURI and LDAPBASE. Every
 * call opens a connection, binds with the credentials last given (anonymously before any) and
 * searches below the base, so a password the server refuses is refused here too.
 *
 * Attributes read (inetOrgPerson): uid (logon name), displayName (else cn), givenName, sn, mail
 * (e-mail address and URI), title, o, telephoneNumber (business and preferred number), homePhone,
 * mobile, street, l, st, postalCode; the domain is made of the dc= parts of the entry's DN. A user
 * name without "=" is taken as a logon name (uid) or mail address and its DN is looked up
 * anonymously before the bind; a name with "=" is the DN itself.
 */
#define _GNU_SOURCE
#define LDAP_DEPRECATED 0
#include <ldap.h>

#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "win-ad-provider.h"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *bindDn = NULL;
static char *bindPassword = NULL;
static adp_status status = { -1, 0, "", "", "" };
static adp_log_fn logger = NULL;

static const char *const READ_ATTRS[] = { "uid", "displayName", "cn", "givenName", "sn", "mail",
    "title", "o", "telephoneNumber", "homePhone", "mobile", "street", "l", "st", "postalCode", NULL };

static void logf_(int level, const char *fmt, ...)
{
    char buf[512];
    va_list ap;
    if (logger == NULL) {
        return;
    }
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    logger(level, buf);
}

void adp_set_logger(adp_log_fn fn)
{
    logger = fn;
}

static void setStatus(int st, int err)
{
    status.status = st;
    status.errorCode = err;
}

/* Opens a connection to the configured directory; *base gets the configured search base. */
static LDAP *openDirectory(char **base)
{
    LDAP *ld = NULL;
    char *uri = NULL;
    LDAPURLDesc *lud = NULL;
    int version = LDAP_VERSION3;
    struct timeval timeout = { 5, 0 };

    *base = NULL;
    if (ldap_initialize(&ld, NULL) != LDAP_SUCCESS || ld == NULL) {
        setStatus(-1, 1);
        return NULL;
    }
    ldap_set_option(ld, LDAP_OPT_PROTOCOL_VERSION, &version);
    ldap_set_option(ld, LDAP_OPT_NETWORK_TIMEOUT, &timeout);
    ldap_set_option(ld, LDAP_OPT_REFERRALS, LDAP_OPT_OFF);
    ldap_get_option(ld, LDAP_OPT_DEFBASE, base);
    if (ldap_get_option(ld, LDAP_OPT_URI, &uri) == LDAP_OPT_SUCCESS && uri != NULL) {
        char *first = strtok(uri, " ,");
        if (first != NULL && ldap_url_parse(first, &lud) == LDAP_URL_SUCCESS) {
            snprintf(status.server, sizeof status.server, "%s", lud->lud_host ? lud->lud_host : "");
            snprintf(status.port, sizeof status.port, "%d", lud->lud_port);
            snprintf(status.protocol, sizeof status.protocol, "%s", lud->lud_scheme);
            ldap_free_urldesc(lud);
        }
        ldap_memfree(uri);
    }
    if (*base == NULL || **base == '\0') {
        logf_(2, "No search base: set LDAPBASE or BASE in ldap.conf");
        setStatus(-1, 1);
        ldap_unbind_ext_s(ld, NULL, NULL);
        return NULL;
    }
    return ld;
}

static int bindAs(LDAP *ld, const char *dn, const char *password)
{
    struct berval cred;
    cred.bv_val = (char *) (password != NULL ? password : "");
    cred.bv_len = strlen(cred.bv_val);
    return ldap_sasl_bind_s(ld, dn != NULL ? dn : "", LDAP_SASL_SIMPLE, &cred, NULL, NULL, NULL);
}

static char *escaped(const char *value)
{
    struct berval in, out;
    char *copy;
    in.bv_val = (char *) value;
    in.bv_len = strlen(value);
    if (ldap_bv2escaped_filter_value(&in, &out) != 0) {
        return NULL;
    }
    copy = strdup(out.bv_val);
    ber_memfree(out.bv_val);
    return copy;
}

static char *firstValue(LDAP *ld, LDAPMessage *entry, const char *attr)
{
    struct berval **values = ldap_get_values_len(ld, entry, attr);
    char *value = NULL;
    if (values != NULL && values[0] != NULL) {
        value = strndup(values[0]->bv_val, values[0]->bv_len);
    }
    ldap_value_free_len(values);
    return value != NULL ? value : strdup("");
}

static char *domainOf(const char *dn)
{
    LDAPDN parsed = NULL;
    char domain[256] = "";
    int i;
    if (ldap_str2dn(dn, &parsed, LDAP_DN_FORMAT_LDAPV3) == LDAP_SUCCESS) {
        for (i = 0; parsed[i] != NULL; i++) {
            LDAPAVA *ava = parsed[i][0];
            if (ava->la_attr.bv_len == 2 && strncasecmp(ava->la_attr.bv_val, "dc", 2) == 0) {
                if (domain[0] != '\0') {
                    strncat(domain, ".", sizeof domain - strlen(domain) - 1);
                }
                strncat(domain, ava->la_value.bv_val, sizeof domain - strlen(domain) - 1);
            }
        }
        ldap_dnfree(parsed);
    }
    return strdup(domain);
}

static void fillContact(LDAP *ld, LDAPMessage *entry, adp_contact *c)
{
    char *dn = ldap_get_dn(ld, entry);
    int i;
    for (i = 0; i < ADP_FIELDS; i++) {
        c->field[i] = NULL;
    }
    c->field[ADP_DISPLAY] = firstValue(ld, entry, "displayName");
    if (c->field[ADP_DISPLAY][0] == '\0') {
        free(c->field[ADP_DISPLAY]);
        c->field[ADP_DISPLAY] = firstValue(ld, entry, "cn");
    }
    c->field[ADP_FIRST] = firstValue(ld, entry, "givenName");
    c->field[ADP_LAST] = firstValue(ld, entry, "sn");
    c->field[ADP_LOGON] = firstValue(ld, entry, "uid");
    c->field[ADP_DOMAIN] = domainOf(dn != NULL ? dn : "");
    c->field[ADP_URI] = firstValue(ld, entry, "mail");
    c->field[ADP_EMAIL] = firstValue(ld, entry, "mail");
    c->field[ADP_TITLE] = firstValue(ld, entry, "title");
    c->field[ADP_COMPANY] = firstValue(ld, entry, "o");
    c->field[ADP_BUSINESS] = firstValue(ld, entry, "telephoneNumber");
    c->field[ADP_HOME] = firstValue(ld, entry, "homePhone");
    c->field[ADP_MOBILE] = firstValue(ld, entry, "mobile");
    c->field[ADP_PREFERRED] = firstValue(ld, entry, "telephoneNumber");
    c->field[ADP_STREET] = firstValue(ld, entry, "street");
    c->field[ADP_LOCATION] = firstValue(ld, entry, "l");
    c->field[ADP_STATE] = firstValue(ld, entry, "st");
    c->field[ADP_POSTAL] = firstValue(ld, entry, "postalCode");
    for (i = 0; i < ADP_FIELDS; i++) {
        if (c->field[i] == NULL) {
            c->field[i] = strdup("");
        }
    }
    ldap_memfree(dn);
}

/* Searches below base; returns the number of entries put in *out, or -1 when the search failed. */
static int search(LDAP *ld, const char *base, const char *filter, int limit, adp_contact **out)
{
    LDAPMessage *result = NULL, *entry;
    int rc, count = 0;

    *out = NULL;
    rc = ldap_search_ext_s(ld, base, LDAP_SCOPE_SUBTREE, filter, (char **) READ_ATTRS, 0, NULL, NULL,
            NULL, limit > 0 ? limit : 0, &result);
    if (rc != LDAP_SUCCESS && rc != LDAP_SIZELIMIT_EXCEEDED) {
        logf_(2, "Search %s failed: %s", filter, ldap_err2string(rc));
        ldap_msgfree(result);
        return -1;
    }
    *out = calloc(ldap_count_entries(ld, result) + 1, sizeof(adp_contact));
    for (entry = ldap_first_entry(ld, result); entry != NULL && (limit <= 0 || count < limit);
            entry = ldap_next_entry(ld, entry)) {
        fillContact(ld, entry, &(*out)[count++]);
    }
    ldap_msgfree(result);
    return count;
}

/* Connects and binds with the stored credentials; NULL (status set) when either fails. */
static LDAP *connectBound(char **base)
{
    LDAP *ld = openDirectory(base);
    int rc;
    if (ld == NULL) {
        return NULL;
    }
    rc = bindAs(ld, bindDn, bindPassword);
    if (rc != LDAP_SUCCESS) {
        logf_(2, "Bind as '%s' refused: %s", bindDn != NULL ? bindDn : "", ldap_err2string(rc));
        setStatus(-1, 0);
        ldap_memfree(*base);
        ldap_unbind_ext_s(ld, NULL, NULL);
        return NULL;
    }
    return ld;
}

int adp_initialize(void)
{
    char *base = NULL;
    LDAP *ld;
    pthread_mutex_lock(&lock);
    ld = openDirectory(&base);
    if (ld != NULL) {
        logf_(1, "Native directory: %s://%s:%s, base %s", status.protocol, status.server, status.port, base);
        setStatus(0, 0);
        ldap_memfree(base);
        ldap_unbind_ext_s(ld, NULL, NULL);
    }
    pthread_mutex_unlock(&lock);
    return ld != NULL;
}

void adp_destroy(void)
{
    pthread_mutex_lock(&lock);
    free(bindDn);
    free(bindPassword);
    bindDn = bindPassword = NULL;
    setStatus(-1, 0);
    pthread_mutex_unlock(&lock);
}

/* The DN of a logon name or mail address, found with an anonymous search; NULL when not found. */
static char *dnOfUser(LDAP *ld, const char *base, const char *user)
{
    char *name = escaped(user), *local = strdup(user), *at = strchr(local, '@'), *dn = NULL, *filter;
    LDAPMessage *result = NULL, *entry;
    if (at != NULL) {
        *at = '\0';
    }
    char *localEscaped = escaped(local);
    if (name != NULL && localEscaped != NULL
            && asprintf(&filter, "(|(uid=%s)(mail=%s)(uid=%s))", name, name, localEscaped) >= 0) {
        if (ldap_search_ext_s(ld, base, LDAP_SCOPE_SUBTREE, filter, (char *[]) { LDAP_NO_ATTRS, NULL }, 0,
                NULL, NULL, NULL, 2, &result) == LDAP_SUCCESS && ldap_count_entries(ld, result) == 1) {
            entry = ldap_first_entry(ld, result);
            char *found = ldap_get_dn(ld, entry);
            dn = strdup(found);
            ldap_memfree(found);
        }
        ldap_msgfree(result);
        free(filter);
    }
    free(name);
    free(local);
    free(localEscaped);
    return dn;
}

int adp_set_credentials(const char *user, const char *password)
{
    char *base = NULL, *dn = NULL;
    LDAP *ld;
    int rc = LDAP_INVALID_CREDENTIALS;

    pthread_mutex_lock(&lock);
    ld = openDirectory(&base);
    if (ld != NULL) {
        if (user == NULL || user[0] == '\0') {
            dn = strdup("");
        } else if (strchr(user, '=') != NULL) {
            dn = strdup(user);
        } else if (bindAs(ld, NULL, NULL) == LDAP_SUCCESS) {
            dn = dnOfUser(ld, base, user);
        }
        if (dn != NULL) {
            rc = bindAs(ld, dn, password);
        }
        ldap_memfree(base);
        ldap_unbind_ext_s(ld, NULL, NULL);
    }
    /* The credentials are kept either way: the directory goes on refusing wrong ones. */
    free(bindDn);
    free(bindPassword);
    bindDn = dn != NULL ? dn : strdup(user != NULL ? user : "");
    bindPassword = strdup(password != NULL ? password : "");
    if (rc == LDAP_SUCCESS) {
        setStatus(0, 0);
        logf_(1, "Signed in to the directory as '%s'", bindDn);
    } else if (ld != NULL) {
        setStatus(-1, 0);
        logf_(2, "Directory refused the credentials of '%s': %s", user != NULL ? user : "", ldap_err2string(rc));
    }
    pthread_mutex_unlock(&lock);
    return rc == LDAP_SUCCESS;
}

int adp_find(const char *const attrs[], const char *value, int prefix, int limit, adp_contact **out)
{
    char *base = NULL, *escapedValue = escaped(value), filter[2048];
    size_t len;
    int i, count = -1;
    LDAP *ld;

    *out = NULL;
    if (escapedValue == NULL) {
        return -1;
    }
    len = snprintf(filter, sizeof filter, "(&(objectClass=inetOrgPerson)(|");
    for (i = 0; attrs[i] != NULL && len < sizeof filter; i++) {
        len += snprintf(filter + len, sizeof filter - len, "(%s=%s%s)", attrs[i], escapedValue, prefix ? "*" : "");
    }
    if (len < sizeof filter) {
        snprintf(filter + len, sizeof filter - len, "))");
    }
    free(escapedValue);

    pthread_mutex_lock(&lock);
    ld = connectBound(&base);
    if (ld != NULL) {
        count = search(ld, base, filter, limit, out);
        setStatus(count >= 0 ? 0 : -1, 0);
        logf_(0, "%s: %d entries", filter, count);
        ldap_memfree(base);
        ldap_unbind_ext_s(ld, NULL, NULL);
    }
    pthread_mutex_unlock(&lock);
    return count;
}

int adp_my_contact(adp_contact **out)
{
    char *base = NULL;
    LDAPMessage *result = NULL, *entry;
    LDAP *ld;
    int count = 0;

    *out = NULL;
    pthread_mutex_lock(&lock);
    ld = bindDn != NULL && bindDn[0] != '\0' ? connectBound(&base) : NULL;
    if (ld != NULL) {
        if (ldap_search_ext_s(ld, bindDn, LDAP_SCOPE_BASE, "(objectClass=*)", (char **) READ_ATTRS, 0, NULL,
                NULL, NULL, 1, &result) == LDAP_SUCCESS
                && (entry = ldap_first_entry(ld, result)) != NULL) {
            *out = calloc(1, sizeof(adp_contact));
            fillContact(ld, entry, *out);
            count = 1;
        }
        ldap_msgfree(result);
        ldap_memfree(base);
        ldap_unbind_ext_s(ld, NULL, NULL);
    }
    pthread_mutex_unlock(&lock);
    return count;
}

void adp_free(adp_contact *contacts, int count)
{
    int i, j;
    for (i = 0; contacts != NULL && i < count; i++) {
        for (j = 0; j < ADP_FIELDS; j++) {
            free(contacts[i].field[j]);
        }
    }
    free(contacts);
}

void adp_get_status(adp_status *out)
{
    pthread_mutex_lock(&lock);
    *out = status;
    pthread_mutex_unlock(&lock);
}
