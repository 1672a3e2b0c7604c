/*
 * Runs the text and byte helpers under Robolectric, each test on its own, with a plain Application
 * so that no app startup code runs. The tests cover e-mail matching, the MD5 digest format, hex
 * and byte conversions, splitting hex strings into chunks, and an animation taken from its
 * uploaded file through the cloud cache back into a gallery animation. The expected values below
 * define the formats, so a test that fails here means data written in the old format no longer
 * reads back.
 */
package com.renrelio.Timebox.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.bean.CloudAnimationCache;
import com.renrelio.Timebox.http.response.FileList;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.fragment.animation.model.AnimationModel;
import com.renrelio.Timebox.ui.fragment.gallery.model.GalleryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** The text and byte forms that login, chat messages and the cloud gallery rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void loginEmailCheck() {
        // Dots, a plus tag and a domain with several levels must all pass.
        assertTrue(StringUtils.matchEmail("first.last+box@mail.example.com"));
        assertFalse(StringUtils.matchEmail(""));
        // A domain without a dot is refused.
        assertFalse(StringUtils.matchEmail("user@host"));
        assertFalse(StringUtils.matchEmail("user name@mail.example"));
        // Null must give false rather than throw.
        assertFalse(StringUtils.matchEmail(null));
    }

    @Test
    public void passwordIsSentAsLowerCaseMd5() {
        // The digest is expected as 32 lowercase hex digits with no separators.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.string2MD5("123456"));
    }

    @Test
    public void chatMessageHexRoundTripAndBadInput() {
        byte[] data = {1, 0x0a, (byte) 0xff, (byte) 0x80};
        String hex = StringUtils.getFormattedText(data);
        // Each byte becomes two zero-padded lowercase digits, and 0xff must not sign-extend to
        // ffffffff.
        assertEquals("010aff80", hex);
        // Parsing also accepts uppercase digits.
        assertArrayEquals(data, StringUtils.hexStringToBytes(hex.toUpperCase()));
        // Odd length and non-hex characters both give null instead of an exception.
        assertNull(StringUtils.hexStringToBytes("0a1"));
        assertNull(StringUtils.hexStringToBytes("zz"));
        // an animation interval of 300 ms is written high byte first
        assertEquals(300, StringUtils.getShort((byte) 0x01, (byte) 0x2c));
        // The 4 counts hex characters per chunk: "0102", "0304" and a short tail "05", so three
        // arrays.
        List<byte[]> frames = StringUtils.Str2ListByteArray("0102" + "0304" + "05", 4);
        assertEquals(3, frames.size());
        assertArrayEquals(new byte[]{3, 4}, frames.get(1));
        // Joining gives back the exact string, so the short tail is kept as one byte, not padded.
        assertEquals("0102030405", StringUtils.listByteArray2Str(frames));
    }

    @Test
    public void sharedAnimationFileReadsBackAsGalleryAnimation() {
        // the file an animation is uploaded as, read back as a downloaded cloud gallery file
        AnimationData data = new AnimationData();
        data.name = "cat";
        data.interval = 300;
        // List.set needs an existing index, so aniSet must already hold at least three slots, and
        // slot 2 is read below.
        data.aniSet.set(0, frame(7));
        data.aniSet.set(1, frame(9));
        File file = new AnimationModel().getFile(data);

        CloudAnimationCache cache = StringUtils.bytesToAnimation(new FileList().setFileId("f1").setFileName("cat"), file);
        assertEquals(Constant.FILETYPE_ANI, cache.getTpyte());
        // Only the two frames set above are counted, not every slot of aniSet.
        assertEquals(2, cache.getNo());
        AnimationData back = new GalleryModel().getAnimationModel(cache);
        assertEquals(300, back.interval);
        assertArrayEquals(frame(7), back.aniSet.get(0));
        assertArrayEquals(frame(9), back.aniSet.get(1));
        // A slot never filled comes back as an empty array, not null.
        assertEquals(0, back.aniSet.get(2).length);
        // A missing file gives null rather than an exception.
        assertNull(StringUtils.bytesToAnimation(new FileList(), new File(file.getPath() + ".missing")));
    }

    private static byte[] frame(int first) {
        byte[] frame = new byte[363];
        // The first and last bytes are marked so that a shifted or truncated frame fails the
        // comparison.
        frame[0] = (byte) first;
        frame[362] = (byte) 0xff;
        return frame;
    }

    @Test
    public void fragmentTrackArrayRoundTrip() {
        int[] track = {0, 12, 3};
        // 12 checks that values with two digits survive the round trip.
        assertArrayEquals(track, StringUtils.str2IntArray(StringUtils.intArray2String(track)));
        // An empty string gives an empty list, not one empty entry.
        assertEquals(0, StringUtils.str2listStringArray("").size());
    }
}
