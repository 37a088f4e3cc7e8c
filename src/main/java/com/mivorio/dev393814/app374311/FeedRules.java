package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base class for parser rule implementations
 */
abstract class FeedRules {

    public abstract Map getFieldPaths();
    public abstract String getItemPath();

    public void addExtraRules(ArrayList rules) {
    	// by default do nothing
    }

    /**
     * Add rule to capture thumbnails and enclosure
     * @see Rss20EntryRules
     */
     public void addMediaRules(ArrayList rules, 
     		boolean addGroup, boolean addContent) {
         // Rules are added in this order, so a later matching rule can overwrite a thumbnail set
         // by an earlier one.
         rules.add(new ThumbnailUrlRule(this, RuleType.ATTRIBUTE,
                 FeedRules.this.getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
         // Media namespace without trailing slash
         rules.add(new ThumbnailNoSlashRule(this, RuleType.ATTRIBUTE,
                 FeedRules.this.getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", "url"));
         // Thumbnail nested in media content
         rules.add(new NestedThumbnailRule(this, RuleType.ATTRIBUTE,
                 FeedRules.this.getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url"));
         // Add content enclosure thumbnail parsing
         // Attribute order "type", "url", "length" matters: EnclosureRule reads the type before it
         // acts on the url.
         rules.add(new EnclosureRule(FeedRules.this, RuleType.ATTRIBUTE,
                 FeedRules.this.getItemPath() + "/enclosure", "type", "url", "length"));
         // The content thumbnail rule only sets the thumbnail when none is set yet, so it acts as
         // a fallback.
         if (addContent) {
             rules.add(new MediaContentThumbRule(this, RuleType.ATTRIBUTE,
            		 FeedRules.this.getItemPath() + "/[http://search.yahoo.com/mrss/]content", "url", "type"));
         }
         
         // Attribute order is type, rel, href; AtomLinkRelRule acts only on href, index 2.
         rules.add(new AtomLinkRelRule(this, RuleType.ATTRIBUTE,
                 FeedRules.this.getItemPath() + "/[http://www.w3.org/2005/Atom]link", "type", "rel", "href"));
         
         // Add plain image elements as thumbnail
         EntryFieldParser.addField(rules, "thumb",
                 FeedRules.this.getItemPath() + "/image/url");
         // Both "image/url" and a bare "image" element feed the thumbnail field.
         EntryFieldParser.addField(rules, "thumb",
                 FeedRules.this.getItemPath() + "/image");
         
         // Add support for media group thumbnails
         if (addGroup) {
             rules.add(new GroupThumbnailRule(this, RuleType.ATTRIBUTE,
                 getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
         }
    }
	
    // add media group fields - for youtube and other media feeds
    public void addGroupRules(ArrayList rules) {
        // For media groups, which may nest thumbnails and content one level deeper than the item.
        rules.add(new MediaGroupThumbRule(this, RuleType.ATTRIBUTE,
        		getGroupPath() + "/" +
        				"[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // The second attribute is namespaced; MediaFormatRule stores the url at index 0 and acts
        // on the format at index 1.
        rules.add(new MediaFormatRule(this, RuleType.ATTRIBUTE,
    			getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        EntryFieldParser.addField(rules, "updated",
                getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        EntryFieldParser.addField(rules, "description",
                getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }

	public String getGroupPath() {
        return (getItemPath() + "/" +
                "[http://search.yahoo.com/mrss/]group");
	}


}
