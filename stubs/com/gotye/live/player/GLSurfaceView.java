/*
 * Stand-in for the live-video cloud's video view: a plain SurfaceView that renders nothing.
 */
package com.gotye.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView {
	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
