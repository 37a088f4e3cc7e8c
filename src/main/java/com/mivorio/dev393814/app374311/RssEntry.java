package com.mivorio.dev393814.app374311;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Contains data for a single RSS or Atom entry being parsed.
 */
public final class RssEntry {
	boolean valid;

	String title;
	String guid;
	String link; // The original RSS feed URL, or original web URL
	String description; // Short description
	String content;
	/** Publication date */
	String pubDate;
	/** Updated date */
	String updated;
	String thumb;
	String channelImage;
	/** media:content or atom:link or similar */
	String mediaLink;
	long channelId;
	String encoded;
	boolean pinterestFeed = false;

	private String feedXmlBase;
	private String xmlBase;
	
    ContentResolver resolver;
    String fetchedDate;
	boolean fullContent;

	RssEntry(ContentResolver resolver, long channelId, boolean fullContent, boolean pinterestFeed) {
		this.fullContent = fullContent;
		this.resolver = resolver;
		this.channelId = channelId;
		this.pinterestFeed = pinterestFeed;
        fetchedDate = DateUtils.getCurrentDate();
		reset();
		feedXmlBase = "";
		channelImage = "";
	}

	boolean dateSet;
	public final void reset() {
		title = "";
		guid = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = fetchedDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		valid = true;
		dateSet = false;
	}
	
    public final void setField(String path, String val) {
        if (path == "title") {
            title = val;
        } else if (path == "guid") {
            guid = val;
        } else if (path == "link") {
            String v = val;
            // If relative URL prepend xml base
            if (v.startsWith("/")) {
                v = v.substring(1);
            }
            if (v != null && !xmlBase.equals("")) {
                if (v.indexOf("http://") == -1 && v.indexOf("https://") == -1) {
                    link = xmlBase + "/" + v;
                } else {
                    link = v;
                }
            } else {
                link = v;
            }
            link = link.replaceAll("\u0000", "");
            link  = link.trim();
        } else if (path == "media_link") {
            String v = val;
            // If relative URL prepend xml base
            if (v.startsWith("/")) {
                v = v.substring(1);
            }
            if (v != null && !xmlBase.equals("")) {
                if (v.indexOf("http://") == -1 && v.indexOf("https://") == -1) {
                    mediaLink = xmlBase + "/" + v;
                } else {
                    mediaLink = v;
                }
            } else {
                mediaLink = v;
            }
            mediaLink = mediaLink.replaceAll("\u0000", "");
        } else if (path == "description") {
            if (!description.equals("")) {
                description += " ";
            }
            description += val;
        } else if (path == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += val;
        } else if (path == "pubdate") {
            dateSet = true;
            pubDate = DateUtils.formatDate(val);
        } else if (path == "updated") {
            dateSet = true;
            updated = DateUtils.formatDate(val);
        } else if (path == "thumb") {
            thumb = val;
        } else if (path == "encoded") {
            encoded = val;
        } else if (path == "xmlbase") {
            String xml = val;
                if (xml.startsWith("/")) {
                    xml = xml.substring(1);
                }
                if (xml.endsWith("/")) {
                    xml = xml.substring(0, xml.length() - 1);
                }
            if (xmlBase.equals("")) {
                // First time - concatenate feed level URL if set
                if (!feedXmlBase.equals("")) {
                    xmlBase = feedXmlBase + "/" + xml;
                } else {
                    xmlBase = xml;
                }
            } else {
                xmlBase += "/" +  xml;
            }
        } else if (path == "feed_xmlbase") {
            String basePath = val;
            // if this is a file name remove it
            int lastSlash = val.lastIndexOf("/");
            if (lastSlash != -1) {
                if (val.indexOf(".", lastSlash) != -1) {
                    basePath = val.substring(0, lastSlash);
                }
            }
            if (basePath.endsWith("/")) {
                basePath = basePath.substring(0, basePath.length() - 1);
            }
            // Store separately until first entry handled
            feedXmlBase = basePath;
        } else if (path == "channel_image") {
            channelImage = val;
        }
    }
	
	final boolean findThumbFromHtml(String html) {
        boolean ok = false;
        if (thumb == null || thumb.equals("")) {
            // No specific thumb set, so try to extract from HTML
            // using JSoup
            Document doc = Jsoup.parse(html);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(html);
            }
            if (doc != null) {
                Element img = doc.select("img").first();
                if (img != null) {
                    thumb = img.attr("src");
                }
            }
            if (thumb != null && !thumb.equals("")) {
                ok = true;
            }
        }
        return ok;
	}
}
