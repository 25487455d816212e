/*
 * Wraps an Android Bundle in a public, mutable field so it travels as one object.
 */
package app.holder;

import android.os.Bundle;

public class ArgsHolder {
	public Bundle bundle;

	public ArgsHolder(Bundle bundle) {
		this.bundle = bundle;
	}
}
