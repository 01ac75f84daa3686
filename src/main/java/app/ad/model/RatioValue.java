/*
 * Holds a double and exposes it as an int rounded half up, so 2.5 gives 3 and -2.5 gives -2.
 */
package app.ad.model;

import app.ad.sdk.core.value.IntValue;

public class RatioValue implements IntValue {

	public double value;

	@Override
	public int intValue() {
		return (int) Math.round(value);
	}

	public void setValue(double value) {
		this.value = value;
	}
}
