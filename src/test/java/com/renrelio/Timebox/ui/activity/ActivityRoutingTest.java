package com.renrelio.Timebox.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.LinkTestApplication;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.ChangeColorEvent;
import com.renrelio.Timebox.event.ForgetEvent;
import com.renrelio.Timebox.event.SixLightTopColorEvent;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.activity.Forget.ForgetActivity;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.activity.Register.RegisterActivity;
import com.renrelio.Timebox.ui.activity.chat.ChatNotifyActivity;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.widget.MEditText;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The routing rules of the screens that the other screens open: where a pick or a tap goes. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class ActivityRoutingTest {
    /**
     * Collects the non-sticky ChangeColorEvent posts. Those do not remain on the bus, so they can
     * only be seen by a subscriber.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(ChangeColorEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
        // Registering must come after removeAllStickyEvents, or an old sticky event could be
        // delivered on registration.
        EventBus.getDefault().register(this);
        // Every test starts logged out. logIn then sets exactly the state a test needs.
        GlobalApplication.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        // Unregistering keeps a later test's posts from reaching this finished instance.
        EventBus.getDefault().unregister(this);
    }

    /** xUtils drops an @Event click that follows another one within 300 ms. */
    private static void click(View view) throws InterruptedException {
        // Sleeping 350 ms keeps any two clicks beyond the 300 ms throttle.
        Thread.sleep(350);
        view.performClick();
    }

    private static ColorPicketActivity pickColour(String event, int position) {
        Intent intent = new Intent();
        // A null event sends no extra at all, which is the path the design screens take.
        if (event != null) {
            intent.putExtra("event", event);
        }
        ColorPicketActivity activity = Robolectric.buildActivity(ColorPicketActivity.class, intent).setup().get();
        RecyclerView palette = (RecyclerView) activity.findViewById(R.id.color_picket);
        // The RecyclerView has laid out no items until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null. A 1080 by 1920 area is large enough for
        // positions 2 and 5 to get holders.
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 1080, 1920);
        palette.findViewHolderForAdapterPosition(position).itemView.performClick();
        return activity;
    }

    @Test
    public void pickedColourGoesToTheNamedEventOrToTheDesignScreens() {
        // SixFragment's top colour: sticky, so the light screen gets it when it registers again
        ColorPicketActivity six = pickColour("SixLightTopColorEvent", 2);
        // Position 2 posts Constant.colors[2] as a sticky SixLightTopColorEvent.
        assertEquals(Constant.colors[2], EventBus.getDefault().getStickyEvent(SixLightTopColorEvent.class).colorValue);
        // A named event must not also post the plain ChangeColorEvent.
        assertTrue(posted.isEmpty());
        assertTrue(six.isFinishing());

        // DesignFragment and MultiScreenFragment name no event
        ColorPicketActivity design = pickColour(null, 5);
        // With no event named, exactly one ChangeColorEvent with Constant.colors[5] is posted.
        assertEquals(1, posted.size());
        assertEquals(Constant.colors[5], ((ChangeColorEvent) posted.get(0)).colorValue);
        // That event is posted without stickiness, so nothing stays on the bus for later screens.
        assertNull(EventBus.getDefault().getStickyEvent(ChangeColorEvent.class));
        assertTrue(design.isFinishing());
    }

    private static Intent notification() {
        return new Intent().putExtra("ConversationActivity.ACTION_CHAT_NOTIFY", true);
    }

    /**
     * Logs in, optionally with a buddy whose user id is 42. That id becomes the chat target.
     */
    private static void logIn(boolean buddy) {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setIsLogin(true);
        app.setHasBuddy(buddy);
        GetBuddyInfoResponse info = new GetBuddyInfoResponse();
        info.setUserId(42);
        app.setBuddyInfo(info);
    }

    @Test
    public void chatNotificationOpensLoginWhenLoggedOutAndTheConversationWithABuddy() {
        ChatNotifyActivity loggedOut = Robolectric.buildActivity(ChatNotifyActivity.class, notification()).setup().get();
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The notification flag is passed on to LoginActivity, and the notify activity finishes.
        assertTrue(login.getBooleanExtra("ConversationActivity.ACTION_CHAT_NOTIFY", false));
        assertTrue(loggedOut.isFinishing());

        logIn(true);
        ChatNotifyActivity withBuddy = Robolectric.buildActivity(ChatNotifyActivity.class, notification()).setup().get();
        Intent chat = shadowOf(withBuddy).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The int user id 42 is passed on as the string "42" in RongIM's target-id extra.
        assertEquals("42", chat.getStringExtra(RongIM.EXTRA_TARGET_ID));

        // a buddy request reached a user without a buddy: the app's last screen shows again
        logIn(false);
        ChatNotifyActivity noBuddy = Robolectric.buildActivity(ChatNotifyActivity.class, notification()).setup().get();
        // Nothing is started and the activity just finishes.
        assertNull(shadowOf(noBuddy).getNextStartedActivity());
        assertTrue(noBuddy.isFinishing());
    }

    @Test
    public void mainScreenOpenedFromANotificationGoesOnToTheConversation() {
        logIn(true);
        // The main screen, opened with the flag while logged in with a buddy, goes on to the
        // conversation and finishes itself.
        DeviceConnectActivity main = Robolectric.buildActivity(DeviceConnectActivity.class, notification()).setup().get();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", chat.getStringExtra(RongIM.EXTRA_TARGET_ID));
        assertTrue(main.isFinishing());
    }

    @Test
    public void conversationSendsOnlyPicksMadeWhileItIsShown() {
        logIn(true);
        Intent intent = new Intent().putExtra(RongIM.EXTRA_TARGET_ID, "42");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Runs the work the conversation posts during start-up before fragments are swapped.
        shadowOf(Looper.getMainLooper()).idle();

        // a light tab shown in this host posts its AnimationData too: not for the buddy
        chat.refreshFragment(new Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        AnimationData light = new AnimationData();
        EventBus.getDefault().postSticky(light);
        assertNotNull(EventBus.getDefault().getStickyEvent(AnimationData.class));
        EventBus.getDefault().removeAllStickyEvents();

        // the chat's design plugin: the pick is taken and sent
        chat.refreshFragment(new io.rong.imkit.fragment.ConversationFragment());
        shadowOf(Looper.getMainLooper()).idle();
        AnimationData pick = new AnimationData();
        pick.aniSet = new ArrayList<>();
        pick.aniSet.add(new byte[363]);
        EventBus.getDefault().postSticky(pick);
        // Null here shows the activity took and removed the sticky pick.
        assertNull(EventBus.getDefault().getStickyEvent(AnimationData.class));
    }

    @Test
    public void signUpNeedsTheSamePasswordTwice() throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((MEditText) register.findViewById(R.id.register_nick)).setText("ann");
        ((MEditText) register.findViewById(R.id.register_email)).setText("ann@example.com");
        ((MEditText) register.findViewById(R.id.register_password)).setText("secret1");
        ((MEditText) register.findViewById(R.id.register_confirm)).setText("secret2");
        click(register.findViewById(R.id.register_button));
        // Mismatched passwords must be stopped with the mismatch toast.
        assertEquals(register.getString(R.string.register_password_mismatch), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeButtonCountsDownAndIsRestoredAtZero() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        Button send = (Button) forget.findViewById(R.id.btn_send_code);
        // startTimer ties the button to the countdown. Disabling the click afterwards mirrors what
        // a real send would leave.
        GlobalApplication.getInstance().startTimer(send, forget);
        send.setClickable(false);

        EventBus.getDefault().post(new ForgetEvent(42));
        // A ForgetEvent with 42 shows "42 s" on the button.
        assertEquals("42 s", send.getText().toString());

        EventBus.getDefault().post(new ForgetEvent(0));
        // A ForgetEvent with 0 restores the label and the click, and resets the application's tag.
        assertEquals(forget.getString(R.string.forget_send_code), send.getText().toString());
        assertTrue(send.isClickable());
        assertFalse(GlobalApplication.getInstance().tag);
    }

    @Test
    public void newerFirmwareGetsTheUsersAnswerWhileOldFirmwareIsOnlyTold() throws Exception {
        StandInTimeBox box = StandInTimeBox.pair();
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        box.await(0xb0, 1, 5000);
        // deviceVersion is a static shared by all tests. It is saved here and put back in finally,
        // even when an assert fails.
        int version = Constant.deviceVersion;
        try {
            // the decoder has already told old firmware to go ahead
            Constant.deviceVersion = 10101;
            UpdateDialogActivity old = Robolectric.buildActivity(UpdateDialogActivity.class).setup().get();
            assertEquals(View.GONE, old.findViewById(R.id.update_dialog_cancel).getVisibility());
            click(old.findViewById(R.id.update_dialog_ok));
            assertTrue(old.isFinishing());

            // Version 5200 takes the path where the user's answer goes to the device.
            Constant.deviceVersion = 5200;
            UpdateDialogActivity newer = Robolectric.buildActivity(UpdateDialogActivity.class).setup().get();
            click(newer.findViewById(R.id.update_dialog_cancel));
            // Cancel must send exactly one 0x91 frame with payload 0.
            List<StandInTimeBox.Frame> answers = box.await(0x91, 1, 5000);
            assertEquals(1, answers.size());
            assertArrayEquals(new byte[]{0}, answers.get(0).payload);
        } finally {
            Constant.deviceVersion = version;
            // Stops the link, and the pause lets the old reading thread end before the next test.
            SPPService.getInstance().stop();
            Thread.sleep(200);
        }
    }
}
