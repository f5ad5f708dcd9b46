// Stand-in for AgentWeb's DefaultWebClient (AgentWeb is not served): the ways of opening other apps.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
