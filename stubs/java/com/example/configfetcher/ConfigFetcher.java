// Stand-in for the private config fetcher library (com.example.configfetcher): runs the added fetchers once, off the main thread.
package com.example.configfetcher;

import java.util.ArrayList;
import java.util.List;

public class ConfigFetcher {
    public interface Fetcher {
        void fetch();
    }

    private final List<Fetcher> fetchers;

    private ConfigFetcher(List<Fetcher> fetchers) {
        this.fetchers = fetchers;
    }

    public void startFetch() {
        Thread thread = new Thread(() -> {
            for (Fetcher fetcher : fetchers) {
                fetcher.fetch();
            }
        }, "ConfigFetcher");
        thread.setDaemon(true);
        thread.start();
    }

    public static class ConfigFetcherBuilder {
        private final List<Fetcher> fetchers = new ArrayList<>();

        public ConfigFetcherBuilder addConfigFetcher(Fetcher fetcher) {
            fetchers.add(fetcher);
            return this;
        }

        public ConfigFetcher build() {
            return new ConfigFetcher(new ArrayList<>(fetchers));
        }
    }
}
