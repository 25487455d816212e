/*
 * Java front for a native library loaded once when the class is initialised, pairing many native
 * declarations with a few Java wrappers. securityOperation and getAESkey both call
 * RSAUitls.initParams first, which fills the RSA public key parts from getRsaKeyByType on first
 * use. Each wrapper then reads a native String array whose first entry is a numeric status and
 * whose second is the payload or error text. The Base64 helpers pass non-empty input to
 * Base64Codec and return null otherwise.
 */
package com.bratarel.android.lib.security;

import android.text.TextUtils;
import android.util.Log;

public class BratarelSecurityUtils {

    static {
        // Loading sits in the static initialiser so it runs before the first native method of this
        // class is invoked.
        try {
            System.loadLibrary("BratarelSecurityPlus");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native String getVerifiedCodeSign(String key, String time);

    public static native String getRegisterSign(String key, String time, String code);

    public static native String aes_encrypt(String sSrc);

    public static native String aes_decrypt(String sSrc);

    public static native byte[] aes_cbc_encrypt(byte[] sSrc);

    public static native byte[] aes_cbc_decrypt(byte[] sSrc);

    public static native String EncryptData(byte[] inBuf);

    public static native String DecryptData(String inBuf);

    public static native String getDecrptKey(int platform);

    public static native void nativeSaveAESkey(int platform);

    public static native String[] nativeGetAESkey();

    public static native String getRsaKeyByType(int type);

    public static native String[] nativeEncrypt(String content, int environment, Object key);

    public static native String[] nativeDecrypt(String content, int environment);

    public static native String getMD5ByEntity(Object key, int platform);

    public static native String getDeviceUniqueId();

    public static native String getSign(String time, int type);

    /**
     * Event 0 encrypts with the given key and event 1 decrypts after upper-casing the content, so
     * content must be non-null for decrypting; any other event value throws before the native code
     * runs.
     */
    public static String securityOperation(String content, int event, int environment, Object key) throws SecurityOperationException {
        RSAUitls.initParams();
        String[] result;
        if (event == 0) {
            result = nativeEncrypt(content, environment, key);
        } else if (1 == event) {
            result = nativeDecrypt(content.toUpperCase(), environment);
        } else {
            {
                throw new SecurityOperationException("非法的操作类型");
            }
        }

        // The native array must hold at least a status and a payload. Status "0" returns
        // result[1], so {"0","abc"} gives "abc". A status such as {"3","msg"} throws with "msg" as
        // the message, and a non-numeric status throws with the parse error's message.
        if (result == null || result.length < 2) {
            throw new SecurityOperationException("返回的数据格式错误");
        } else {
            try {
                int code = Integer.parseInt(result[0]);
                if (code == 0) {
                    return result[1];
                } else {
                    throw new SecurityOperationException(result[1]);
                }
            } catch (NumberFormatException e) {
                throw new SecurityOperationException(e.getMessage());
            }
        }
    }

    public static byte[] base64Decode(String sourceContent) {
        // Null or empty input is logged and returns null instead of being decoded.
        if (!TextUtils.isEmpty(sourceContent)) {
            return Base64Codec.decode(sourceContent);
        } else {
            Log.i("wifisecurity", "sourceContent == null");
            return null;
        }
    }

    public static String base64Encode(byte[] encodeContent) {
        if (encodeContent != null) {
            return Base64Codec.encode(encodeContent);
        } else {
            return null;
        }
    }

    /**
     * 获取AES密钥
     *
     * @return 返回null, 出现异常, 不为null, 获取AES密钥成功.
     */
    public static String getAESkey() {
        try {
            RSAUitls.initParams(); //这里也要要先初始化设置一下参数
            String[] result = nativeGetAESkey();
            // Same status convention as securityOperation, but a nonzero status or unparsable
            // status returns null instead of throwing.
            int code = Integer.parseInt(result[0]);
            if (code == 0) {
                return result[1];
            } else {
                return null;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
