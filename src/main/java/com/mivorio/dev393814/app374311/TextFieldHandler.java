/*
 * Character rule that stores the parsed text on the entry under its key, with leading whitespace
 * stripped and trailing whitespace kept.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

final class TextFieldHandler extends Rule {
	final String key;

	TextFieldHandler(RuleType ruleType, String path, String[] attr, String key) {
		super(ruleType, path, attr);
		this.key = key;
	}

	@Override
	public final void handleParsedCharacters(String text, Object target) {
		RssEntry entry = (RssEntry) target;
		entry.setField(key, text.replaceAll("^\\s+", ""));
	}
}
