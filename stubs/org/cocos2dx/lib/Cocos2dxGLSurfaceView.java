package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for cocos2d-x's GL view, which no registry serves: it holds the text field and draws nothing.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
	private Cocos2dxEditText mTextField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText view) {
		mTextField = view;
	}

	public Cocos2dxEditText getTextField() {
		return mTextField;
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
