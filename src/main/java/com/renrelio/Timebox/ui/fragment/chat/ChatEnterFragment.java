/*
 * Shows the user's own profile next to the buddy's profile, plus an add-buddy form when there is
 * no buddy yet. setUI picks the layout from galleryEnum and the app's hasBuddy state, then asks
 * the server for buddy info; if a buddy now exists, it opens a private Rong conversation and
 * finishes the activity. initView fills in local user data and cached head images and wires the
 * toolbar buttons. Focus listeners record the active field in Flag, and the soft-keyboard-closed
 * callback then clears that field's focus and sends its text through ChatRequestWrapper. EventBus
 * is registered in setUI and unregistered in onDestroy, and it delivers head-design and
 * chat-removal events.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.event.ChatEvent;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.request.UpdateHeadPicRequest;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.ui.fragment.chat.model.SoftKeyboardStateHelper;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.home.FragmentBackListener;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.ui.fragment.home.model.NetWorksModel;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.MEditText;
import com.renrelio.Timebox.widget.StrokeImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.activity_chat_enter)
public class ChatEnterFragment extends BaseFragment implements FragmentBackListener {
    /**
     * Set only by getInstance, not by view injection. The fragment uses it for the title, the plus
     * and close buttons, hiding the bottom tab and switching to HomeFragment, so it must be
     * present before setUI or initView runs.
     */
    IToolBar mToolBar;
    @ViewInject(R.id.tv_self_user_name)
    MEditText selfUserName;
    @ViewInject(R.id.tv_self_info)
    MEditText selfInfoDescribe;
    @ViewInject(R.id.ig_self_user_header)
    StrokeImageView selfHeaderImg;

    @ViewInject(R.id.root_scrollview)
    ScrollView rootView;//滚动的视图

    @ViewInject(R.id.tv_target_user_name)
    MEditText targetUserName;
    @ViewInject(R.id.tv_target_info)
    TextView targetInfoDescribe;

    @ViewInject(R.id.ig_target_user_header)
    StrokeImageView targetHeaderImg;
    @ViewInject(R.id.btn_buddy_add)
    Button addBuddyBtn;
    @ViewInject(R.id.chat_relation_fragment_remove_buddy)
    TextView removeBtn;
    @ViewInject(R.id.add_buddy_text_name)
    MEditText targetUserPass;
    @ViewInject(R.id.add_buddy_text_nickname)
    MEditText targetUserNickname;
    @ViewInject(R.id.login_layout_state)
    LinearLayout loginLayout;
    @ViewInject(R.id.add_buddy_unlogin_state)
    LinearLayout unLoginLayout;


    /**
     * Codes stored in Flag to say which field last gained focus. On keyboard close, only
     * SELF_NAME, SELF_SIGN and BUDDY_NAME send a request; BUDDY_EMAIL and BUDDY_NICK only clear
     * focus.
     */
    private final static int SELF_NAME = 1;
    private final static int SELF_SIGN = 2;
    private final static int BUDDY_NAME = 3;
    private final static int BUDDY_EMAIL = 4;
    private final static int BUDDY_NICK = 5;
    /**
     * Starts at 0, which matches no case, so closing the keyboard before any field is focused does
     * nothing. It is not reset on focus loss, so each later keyboard close acts on the last field
     * that gained focus.
     */
    private int Flag;
    private GalleryEnum galleryEnum;

    /**
     * The toolbar and gallery mode are assigned straight to fields rather than through an
     * arguments Bundle. Every later lifecycle step reads both values.
     */
    public static ChatEnterFragment getInstance(IToolBar toolBar, GalleryEnum galleryEnum) {
        ChatEnterFragment ourInstance = new ChatEnterFragment();
        ourInstance.mToolBar = toolBar;
        ourInstance.galleryEnum = galleryEnum;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        // Captured once, so the server callback below compares the response against the buddy
        // state as it was when the UI was set up.
        final boolean hasBuddy = GlobalApplication.getInstance().isHasBuddy();
        // The not-logged-in add-buddy layout shows only when the fragment is opened from
        // HOME_GALLERY with no buddy; every other case shows the login layout with the add button
        // disabled.
        if (galleryEnum == GalleryEnum.HOME_GALLERY && !GlobalApplication.getInstance().isHasBuddy()) {
            loginLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
            addBuddyBtn.setEnabled(true);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            addBuddyBtn.setEnabled(false);

        }
        if (hasBuddy) {
            selfInfoDescribe.setHint(getString(R.string.chat_note));
        } else {
            // Without a buddy, the invite text is appended to the note hint.
            selfInfoDescribe.setHint(getString(R.string.chat_note) + getString(R.string.chat_invite_you_buddy));

        }

        // The keyboard listener must be attached before any field edit can be committed. The
        // new-message flag is cleared and the toolbar is refreshed so the toolbar reflects that
        // change.
        keyboardListening();
        GlobalApplication.getInstance().setNewMsg(false);
        mToolBar.refreshResource();
        ((BaseActivity) getActivity()).setBackListener(this);
        // A null response is ignored. If the server reports buddyFlag 1 while hasBuddy was false
        // at setup, the chat opens and the activity finishes; showBuddyInfo still runs with the
        // response fields afterwards.
        ChatRequestWrapper.getBuddyInformation().subscribe(new Action1<GetBuddyInfoResponse>() {
            @Override
            public void call(GetBuddyInfoResponse response) {
                if (response != null) {//从服务器获取对方个信息
                    if (response.getBuddyFlag() == 1 && !hasBuddy) {
                        // The conversation target id comes from GlobalApplication's buddy info,
                        // not from this response.
                        RongIM.getInstance().startConversation(GlobalApplication.getInstance().getCurActivity(), Conversation.ConversationType.PRIVATE,
                                String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()),
                                "title");
                        getActivity().finish();
                    }
                    //得到对方数据后显示对方的数据
                    showBuddyInfo(response.getRename(), response.getNickName(), response.getUserSign());

                }
            }
        });

        mToolBar.setBottomTabVisible(View.GONE);

        // Registration is paired with unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice, so setUI must run only once per instance.
        EventBus.getDefault().register(this);
    }

    /**
     * xUtils binds clicks from these four views to this method and dispatches by view id.
     */
    @Event({R.id.btn_buddy_add, R.id.chat_relation_fragment_remove_buddy, R.id.ig_self_user_header, R.id.ig_target_user_header})
    private void mOnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_buddy_add:
                //邀请会友
                ChatRequestWrapper.ApplyBuddy(targetUserNickname.getText().toString());
                break;
            //解除会友
            case R.id.chat_relation_fragment_remove_buddy:
                // Only the positive button acts: it removes the buddy by user id, re-enables the
                // add button and clears the chat record. The negative button just dismisses the
                // dialog.
                final TimeBoxDialog dialog = new TimeBoxDialog(getActivity());
                dialog.builder()
                        .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChatRequestWrapper.removeBuddy(GlobalApplication.getInstance().getBuddyInfo().getUserId(), loginLayout);
                                addBuddyBtn.setEnabled(true);
                                ChatRequestWrapper.clearChatRecord();

                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setMsg(getString(R.string.chat_delete_buddy)).show();
                break;
            case R.id.ig_self_user_header:
                //跳转到本人形象页面
                Intent intent = new Intent(getActivity(), PackingActivity.class);
                // The view_type extra makes PackingActivity open in head-gallery mode for editing
                // the user's own image.
                intent.putExtra("view_type", GalleryEnum.HOME_HEAD_GALLER);
                startActivity(intent);
                BLog.d("自己的头像被点击");
                break;
            case R.id.ig_target_user_header:
                BLog.d("对方的头像被点击");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((BaseActivity) getActivity()).setBackListener(null);
    }

    /**
     * Handles a finished head design. It decodes the design bytes at the design's width and height
     * and shows the bitmap on the main thread. It then uploads the raw bytes under the design name
     * as the new head picture.
     */
    @Subscribe
    public void onMessageEvent(final HomeDesignEvent homeDesignEvent) {

        final DesignData event = homeDesignEvent.data;
        ColorUtils._zoomBitmapFromBytes(event.data, event.width, event.height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        selfHeaderImg.setImageBitmap(bitmap);
                        // This is the same display size the default buddy icon gets in
                        // showBuddyInfo.
                        selfHeaderImg.setSize(Constant.ZOOM * 11 * 6);

                        LogUtil.e("BaseRequestJson" + new BaseRequestJson().getToken());
                        UpdateHeadPicRequest updateHeadPicRequest = new UpdateHeadPicRequest();
                        updateHeadPicRequest.setHeadName(event.name);

                        NetWorksModel.uploadFiles(ChatEnterFragment.this.getActivity(), event.data, updateHeadPicRequest);
                    }
                });

        // Removing the sticky copy stops the same design from being delivered, and uploaded, again
        // on a later registration.
        EventBus.getDefault().removeStickyEvent(homeDesignEvent);
    }

    /**
     * Only the "REMOVE_MSG" message is handled: it clears the chat record and replaces this screen
     * with HomeFragment. Other ChatEvent messages are ignored.
     */
    @Subscribe
    public void onMessageEvent(ChatEvent msg) {
        //移除聊天记录
        if (msg.msg.equals("REMOVE_MSG")) {

            ChatRequestWrapper.clearChatRecord();
            mToolBar.refreshFragment(HomeFragment.getInstance(mToolBar));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The display name prefers rename and falls back to nickName when rename is null or empty; for
     * example, rename "" and nickName "Ann" shows "Ann". The head comes from the account cached
     * under the current email; with no cached account, the head view is left unchanged.
     */
    private void showBuddyInfo(String rename, String nickName, String userSign) {
        if (!TextUtils.isEmpty(rename)) {
            targetUserName.setText(rename);
        } else
            targetUserName.setText(nickName);
        targetInfoDescribe.setText(userSign);

        AccountBean accountBean = LoginModel.getCache(GlobalApplication.getInstance().getEmail());
        if (accountBean != null) {
            byte[] buddyHead1 = accountBean.getBuddyHead();
            if (buddyHead1 == null || buddyHead1.length == 0) {
                // A null or empty stored head shows the default icon without a stroke line.
                targetHeaderImg.setImageDrawable(GlobalApplication.getInstance().getResources().getDrawable(R.drawable.icon_favicon_o3x));

                targetHeaderImg.setDrawLine(false);
                targetHeaderImg.setSize(Constant.ZOOM * 11 * 6);
            } else {
                // The stored head bytes are decoded at 11 by 11, and the view is then sized to six
                // times the bitmap width; for example, a width of 11 gives a size of 66.
                ColorUtils._zoomBitmapFromBytes(buddyHead1, 11, 11)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                targetHeaderImg.setImageBitmap(bitmap);
                                targetHeaderImg.setSize(bitmap.getWidth() * 6);
                            }
                        });
            }
        }


    }


    @Override
    public void initView(View v) {
        super.initView(v);

        mToolBar.setTitle(getString(R.string.buddy_info_chat));

        // The own name and sign are filled only when user info exists, which avoids dereferencing
        // a null user.
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            selfUserName.setText(GlobalApplication.getInstance().getUserInfo().getNickname());
            selfInfoDescribe.setText(GlobalApplication.getInstance().getUserInfo().getUserSign());
        }
        AccountBean accountBean = LoginModel.getCache(GlobalApplication.getInstance().getEmail());
        if (accountBean != null) {
            LoginModel.setHeadImage(accountBean.getHead(), selfHeaderImg);
        }


        // When a buddy is already known locally, the cached info shows at once instead of waiting
        // for the server reply requested in setUI.
        if (GlobalApplication.getInstance().isHasBuddy()) {
            GetBuddyInfoResponse buddyInfo = GlobalApplication.getInstance().getBuddyInfo();
            showBuddyInfo(buddyInfo.getRename(), buddyInfo.getNickName(), buddyInfo.getUserSign());
            EventBus.getDefault().removeStickyEvent(AccountBean.class);


        }
        initEditTextEvent();
        //给文字加下划线
        removeBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        removeBtn.getPaint().setAntiAlias(true);

        mToolBar.setPlusView(ContextCompat.getDrawable(getContext(), R.drawable.icon_arrow_clear_w3x));
        // The clear-history dialog appears only when a buddy exists. It cannot be dismissed by
        // back or by touching outside, so the user must pick a button.
        mToolBar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApplication.getInstance().isHasBuddy()) {
                    final TimeBoxDialog dialog = new TimeBoxDialog(getContext());
                    dialog.builder()
                            .setMsg(getString(R.string.chat_clear_chat_history))
                            .setNegativeButton(getString(R.string.cancel),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                            .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //清除聊天记录
                                            ChatRequestWrapper.clearChatRecord();

                                        }
                                    }
                            ).setCancelable(false).setCanceledOnTouchOutside(false).show();
                }
            }
        });
        // Behaves the same as onbackForward: with a buddy it opens the private chat and finishes
        // the activity, otherwise it returns to HomeFragment.
        mToolBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalApplication.getInstance().isHasBuddy()) {

                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                            String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()),
                            "it doesn't show anyway");

                    getActivity().finish();
                } else

                    mToolBar.refreshFragment(HomeFragment.getInstance(mToolBar));
            }
        });
    }

    /**
     * The three profile fields hide their cursor until tapped and hide it again on focus loss.
     * Every field records its code in Flag when it gains focus. targetUserNickname and
     * targetUserPass never change cursor visibility.
     */
    private void initEditTextEvent() {

        selfUserName.setCursorVisible(false);
        selfInfoDescribe.setCursorVisible(false);
        targetUserName.setCursorVisible(false);

        selfUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selfUserName.setCursorVisible(true);
            }
        });


        selfInfoDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selfInfoDescribe.setCursorVisible(true);
            }
        });

        targetUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetUserName.setCursorVisible(true);
            }
        });

        //获取焦点时记录当前编辑的输入框
        selfUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Flag = SELF_NAME;
                } else {
                    ((EditText) v).setCursorVisible(false);
                    BLog.d("selfUserName lose focus");
                }
            }
        });

        selfInfoDescribe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Flag = SELF_SIGN;
                } else {
                    BLog.d("selfInfoDescribe lose focus");
                    ((EditText) v).setCursorVisible(false);
                }
            }
        });

        targetUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Flag = BUDDY_NAME;
                } else {
                    ((EditText) v).setCursorVisible(false);

                    BLog.d("targetUserName lose focus");
                }
            }
        });

        targetUserNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Flag = BUDDY_EMAIL;
                } else {
                    BLog.d("targetUserName lose focus");
                }
            }
        });
        targetUserPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Flag = BUDDY_NICK;
                } else {
                    BLog.d("targetUserName lose focus");
                }
            }
        });

    }

    //软键盘监听

    private void keyboardListening() {
        // The helper watches the scroll view root. A keyboard close is the moment an edited field
        // is committed.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                BLog.d("键盘打开");
            }

            @Override
            public void onSoftKeyboardClosed() {
                BLog.d("键盘关闭");
                switch (Flag) {
                    case SELF_NAME:
                        // Focus is cleared first, so the focus listener hides the cursor before
                        // the field and its text are passed on.
                        selfUserName.clearFocus();
                        ChatRequestWrapper.setUserInfo(selfUserName, selfUserName.getText().toString());
                        break;
                    case SELF_SIGN:
                        selfInfoDescribe.clearFocus();
                        ChatRequestWrapper.setUserSign(selfInfoDescribe, selfInfoDescribe.getText().toString());
                        break;
                    case BUDDY_NAME:
                        targetUserName.clearFocus();
                        ChatRequestWrapper.setRename(targetUserName, targetUserName.getText().toString());
                        break;
                    // The add-buddy fields only lose focus here; their text is read when the add
                    // button is pressed.
                    case BUDDY_EMAIL:
                        targetUserNickname.clearFocus();

                        break;
                    case BUDDY_NICK:
                        targetUserPass.clearFocus();

                        break;
                }
            }
        });

    }

    /**
     * Called by BaseActivity on back, because setUI registers this fragment as its back listener.
     */
    @Override
    public void onbackForward() {
        if (GlobalApplication.getInstance().isHasBuddy()) {
            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                    String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()),
                    "it doesn't show anyway");

            getActivity().finish();
        } else

            mToolBar.refreshFragment(HomeFragment.getInstance(mToolBar));
    }
}
