/*
 * Checks that an RGBMessage carrying a drawing comes back with the same content after it is
 * encoded and rebuilt from those bytes, and after it is written to a Parcel and read back through
 * CREATOR, which must also keep the sender and leave the mention info null.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A drawing sent to the buddy: the chat message survives the wire and a parcel unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RGBMessageTest {
    /**
     * An opaque content string; the tests only compare it verbatim.
     */
    private static final String PICTURE = "01ff00aa0000ff";

    @Test
    public void encodedMessageIsRebuiltByTheReceiver() {
        // obtain builds the outgoing message, encode gives its bytes, and the byte constructor
        // rebuilds it as a receiver would.
        RGBMessage received = new RGBMessage(RGBMessage.obtain(PICTURE).encode());
        assertEquals(PICTURE, received.getContent());
    }

    @Test
    public void parcelKeepsContentAndSenderAndLeavesAbsentMentionsAbsent() {
        RGBMessage sent = RGBMessage.obtain(PICTURE);
        sent.setUserInfo(new UserInfo("42", "Ann", Uri.parse("file:///data/head.jpg")));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because createFromParcel reads from the current
        // position, which is at the end after writing.
        parcel.setDataPosition(0);

        RGBMessage back = RGBMessage.CREATOR.createFromParcel(parcel);
        // The message has already been read out, so the parcel can go back to the pool before the
        // checks.
        parcel.recycle();
        assertEquals(PICTURE, back.getContent());
        assertEquals("42", back.getUserInfo().getUserId());
        assertEquals("Ann", back.getUserInfo().getName());
        assertEquals(Uri.parse("file:///data/head.jpg"), back.getUserInfo().getPortraitUri());
        // No mention info was set on the sent message, so none may appear after the round trip.
        assertNull(back.getMentionedInfo());
    }
}
