package com.inter.common.utils;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class JasyptUtils {

    /**
     * 解密jasypt加密的值
     * @param password 密钥
     * @param value 密文
     * @return 明文
     */
    public static String decyptPwd(String password, String value) {
        // A new encryptor is made on each call; the password must match the one used to encrypt,
        // or decryption throws.
        StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
        encryptor.setPassword(password);
        return encryptor.decrypt(value);
    }
}
