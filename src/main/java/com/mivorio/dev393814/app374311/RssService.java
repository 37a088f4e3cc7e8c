/*
 * IntentService that refreshes one feed per intent on its worker thread: it downloads the URL,
 * picks FeedParser rules and parses the stream into an RssEntry bound to the channel id. Before
 * fetching it broadcasts FEED_STARTING and records the start time per channel. Afterwards it may
 * delete rows older than that time, and it broadcasts FEED_PROCESSED when the static serviceCount
 * drops to 0. Failures are shown as toasts through a Handler made on the main thread in onCreate.
 * The static activeParser holds the parser in use so onDestroy can abort a parse that is still
 * running.
 */
package com.mivorio.dev393814.app374311;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.xmlfeed.parser.FeedParseException;
import com.xmlfeed.parser.FeedParser;
import com.xmlfeed.parser.rules.Rule;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class RssService extends IntentService {
	private static FeedParser activeParser = null; // parser of the running refresh, stopped in onDestroy
	private static int serviceCount = 0; // number in process of refresh
	
	/**
	 * Set from the CHANNEL_ID extra; Bundle.getLong yields 0 when that extra is missing.
	 */
	private long channelId = -1; // id of current RssChannel
	private String url = ""; // url of current rss feed
	private WeakReference<Handler> handlerRef = null; // main thread handler used to post messages
	/**
	 * Recreated for each intent with the channel id and media flags; FeedParser hands parsed items
	 * to it.
	 */
	private RssEntry itemSaver = null;
	private EntryFieldParser parserBuilder = new EntryFieldParser();


	public RssService() {
		super("RssService");
	}

	/**
	 * Toasts run on the main thread; a message is dropped if the handler has been collected.
	 */
	private void postMessage(String mes) {
		if (handlerRef != null) {
			  Handler h = handlerRef.get();
			if (h != null) {
				h.post(new ToastRunnable(this,mes));
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs on the main thread, so this Handler posts to the main looper while
		// onHandleIntent runs on the worker thread.
		handlerRef = new WeakReference<Handler>(new Handler());
	}

	@Override
	public void onDestroy() {
		if (activeParser != null) {
			// Stops a parse still blocked in parse() when the service is torn down.
			activeParser.abort();
			activeParser = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
            Bundle extras = intent.getExtras();
            url = "";
            // Intents without extras do nothing: no broadcasts, no fetch and no count change.
            if(extras != null) {
                channelId = extras.getLong("CHANNEL_ID");
                url = extras.getString("URL");
                boolean rssMediaSupport = extras.getBoolean("MEDIA_SUPPORT");
                boolean flickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);
                boolean youTubeFeed = extras.getBoolean("YOU_TUBE_FEED", false);

                // media support is off for YouTube feeds
                if (youTubeFeed) rssMediaSupport = false;

                // Sent before the fetch starts, carrying the URL and STARTING set to true.
                Intent broadcastIntent = new Intent();
                broadcastIntent
                        .setAction(RSSActivityBase.FEED_STARTING);
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra("URL", url);
                broadcastIntent.putExtra("STARTING", true);
                sendBroadcast(broadcastIntent);

                serviceCount++;
                // Taken before any download and reused below as the last_update cutoff for
                // deleting rows; it is also saved in RssRefreshDates under the channel id as a
                // string key, e.g. "42".
                String strDateBeforeRefresh = DateUtils.getCurrentDate();

                String strChannelId = String.valueOf(channelId);
                SharedPreferences dates = getSharedPreferences("com.mivorio.dev393814.app374311.RssRefreshDates", MODE_PRIVATE);
                if (dates != null) {
                    SharedPreferences.Editor editor = dates.edit();
                    if (editor != null) {
                        editor.putString(strChannelId, strDateBeforeRefresh);
                        editor.commit();
                    }
                }

                boolean feedParsed = false; // set once a parse has run to its end
                // Flickr feeds take the second branch, which skips format sniffing and always uses
                // RSS 2.0 rules with media on.
                if (!flickrActivity) {

                    ContentResolver cr = getContentResolver();
                    // A Pinterest URL marks the entries as pins, whose larger image becomes the
                    // media link.
                    boolean pinterestFeed = url != null && !url.equals("") && url.contains("www.pinterest.com");
                    // rssMediaSupport was already cleared for YouTube feeds, so RssEntry processes
                    // media when the extra asked for it or the feed is a YouTube one.
                    boolean processMedia = rssMediaSupport || youTubeFeed;
                    itemSaver = new RssEntry(cr, channelId, processMedia, pinterestFeed);

                    // The user agent is set both as a system property and as the client's
                    // http.useragent parameter.
                    System
                            .setProperty(
                                    "httpclient.useragent",
                                    "Mozilla/5.0 (com.mivorio.dev393814.app374311)");

                    HttpClient client = new DefaultHttpClient();
                    HttpParams params = client.getParams();
                    try {
                        HttpGet get = new HttpGet(url);
                        // 10 * 1000 ms gives a 10-second socket timeout.
                        params.setParameter("http.socket.timeout", new Integer(10 * 1000));
                        params.setParameter("http.useragent",
                                "Mozilla/5.0 (com.mivorio.dev393814.app374311)");

                        // With redirects off, a 3xx reply is not followed; its code is below 400,
                        // so its body is read and parsed as the feed.
                        HttpClientParams.setRedirecting(params, false);

                        HttpResponse res = client.execute(get);
                        // Any 4xx or 5xx status becomes an IOException whose message is the status
                        // line, such as the one for a 404, and the outer handler shows it as a
                        // toast.
                        if (res.getStatusLine().getStatusCode() >= 400)
                            throw new IOException(res.getStatusLine().toString());
                        InputStream inputStream = res.getEntity().getContent();

                        Header contentEncoding = res.getFirstHeader("Content-Encoding");
                        if (contentEncoding != null
                                && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                            // GZIPInputStream reads the gzip header in its constructor, so a bad
                            // header throws here; the raw stream is closed first and the exception
                            // goes on to the outer IOException handler.
                            try {
                                inputStream = new GZIPInputStream(inputStream);
                            } catch (IOException e) {
                                inputStream.close();
                                throw e;
                            }
                        }

                        PushbackInputStream in = null;
                        try {
                            // Up to 1024 bytes are read to sniff the format and then pushed back,
                            // so the parser sees the stream from its start; the 1024-byte pushback
                            // buffer matches the read size, so unread always fits.
                            SkipFullyInputStreamCopy skipCopy = new SkipFullyInputStreamCopy(inputStream);
                            in = new PushbackInputStream(skipCopy, 1024);

                            int len = 1024;
                            byte[] bytes = new byte[len];
                            int nread = in.read(bytes);
                            // The string spans the whole buffer, so when fewer bytes arrive its
                            // tail holds zero bytes that match no tag.
                            String firstbit = new String(bytes);
                            // the feed type is detected from the first bytes of the content
                            boolean bRDF = firstbit.contains("<rdf:RDF");
                            boolean bAtom = firstbit.contains("<feed");
                            boolean bRSS = firstbit.contains("<rss");

                            // read returns -1 on an empty body, in which case nothing is pushed
                            // back.
                            if (nread > 0) {
                                in.unread(bytes, 0, nread);
                            }

                            // Example: content opening with "<rss version=" sets only bRSS and
                            // gets Rss20EntryRules; content with none of the three tags gets both
                            // RSS and Atom rules.
                            if (!bRDF && !bAtom && !bRSS) {
                                // nothing recognised: try both RSS and Atom
                                bRSS = true;
                                bAtom = true;
                            }

                            ArrayList<Rule> rules = new ArrayList<Rule>();
                            // RDF feeds add two rule sets, RdfParser and RdfItemParser; a head
                            // that matches several tags collects rules for each one.
                            if (bRDF) {
                                parserBuilder.collectFields(rules, new RdfParser(), rssMediaSupport, youTubeFeed, true);
                                parserBuilder.collectFields(rules, new RdfItemParser(), rssMediaSupport, youTubeFeed, true);
                            }
                            if (bRSS) {
                                parserBuilder.collectFields(rules, new Rss20EntryRules(rssMediaSupport), rssMediaSupport, youTubeFeed, true);
                            }
                            if (bAtom) {
                                parserBuilder.collectFields(rules,  new AtomParser(), rssMediaSupport, youTubeFeed, true);
                            }
                            Rule[] rulesArray = rules.toArray(new Rule[rules.size()]);
                            FeedParser parser = new FeedParser(rulesArray);
                            // Published before the blocking parse so onDestroy can abort it
                            // mid-stream.
                            activeParser = parser;
                            parser.parse(in, itemSaver); // blocking call
                            // Only reached when parse returns normally; any exception leaves
                            // feedParsed false, which blocks the stale-row delete.
                            feedParsed = true;
                        } catch (FeedParseException ex) {
                            postMessage(getString(R.string.error_parsing_xml));
                        } catch (Exception ex2) {
                            // other failures while reading or parsing are reported too
                            postMessage(getString(R.string.error_parsing_xml));
                        } finally {
                            // Close the streams.
                            if (in != null)
                                in.close();
                            // If the GZIP wrapper failed to construct, the raw stream was
                            // closed there and the outer IOException handler reports it.
                            inputStream.close();
                        }

                    } catch (UnknownHostException e) {
                        // UnknownHostException is caught before IOException, its superclass, so
                        // host lookup failures get their own message.
                        postMessage(getString(R.string.unable_to_resolve_host));
                    } catch (IOException eio) {
                        postMessage(eio.getMessage());
                    } catch (IllegalArgumentException eria) {
                        postMessage(eria.getMessage());
                    } catch (IllegalStateException eris) {
                        postMessage(getString(R.string.invalid_url_unable_to_process_data));
                    }

                } else {

                    ContentResolver cr = getContentResolver();
                    boolean processMedia = true;
                    // Flickr entries always process media and never use the Pinterest image
                    // handling.
                    itemSaver = new RssEntry(cr, channelId, processMedia, false);

                    System
                            .setProperty(
                                    "httpclient.useragent",
                                    "com.mivorio.dev393814.app374311");

                    // Unlike the first branch, no http.useragent parameter is set here; only the
                    // system property carries the plain package name.
                    HttpClient client = new DefaultHttpClient();
                    HttpParams params = client.getParams();
                    try {
                        HttpGet get = new HttpGet(url);
                        params.setParameter("http.socket.timeout", new Integer(10 * 1000));

                        HttpClientParams.setRedirecting(params, false);

                        HttpResponse res = client.execute(get);
                        if (res.getStatusLine().getStatusCode() >= 400)
                            throw new IOException(res.getStatusLine().toString());
                        InputStream inputStream = res.getEntity().getContent();

                        Header contentEncoding = res.getFirstHeader("Content-Encoding");
                        if (contentEncoding != null
                                && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                            try {
                                inputStream = new GZIPInputStream(inputStream);
                            } catch (IOException e) {
                                inputStream.close();
                                throw e;
                            }
                        }

                        PushbackInputStream in = null;
                        try {
                            in = new PushbackInputStream(inputStream, 1024);

                            ArrayList<Rule> rules = new ArrayList<Rule>();
                            // Only RSS 2.0 rules, with media on, YouTube off and the last flag
                            // false, unlike the true passed in the first branch.
                            parserBuilder.collectFields(rules, new Rss20EntryRules(true), true, false, false);
                            Rule[] rulesArray = rules.toArray(new Rule[rules.size()]);
                            (activeParser = new FeedParser(rulesArray)).parse(in, itemSaver); // blocking call
                            feedParsed = true;
                        } catch (FeedParseException ex) {
                            postMessage(getString(R.string.error_parsing_xml));
                        } catch (Exception ex2) {
                            // other failures while reading or parsing are reported too
                            postMessage(getString(R.string.error_parsing_xml));
                        } finally {
                            // Close the streams.
                            if (in != null)
                                in.close();
                            inputStream.close();
                        }

                    } catch (UnknownHostException e) {
                        postMessage(getString(R.string.unable_to_resolve_host));
                    } catch (IOException eio) {
                        postMessage(eio.getMessage());
                    } catch (IllegalArgumentException eria) {
                        postMessage(eria.getMessage());
                    } catch (IllegalStateException eris) {
                        postMessage(getString(R.string.invalid_url_unable_to_process_data));
                    }

                }

                // Decremented after either branch once its own error handlers have run.
                serviceCount--;

                // This deletes the channel's rows whose last_update is older than the pre-refresh
                // timestamp, only after a parse that ran to its end, so a failed fetch keeps them.
                boolean removeItemsNotFound = extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
                if (removeItemsNotFound && feedParsed) {
                    ContentResolver crx = getContentResolver();
                    // For channel 42, the selection becomes channel_id = '42' AND last_update
                    // earlier than the pre-refresh date string.
                    String[] selectionArgs = new String[]{String.valueOf(channelId), strDateBeforeRefresh};
                    crx.delete(EntryColumns.CONTENT_URI,
                            "channel_id= ? AND last_update < ?", selectionArgs);
                }

                // FEED_PROCESSED, with STARTING set to false, goes out only when no other refresh
                // is counted as running.
                if (serviceCount == 0) {
                    // last one done, notify we are done
                    broadcastIntent = new Intent();
                    broadcastIntent
                            .setAction(RSSActivityBase.FEED_PROCESSED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra("URL", url);
                    broadcastIntent.putExtra("STARTING", false);
                    sendBroadcast(broadcastIntent);
                }

                if (activeParser != null) {
                    // Cleared after the run so onDestroy does not abort a parser that has already
                    // finished.
                    activeParser = null;
                }
            }
	}

}
