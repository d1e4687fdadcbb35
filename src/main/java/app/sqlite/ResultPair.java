/*
 * Immutable outcome of an operation: the type byte and int value that serialize writes into the
 * reply table.
 */
package app.sqlite;

class ResultPair {
    final byte type;
    final int value;

    ResultPair(byte type, int value) {
        this.type = type;
        this.value = value;
    }
}
