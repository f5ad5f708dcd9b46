package com.dalveren.navigator;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a page was opened with: its props (JSON) and its navigation code, the request code the
 * Navigator starts it with, so that the page's result can be told from other results.
 */
public final class NavigationState {

    static final String EXTRA_PROPS = "navigator_props";
    static final String EXTRA_CODE = "navigator_code";

    /**
     * Codes stay within the 16 bits that FragmentActivity allows for request codes.
     */
    private static final int MAX_CODE = 0xffff;
    private static final AtomicInteger NEXT_CODE = new AtomicInteger(0x4000);

    private final JsonObject props;
    private final int code;

    private NavigationState(JsonObject props, int code) {
        this.props = props;
        this.code = code;
    }

    /**
     * The state an Intent carries; empty props and code 0 when it carries none.
     */
    public static NavigationState fromIntent(@Nullable Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PROPS);
        JsonObject props = json == null ? new JsonObject() : JsonParsers.PARSER.parse(json).getAsJsonObject();
        return new NavigationState(props, intent == null ? 0 : intent.getIntExtra(EXTRA_CODE, 0));
    }

    public JsonObject getProps() {
        return props;
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds the Intent that opens a page with its state.
     */
    public static final class Builder {
        private final Intent intent;

        public Builder(Activity activity, Class<? extends Activity> target) {
            intent = new Intent(activity, target);
        }

        /**
         * A null props leaves the page without props.
         */
        public Builder replaceProps(@Nullable JsonObject props) {
            if (props == null) {
                intent.removeExtra(EXTRA_PROPS);
            } else {
                intent.putExtra(EXTRA_PROPS, props.toString());
            }
            return this;
        }

        /**
         * Gives the page a new navigation code.
         */
        public Builder replaceCode() {
            int code = NEXT_CODE.getAndIncrement();
            if (code >= MAX_CODE) {
                NEXT_CODE.set(0x4000);
            }
            intent.putExtra(EXTRA_CODE, code);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
