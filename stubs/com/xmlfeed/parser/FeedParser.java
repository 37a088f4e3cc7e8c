// Stand-in for the rule-driven XML path parser library (com.xmlfeed.parser.FeedParser), which no
// registry serves: a small replacement on the JDK's namespace-aware SAX parser.
package com.xmlfeed.parser;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a document and calls the rules whose path matches the element: at an element's start
 * its TAG rules get handleParsedTag(true, user), then its ATTRIBUTE rules get
 * handleParsedAttribute(index, value, user) for each of their attribute names in order, value null
 * where the element lacks it; at its end its CHARACTER rules get handleParsedCharacters(text, user)
 * with the element's whole text (its descendants' text included), then its TAG rules get
 * handleParsedTag(false, user). Rules on the same path are called in the
 * order they were given.
 */
public class FeedParser {
    /** Held while a parse runs, so parses run one at a time. */
    private static final Object LOCK = new Object();

    private final Map<String, List<Rule>> rulesByPath = new HashMap<String, List<Rule>>();
    private volatile boolean aborted = false;

    public FeedParser(Rule[] rules) {
        for (Rule rule : rules) {
            List<Rule> list = rulesByPath.get(rule.getPath());
            if (list == null) {
                list = new ArrayList<Rule>();
                rulesByPath.put(rule.getPath(), list);
            }
            list.add(rule);
        }
    }

    /**
     * Parses the stream, handing user to every callback. Returns quietly once abort() is called.
     *
     * @throws FeedParseException when the document is not well-formed XML
     */
    public void parse(InputStream in, Object user) throws FeedParseException, IOException {
        synchronized (LOCK) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.newSAXParser().parse(in, new Handler(user));
            } catch (Aborted e) {
                // abort() ended the parse
            } catch (SAXException e) {
                throw new FeedParseException(e.getMessage(), e);
            } catch (ParserConfigurationException e) {
                throw new FeedParseException(e.getMessage(), e);
            }
        }
    }

    /** Ends a parse under way at its next element or text. */
    public void abort() {
        aborted = true;
    }

    /** Thrown inside the SAX handler to stop the parse after abort(). */
    private static final class Aborted extends SAXException {
    }

    /** An open element: its path, its rules and, where a CHARACTER rule wants it, its text. */
    private static final class Frame {
        final String path;
        final List<Rule> rules;
        final StringBuilder text;

        Frame(String path, List<Rule> rules, StringBuilder text) {
            this.path = path;
            this.rules = rules;
            this.text = text;
        }
    }

    private final class Handler extends DefaultHandler {
        private final Object user;
        private final ArrayDeque<Frame> open = new ArrayDeque<Frame>();

        Handler(Object user) {
            this.user = user;
        }

        private void checkAborted() throws SAXException {
            if (aborted) {
                throw new Aborted();
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts)
                throws SAXException {
            checkAborted();
            String parentPath = open.isEmpty() ? "" : open.peek().path;
            String path = parentPath + "/" + step(uri, localName);
            List<Rule> rules = rulesByPath.get(path);
            StringBuilder text = null;
            if (rules != null) {
                for (Rule rule : rules) {
                    if (rule.getType() == RuleType.TAG) {
                        rule.handleParsedTag(true, user);
                    }
                }
                for (Rule rule : rules) {
                    if (rule.getType() == RuleType.ATTRIBUTE) {
                        String[] names = rule.getAttributeNames();
                        for (int i = 0; i < names.length; i++) {
                            rule.handleParsedAttribute(i, attribute(atts, names[i]), user);
                        }
                    } else if (rule.getType() == RuleType.CHARACTER) {
                        text = new StringBuilder();
                    }
                }
            }
            open.push(new Frame(path, rules, text));
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            checkAborted();
            for (Frame frame : open) {
                if (frame.text != null) {
                    frame.text.append(ch, start, length);
                }
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            checkAborted();
            Frame frame = open.pop();
            if (frame.rules != null) {
                for (Rule rule : frame.rules) {
                    if (rule.getType() == RuleType.CHARACTER) {
                        rule.handleParsedCharacters(frame.text.toString(), user);
                    }
                }
                for (Rule rule : frame.rules) {
                    if (rule.getType() == RuleType.TAG) {
                        rule.handleParsedTag(false, user);
                    }
                }
            }
        }
    }

    /** The path step of a name: "name" in no namespace, else "[uri]name". */
    private static String step(String uri, String localName) {
        return (uri == null || uri.length() == 0) ? localName : "[" + uri + "]" + localName;
    }

    /** The value of an attribute named as a path step, or null where the element lacks it. */
    private static String attribute(Attributes atts, String name) {
        if (name.startsWith("[")) {
            int end = name.indexOf(']');
            return atts.getValue(name.substring(1, end), name.substring(end + 1));
        }
        return atts.getValue("", name);
    }
}
