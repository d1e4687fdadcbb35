// Stand-in for com.vecore.exception.InvalidStateException of the VECore video SDK (not served by any registry).
package com.vecore.exception;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
