// Stand-in for AgentWeb's AgentWebUIControllerImplBase (AgentWeb is not served): shows the error
// layout over the page on a main-frame error and hides it when a page loads again.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    private AgentWeb mAgentWeb;

    void bind(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mAgentWeb != null) {
            mAgentWeb.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    public void onShowMainFrame() {
        if (mAgentWeb != null && mAgentWeb.hasErrorView()) {
            mAgentWeb.getErrorView().setVisibility(View.GONE);
        }
    }
}
