/*
 * Robolectric tests for SelectableItemView, built from an ItemStyle. They check the icon and label
 * text, how selection swaps text colour and background and then restores them, and the two ways
 * its width is fixed: by an item count, or by dividing the screen's shorter side.
 */
package cn.uc.gamesdk.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import cn.uc.gamesdk.entity.ui.style.ItemStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectableItemViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the text is set, so colours, icon and background keep ItemStyle's defaults.
	 */
	private static ItemStyle style(String text) {
		ItemStyle style = new ItemStyle();
		style.setText(text);
		return style;
	}

	@Test
	public void itemShowsTheStyleIconAndTextOrTheGivenText() {
		SelectableItemView item = new SelectableItemView(context, style("背包"));
		assertNotNull(item.getIcon().getDrawable());
		assertEquals("背包", item.getLabel().getText().toString());

		// A third String argument replaces the style's text on the label.
		assertEquals("商城", new SelectableItemView(context, style("背包"), "商城").getLabel().getText().toString());
	}

	@Test
	public void selectionSwapsTextColourAndBackgroundAndBack() {
		ItemStyle style = style("背包");
		SelectableItemView item = new SelectableItemView(context, style);
		// The drawable is kept so the test can show that deselecting leaves the same icon object
		// in place.
		Object icon = item.getIcon().getDrawable();

		item.applySelection(true);
		assertEquals(style.getSelectedTextColor(), item.getLabel().getCurrentTextColor());
		assertNotNull(item.getBackground());

		item.applySelection(false);
		assertEquals(style.getTextColor(), item.getLabel().getCurrentTextColor());
		assertNull(item.getBackground());
		assertSame(icon, item.getIcon().getDrawable());
	}

	@Test
	public void widthIsFixedByCountOrByPiecesOfTheShorterSide() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SelectableItemView counted = new SelectableItemView(context, style("a"), 3);
		// The expected width is 60 dp rounded as (int)(60 * density + 0.5); at density 2 that is
		// 120 px.
		assertEquals((int) (60 * dm.density + 0.5f), counted.getContainer().getLayoutParams().width);
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT,
				new SelectableItemView(context, style("b")).getContainer().getLayoutParams().width);

		SelectableItemView item = new SelectableItemView(context, style("c"));
		// Adding the item to a LinearLayout gives it layout params, which setWidthByPieces
		// changes.
		new LinearLayout(context).addView(item);
		item.setWidthByPieces(4);
		// On a 480×800 screen, 4 pieces give 480 / 4 = 120 px.
		assertEquals(Math.min(dm.widthPixels, dm.heightPixels) / 4, item.getLayoutParams().width);
		// Zero pieces leaves the earlier width unchanged instead of dividing by zero.
		item.setWidthByPieces(0);
		assertEquals(Math.min(dm.widthPixels, dm.heightPixels) / 4, item.getLayoutParams().width);
	}
}
