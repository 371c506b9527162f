/*
 * Checks NoticeCardActivity against values held in ConfigStore. The notice text comes from the
 * JSON stored under "custom_config", and JSON that cannot be parsed leaves the text view empty.
 * Both buttons finish the activity, but only the confirm button writes today's date under
 * "notice_disable_date". Each test writes its keys before setup() so the activity sees them when
 * it is created.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class NoticeCardActivityTest {
    @Test
    public void showsTheNotice() {
        ConfigStore.put("custom_config", "{\"notice\":\"Maintenance tonight\"}");
        NoticeCardActivity activity = Robolectric.buildActivity(NoticeCardActivity.class).setup().get();
        assertEquals("Maintenance tonight", activity.notice.getText().toString());
    }

    @Test
    public void brokenConfigShowsNoText() {
        // "{notice" is not valid JSON, so this covers the parse-failure path rather than a missing
        // key.
        ConfigStore.put("custom_config", "{notice");
        NoticeCardActivity activity = Robolectric.buildActivity(NoticeCardActivity.class).setup().get();
        assertEquals("", activity.notice.getText().toString());
    }

    @Test
    public void confirmButtonHidesTheCardTodayAndCloseOnlyCloses() {
        ConfigStore.put("custom_config", "{\"notice\":\"Hi\"}");
        // The date is cleared first, so the empty-string check after the close click shows that
        // close wrote nothing.
        ConfigStore.put("notice_disable_date", "");
        NoticeCardActivity closed = Robolectric.buildActivity(NoticeCardActivity.class).setup().get();
        closed.findViewById(com.mianmiTV.yi.R.id.close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals("", ConfigStore.getString("notice_disable_date", ""));
        NoticeCardActivity confirmed = Robolectric.buildActivity(NoticeCardActivity.class).setup().get();
        confirmed.findViewById(com.mianmiTV.yi.R.id.confirm).performClick();
        assertTrue(confirmed.isFinishing());
        // The expected value is formatted with the yyyy-MM-dd pattern in the default locale, so
        // the stored date must use exactly that format.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), ConfigStore.getString("notice_disable_date", ""));
    }
}
