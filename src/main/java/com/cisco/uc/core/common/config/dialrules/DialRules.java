/*
 * Converts a parsed DialRulesRaw list into DialRule objects and rewrites a phone number with the
 * first rule that matches it. Rules stay in the order the raw list gives until sort() reorders
 * them by ascending priority, so callers that want priority order must call sort() before
 * appliesTo. A number that no rule matches comes back unchanged.
 */
package com.cisco.uc.core.common.config.dialrules;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class DialRules {

    private static Logger logger = Logger.getLogger("DialRules");

    private List<DialRule> dialRules = new LinkedList<>();

    public DialRules(DialRulesRaw dialRulesRaw) {
        // Convert all DialRulesRaw to DialRules
        List<DialRuleRaw> dialRulesRawList = dialRulesRaw.getDialRule();
        for (DialRuleRaw ruleRaw : dialRulesRawList) {
            this.dialRules.add(new DialRule(ruleRaw));
        }
    }

    public void sort() {
        // Collections.sort is stable, so rules with equal priority keep their relative order;
        // priorities 2, 0, 1 become 0, 1, 2.
        Collections.sort(dialRules, new Comparator<DialRule>() {
            @Override
            public int compare(DialRule o1, DialRule o2) {
                int result = 1;
                if (o1.getRulePriority() < o2.getRulePriority())
                    result = -1;
                else if (o1.getRulePriority() == o2.getRulePriority())
                    result = 0;
                return result;
            }
        });
    }

    public String toString() {
        String message = "";
        for (DialRule dialRule : dialRules) {
            message = message + dialRule;
        }
        return message;
    }

    /**
     * Apply rules to number to see if it needs parsing
     * 
     * @param phoneNumber
     *            - Phone number to test
     * @return modified number
     */
    public String appliesTo(String phoneNumber) {
        DialRule rule;
        for (Iterator<DialRule> it = dialRules.iterator(); it.hasNext();) {
            rule = it.next();
            if (rule.matches(phoneNumber)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Number: " + phoneNumber + " found a matching rule: " + rule.toString());
                }
                // Only the first match in list order is applied, e.g. BeginsWith "9",
                // DigitsToRemove 1, PrefixWith "+1" turns "95551234" into "+15551234".
                return rule.appliesTo(phoneNumber);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("No rules match number: " + phoneNumber);
        }
        
        return phoneNumber;
    }
}
