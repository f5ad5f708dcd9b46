package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * Screen region the camera and editor UI is laid out in: its size, top margin and bottom function area.
 */
public class AdaptRegion implements Serializable {
    private int uiWidth;
    private int uiHeight;
    private int marginTop;
    private int remainHeight;
    private int functionBottomHeight;
    private boolean useStatusBar;
    private boolean useFunctionBottom;

    public int getUiWidth() {
        return uiWidth;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

    public int getUiHeight() {
        return uiHeight;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getRemainHeight() {
        return remainHeight;
    }

    public void setRemainHeight(int remainHeight) {
        this.remainHeight = remainHeight;
    }

    public int getFunctionBottomHeight() {
        return functionBottomHeight;
    }

    public void setFunctionBottomHeight(int functionBottomHeight) {
        this.functionBottomHeight = functionBottomHeight;
    }

    public boolean isUseStatusBar() {
        return useStatusBar;
    }

    public void setUseStatusBar(boolean useStatusBar) {
        this.useStatusBar = useStatusBar;
    }

    public boolean isUseFunctionBottom() {
        return useFunctionBottom;
    }

    public void setUseFunctionBottom(boolean useFunctionBottom) {
        this.useFunctionBottom = useFunctionBottom;
    }
}
