/*
 * Checks two utilities in a Robolectric environment. ToolUtil.isInTime must give 0 for inverted
 * "HH:mm-HH:mm" ranges built around the current time, and FitnessUtils.readExternal must return a
 * multi-byte text unchanged.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.weltario.acount.utils.FitnessUtils;
import com.weltario.acount.utils.ToolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A range "HH:mm-HH:mm" whose ends lie the given minutes from now. */
    static String range(int beginMinutes, int endMinutes) {
        // The format uses the default time zone, so at 12:00 range(3, 2) gives "12:03-12:02". Both
        // ends come from a single clock read.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();
        return f.format(now + beginMinutes * 60000L) + "-" + f.format(now + endMinutes * 60000L);
    }

    @Test
    public void rangeAcrossMidnightHoldsBothSides() {
        // 开始晚于结束的区间跨过零点：现在在开始之后，或在结束之前
        assertEquals(0, ToolUtil.isInTime(range(-1, -2)));
        assertEquals(0, ToolUtil.isInTime(range(3, 2)));
    }

    @Test
    public void readExternalKeepsCharactersAcrossReads() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        // These are 1200 characters taking 3600 UTF-8 bytes, three each, so any read boundary that
        // is not a multiple of three bytes splits a character.
        String text = "记账".repeat(600);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(text, FitnessUtils.readExternal(file.getPath()));
    }
}
