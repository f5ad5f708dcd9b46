/*
 * Groups three help-centre page name constants in a nested interface.
 */
package com.dalveren.bke.digitalbank.container.base.tracker;

public class HelpCentreTracker {
    public interface HelpCentrePages {
        String HELP_CENTRE_PAGE = "help_centre";
        String SEARCH_LP_PAGE = "help_centre_search_lp";
        String FAQ_PAGE = "help_centre_faq";
    }
}
