/*
 * Chooser listener that asks the provider's chooserObserver whether sharing is handled, and
 * answers false when no observer is set.
 */
package com.mivorio.dev393814.app374311;

/**
 * Delegate implementation of ChooserModelListener that forwards to the provider's ShareEnabledCheck
 */
final class ShareEnabledDelegate implements ChooserModelListener {
	final ShareActionProvider provider;
	
	private ShareEnabledDelegate(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareEnabledDelegate(ShareActionProvider provider, byte ignored) {
		this(provider);
	}
	
	/* (non-Javadoc)
	 * @see com.mivorio.dev393814.app374311.ChooserModelListener#onChooseActivity()
	 */
	@Override
	public final boolean onChooseActivity() {
		boolean isEnabled = false;
        // A null observer means none was registered, so the default false is returned.
        if (provider.chooserObserver != null) {
            isEnabled = provider.chooserObserver.isShareEnabled();
        }
        return isEnabled;
	}
}
