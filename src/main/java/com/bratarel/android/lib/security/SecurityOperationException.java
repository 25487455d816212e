/*
 * Checked exception carrying a message; the no-argument form uses an empty one.
 */
package com.bratarel.android.lib.security;

public class SecurityOperationException extends Exception {
	public SecurityOperationException(){
        super("");
    }
    public SecurityOperationException(String msg) {
        super(msg);
    }
}
