/*
 * Encrypts and decrypts byte streams with AES/CBC/PKCS5Padding. Each constructor makes a key and
 * passes it to initCiphers, which sets up an encrypt cipher and a decrypt cipher with the same key
 * and IV. Output of encrypt is therefore restored by decrypt on the same instance, or on one built
 * from the same string. Calls share the ciphers and the buffer, so they must not overlap.
 */
package com.garsadex.vpn.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherHelper
{
	Cipher encryptCipher;
	Cipher decryptCipher;
	/**
	 * Chunk buffer shared by encrypt and decrypt, so each read moves at most 1024 bytes.
	 */
	byte[] buffer = new byte[1024];
	
	/**
	 * Makes a fresh random 128-bit key for each instance, so only this instance can decrypt its
	 * own output. If setup fails, the ciphers stay null.
	 */
	public AesCipherHelper() {
		 try {
		 	KeyGenerator kgen = KeyGenerator.getInstance("AES");
	        kgen.init(128);
	        SecretKey key = kgen.generateKey();
	        initCiphers(key);
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	// the AES key is the MD5 digest of the given string
	public AesCipherHelper(String decryptStr) {
        // MD5 yields 16 bytes, which makes an AES-128 key.
        final SecretKey key = new SecretKeySpec(digestMd5(decryptStr), "AES");
        initCiphers(key);
	}
	private void initCiphers(SecretKey key) {
		  final IvParameterSpec ivSpec = new IvParameterSpec(new byte[] {
	                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 });
		  
		  try {
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			
	        encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
	        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	
    /**
     * Closing cipherOs writes the final padded block and also closes os; for example, 20 input
     * bytes come out as 32. The final step also resets the cipher, so the next call starts again
     * from the IV.
     */
    public void encrypt(InputStream ins, OutputStream os) {
        try {
            CipherOutputStream cipherOs = new CipherOutputStream(os, encryptCipher);
            int read;
            while ((read = ins.read(buffer)) >= 0) {
                cipherOs.write(buffer, 0, read);
            }
            cipherOs.close();
        } catch (IOException e) {
             e.printStackTrace();
            try {
                os.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }
    /**
     * Writes the plaintext to os and closes os, but leaves ins open. The padding is stripped when
     * the end of the stream is reached.
     */
    public void decrypt(InputStream ins, OutputStream os){
        try {
            CipherInputStream cis = new CipherInputStream(ins, decryptCipher);
            int read;
            while ((read = cis.read(buffer)) >= 0) {
                os.write(buffer, 0, read);
            }
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                os.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }
    private static byte[] digestMd5(String str) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes("UTF-8");
            return digester.digest(bytes);
        } catch (Exception e) {
            return null;
        }
    }
    
    public static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }

        // XX format
        StringBuilder ret = new StringBuilder(2 * input.length);

        final String hexChars = "0123456789ABCDEF";
        for (int i = 0; i < input.length; i++) {
            // Masking before the shift keeps the sign bit out: byte 0xAB gives index 10 and then
            // 11, so the output is "AB".
            ret.append(hexChars.charAt((input[i] & 0xf0) >> 4));
            ret.append(hexChars.charAt((input[i] & 0x0f)));
        }

        return ret.toString();
    }

    /**
     * Expects an even number of hex digits; an odd length reads past the end. For example, "AB"
     * gives (10 << 4) + 11 = 171, which is cast to the byte -85.
     */
    public static byte[] fromHex(String str) {
        int len = str.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[(i / 2)] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(
                    str.charAt(i + 1), 16));
        }
        return data;
    }
}
