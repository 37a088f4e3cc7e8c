/*
 * Feeds a FragmentPagerAdapter from a Cursor, one page per row, and builds each page's fragment
 * with the subclass's createFragment while the cursor is positioned on that row. Page ids come
 * from the cursor's _id column. objectToId records which row id each live page object belongs to,
 * so getItemPosition can look that id up in positionMap. A null cursor makes the adapter empty
 * rather than failing.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected Cursor cursor;
    protected HashMap<Object, Integer> objectToId;
    protected boolean cursorValid;
    protected int idColumn;
    protected SparseIntArray positionMap;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        boolean hasCursor = (cursor != null);
        this.objectToId = new HashMap<Object, Integer>();
        this.cursor = cursor;
        this.cursorValid = hasCursor;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column.
        // With no cursor the column is -1 and is never read, because cursorValid is false.
        this.idColumn = hasCursor ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public int getCount() {
        if (this.cursorValid) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (this.cursorValid) {
            this.cursor.moveToPosition(position);
            return createFragment(this.cursor);
        }
        return null;
    }

    /**
     * FragmentPagerAdapter names its fragments by this id, so a row keeps its fragment by _id
     * rather than by position. The int is widened to long, and the position is returned instead
     * when the cursor is invalid or the move fails.
     */
    public long getItemId(int position) {
        if (this.cursorValid) {
            boolean moved = this.cursor.moveToPosition(position);
            if (moved) {
                return this.cursor.getInt(this.idColumn);
            }
        }
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        Integer key = this.objectToId.get(object);
        if (key != null && this.positionMap != null) {
            return this.positionMap.get(key, POSITION_NONE);
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.cursorValid) {
            boolean moved = this.cursor.moveToPosition(position);
            if (moved) {
                int id = this.cursor.getInt(this.idColumn);
                Object obj = super.instantiateItem(container, position);
                // Recorded after super has created or reattached the fragment, so that
                // getItemPosition and destroyItem can find it.
                this.objectToId.put(obj, id);
                return obj;
            }
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry keeps objectToId from holding on to destroyed pages.
        this.objectToId.remove(object);
        super.destroyItem(container, position, object);
    }
}
