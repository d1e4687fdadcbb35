// Stand-in for com.vecore.exception.InvalidArgumentException of the VECore video SDK (not served by any registry).
package com.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
