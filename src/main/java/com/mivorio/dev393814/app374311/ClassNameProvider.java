/*
 * Interface that supplies an array of class-name strings, given a Context.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;

public interface ClassNameProvider {
    String[] getClassNamesArray(Context context);
}
