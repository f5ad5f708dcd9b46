package com.dalveren.sdk.modules.ui.dialog;

/**
 * A confirm dialog to show through the host's dialog module: message, button texts and whether
 * it can be cancelled.
 */
public final class DialogInfo {

    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final boolean cancelable;

    private DialogInfo(Builder builder) {
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.cancelable = builder.cancelable;
    }

    /**
     * Builds a DialogInfo; a null button text leaves that button out.
     */
    public static final class Builder {
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogInfo build() {
            return new DialogInfo(this);
        }
    }
}
