package com.dalveren.bke.lib.storage.bean;

/**
 * A live chat message sent to React Native.
 */
public class Message {
}
