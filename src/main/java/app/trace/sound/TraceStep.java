package app.trace.sound;

/**
 * The constructor takes offset before count, unlike the field order.
 */
public class TraceStep {
	public char symbol;
	public int count;
	public int offset;

	public TraceStep(char symbol, int offset, int count) {
		this.symbol = symbol;
		this.count = count;
		this.offset = offset;
	}
}
