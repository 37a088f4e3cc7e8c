/*
 * Runnable that shows a short toast with the stored text, using the service as the context, when
 * it is run.
 */
package com.mivorio.dev393814.app374311;

import android.widget.Toast;

/**
 * Runs Toasts in service
 */
final class ToastRunnable implements Runnable {
   final RssService mService;
   String mText;

   public ToastRunnable(RssService service, String text) {
       mService = service;
       mText = text;
   }

   @Override
   public final void run() {
       Toast.makeText(mService, mText, Toast.LENGTH_SHORT).show();
   }
}
