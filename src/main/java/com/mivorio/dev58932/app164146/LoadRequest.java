package com.mivorio.dev58932.app164146;

/**
 * url and callback are set after construction.
 */
final class LoadRequest {
    public ImageCallback callback;
    public String url;
    final ImageLoader loader;

    LoadRequest(ImageLoader loader) {
        this.loader = loader;
    }
}
