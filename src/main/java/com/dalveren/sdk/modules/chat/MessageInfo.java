/*
 * Holds one chat message as a mutable bean: ids, type, send status, text and media fields, times,
 * a Wire payload and an untyped tag. Only flags is interpreted here, by isPinned and isBlocked,
 * which test single ChatConstants.MessageFlags bits. Every other accessor stores or returns its
 * value unchanged, with no checks.
 */
package com.dalveren.sdk.modules.chat;

import com.squareup.wire.Message;

/**
 * Data of a single chat message as bound to a {@link SDKChatMessageView}.
 */
public class MessageInfo {
    /** Message ID; also keys the view state of the message. */
    private long serverId;
    private int sequence;
    private int localId;

    private int messageType;

    /**
     * Any int is stored; this class does not limit it to the ChatConstants.MessageStatus values.
     */
    private int sendStatus;

    /** Bit set of {@link ChatConstants.MessageFlags}. */
    private int flags;

    /**
     * Defaults to 3 until setPriority is called, which accepts any value.
     */
    private int priority = 3;

    private String text;

    private String imageUrl;

    private String content;

    private long timestamp;
    private long expireTime;
    private int mediaType;
    private int unreadCount;

    private String source;

    private String senderName;

    private String extra;

    private String localPath;

    private boolean read;
    private String thumbnailUrl;

    private int viewType;

    /**
     * Any Wire message; SDKChatMessageView.bind casts it unchecked to its own payload type, so it
     * must match the type of the view it is bound to.
     */
    private Message payload;

    /**
     * Opaque object that this class only stores and returns.
     */
    private Object tag;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the whole bit set; to add one flag, pass getFlags() | flag, or earlier bits such as
     * FLAG_PINNED are cleared.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Checks bit 16: flags 17 (FLAG_TEXT | FLAG_PINNED) gives true, 1 gives false, and any
     * negative value gives false even when bit 16 is set.
     */
    public boolean isPinned() {
        return flags >= 0 && (flags & ChatConstants.MessageFlags.FLAG_PINNED) != 0;
    }

    public String getContent() {
        return content;
    }

    public int getSequence() {
        return sequence;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public int getFlags() {
        return flags;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Stored as given; no relation to timestamp is enforced.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getSource() {
        return source;
    }

    public Message getPayload() {
        return payload;
    }

    public int getPriority() {
        return priority;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getServerId() {
        return serverId;
    }


    public boolean isRead() {
        return read;
    }

    /**
     * Same test as isPinned, for FLAG_BLOCKED (32): flags 40 (FLAG_FILE | FLAG_BLOCKED) gives
     * true, 8 gives false.
     */
    public boolean isBlocked() {
        return flags >= 0 && (flags & ChatConstants.MessageFlags.FLAG_BLOCKED) != 0;
    }
    public String getExtra() {
        return extra;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Object getTag() {
        return tag;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getLocalId() {
        return localId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPayload(Message payload) {
        this.payload = payload;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Changing this after a view is bound moves that view's saved-state lookup to a different key,
     * because SDKChatMessageView reads this id on each getState and setState call.
     */
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getSendStatus() {
        return sendStatus;
    }
}
