/*
 * After every edit, the whole text is reformatted: the spaces are stripped, then one space is put
 * before every fourth digit. The result replaces the buffer only when it differs, and a flag keeps
 * the watcher from reformatting its own replacement.
 */
package com.lorsator.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

/**
 * Bank card number field, typed as digits and shown in groups of four separated by spaces
 * ("6222 0201 2345 678"). getBankCardText gives the digits without the spaces.
 */
public class BandCardEditText extends AppCompatEditText {

    /**
     * True only while afterTextChanged writes its own formatted text. The replace call fires the
     * watcher again, and this flag makes that nested call return at once.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Digits and the grouping spaces pass the key listener's filter; the keyboard is numeric.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // The comparison skips the replace, and the extra watcher round it causes, when
                // the text is already grouped, e.g. after typing a third digit.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public String getBankCardText() {
        // The field may hold spaces, so they are dropped here, e.g. "6222 0201" gives "62220201".
        return getText().toString().replace(" ", "");
    }

    private static String format(String text) {
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // i counts digits, not characters, so nine digits get spaces before indexes 4 and 8:
            // "123456789" becomes "1234 5678 9".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
