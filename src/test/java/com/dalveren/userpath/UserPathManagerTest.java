package com.dalveren.userpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.shopeetracker.model.UserActionV3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * User path rules: a click becomes the pre_s of the next view, and going back to an earlier page
 * marks it as a back visit with the pre_s it was first reached from.
 */
public class UserPathManagerTest {

    @Test
    public void clickFeedsNextViewAndRevisitIsBack() {
        UserPathManager.INSTANCE.reset();
        JsonObject home = track("view", "home");
        JsonObject click = track("click", "home");
        JsonObject detail = track("view", "detail");
        JsonObject back = track("view", "home");

        assertEquals("PATH_ROOT_FIRST", home.get("lv_id").getAsString());
        assertEquals(home.get("v_id").getAsString(), click.get("lv_id").getAsString());
        assertEquals(click.get("v_id").getAsString(), detail.getAsJsonObject("pre_s").get("lc_id").getAsString());
        assertFalse(detail.get("is_back").getAsBoolean());
        assertTrue(back.get("is_back").getAsBoolean());
        assertEquals(home.get("pre_s"), back.get("pre_s"));
    }

    private static JsonObject track(String operation, String pageType) {
        UserActionV3 action = UserActionV3.create("{\"type\":\"v3\",\"info\":{\"operation\":\"" + operation
                + "\",\"page_type\":\"" + pageType + "\"}}");
        UserPathManager.INSTANCE.track(action);
        return JsonParser.parseString(action.getActionData()).getAsJsonObject();
    }
}
