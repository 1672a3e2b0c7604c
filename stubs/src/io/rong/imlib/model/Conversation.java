/*
 * Stand-in for the chat SDK's conversation model (io.rong.imlib.model.Conversation): only the kind
 * of conversation, of which the app uses private chats.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
