package com.mivorio.dev393814.app374311;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides an implementation of InputStream that skips n bytes fully
 */
final class SkipFullyInputStream extends FilterInputStream {
	  public SkipFullyInputStream(InputStream in) {
	    super(in);
	  }

	  @Override
	  public final long skip(long n) throws IOException {
	    // The loop continues until n bytes are skipped or end of stream is reached, and returns
	    // the count actually skipped.
	    long m = 0L;
	    while (m < n) {
	      long _m = in.skip(n - m);
	      if (_m == 0L) {
	        // Nothing skipped: read a byte to check for end of stream
	        if (read() < 0)
	          break;
	        // The byte read in place of a skip counts as one skipped byte.
	        _m = 1L;
	      }
	      m += _m;
	    } 
	    return m;
	  }
	}
