/*
 * Keeps RSA key material as static hex strings and builds JCA keys from them for
 * RSA/ECB/PKCS1Padding encryption and decryption, alongside an MD5 hex helper and a static Context
 * holder. initParams must run before rsaPublicEncrypt, because only it fills publicExponent and
 * publicModulus, from the native library. privateModulus and privateExponent are read by
 * rsaPrivateDecrypt but are not assigned in this class. Both RSA methods catch every exception,
 * print it and return null, so callers must check for null.
 */
package com.bratarel.android.lib.security;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA秘钥算法工具类
 *
 */
public class RSAUitls {
    /**
     * 获取当前上下文
     */
    public static Context getCurrentApplicationContext() {
        return context;
    }

    /**
     * 设置当前上下文
     */
    public static void setCurrentApplicationContext(Context context) {
        RSAUitls.context = context;
    }

    /**
     * Static and public, so one Context is shared process-wide and is null until
     * setCurrentApplicationContext is called.
     */
    public static Context context = null;
    public static String publicExponent;
    public static String publicModulus;
    public static String privateModulus;
    public static String privateExponent;

    /**
     * Returns a fixed false from the local literal; no state is consulted.
     */
    public static boolean getEnvironment() {
        // 当前环境: 测试环境(isTest 为true)或者正式环境false
        boolean isTest = false;
        return isTest;
    }

    /**
     * 获取RSA加密参数
     */
    public static boolean initParams() {
        // The native lookup runs only while either public part is empty, so after one successful
        // fetch later calls do nothing. The method returns true whether or not the fetch produced
        // values.
        if (TextUtils.isEmpty(publicExponent) || TextUtils.isEmpty(publicModulus)) {
            publicExponent = BratarelSecurityUtils.getRsaKeyByType(0);
            publicModulus = BratarelSecurityUtils.getRsaKeyByType(1);
        }
        return true;
    }

    /**
     * 获取MD5
     */
    public static String getMd5(String content) {
        if (content != null) {
            try {
                // getBytes uses the platform default charset, so the digest of non-ASCII text
                // depends on it. Each byte is printed as two upper-case hex digits, so a byte 0x0a
                // becomes "0A" and the result is 32 characters. Null input or a missing MD5
                // provider yields "".
                byte[] input = content.getBytes();
                byte[] digest = MessageDigest.getInstance("MD5").digest(input);
                StringBuilder ret = new StringBuilder();
                for (byte b : digest) {
                    ret.append(String.format("%02X", b));
                }
                return ret.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static byte[] rsaPublicEncrypt(byte[]
                                                  encryptedContent) {
        PublicKey publicKey = null;
        try {
            // 获取公钥
            publicKey = buildPublicKey(publicModulus, publicExponent);
            // 获得加密实例，并使用公钥加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypt = cipher.doFinal(encryptedContent);
            return encrypt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static byte[] rsaPrivateDecrypt(byte[]
                                                   data) {
        PrivateKey privateKey = null;
        try {
            // 获取私钥
            privateKey = buildPrivateKey(privateModulus, privateExponent);

            // 获取解密实例，并使用私钥解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建私钥
     */
    public static PrivateKey buildPrivateKey(String modulus, String
            exponent) throws Exception {
        // Both strings are read as base 16, so an exponent of "10001" becomes 65537.
        BigInteger bigModul = new BigInteger(modulus, 16);
        BigInteger bigPriExp = new BigInteger(exponent, 16);
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigModul, bigPriExp);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PrivateKey myPrivateKey = kf.generatePrivate(keySpec);
        return myPrivateKey;
    }

    /**
     * 构建公钥
     */
    public static PublicKey buildPublicKey(String modulus, String
            exponent) throws Exception {
        // Same hex parsing as buildPrivateKey, but the spec and factory call produce a public key
        // from modulus and exponent.
        BigInteger bigModul = new BigInteger(modulus, 16);
        BigInteger bigPriExp = new BigInteger(exponent, 16);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigModul, bigPriExp);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey myPrivateKey = kf.generatePublic(keySpec);
        return myPrivateKey;
    }
}
