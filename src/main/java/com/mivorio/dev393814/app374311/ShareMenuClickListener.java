/*
 * Menu click listener that asks the ActivityChooserModel, for the provider's context and history
 * file, to choose the activity matching the clicked item's id. It then starts the returned intent.
 */
package com.mivorio.dev393814.app374311;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Delegate for menu on-click listener
 */
final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;
	private ShareMenuClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareMenuClickListener(ShareActionProvider provider, byte ignored) {
		this(provider);
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener#onMenuItemClick(com.actionbarsherlock.view.MenuItem)
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
        final Intent launchIntent = ActivityChooserModel.get(provider.context, provider.historyFile)
                .chooseActivity(item.getItemId());
        // No activity is started when the model returns null, but the click is still reported as
        // handled by returning true.
        if (launchIntent != null) {
            provider.context.startActivity(launchIntent);
        }
        return true;
	}
}
