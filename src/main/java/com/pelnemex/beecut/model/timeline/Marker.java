/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.pelnemex.beecut.model.timeline;

public class Marker {
}
