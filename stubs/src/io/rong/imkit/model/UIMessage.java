/*
 * Stand-in for the chat SDK's shown message (io.rong.imkit.model.UIMessage): a stored message as a
 * conversation row sees it.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Message getMessage() {
        return message;
    }
}
