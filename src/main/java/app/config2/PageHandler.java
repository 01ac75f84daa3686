package app.config2;

import java.util.HashMap;

/** One page element of the XML config. */
public class PageHandler {
    public PageHandler(HashMap<String, String> attributes) {
    }
}
