// Stand-in for the parse error of the rule-driven XML path parser library
// (com.xmlfeed.parser.FeedParseException), which no registry serves.
package com.xmlfeed.parser;

/**
 * Thrown by FeedParser when the document is not well-formed XML.
 */
public class FeedParseException extends Exception {
    public FeedParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
