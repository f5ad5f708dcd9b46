package com.dalveren.sdk.modules.chat;

import androidx.annotation.ColorInt;

/**
 * Immutable display style for a message, created only through MessageStyleBuilder because the
 * constructor is private; build copies the builder's four fields, so later builder changes don't
 * reach a style already built.
 */
public class MessageStyle {
    private boolean bold;
    private boolean centered;
    /**
     * Null means no background colour was set, which is the builder default, so unboxing
     * getBackgroundColor() to int without a null check can throw.
     */
    private Integer backgroundColor;
    private boolean highlighted;

    @ColorInt
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isCentered() {
        return centered;
    }

    private MessageStyle(MessageStyleBuilder builder) {
        this.bold = builder.bold;
        this.centered = builder.centered;
        this.highlighted = builder.highlighted;
        this.backgroundColor = builder.backgroundColor;
    }

    public static final class MessageStyleBuilder {
        private boolean bold;
        private boolean centered;
        private Integer backgroundColor = null;
        private boolean highlighted;

        /**
         * Each call returns a new MessageStyle, so one builder can produce several styles.
         */
        public MessageStyle build() {
            return new MessageStyle(this);
        }

        public MessageStyleBuilder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }
        public MessageStyleBuilder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }
        public MessageStyleBuilder setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        public MessageStyleBuilder setBackgroundColor(@ColorInt Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
    }


}
