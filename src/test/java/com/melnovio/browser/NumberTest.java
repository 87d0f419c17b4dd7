/*
 * Checks the counting animation of RiseNumberTextView by recording every text change, and checks
 * CplDataBean's unit parsing. After two seconds of looper time on a one-second count to 200, the
 * last texts must be 200 and then a single end callback. The values must never fall, and more than
 * ten values between 1 and 199 must appear. A second start with 12.5 must end showing two decimal
 * places.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.melnovio.browser.bean.CplDataBean;
import com.melnovio.browser.views.number.RiseNumberTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NumberTest extends AppTest {

    @Test
    public void riseNumberCountsUpToItsTargetThenCallsBack() {
        RiseNumberTextView number = new RiseNumberTextView(RuntimeEnvironment.getApplication());
        List<String> shown = new ArrayList<>();
        number.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        number.withNumber(200).setDuration(1000).setOnEnd(() -> shown.add("end"));
        number.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // subList takes the last two entries, so the end callback must come after the final
        // number.
        assertEquals("[200, end]", shown.subList(shown.size() - 2, shown.size()).toString());
        assertEquals(1, shown.stream().filter("end"::equals).count());
        // The loop compares neighbouring numbers and stops before the last entry, which is end and
        // not a number.
        for (int i = 1; i < shown.size() - 1; i++) {
            assertTrue(Integer.parseInt(shown.get(i - 1)) <= Integer.parseInt(shown.get(i)));
        }
        // The pattern matches 1 to 9, 10 to 99 and 100 to 199, so the starting 0 and the final 200
        // are not counted.
        assertTrue(shown.stream().filter(s -> s.matches("[1-9]|[1-9]\\d|1\\d\\d")).count() > 10);

        number.withNumber(12.5f).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("12.50", number.getText().toString());
    }

    @Test
    public void magnitudeIsTheUnitAfterTheMoney() {
        CplDataBean ad = new CplDataBean();
        ad.setShowmoney("12.5元");
        // The magnitude is the text after the amount, so 12.5元 gives 元.
        assertEquals("元", ad.getMagnitude());
    }
}
