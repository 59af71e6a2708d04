/*
 * A plain ListView; the two-argument constructor lets layout XML inflate it.
 */
package com.seltatia.projectx.xb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat list of the live panel.
 */
public class RTPullListView extends ListView {
	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
