package com.mivorio.dev393814.app374311;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
	final RSSContentFragment fragment;
	
	private RssWebViewClient(RSSContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The byte argument is unused; this constructor only delegates to the private one.
	 */
	RssWebViewClient(RSSContentFragment fragment, byte ignored) {
		this(fragment);
	}

	@Override
    public final void onPageFinished(WebView view, String url) {
    	fragment.pageLoading=false;
    	fragment.onPageLoadFinished();
    }	
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    	fragment.pageLoading=true;
    	fragment.onPageLoadStarted();    	
    }

    @Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url){
		// The method always returns true, so the WebView never navigates by itself. Each branch
		// either starts an intent or calls loadUrl explicitly.
		if (url.startsWith("tel:")){
			try{
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				fragment.startActivity(intent);
			}catch(Exception ex){
				view.loadUrl(url);
			}
		}else if(url.startsWith("mailto:")
			||url.startsWith("geo:")
			||url.startsWith("market://")){
			try{
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				fragment.startActivity(intent);
			}catch(Exception ex){
				view.loadUrl(url);
			}			
		}else{
			boolean isLoadingLinkInBrowser = false;
			
			// A hit type other than UNKNOWN_TYPE is taken to mean the navigation came from a
			// tapped element, which sends the link outside the WebView.
			WebView.HitTestResult hit = view.getHitTestResult();
		  	if(hit!=null && hit.getType()!=WebView.HitTestResult.UNKNOWN_TYPE){
			    isLoadingLinkInBrowser = true;
		  	}
		  	
		  	if(isLoadingLinkInBrowser){
		  		try{
		  			// Non-asset URLs go to the external opener and fall back to loadUrl if no
		  			// activity can handle them.
		  			if(!URLUtil.isAssetUrl(url)){
		  				try{
		  					ExternalLinkOpener.open(view.getContext(),url);
		  				}catch(ActivityNotFoundException ex){
		  					view.loadUrl(url);
		  				}
		  			}else{
		  				/*Let the webview try to follow inner asset url's*/
		  				view.loadUrl(url);
		  			}
		  		}catch(Exception ex){
		  			view.loadUrl(url);
		  		}
		    }else{
		    	view.loadUrl(url);
		    }
		}
		return true;
	}
}
