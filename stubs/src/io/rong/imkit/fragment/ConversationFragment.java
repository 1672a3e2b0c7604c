/*
 * Stand-in for the chat SDK's conversation screen body (io.rong.imkit.fragment.ConversationFragment):
 * the stored messages of one conversation, oldest first, above the input bar (RongExtension).
 * The conversation comes from the arguments, else from the host activity's intent, as
 * RongIM.startConversation fills them. A row of a content class with a registered template is
 * drawn, tapped and long-pressed through that MessageProvider; text and pictures have built-in
 * rows. Views are built in code.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider.MessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ConversationFragment extends Fragment {
    private static final MessageProvider TEXT_ROW = new TextRow();
    private static final MessageProvider IMAGE_ROW = new ImageRow();

    private final List<Message> messages = new ArrayList<>();
    private final List<MessageProvider> rowTypes = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private final Runnable changed = new Runnable() {
        @Override
        public void run() {
            main.removeCallbacks(refresh);
            main.post(refresh);
        }
    };
    private Conversation.ConversationType type;
    private String targetId;
    private RecyclerView list;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads plain extras, unlike the SDK's fragment, which takes the target id and type from
        // the host activity intent's data URI.
        Bundle args = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
        }
        targetId = args.getString(RongIM.EXTRA_TARGET_ID);
        String typeName = args.getString(RongIM.EXTRA_CONVERSATION_TYPE);
        type = typeName == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(typeName);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(getActivity());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setStackFromEnd(true);
        list.setLayoutManager(layout);
        list.setAdapter(new Rows());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(getActivity());
        extension.setConversation(this, type, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addChangeObserver(changed);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().setShownConversation(type, targetId);
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().setShownConversation(null, null);
        super.onPause();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeChangeObserver(changed);
        main.removeCallbacks(refresh);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityResult(requestCode, resultCode, data);
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        list.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
    }

    private static MessageProvider rowFor(MessageContent content) {
        MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider;
        }
        return content instanceof ImageMessage ? IMAGE_ROW : TEXT_ROW;
    }

    private class Rows extends RecyclerView.Adapter<Row> {

        @Override
        public int getItemViewType(int position) {
            MessageProvider provider = rowFor(messages.get(position).getContent());
            int viewType = rowTypes.indexOf(provider);
            if (viewType < 0) {
                rowTypes.add(provider);
                viewType = rowTypes.size() - 1;
            }
            return viewType;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            MessageProvider provider = rowTypes.get(viewType);
            return new Row(getActivity(), provider, provider.newView(getActivity(), parent));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            row.bind(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class Row extends RecyclerView.ViewHolder {
        final MessageProvider provider;
        final View content;
        final LinearLayout column;
        final TextView name;
        final ImageView leftAvatar;
        final ImageView rightAvatar;

        Row(Context context, MessageProvider provider, View content) {
            super(new LinearLayout(context));
            this.provider = provider;
            this.content = content;
            int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
            int avatarSide = pad * 7;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad, pad, pad);
            leftAvatar = new AsyncImageView(context);
            rightAvatar = new AsyncImageView(context);
            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            column.addView(name);
            column.addView(content);
            row.addView(leftAvatar, new LinearLayout.LayoutParams(avatarSide, avatarSide));
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSide, avatarSide));
        }

        void bind(Message message, int position) {
            String senderId = message.getSenderUserId();
            boolean mine = senderId == null || senderId.equals(RongIMClient.getInstance().getCurrentUserId());
            UserInfo user = senderId == null ? null : RongIM.getInstance().getUserInfo(senderId);
            name.setText(user != null && user.getName() != null ? user.getName() : senderId);
            column.setGravity(mine ? Gravity.END : Gravity.START);
            ImageView avatar = mine ? rightAvatar : leftAvatar;
            avatar.setVisibility(View.VISIBLE);
            (mine ? leftAvatar : rightAvatar).setVisibility(View.INVISIBLE);
            avatar.setImageDrawable(null);
            avatar.setBackgroundColor(mine ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0x21, 0x96, 0xF3));
            if (user != null && user.getPortraitUri() != null) {
                avatar.setImageURI(user.getPortraitUri());
            }
            final MessageContent body = message.getContent();
            final UIMessage shown = new UIMessage(message);
            provider.bindView(content, position, body, shown);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onItemClick(v, getAdapterPosition(), body, shown);
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    provider.onItemLongClick(v, getAdapterPosition(), body, shown);
                    return true;
                }
            });
        }
    }

    /** Text rows, also any content without a template: its text, else its toString. */
    private static class TextRow extends MessageProvider<MessageContent> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return new TextView(context);
        }

        @Override
        public void bindView(View v, int position, MessageContent content, UIMessage message) {
            ((TextView) v).setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(MessageContent data) {
            String text = data instanceof TextMessage ? ((TextMessage) data).getContent() : String.valueOf(data);
            return new SpannableString(text == null ? "" : text);
        }

        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        }
    }

    private static class ImageRow extends MessageProvider<ImageMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth((int) (200 * context.getResources().getDisplayMetrics().density));
            image.setMaxHeight(image.getMaxWidth());
            return image;
        }

        @Override
        public void bindView(View v, int position, ImageMessage content, UIMessage message) {
            byte[] jpeg = content.getJpeg();
            ((ImageView) v).setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        }

        @Override
        public Spannable getContentSummary(ImageMessage data) {
            return new SpannableString("[Picture]");
        }

        @Override
        public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        }
    }
}
