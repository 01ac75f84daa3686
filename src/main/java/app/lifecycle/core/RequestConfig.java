package app.lifecycle.core;

/**
 * Start options that GameSdk.init builds and LifecycleManager.init4 reads.
 */
public final class RequestConfig {
    private final boolean debugMode;
    private final boolean logging;
    private final boolean redirects;

    private RequestConfig(Builder builder) {
        this.debugMode = builder.debugMode;
        this.logging = builder.logging;
        this.redirects = builder.redirects;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isRedirects() {
        return redirects;
    }

    public static class Builder {
        private boolean debugMode;
        private boolean logging;
        private boolean redirects = true;

        public Builder enableLogging() {
            logging = true;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder disableRedirects() {
            redirects = false;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
