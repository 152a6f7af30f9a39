package cn.uc.gamesdk.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for UC's SDK, which no registry serves: dp to pixels and framework drawables.
 */
public class ResourceHelper {
	public static int dipToPx(int dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static Drawable getDrawable(int id) {
		return Resources.getSystem().getDrawable(id);
	}
}
