package com.mivorio.dev393814.app374311;

/**
 * Marker interface with no methods; implementing it adds no behaviour.
 */
public interface ImageMarker {
}
