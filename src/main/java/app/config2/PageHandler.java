package app.config2;

import java.util.HashMap;

/** One page element of the XML config: its attributes by name. */
public class PageHandler {
    public final HashMap<String, String> attributes;

    public PageHandler(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }
}
