/*
 * One-method action from an input to a result; each operation here writes into a BufferWriter and
 * returns a ResultPair.
 */
package app.sqlite;

interface Operation<P, R> {
	R apply(P input);
}
