package app.trace.sound;

/**
 * The constructor takes sound before animation, unlike the field order.
 */
public class TraceStep {
	public char symbol;
	public int animation;
	public int sound;

	public TraceStep(char symbol, int sound, int animation) {
		this.symbol = symbol;
		this.animation = animation;
		this.sound = sound;
	}
}
