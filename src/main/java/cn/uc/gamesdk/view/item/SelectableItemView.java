/*
 * Builds a list or tab item: an outer LinearLayout holds a vertical inner container with a 30 dip
 * icon above a single-line label, all styled from an ItemStyle. Each constructor stores the
 * context and item count before initViews creates the children. The count must be set before
 * initViews for the fixed 60 dip container width to apply. applySelection switches the label
 * between the style's two text colours and sets or clears the selected background on the outer
 * view. setWidthByPieces sizes the whole item as a share of the shorter screen side.
 */
package cn.uc.gamesdk.view.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.entity.ui.style.ItemStyle;
import cn.uc.gamesdk.view.ResourceHelper;

import com.velreren.zsqz2.uc.R;

public class SelectableItemView extends LinearLayout {

	/**
	 * R.id.textField
	 */
	public static final int textFieldId;

	/**
	 * R.id.game_gl_surfaceview
	 */
	public static final int surfaceViewId;

	// 包含图标和文字的内部线性布局器
	private LinearLayout container;
	private ImageView icon;
	private TextView label;
	/**
	 * Both drawables are obtained once in initViews from the style and reused on every
	 * applySelection call.
	 */
	private Drawable normalIcon, selectedBackground;
	private int normalColor, selectedColor;

	private Context context;

	static {
		textFieldId = R.id.textField;
		surfaceViewId = R.id.game_gl_surfaceview;
	}

	// 添加一个计数
	private int itemCount;

	public LinearLayout getContainer() {
		return container;
	}

	public SelectableItemView(Context context, ItemStyle style) {
		this(context, style, 0);
	}

	/**
	 * A positive itemCount gives the inner container a fixed 60 dip width. Zero or less leaves it
	 * at full parent width.
	 */
	public SelectableItemView(Context context, ItemStyle style, int itemCount) {
		super(context);

		this.context = context;
		this.itemCount = itemCount;
		initViews(style);
	}

	/**
	 * itemCount is still 0
	 * when initViews runs, so no fixed width is applied.
	 */
	public SelectableItemView(Context context, ItemStyle style, String text) {
		super(context);

		this.context = context;
		initViews(style);
		label.setText(text);
		this.itemCount = 0;
	}

	/**
	 * Goes through the two-argument constructor, so itemCount is 0 and no fixed width is applied.
	 */
	public SelectableItemView(Context context) {
		this(context, new ItemStyle());
	}

	// 初始化列表项
	private void initViews(ItemStyle style) {

		// 线性布局器
		container = new LinearLayout(context);
		// The container fills the outer view's width. Its vertical padding is fixed at 3 dip top
		// and 1 dip bottom, while the left and right padding come from the style.
		LinearLayout.LayoutParams containerParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置列表项的边间距
		container.setPadding(ResourceHelper.dipToPx(style.getLeftPadding()), ResourceHelper.dipToPx(3),
				ResourceHelper.dipToPx(style.getRightPadding()), ResourceHelper.dipToPx(1));

		containerParams.gravity = Gravity.CENTER_HORIZONTAL;
		containerParams.weight = 1;
		// 设置宽度像素
		if (itemCount > 0)
			containerParams.width = ResourceHelper.dipToPx(60);
		container.setLayoutParams(containerParams);
		// 竖向布局
		container.setOrientation(LinearLayout.VERTICAL);

		// 列表项图标
		icon = new ImageView(context);
		LinearLayout.LayoutParams iconParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 1 dip top margin adds to the container's 3 dip top padding, so the icon sits 4 dip
		// below the item's top edge.
		iconParams.setMargins(0, ResourceHelper.dipToPx(1), 0, 0);
		// 设置列表项的图标大小
		iconParams.width = ResourceHelper.dipToPx(30);
		iconParams.height = ResourceHelper.dipToPx(30);
		iconParams.gravity = Gravity.CENTER_HORIZONTAL;

		icon.setLayoutParams(iconParams);

		icon.setId(textFieldId);
		normalIcon = ResourceHelper.getDrawable(style.getIcon());
		selectedBackground = ResourceHelper.getDrawable(style.getSelectedBackground());

		// 设置列表项的图标
		icon.setImageDrawable(normalIcon);
		container.addView(icon);

		// 列表项标签文件设置
		label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.gravity = Gravity.CENTER;

		// Both colours are kept so applySelection can switch either way later without the style
		// object.
		normalColor = style.getTextColor();
		selectedColor = style.getSelectedTextColor();

		// 设置文字颜色
		label.setTextColor(normalColor);
		// 设置单行显示
		label.setSingleLine(true);
		// 设置文本
		label.setText(style.getText());
		label.setLayoutParams(labelParams);
		// 设置文字大小
		label.setTextSize(style.getTextSize());
		label.setId(surfaceViewId);

		container.addView(label);

		// 线性布局器布局在 外围大线性布局器中
		addView(container);
	}

	public ImageView getIcon() {
		return icon;
	}

	public TextView getLabel() {
		return label;
	}

	/**
	 * Selecting sets the selected text colour and background and leaves the icon as it is.
	 * Deselecting restores the normal colour and icon and removes the background.
	 */
	public void applySelection(boolean selected) {
		if (selected) {
			label.setTextColor(selectedColor);
			setBackgroundDrawable(selectedBackground);
		} else {
			label.setTextColor(normalColor);
			icon.setImageDrawable(normalIcon);
			setBackgroundDrawable(null);
		}
	}

	/**
	 * Taking the shorter side gives the same result in portrait and landscape. For example, a 1280
	 * x 720 display gives 720 either way.
	 */
	private int getMinScreenSide() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels < dm.heightPixels ? dm.widthPixels
				: dm.heightPixels;
	}

	/**
	 * Example: shorter side 720 px and pieces = 4 give 180 px per item. pieces <= 0 is ignored to avoid
	 * dividing by zero. Layout params must already be set, which happens once this view has been
	 * added to a parent.
	 */
	public void setWidthByPieces(int pieces) {
		if (pieces > 0) {
			getLayoutParams().width = getMinScreenSide() / pieces;
		}
	}
}
