/*
 * Holds five public values that only the constructor sets together; nothing here reads or checks
 * them.
 */
package app.notify.countdown;

public class Timing {
	public int startValue;
	public int endValue;
	public int stepSize;
	public int count;
	public double scale;

	public Timing(int startValue2, int endValue2, int stepSize2, int count2, double scale2) {
		this.startValue = startValue2;
		this.endValue = endValue2;
		this.stepSize = stepSize2;
		this.count = count2;
		this.scale = scale2;
	}
}
