package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Action provider that lists share targets, with a "see all" sub-menu when
 * there are more than fit.
 */
public class ShareActionProvider extends ActionProvider {

	/**
	 * Action provider whose share targets come from the ActivityChooserModel of historyFile.
	 */
	final Context context;
	String historyFile = "share_history.xml";

	/**
	 * Number of activities listed before the "see all" sub-menu.
	 */
	private int maxShown = 4;
	ShareEnabledCheck chooserObserver;
	private ChooserModelListener modelListener;

	private final ShareMenuClickListener clickHandler = new ShareMenuClickListener(
			this, (byte) 0);

	/**
	 * Creates a new instance.
	 * 
	 * @param context
	 *            Context for accessing resources.
	 */
	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Passes the intent to the model of the current history file.
	 * 
	 * @param intent
	 *            The intent describing the share.
	 */
	public final void recordShare(Intent intent) {
		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		dataModel.setIntent(intent);
	}

	/**
	 * Sets the file name of a file in which the share history is stored.
	 * 
	 * @param historyFile
	 *            The file name.
	 */
	public final void setHistoryFile(String historyFile) {
		this.historyFile = historyFile;
		// The listener is only attached once an observer exists, and it is created at most once.
		if (chooserObserver != null) {
			if (modelListener == null)
				modelListener = new ShareEnabledDelegate(this, (byte) 0);
			ActivityChooserModel.get(context, this.historyFile).setOnChooseActivityListener(
					modelListener);
		}
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public View onCreateActionView() {
		// Create the view and set its data model.
		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		ActivityChooserView activityChooserView = new ActivityChooserView(
				context);
		activityChooserView.setActivityChooserModel(dataModel);

		// Lookup and set the share drawable.
		TypedValue outTypedValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.actionModeShareDrawable,
				outTypedValue, true);
		Drawable drawable = context.getResources().getDrawable(
				outTypedValue.resourceId);
		activityChooserView.setShareDrawable(drawable);
		activityChooserView.setProvider(this);
		activityChooserView.setDefaultContentDescription();
		activityChooserView.updateAppearance();

		return activityChooserView;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		subMenu.clear();

		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		PackageManager packageManager = context.getPackageManager();

		int totalActivityCount = dataModel.getActivityCount();
		// With 7 targets and maxShown 4, four are shown directly, followed by a "see all" entry.
		int maxActivityCount = Math.min(totalActivityCount, maxShown);

		// Populate the sub-menu with a sub set of the activities.
		for (int i = 0; i < maxActivityCount; i++) {
			ResolveInfo activity = dataModel.getActivity(i);
			subMenu.add(0, i, i, activity.loadLabel(packageManager))
					.setIcon(activity.loadIcon(packageManager))
					.setOnMenuItemClickListener(clickHandler);
		}

		// Add a sub-menu for showing all activities as a list item.
		if (maxActivityCount < totalActivityCount) {
			// "See all" takes id and order maxActivityCount, right after the shown items, and
			// lists every target including those already shown.
			SubMenu allApps = subMenu.addSubMenu(0, maxActivityCount,
					maxActivityCount,
					context.getString(R.string.activity_chooser_view_see_all));
			for (int i = 0; i < totalActivityCount; i++) {
				ResolveInfo activity = dataModel.getActivity(i);
				allApps.add(0, i, i, activity.loadLabel(packageManager))
						.setIcon(activity.loadIcon(packageManager))
						.setOnMenuItemClickListener(clickHandler);
			}
		}
	}
}
