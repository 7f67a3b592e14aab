package com.mivorio.dev58932.app164146;

/**
 * url and callback are set after construction. The byte constructor only forwards to the private
 * one.
 */
final class LoadRequest {
    public ImageCallback callback;
    public String url;
    final ImageLoader loader;

    private LoadRequest(ImageLoader loader) {
        this.loader = loader;
    }

    LoadRequest(ImageLoader loader, byte ignored) {
        this(loader);
    }
}
