/*
 * Builds the rule list used to parse a feed's items from the field paths that FeedRules supplies.
 * Each known field key with a path gets a TextFieldHandler, which stores that element's text on
 * the entry under the same key. An ITEM path gets an EntryWriter, which resets the entry at the
 * item's start and saves it at the end. Extra rules are then appended in every case, followed by
 * group rules or, only when groups is off, media rules.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.Map;

public final class EntryFieldParser {
	public void collectFields(final ArrayList<Rule> handlers, final FeedRules rules, final boolean mediaSupport, final boolean groups, final boolean addContent) {
		Rule handler;
		Map<String, String> fieldPathMap = rules.getFieldPaths();
		String fieldPath;
		fieldPath = fieldPathMap.get("title");
		if (fieldPath != null) {
			addField(handlers, "title", fieldPath);
		}
		fieldPath = fieldPathMap.get("guid");
		if (fieldPath != null) {
			addField(handlers, "guid", fieldPath);
		}
		fieldPath = fieldPathMap.get("link");
		if (fieldPath != null) {
			addField(handlers, "link", fieldPath);
		}
		fieldPath = fieldPathMap.get("description");
		if (fieldPath != null) {
			addField(handlers, "description", fieldPath);
		}
		fieldPath = fieldPathMap.get("content");
		if (fieldPath != null) {
			addField(handlers, "content", fieldPath);
		}
		fieldPath = fieldPathMap.get("pubdate");
		if (fieldPath != null) {
			addField(handlers, "pubdate", fieldPath);
		}
		fieldPath = fieldPathMap.get("updated");
		if (fieldPath != null) {
			addField(handlers, "updated", fieldPath);
		}
		fieldPath = fieldPathMap.get("encoded");
		if (fieldPath != null) {
			addField(handlers, "encoded", fieldPath);
		}

		if ((fieldPath = fieldPathMap.get("ITEM")) != null) {
			handler = new EntryWriter(this, RuleType.TAG, fieldPath);
			handlers.add(handler);
		}

		rules.addExtraRules(handlers);
		// Group rules and media rules exclude each other: when groups is true, mediaSupport and
		// addContent have no effect.
		if (groups)
			rules.addGroupRules(handlers);
		else if (mediaSupport)
			rules.addMediaRules(handlers, !groups, addContent);
	}

	public static void addField(ArrayList<Rule> handlers, String key, String fieldPath) {
		Rule handler;
		handler = new TextFieldHandler(RuleType.CHARACTER, fieldPath, new String[0], key);
		handlers.add(handler);
	}
}
