/*
 * Holds the settings of one chat bot tab as public fields, several of which are raw Gson JSON
 * trees. Getters for those JSON fields return serialized text, or an empty string when the field
 * is null. toTabsJson builds a combined object from the tabs and their config.
 */
package com.dalveren.sz.library.livechat.view.chatbot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ChatBotTabInfo {
    public int visible;
    public int position;
    public int selectedIndex;
    public JsonElement tabsConfig;
    public String title;
    public JsonElement content;
    public JsonElement tabs;
    public JsonElement badge;
    public String iconUrl;
    public String label;
    public String linkUrl;
    public JsonElement payload;
    public JsonElement extras;

    public String getContent() {
        return content == null ? "" : content.toString();
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String toTabsJson() {
        // With no tabs there is nothing to wrap, so an empty string is returned even if tabsConfig
        // is set.
        if (tabs == null) {
            return "";
        }
        JsonObject object = new JsonObject();
        object.add("tabs", tabs);
        // A null tabsConfig is stored by JsonObject.add as a JSON null rather than being skipped.
        object.add("tabsConfig", tabsConfig);
        return object.toString();
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isVisible() {
        // Only the value 1 counts as visible; 0, 2 or any other number reads as hidden.
        return visible == 1;
    }

    public String getLabel() {
        return label;
    }

    public JsonElement getPayload() {
        return payload;
    }

    public String getIconUrl() {
        return iconUrl;
    }


    public String getExtrasJson() {
        return extras == null ? "" : extras.toString();
    }

    public String getBadgeJson() {
        return badge == null ? "" : badge.toString();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getTabsConfigJson() {
        return tabsConfig == null ? "" : tabsConfig.toString();
    }
}
