// Stand-in for com.vecore.models.PermutationMode of the VECore video SDK (not served by any registry).
package com.vecore.models;

/** How the media of one scene follow each other; LINEAR_MODE plays them one after another. */
public enum PermutationMode {
    LINEAR_MODE
}
