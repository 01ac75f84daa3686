package app.lifecycle.core;

/**
 * Start options that GameSdk.init builds and LifecycleManager.init4 reads.
 */
public final class RequestConfig {
    private final boolean debugMode;
    private final boolean logging;

    private RequestConfig(Builder builder) {
        this.debugMode = builder.debugMode;
        this.logging = builder.logging;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLogging() {
        return logging;
    }

    public static class Builder {
        private boolean debugMode;
        private boolean logging;

        public Builder enableLogging() {
            logging = true;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder disableRedirects() {
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
