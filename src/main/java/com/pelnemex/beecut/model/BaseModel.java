/*
 * Declares an empty class with no fields and no methods.
 */
package com.pelnemex.beecut.model;

public class BaseModel {
}
