/*
 * Computes lowercase hex MD5 digests of strings and AES-CBC encrypts strings with a Base64-decoded
 * key and IV taken from BaseApi, returning Base64 text.
 */
package com.ll.yhc.utils;

import android.util.Base64;

import com.ll.yhc.base.BaseApi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MD5Utils {
    public static String encode(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the digest
            // depends on that charset.
            byte[] bytes = digest.digest(str.getBytes());

            //把数组每一字节换成16进制连成md5字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0–255: byte -1 gives 255, "ff"; byte
                // 10 gives "a", which is padded below to "0a", so 16 digest bytes always become 32
                // characters.
                String hexString = Integer.toHexString(b & 0xff);
                if (hexString.length() == 1) {
                    builder.append(0);
                }
                builder.append(hexString);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, and callers then get null.
        return null;
    }

    /**
     * 参数加密
     */
    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * Any failure, such as a key that does not decode to 16, 24 or 32 bytes or an IV that is not
     * 16 bytes, is caught here and yields the empty string instead of ciphertext.
     */
    public static String get_AES_cbc_encrypt(String content) {
        String encodedData = "";
        try {
            byte[] plainData = content.getBytes();
            byte[] keyData = Base64.decode(BaseApi.KEY, Base64.DEFAULT);
            byte[] vectorData = Base64.decode(BaseApi.IV, Base64.DEFAULT);
            byte[] encryptData = AES_cbc_encrypt(plainData, keyData, vectorData);
            // Base64.DEFAULT wraps long output into lines and ends with a newline; trim removes
            // only the leading and trailing whitespace.
            encodedData = Base64.encodeToString(encryptData, Base64.DEFAULT).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedData;
    }

    /**
     * AES 明文加密
     *
     * @param cipherData 明文
     * @param keyData    明文密钥
     * @param vectorData 初始化向量
     * @return 密文
     */
    public static byte[] AES_cbc_encrypt(byte[] cipherData,
                                         byte[] keyData,
                                         byte[] vectorData)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchPaddingException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException {
        SecretKeySpec key = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE,
                key,
                new IvParameterSpec(vectorData));
        // PKCS5 padding rounds up to the next 16-byte block: 5 plain bytes give 16 cipher bytes,
        // and 16 plain bytes give 32.
        byte[] data = cipher.doFinal(cipherData);
        return data;
    }

}
