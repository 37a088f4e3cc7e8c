package com.mivorio.dev393814.app374311;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Share targets of an intent, one model per history file; the last chosen target comes first.
 */
public final class ActivityChooserModel {
	/**
	 * One model per history file name, shared by every caller and guarded by its own lock in get.
	 */
	private static final HashMap<String, ActivityChooserModel> models = new HashMap<String, ActivityChooserModel>();

	private final Context context;
	private Intent intent;
	private final List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
	// Chosen targets, the most recent first.
	private final List<ComponentName> history = new ArrayList<ComponentName>();
	private ChooserModelListener listener;

	private ActivityChooserModel(Context context) {
		this.context = context;
	}

	/**
	 * Returns the model of historyFile, creating it on first use.
	 */
	public static ActivityChooserModel get(Context context, String historyFile) {
		synchronized (models) {
			ActivityChooserModel model = models.get(historyFile);
			if (model == null) {
				// The static map keeps the model for the life of the process, so it holds the
				// application context, not the caller's.
				model = new ActivityChooserModel(context.getApplicationContext());
				models.put(historyFile, model);
			}
			return model;
		}
	}

	/**
	 * Sets the share intent and resolves the activities that take it.
	 */
	public void setIntent(Intent intent) {
		this.intent = intent;
		activities.clear();
		activities.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
		// Moves the chosen targets to the front, oldest first, so the most recent ends first.
		for (int i = history.size() - 1; i >= 0; i--) {
			int index = indexOf(history.get(i));
			// -1 (no longer resolves) and 0 (already first) need no move.
			if (index > 0) {
				activities.add(0, activities.remove(index));
			}
		}
	}

	/**
	 * Returns the number of share targets.
	 */
	public int getActivityCount() {
		return activities.size();
	}

	/**
	 * Returns the share target at index.
	 */
	public ResolveInfo getActivity(int index) {
		return activities.get(index);
	}

	/**
	 * Sets the listener consulted when a target is chosen.
	 */
	public void setOnChooseActivityListener(ChooserModelListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the share intent aimed at the target at index, or null where the listener handled
	 * the choice. The chosen target moves to the front.
	 */
	public Intent chooseActivity(int index) {
		ResolveInfo target = activities.get(index);
		ComponentName component = new ComponentName(target.activityInfo.packageName,
				target.activityInfo.name);
		// A copy, so the shared intent never gets a component set.
		Intent choice = new Intent(intent);
		choice.setComponent(component);
		// The listener is asked before history or order change, so a handled choice leaves both as
		// they were.
		if (listener != null && listener.onChooseActivity()) {
			return null;
		}
		// Removing first keeps each component in history at most once.
		history.remove(component);
		history.add(0, component);
		activities.add(0, activities.remove(index));
		return choice;
	}

	/**
	 * Matches on package and class name; -1 where no current target has them.
	 */
	private int indexOf(ComponentName component) {
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = activities.get(i);
			if (info.activityInfo.packageName.equals(component.getPackageName())
					&& info.activityInfo.name.equals(component.getClassName())) {
				return i;
			}
		}
		return -1;
	}
}
