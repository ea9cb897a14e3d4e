/*
 * Decrypts hex-encoded DES-CBC ciphertext with a string key whose first 8 bytes serve as both key
 * and IV. Also converts between UTF-8 strings and uppercase hex.
 */
package com.example.helper;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES解密（CBC，密钥同时作为向量）及字符串与十六进制互转
 */
public class DecryptDES {

    /**
     * @param data 密文的十六进制字符串
     * @param key  8位密钥
     */
    public String decrypt(String data, String key) throws Exception {
        // Both DESKeySpec and the IV need at least 8 key bytes after UTF-8 encoding, and they
        // throw when there are fewer; bytes past the eighth are unused. A wrong key usually
        // surfaces as BadPaddingException from doFinal.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        return new String(cipher.doFinal(hexToBytes(data)), StandardCharsets.UTF_8);
    }

    public String hexStr2Str(String hexStr) {
        return new String(hexToBytes(hexStr), StandardCharsets.UTF_8);
    }

    public String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            // Masking keeps each byte in 0..255 so it prints as exactly two hex digits; for
            // example "中" becomes E4B8AD, and hexStr2Str turns that back into "中".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits, in either case, becomes one byte, so "FF" parses to 255 and
            // casts to -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
