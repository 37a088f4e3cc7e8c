package com.mivorio.dev393814.app374311;

/**
 * Stores a field's text under its key, without leading whitespace.
 */
final class TextFieldHandler extends com.a.a.a.a {
	final String key;

	TextFieldHandler(com.a.a.a.c c1, String s1, String[] as, String s2) {
		super(c1, s1, as);
		key = s2;
	}

	@Override
	public final void a(String text, Object target) {
		RssEntry entry = (RssEntry) target;
		entry.setField(key, text.replaceAll("^\\s+", ""));
	}
}
