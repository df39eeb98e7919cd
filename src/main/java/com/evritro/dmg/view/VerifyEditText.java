/*
 * An EditText that hands its whole current text to a single listener after every edit, through a
 * TextWatcher added in the constructor.
 */
package com.evritro.dmg.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that reports each change of its content to its listener.
 */
public class VerifyEditText extends EditText {
    /**
     * One listener at a time: setting a new one replaces the old, and null stops the reports.
     */
    private inputCompleteListener listener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including deletions and setText calls, not only when
                // the input is finished.
                if (listener != null) {
                    listener.inputComplete(VerifyEditText.this, getContent());
                }
            }
        });
    }

    /**
     * The current text as a String, or "" when the field is empty.
     */
    public String getContent() {
        return getText().toString();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.listener = listener;
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText view, String content);
    }
}
