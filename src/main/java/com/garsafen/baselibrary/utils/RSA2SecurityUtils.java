/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64 without line breaks. Any failure is printed and
 * rethrown as a plain Exception with no message or cause.
 */
package com.garsafen.baselibrary.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Description : 2048密钥长度的RSA加密方案实现
 * <p>
 */

public class RSA2SecurityUtils {

    /**
     * RSA密钥长度
     */
    private static final Integer KEY_SIZE = 2048;


    /**
     * RSA公钥加密
     */
    public static String encrypt(String plainTextData, String publicKeyString) throws Exception {
        try {
            PublicKey publicKey = parsePublicKey(publicKeyString);

            /**
             * RSA对加密算法方案:  RSA 加密/ECB 模式/PKCS1Padding 填充
             */
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // All plaintext goes into one RSA block, so a 2048-bit key takes at most 256 minus 11,
            // that is 245, UTF-8 bytes; longer input fails in doFinal.
            cipher.update(plainTextData.getBytes("UTF-8"));
            byte[] cipherData = cipher.doFinal();

            return base64Encode(cipherData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception();
        }
    }


    /**
     * 解析Base64编码的X509格式RSA公钥
     */
    private static PublicKey parsePublicKey(String publicKey) throws Exception {
        try {
            byte[] publicKeyBytes = base64Decode(publicKey);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(x509KeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception();
        }
    }


    /**
     * 构造函数不对外开放，配置类方法都是静态方法
     */
    private RSA2SecurityUtils() {
        // Throwing also stops instantiation through reflection, which can bypass the private
        // modifier.
        throw new RuntimeException("工具类不允许实例化对象");
    }


    public static String base64Encode(byte[] data) throws Exception {
        // NO_WRAP keeps the encoded output on one line.
        return new String(Base64.encode(data, Base64.NO_WRAP), "UTF-8");
    }


    public static byte[] base64Decode(String base64Data) throws Exception {
        return Base64.decode(base64Data, Base64.NO_WRAP);
    }

}
