package com.mivorio.dev393814.app374311;

/**
 * Encapsulates rules to capture enclosed RSS image
 */
final class EnclosureRule extends com.a.a.a.a {
    final FeedRules owner;
    private String linkType = "";
    private String url = "";

    EnclosureRule(FeedRules owner, com.a.a.a.c fc, String path, String... attr) {
        super(fc, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.a.a.a.a#a(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void a(int index, String value, Object data) {
        RssEntry entry = (RssEntry) data;
        String message = "handleParsedAttribute: " + index;
        // Index 0 is the type and 1 is the url, so the type must be read first; index 2, length,
        // is ignored.
        switch (index) {
        case 0: {
            linkType = value;
            String typeMessage = "link type: " + linkType;
            break;
        }
        case 1: {
            url = value;
            String urlMessage = "image enclosure url: " + url;
            String typeMessage = "image enclosure type: " + linkType;
            // A non-image enclosure leaves the thumbnail unchanged.
            if (linkType != null && linkType.indexOf("image") != -1) {
                entry.setField("thumb", url);
            }
            break;
        }
        default: {
            String valueMessage = "link value: " + value;
        }
        }
    }

}
