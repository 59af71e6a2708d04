/*
 * Hands the delete key to the editor-action listener first, then lets EditText's default handling
 * run, so the listener acts before any character is removed.
 */
package com.seltatia.projectx.xb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The chat input. It reports the delete key to its editor-action listener as action
 * KeyEvent.KEYCODE_DEL (67).
 */
public class DelEditText extends EditText {
	public DelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			onEditorAction(KeyEvent.KEYCODE_DEL);
		}
		return super.onKeyDown(keyCode, event);
	}
}
