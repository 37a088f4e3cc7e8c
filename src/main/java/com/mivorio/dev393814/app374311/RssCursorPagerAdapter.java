/*
 * Pager adapter that builds one RSS content fragment per cursor row. It reads the row's title,
 * link, description and publication date, and passes the activity's content settings through to
 * the fragment.
 */
package com.mivorio.dev393814.app374311;

import android.support.v4.app.Fragment;

import java.util.Date;

public final class RssCursorPagerAdapter extends com.mivorio.dev393814.app374311.CursorPagerAdapter {
    final RSSClassicContentActivity activity; 
    public RssCursorPagerAdapter(RSSClassicContentActivity activity,final android.content.Context context,final android.support.v4.app.FragmentManager fm,final android.database.Cursor cursor){
        super(context,fm,cursor);
        this.activity=activity;
    }
    @Override
    public final Fragment createFragment(final android.database.Cursor c){
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no column by
        // this name.
        final String title=c.getString(c.getColumnIndexOrThrow("title"));
        final String link=c.getString(c.getColumnIndexOrThrow("link"));
		final String description=RSSClassicContentActivity.getDescription(c);
        // Stays empty when pubdate is null, empty or does not parse. Otherwise it is formatted
        // with the current time passed in as the reference.
        String displayDate="";
        final String tstmpStr=c.getString(c.getColumnIndexOrThrow("pubdate"));
        if(tstmpStr!=null&&!tstmpStr.equals("")){
            final Date tstmp=DateUtils.parseDate(tstmpStr);
            final Date now=new Date();
            if(tstmp!=null)displayDate=DateUtils.formatDisplayDate(tstmp,now);
        }
        return RSSContentFragment.newInstance(title,link,description,displayDate,this.activity.contentSettings);
    }
}
