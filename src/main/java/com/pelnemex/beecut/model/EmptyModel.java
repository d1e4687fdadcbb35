package com.pelnemex.beecut.model;

/**
 * The preview player's page state. It holds nothing; the binding only needs a value to bind.
 */
public class EmptyModel {
}
