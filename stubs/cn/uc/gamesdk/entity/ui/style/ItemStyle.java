package cn.uc.gamesdk.entity.ui.style;

import android.graphics.Color;

/**
 * Stand-in for UC's SDK, which no registry serves: how a menu item looks. Icon and selected
 * background name framework drawables; the defaults show dark grey text, white on blue when selected.
 */
public class ItemStyle {
	private int leftPadding = 5, rightPadding = 5;
	private int icon = android.R.drawable.ic_menu_info_details;
	private int selectedBackground = android.R.color.holo_blue_dark;
	private int textColor = Color.DKGRAY, selectedTextColor = Color.WHITE;
	private String text = "";
	private float textSize = 12;

	public int getLeftPadding() {
		return leftPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}

	public int getIcon() {
		return icon;
	}

	public int getSelectedBackground() {
		return selectedBackground;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getTextSize() {
		return textSize;
	}
}
