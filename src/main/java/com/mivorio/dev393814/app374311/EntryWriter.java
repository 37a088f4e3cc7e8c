/*
 * Rule fired at the start and end of each feed item: the start clears the shared RssEntry, and the
 * end turns it into a database row. At the end tag it fills empty fields from encoded, settles the
 * date and thumbnail, and builds a plain-text summary. When full content is on, it also downloads
 * and downsamples the thumbnail. It then inserts the row through the content resolver and writes
 * the bitmap as JPEG to the new row's stream.
 */
package com.mivorio.dev393814.app374311;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class EntryWriter extends Rule {
	final EntryFieldParser owner;

	EntryWriter(EntryFieldParser owner, RuleType ruleType, String path, String... attr) {
		super(ruleType, path, attr);
		this.owner = owner;
	}

	@Override
	public final void handleParsedTag(boolean isStartTag, Object target) {
		RssEntry entry = (RssEntry) target;
		if (isStartTag) {
			// An item starts: the entry is cleared of the previous item's fields.
			entry.reset();
		}
		else if (entry.valid) {
			Bitmap thumbBitmap = null;
			ContentValues entryValues = new ContentValues();

			// An empty description and an empty content each fall back to the encoded body, so the
			// summary and the thumbnail scan below have text to work with.
			if ((entry.description == null || entry.description.equals(""))
					&& entry.encoded != null && !entry.encoded.equals("")) {
				entry.description = entry.encoded;
			}

			if ((entry.content == null || entry.content.equals(""))
					&& entry.encoded != null && !entry.encoded.equals("")) {
				entry.content = entry.encoded;
			}

			// A pubDate equal to the fetch time counts as undated. updated is used when present;
			// otherwise has_date is stored as false.
			if (entry.pubDate.equals(entry.fetchedDate)) {
				if (entry.updated == null || entry.updated.equals("")) {
					entry.dateSet = false;
				} else {
					entry.pubDate = entry.updated;
					entry.dateSet = true;
				}
			} else
				entry.dateSet = true;

			// fall back to the media link as thumbnail
			if (entry.fullContent) {
				if (entry.thumb == null || entry.thumb.equals("")) {
					entry.thumb = entry.mediaLink;
				}
			}

			//we try to get thumb from description...
			if (entry.fullContent) {
				// Tried in the order description, content, encoded. The first findThumbFromHtml
				// call that returns true ends the search; if none does, the channel image is used.
				if (entry.thumb == null || entry.thumb.equals("")) {
                    //scan description for thumb
					if (!entry.findThumbFromHtml(entry.description)
							//scan content for thumb
							&& !entry.findThumbFromHtml(entry.content)
                            //scan encoded for thumb
							&& !entry.findThumbFromHtml(entry.encoded))
						entry.thumb = entry.channelImage;
				}
			}

			// Under this flag, a thumb containing /192x/ is rewritten to /736x/ and stored as the
			// media link, and a non-empty title gets "..." appended.
			if (entry.pinterestFeed && entry.thumb.contains("/192x/")) {
				String largeThumb = entry.thumb.replace("/192x/", "/736x/");
				if (largeThumb != null && !largeThumb.equals("")) {
					entry.mediaLink = largeThumb;
					if (entry.title != null && !entry.title.equals(""))
						entry.title += "...";
				}
			}

			entryValues.put("title", entry.title);
			entryValues.put("guid", entry.guid);
			entryValues.put("link", entry.link);
			entryValues.put("media_link", entry.mediaLink);
			entryValues.put("description", entry.description);
			entryValues.put("content", entry.content);
			entryValues.put("channel_id", entry.channelId);
			entryValues.put("pubdate", entry.pubDate);
			entryValues.put("updated", entry.updated);
			entryValues.put("thumb", entry.thumb);

			String descriptionText = entry.description;
			String contentText = entry.content;
			// The summary comes from description, or from content when description is empty, with
			// the HTML reduced to plain text by Jsoup.
			String source = (descriptionText == null || descriptionText.equals("")) ? contentText : descriptionText;

			Document doc = Jsoup.parse(source);
			String summary;
			if (doc == null)
				doc = Jsoup.parseBodyFragment(source);
			if (doc != null)
				summary = doc.body().text();
			else
				summary = source;
			// Longer summaries are cut; for example, 450 characters of text store only the first
			// 300.
			int maxSummaryLength = 300;
			entryValues.put("summary",
					summary.length() > maxSummaryLength ? summary.substring(0, maxSummaryLength) : summary);

			entryValues.put("has_date", entry.dateSet);
			entryValues.put("last_update", entry.fetchedDate);

			if (entry.fullContent && entry.thumb != null && !entry.thumb.equals("")) {
				try {
					InputStream ibs = (InputStream) new URL(entry.thumb).getContent();
					BufferedInputStream streamTmp = new BufferedInputStream(ibs, 4096);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first pass decodes only the bounds and uses up the stream, so it is
					// closed and the URL is fetched again for the real decode.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(new SkipFullyInputStream(streamTmp), null, opts);
					Boolean heightFirst = true;
					// When the dimensions are unknown, opts becomes null and the second decode
					// uses default options at full size.
					if (opts.outWidth == -1 || opts.outHeight == -1) {
						opts = null;
					} else {
						int originalSize;
						// Only images over 200*200 pixels are sampled, using the side farther from
						// 100. Example: 800x600 uses height, 600/100 = 6, floor(log2 6) = 2,
						// inSampleSize 4, giving 200x150.
						if (opts.outHeight * opts.outWidth > 200 * 200) {
							if (Math.abs(opts.outHeight - 100) < Math.abs(opts.outWidth - 100))
								heightFirst = false;
							originalSize = heightFirst ? opts.outHeight / 100
									: opts.outWidth / 100;
							double round = Math.floor(Math.log(originalSize)
									/ Math.log(2.0));
							opts.inSampleSize = (int)Math.pow(2.0, round);
						}
						opts.inJustDecodeBounds = false;
					}
					streamTmp.close();
					if (ibs != null)
						ibs.close();

					ibs = (InputStream) new URL(entry.thumb).getContent();
					streamTmp = new BufferedInputStream(ibs, 4 * 1024);

					thumbBitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(streamTmp), null, opts);
					if (thumbBitmap == null) {
						// An image that fails to decode clears thumb, so the row is stored as
						// having no thumbnail.
						entryValues.put("thumb", "");
					}
					streamTmp.close();
					if (ibs != null)
						ibs.close();
				} catch (Exception ignore) {
					// Any download or decode failure also stores an empty thumb.
					entryValues.put("thumb", "");
				}
			}
			// The returned row URI is where the thumbnail is written as JPEG at quality 50. Write
			// failures are ignored and leave the row without an image.
			Uri uri = entry.resolver.insert(EntryColumns.CONTENT_URI, entryValues);
			if (thumbBitmap != null) {
				try {
					OutputStream outStream = entry.resolver.openOutputStream(uri, "w");
					thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
					outStream.flush();
					outStream.close();
				} catch (Exception ignore) {
				}
			}
		}
	}
}
