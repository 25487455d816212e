/*
 * Wraps an Android Bundle in a public, mutable field so it travels as one object.
 */
package app.holder;

import android.os.Bundle;

public class ExtrasHolder {
	public Bundle bundle;

	public ExtrasHolder(Bundle bundle) {
		this.bundle = bundle;
	}
}
