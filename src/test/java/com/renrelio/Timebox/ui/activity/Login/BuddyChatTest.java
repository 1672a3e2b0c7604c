/*
 * Tests buddy chat end to end: the app is logged in as A and driven through Robolectric, while B's
 * phone and A's second phone are played by raw HTTP calls to StandInServer's API and chat hosts.
 * api() sends a command with an optional login, poll()/pollOne() fetch what the chat delivers to a
 * session, and sendToA() sends B's drawings. StandInTimeBox, paired over SPPService, records the
 * frames the app sends to the device. await() drives the whole flow by idling the main looper and
 * retrying until a value appears. Server and service are stopped after each test.
 */
package com.renrelio.Timebox.ui.activity.Login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.ChatDesignEvent;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.chat.ChatNotifyActivity;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.fragment.chat.RGBMessage;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;

import io.rong.imlib.MessageTag;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;

/**
 * Buddy chat from the start: the app logs in as A; the other phone, B, is played through the
 * stand-in server's HTTP as B's app would send it.
 */
@RunWith(NativeOnceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuddyChatTest {
    /**
     * A is the app's own account; B is only ever used through HTTP. Both log in with PASSWORD.
     */
    private static final String A = "anna@example.com";
    private static final String B = "ben@example.com";
    private static final String PASSWORD = "secret7";
    /**
     * Milliseconds await() and the box's waits allow before failing.
     */
    private static final long WAIT = 10000;

    @After
    public void stop() throws InterruptedException {
        // The service and server are shared singletons, so they are stopped here so the next test
        // starts without a connection or accounts.
        SPPService.getInstance().stop();
        StandInServer.stop();
        Thread.sleep(200);
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Asking for output makes HttpURLConnection send a POST; the body is the JSON in UTF-8.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(read(http));
    }

    private static String read(HttpURLConnection http) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Reads until read() returns -1 and decodes the whole body as UTF-8 at the end, so
            // multibyte characters split across buffers stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }

    /** A command of B's app, with B's login. */
    private static JSONObject api(String command, JSONObject login, Object... fields) throws Exception {
        // With a null login no UserId or Token is sent, as for UserLogin and UserRegister. The
        // rest of the arguments are name/value pairs: api("ConfirmBuddy", b, "Email", A) posts
        // UserId, Token and Email. An odd count fails on fields[i + 1].
        JSONObject body = new JSONObject();
        if (login != null) {
            body.put("UserId", login.getIntValue("UserId"));
            body.put("Token", login.getIntValue("Token"));
        }
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        return post("http://www.api.example:8888/" + command, body);
    }

    private static JSONArray poll(String session) throws Exception {
        // One GET on the chat host's poll path for this session; the array may be empty.
        return JSON.parseArray(read((HttpURLConnection) new URL("http://im.timebox.chat/poll?token=" + session).openConnection()));
    }

    private static JSONArray pollOne(String session) throws Exception {
        // Retries until a batch is not empty, then requires exactly one message, so two messages
        // arriving together fail the test.
        JSONArray got = await(() -> {
            JSONArray batch = poll(session);
            return batch.isEmpty() ? null : batch;
        });
        assertEquals(1, got.size());
        return got;
    }

    private static JSONObject content(JSONObject message) {
        // The message content is Base64 of a UTF-8 JSON object; this returns that object.
        return JSON.parseObject(new String(Base64.decode(message.getString("content"), Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    private static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            // The looper is idled before each try, so work the app posted can produce the value.
            // The last try after the deadline fails with "waited in vain" if it is still null.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null || System.currentTimeMillis() > end) {
                assertNotNull("waited in vain", v);
                return v;
            }
            Thread.sleep(20);
        }
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View view) throws InterruptedException {
        // 350 ms clears the 300 ms window with 50 ms to spare; the idle runs what the click
        // posted.
        Thread.sleep(350);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogSaying(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.txt_msg);
            // Only a dialog that is still showing counts, and its txt_msg must match exactly.
            // Returns null when none does, so it can be handed to await().
            if (dialog.isShowing() && msg != null && text.contentEquals(msg.getText())) {
                return dialog;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        // A depth-first search that returns the first RecyclerView found in child order, the view
        // itself included.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The first activity started from `from` must be of the given type; any other fails the
        // assertion rather than being skipped.
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String toastIs(String text) {
        // Null unless the latest toast is this text, so await() keeps trying.
        return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
    }

    private static void register(String... emails) throws Exception {
        // The server starts here, so a test that never calls register() runs without it.
        StandInServer.start();
        for (String email : emails) {
            // The password goes as its MD5, and the nickname is the address's first three
            // characters: "ann" for A and "ben" for B. ReturnCode 0 is required.
            assertEquals(0, api("UserRegister", null, "Email", email, "Password", MD5Util.string2MD5(PASSWORD),
                    "Nickname", email.substring(0, 3), "Sex", "0", "Birthday", "2000-01-01").getIntValue("ReturnCode"));
        }
    }

    private static LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /**
     * Uses the form's public fields and its button; returns the main screen the login starts.
     */
    private static DeviceConnectActivity logInAsA(LoginActivity login) throws Exception {
        login.dropEditText.setText(A);
        login.text_password.setText(PASSWORD);
        click(login.findViewById(R.id.login_button));
        return next(login, DeviceConnectActivity.class);
    }

    /** A's other phone logs in and connects to the chat. */
    private static void logInElsewhereAsA() throws Exception {
        // The UserToken from this login connects a second chat session for A, which ends the app's
        // session.
        JSONObject login = api("UserLogin", null, "Email", A, "Password", MD5Util.string2MD5(PASSWORD));
        post("http://im.timebox.chat/connect", new JSONObject().fluentPut("token", login.getString("UserToken")));
    }

    @Test
    public void aLoginElsewhereEndsTheChatSessionButAfterLogOutNothingIsShown() throws Exception {
        register(A);
        Application app = RuntimeEnvironment.getApplication();
        DeviceConnectActivity main = logInAsA(launch());
        String elsewhere = app.getString(R.string.login_at_other_device);
        click(main.findViewById(R.id.more));
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recycl_more_item);
        // Row 2 of the More list logs out and returns to LoginActivity.
        click(rows.getChildAt(2).findViewById(R.id.layout_more_item));
        LoginActivity login = next(main, LoginActivity.class);
        // the chat session ended with the log out
        Thread.sleep(1500);
        // After the log out, a login elsewhere must not bring up the login_at_other_device toast;
        // 2.5 s is allowed for one to appear.
        logInElsewhereAsA();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(elsewhere, ShadowToast.getTextOfLatestToast());

        // Logged in again, the same login elsewhere must now show the toast.
        logInAsA(login);
        Thread.sleep(1500);
        logInElsewhereAsA();
        await(() -> toastIs(elsewhere));
    }

    @Test
    public void aFailedRequestReportsItsFailureOnceAndParsesNothing() throws Exception {
        // no server: every request fails
        List<Throwable> uncaught = new ArrayList<>();
        // Errors that reach no subscriber land in this list; it must stay empty, so each failure
        // is handled inside the wrapper.
        RxJavaHooks.setOnError(uncaught::add);
        try {
            List<Object> buddy = new ArrayList<>();
            // With no server, the request fails, and the subscriber must get exactly one null.
            ChatRequestWrapper.getBuddyInformation().subscribe(buddy::add);
            EditText sign = new EditText(RuntimeEnvironment.getApplication());
            GlobalApplication.getInstance().getUserInfo().setUserSign("old sign");
            sign.setText("new sign");
            // The new sign is already in the field; on failure the set_fail toast shows and the
            // field goes back to the sign the user info still holds.
            ChatRequestWrapper.setUserSign(sign, "new sign");
            await(() -> toastIs(RuntimeEnvironment.getApplication().getString(R.string.set_fail)));
            await(() -> buddy.isEmpty() ? null : buddy);
            // Waits a further 300 ms and idles again, so a second emission or a late change would
            // show in the assertions below.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList((Object) null), buddy);
            assertEquals("old sign", sign.getText().toString());
            assertEquals(new ArrayList<Throwable>(), uncaught);
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void buddiesApplyConfirmChatAndPart() throws Exception {
        register(A, B);
        StandInTimeBox box = StandInTimeBox.pair();
        // Connects to the first paired device, the box paired just above; the wait then requires
        // one 0xb0 frame to arrive within WAIT.
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        box.await(0xb0, 1, WAIT);

        // A logs in through the form and applies, once to itself
        Application app = RuntimeEnvironment.getApplication();
        DeviceConnectActivity main = logInAsA(launch());
        click(main.findViewById(R.id.home_chat));
        EditText buddyEmail = (EditText) main.findViewById(R.id.add_buddy_text_nickname);
        buddyEmail.setText(A);
        click(main.findViewById(R.id.btn_buddy_add));
        // The check against one's own email runs with no request, so the toast is there right
        // after the click.
        assertEquals(app.getString(R.string.cannot_add_myself), ShadowToast.getTextOfLatestToast());
        buddyEmail.setText(B);
        click(main.findViewById(R.id.btn_buddy_add));
        await(() -> toastIs(app.getString(R.string.apply_buddy)));

        // B, on its phone: logs in, reads the request and confirms
        JSONObject b = api("UserLogin", null, "Email", B, "Password", MD5Util.string2MD5(PASSWORD));
        String session = post("http://im.timebox.chat/connect", new JSONObject().fluentPut("token", b.getString("UserToken")))
                .getString("session");
        // The apply arrives in B's session as a text message. Its senderId is A's chat id, which
        // later messages to A are addressed to.
        JSONObject apply = pollOne(session).getJSONObject(0);
        assertEquals("IM:Text", apply.getString("objectName"));
        String idOfA = apply.getString("senderId");
        assertEquals("Apply buddy from " + A, content(apply).getString("extra"));
        JSONObject waiting = api("GetBuddyInfo", b);
        // After the apply, B sees A with BuddyFlag 2; after removal it is 0.
        assertEquals(2, waiting.getIntValue("BuddyFlag"));
        assertEquals(A, waiting.getString("Email"));
        assertEquals(0, api("ConfirmBuddy", b, "Email", A).getIntValue("ReturnCode"));

        // A is told and opens the conversation with B
        Dialog agreed = await(() -> dialogSaying(B + app.getString(R.string.chat_agree_add_buddy)));
        agreed.findViewById(R.id.btn_pos).performClick();
        ConversationActivity chat = next(main, ConversationActivity.class);

        // A sends a drawing and an animation; B receives each as sent
        int[] drawing = new int[121];
        for (int i = 0; i < drawing.length; i++) {
            // 121 opaque colours. Each product stays below 0x1000000, so the alpha byte is
            // untouched: i = 120 gives 0xfff16878.
            drawing[i] = 0xff000000 | i * 0x020301;
        }
        ChatDesignEvent design = new ChatDesignEvent();
        design.colorValues = drawing;
        EventBus.getDefault().post(design);
        JSONObject sent = pollOne(session).getJSONObject(0);
        assertEquals(idOfA, sent.getString("senderId"));
        // The first byte of the content (two hex characters) comes before the pixel bytes, so it
        // is skipped before comparing.
        String hex = new RGBMessage(Base64.decode(sent.getString("content"), Base64.NO_WRAP)).getContent();
        assertArrayEquals(ColorUtils.int2bytesRGB(drawing), StringUtils.hexStringToBytes(hex.substring(2)));

        AnimationData animation = new AnimationData();
        animation.interval = 300;
        animation.aniSet = new ArrayList<>(Arrays.asList(ColorUtils.int2bytesRGB(drawing), new byte[363]));
        EventBus.getDefault().postSticky(animation);
        hex = new RGBMessage(Base64.decode(pollOne(session).getJSONObject(0).getString("content"), Base64.NO_WRAP)).getContent();
        // After a 4-byte header (8 hex characters), frames follow at 726 hex characters each, that
        // is 363 bytes, the size of the empty second frame.
        List<byte[]> frames = StringUtils.Str2ListByteArray(hex.substring(8), 726);
        assertEquals("0202012c", hex.substring(0, 8));
        assertArrayEquals(ColorUtils.int2bytesRGB(drawing), frames.get(0));
        assertArrayEquals(new byte[363], frames.get(1));

        // B's drawing arrives in A's conversation and on the device; a tap shows it again
        byte[] bDrawing = new byte[363];
        Arrays.fill(bDrawing, (byte) 0x3c);
        sendToA(session, idOfA, bDrawing);
        // The list counts four rows once B's drawing has arrived; it is the row at position 3
        // tapped below.
        RecyclerView rows = await(() -> {
            RecyclerView list = findList(chat.getWindow().getDecorView());
            return list != null && list.getAdapter().getItemCount() == 4 ? list : null;
        });
        // The drawing also goes to the device as one 0x44 frame; the tap must send a second 0x44
        // frame with the same payload.
        box.await(0x44, 1, WAIT);
        // Robolectric does not lay out this list, so it is measured and laid out by hand; without
        // it findViewHolderForAdapterPosition() returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // a row: avatar, (name, content), avatar
        ViewGroup row = (ViewGroup) rows.findViewHolderForAdapterPosition(3).itemView;
        ((ViewGroup) row.getChildAt(1)).getChildAt(1).performClick();
        assertArrayEquals(bDrawing, box.await(0x44, 2, WAIT).get(1).payload);

        // on another screen, B's next drawing comes as a notification that opens the conversation
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Clear's button moves off the conversation to the buddy page, so B's next drawing shows
        // as notification 1.
        click(chat.findViewById(R.id.image_base_add));
        sendToA(session, idOfA, bDrawing);
        Notification shown = await(() -> shadowOf(notifications).getNotification(1));
        // The notification's intent opens ChatNotifyActivity, which must go on to
        // ConversationActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        ChatNotifyActivity notify = Robolectric.buildActivity(ChatNotifyActivity.class, opens).setup().get();
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(notify).getNextStartedActivity().getComponent().getClassName());

        // there A renames B and sets a sign, as a closing keyboard sends them; both show after a new start
        ChatRequestWrapper.setRename((EditText) chat.findViewById(R.id.tv_target_user_name), "Benny");
        await(() -> toastIs(app.getString(R.string.set_ok)));
        // Reset so the second await sees only the toast from setting the sign, not the one left by
        // the rename.
        ShadowToast.reset();
        ChatRequestWrapper.setUserSign((EditText) chat.findViewById(R.id.tv_self_info), "On air");
        await(() -> toastIs(app.getString(R.string.set_ok)));

        // there Clear: Cancel keeps the 5 messages, OK empties the conversation opened again
        ConversationActivity kept = clearHistory(chat, R.id.btn_neg);
        // Cancel keeps the history: the reopened conversation must still list five rows.
        await(() -> findList(kept.getWindow().getDecorView()).getAdapter().getItemCount() == 5 ? kept : null);
        click(kept.findViewById(R.id.image_base_add));
        ConversationActivity cleared = clearHistory(kept, R.id.btn_pos);
        assertEquals(0, findList(cleared.getWindow().getDecorView()).getAdapter().getItemCount());
        // Clearing the login info makes the next launch log in through the form again, so the
        // rename and sign must come from what was stored or from the server.
        GlobalApplication.getInstance().clearLoginInfo();
        DeviceConnectActivity restarted = logInAsA(launch());
        click(restarted.findViewById(R.id.home_chat));
        ConversationActivity again = next(restarted, ConversationActivity.class);
        click(again.findViewById(R.id.image_base_add));
        assertEquals("Benny", ((TextView) again.findViewById(R.id.tv_target_user_name)).getText().toString());
        assertEquals("On air", ((TextView) again.findViewById(R.id.tv_self_info)).getText().toString());
        // The pending chat message to B is a notice named "Buddy update".
        assertEquals("Buddy update", content(pollOne(session).getJSONObject(0)).getString("name"));

        // A removes B, who is told
        click(again.findViewById(R.id.chat_relation_fragment_remove_buddy));
        // Confirms removal in the latest dialog; the toast joins chat_delete_buddy and success.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        await(() -> toastIs(app.getString(R.string.chat_delete_buddy) + app.getString(R.string.success)));
        JSONObject removed = pollOne(session).getJSONObject(0);
        assertEquals("Remove buddy from " + A, content(removed).getString("extra"));
        assertEquals(0, api("GetBuddyInfo", b).getIntValue("BuddyFlag"));

        // A applies again and B refuses
        buddyEmail = (EditText) again.findViewById(R.id.add_buddy_text_nickname);
        buddyEmail.setText(B);
        click(again.findViewById(R.id.btn_buddy_add));
        await(() -> toastIs(app.getString(R.string.apply_buddy)));
        // Consumes the new apply message so the session is empty again.
        pollOne(session);
        assertEquals(0, api("RefuseBuddy", b, "Email", A).getIntValue("ReturnCode"));
        // B's refusal reaches the app as a dialog naming B.
        await(() -> dialogSaying(B + app.getString(R.string.chat_refuse_add_buddy)));
    }

    /** On the buddy page: Clear, a button of its dialog, then back to the conversation. */
    private static ConversationActivity clearHistory(ConversationActivity page, int button) throws Exception {
        View clear = page.findViewById(R.id.image_base_add);
        // Clear must be visible on the page; otherwise the click would do nothing and no dialog
        // would be found.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        dialogSaying(page.getString(R.string.chat_clear_chat_history)).findViewById(button).performClick();
        // Back closes the buddy page; next() then requires a newly started ConversationActivity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return next(page, ConversationActivity.class);
    }

    private static void sendToA(String session, String idOfA, byte[] rgb) throws Exception {
        // One byte 1 comes before the colours, in the same layout the app's own drawings are read
        // with.
        String hex = StringUtils.getFormattedText((byte) 1).concat(StringUtils.getFormattedText(rgb));
        JSONObject message = new JSONObject();
        message.put("token", session);
        message.put("targetId", idOfA);
        message.put("conversationType", "PRIVATE");
        // The object name is taken from RGBMessage's own tag, so it matches the type the app
        // decodes.
        message.put("objectName", RGBMessage.class.getAnnotation(MessageTag.class).value());
        message.put("content", Base64.encodeToString(RGBMessage.obtain(hex).encode(), Base64.NO_WRAP));
        message.put("pushContent", "new message");
        // The server answers a sent message with sentTime; its absence means the send was refused.
        assertTrue(post("http://im.timebox.chat/send", message).containsKey("sentTime"));
    }
}
