/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pelnemex.beecut.model;

public class SpacerModel {
}
