/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.mivorio.dev393814.app374311;

public interface Marker {
}
