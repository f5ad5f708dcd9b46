package com.dalveren.sz.chatbot.util;

/**
 * Classifies message type strings. Every check calls equals on the constant, so a null type
 * returns false.
 */
public class ChatMessageTypes {

    /**
     * 是否排队更新事件
     *
     * @param type type
     * @return true, 三方客服排队更新事件
     */
    public static boolean isQueueUpdate(String type) {
        return ChatMessageType.QUEUEUPDATE.getValue().equals(type);
    }

    /**
     * 是否离场。 三方客服离场。事件
     *
     * @param type type
     * @return true，三方客服离场
     */
    public static boolean isChatEnd(String type) {
        return ChatMessageType.CHATEND.getValue().equals(type);
    }


    /**
     * 是否建立连接回复事件
     *
     * @param type type
     * @return true,  已经和三方客服建立了连接
     */
    public static boolean isChatEstablished(String type) {
        return ChatMessageType.CHATESTABLISHED.getValue().equals(type);
    }

    /**
     * 是否三方客户连接失败事件
     *
     * @param type type
     * @return if true , 和三方客服连接失败
     */
    public static boolean isChatFailed(String type) {
        return ChatMessageType.CHATREQUESTFAIL.getValue().equals(type)
                || ChatMessageType.AGENTDISCONNECT.getValue().equals(type);
    }

    /**
     * 是否接收到客服消息
     *
     * @param type type
     * @return true ： 接收到客服消息
     */
    public static boolean isChatMessage(String type) {
        return ChatMessageType.CHATMESSAGE.getValue().equals(type)
                || ChatMessageType.AGENTTYPING.getValue().equals(type)
                || ChatMessageType.AGENTNOTTYPING.getValue().equals(type);
    }

    /**
     * 是否会话创建成功
     *
     * @param type type
     * @return 是否会话创建成功
     */
    public static boolean isChatRequestSuccess(String type) {
        return ChatMessageType.CHATREQUESTSUCCESS.getValue().equals(type);
    }

}
