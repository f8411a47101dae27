package app.videos.callback;

/**
 * Declares no methods, so any meaning comes from the types that implement it.
 */
public interface ItemMarker {

}
