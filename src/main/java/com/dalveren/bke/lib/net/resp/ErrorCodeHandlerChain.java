/*
 * Singly linked list of error handlers kept in descending priority order. It is built only through
 * insertNodeByPriorityDesc, which returns the possibly new head, and callers must store that head.
 */
package com.dalveren.bke.lib.net.resp;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.net.interfaces.HostVerifier;

public class ErrorCodeHandlerChain {
    public HostVerifier iErrorCodeHandler;
    public int priority;
    public ErrorCodeHandlerChain next;

    public ErrorCodeHandlerChain(HostVerifier iErrorCodeHandler, int priority) {
        this.iErrorCodeHandler = iErrorCodeHandler;
        this.priority = priority;
    }

    /**
     * 根据优先级插入错误码处理链节点
     */
    @NonNull
    public static ErrorCodeHandlerChain insertNodeByPriorityDesc(ErrorCodeHandlerChain next, @NonNull HostVerifier iIntercept, int priority) {
        ErrorCodeHandlerChain insertNode = new ErrorCodeHandlerChain(iIntercept, priority);
        if (next == null) {
            next = insertNode;
            return next;
        }
        // The walk stops at the first strictly lower priority, so equal priorities keep
        // registration order. For a list 10, 5, inserting 5 gives 10, 5, 5 (new); inserting 20
        // makes the new node the head.
        ErrorCodeHandlerChain prev = null;
        ErrorCodeHandlerChain current = next;
        //优先级从高到低排序
        while (current != null && current.priority >= insertNode.priority) {
            prev = current;
            current = current.next;
        }
        if (prev == null) {  //插入到链表头部
            insertNode.next = next;
            next = insertNode;
        } else {
            prev.next = insertNode;
            insertNode.next = current;
        }
        return next;
    }
}
