/*
 * Gson-bound description of one navigation bar button. It holds the button's title, its kind (back
 * or close), its side (left or right), a flag for intercepting its click, and an observer tag.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.annotations.SerializedName;

public class NavigationBarInfo {
    public final static int TYPE_BACK = 0;
    public final static int TYPE_CLOSE = 1;
    public final static int SIDE_LEFT = 0;
    public final static int SIDE_RIGHT = 1;

    @SerializedName(value = "title")
    public String buttonTitle;

    /**
     * These initializers survive when the JSON omits a key, because the implicit no-arg
     * constructor runs first. So {"title":"X"} yields a left-side back button that is not
     * intercepted and has an empty tag.
     */
    @SerializedName(value = "type")
    public int type = TYPE_BACK;

    @SerializedName(value = "side")
    public int side = SIDE_LEFT;

    @SerializedName(value = "needInterceptClick")
    public boolean needInterceptClick = false;

    @SerializedName(value = "clickObserverTag")
    public String clickObserverTag = "";

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getSide() {
        return side;
    }

    public int getType() {
        return type;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setType(int type) {
        this.type = type;
    }
}
