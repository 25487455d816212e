/*
 * Response carrying a single boolean result in its data field.
 */
package com.bratarel.licai.fep.message.protocol;

public class JudgeRegisteredResponse extends ResponseSupport {
    public boolean data;
}
