/*
 * Stand-in for the native directory provider (win-ad-provider): not the real Windows directory
 * provider. See win-ad-provider.c.
 */
#ifndef WIN_AD_PROVIDER_H
#define WIN_AD_PROVIDER_H

/* The fields of one directory entry, in the order of ADP_FIELD_NAMES (ADContactDataCore fields). */
enum {
    ADP_DISPLAY, ADP_FIRST, ADP_LAST, ADP_NICK, ADP_LOGON, ADP_DOMAIN, ADP_URI, ADP_EMAIL, ADP_TITLE,
    ADP_COMPANY, ADP_BUSINESS, ADP_HOME, ADP_MOBILE, ADP_OTHER, ADP_PREFERRED, ADP_PHOTO, ADP_STREET,
    ADP_LOCATION, ADP_STATE, ADP_POSTAL, ADP_FIELDS
};

#define ADP_FIELD_NAMES { "displayName", "firstname", "lastname", "nickname", "userLogonName", \
    "domainName", "uri", "emailAddress", "title", "company", "businessPhone", "homePhone", \
    "mobilePhone", "otherPhone", "preferredNumber", "photoUri", "streetAddress", "location", "state", \
    "postalCode" }

typedef struct adp_contact {
    char *field[ADP_FIELDS]; /* never NULL: "" when the entry has no such value */
} adp_contact;

typedef struct adp_status {
    int status;     /* 0: the last directory operation succeeded */
    int errorCode;  /* 1: no directory configured on this machine */
    char server[256];
    char port[16];
    char protocol[16];
} adp_status;

typedef void (*adp_log_fn)(int level, const char *message); /* level 0 debug, 1 info, 2 error */

void adp_set_logger(adp_log_fn fn);
int adp_initialize(void);
void adp_destroy(void);
int adp_set_credentials(const char *user, const char *password);
/* Entries whose attributes equal value (prefix: start with value), at most limit (<= 0: no limit). */
int adp_find(const char *const attrs[], const char *value, int prefix, int limit, adp_contact **out);
int adp_my_contact(adp_contact **out);
void adp_free(adp_contact *contacts, int count);
void adp_get_status(adp_status *out);

#endif
