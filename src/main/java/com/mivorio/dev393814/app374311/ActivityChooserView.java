package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

/**
 * Action bar view of ShareActionProvider: shows the share drawable and, clicked, a popup of the
 * model's targets; picking one starts it.
 */
public class ActivityChooserView extends ImageButton implements View.OnClickListener,
		PopupMenu.OnMenuItemClickListener {
	private ActivityChooserModel dataModel;
	private ShareActionProvider provider;

	public ActivityChooserView(Context context) {
		// Styled as an action bar button.
		super(context, null, android.R.attr.actionButtonStyle);
		setOnClickListener(this);
	}

	/**
	 * Sets the model whose targets are listed.
	 */
	public void setActivityChooserModel(ActivityChooserModel dataModel) {
		this.dataModel = dataModel;
	}

	/**
	 * Sets the drawable shown.
	 */
	public void setShareDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}

	/**
	 * Sets the provider whose context starts the chosen target.
	 */
	public void setProvider(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * Sets the content description.
	 */
	public void setDefaultContentDescription() {
		setContentDescription(getContext().getString(R.string.share_using));
	}

	/**
	 * Refreshes the view from the model: enabled while there is a target.
	 */
	public void updateAppearance() {
		// Disabled with no targets, so no empty popup can open.
		setEnabled(dataModel.getActivityCount() > 0);
	}

	@Override
	public void onClick(View v) {
		PopupMenu popup = new PopupMenu(getContext(), this);
		Menu menu = popup.getMenu();
		PackageManager packageManager = getContext().getPackageManager();
		// The item id is the target's index in the model.
		for (int i = 0; i < dataModel.getActivityCount(); i++) {
			menu.add(0, i, i, dataModel.getActivity(i).loadLabel(packageManager));
		}
		popup.setOnMenuItemClickListener(this);
		popup.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The popup is rebuilt on every click, so ids match the model's order even though each
		// choice reorders it.
		Intent launchIntent = dataModel.chooseActivity(item.getItemId());
		// Null when the model's listener handled the choice.
		if (launchIntent != null) {
			provider.context.startActivity(launchIntent);
		}
		// The click is always consumed.
		return true;
	}
}
