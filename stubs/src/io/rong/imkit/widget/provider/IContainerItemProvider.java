/*
 * Stand-in for the chat SDK's row templates (io.rong.imkit.widget.provider.IContainerItemProvider).
 * The conversation screen builds a row with newView and hands that same view back to bindView.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public MessageProvider() {
        }

        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** The one-line text of the conversation list; null for none. */
        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }
}
