package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.fensaza.cheweidai.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvitationCopyTest {
    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        StringUtil.copy(context, "AB12CD");
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
