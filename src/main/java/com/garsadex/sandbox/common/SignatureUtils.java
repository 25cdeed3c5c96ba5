/*
 * Reads the app's first signing certificate from PackageManager, parses it as X.509 and renders
 * its encoded public key as uppercase hex; getSignatureMd5Hex hashes that hex text with MD5 and
 * keeps the first 16 hex characters. Failures print a stack trace and yield an empty string.
 */
package com.garsadex.sandbox.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureUtils {

    private static Signature[] cachedSignatures = null;

    /**
     * 字节数组转十六进制字符串
     */
    private static String toHex(byte[] arrayOfByte) {
        StringBuilder localStringBuilder = new StringBuilder(arrayOfByte.length * 2);
        char[] hexChars =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < arrayOfByte.length; i++) {
            // High nibble first, then low; the & 0xF after the shift drops sign extension, e.g.
            // byte 0xAB (-85) shifts to -6, masks to 10 and appends 'A', then its low nibble
            // appends 'B'.
            localStringBuilder.append(hexChars[(arrayOfByte[i] >> 4 & 0xF)]);
            localStringBuilder.append(hexChars[(arrayOfByte[i] & 0xF)]);
        }

        return localStringBuilder.toString();
    }

    // 原证书公钥
    public static String getCertPublicKeyHex(Context ctx) {
        try {
            Signature[] signatures = cachedSignatures;
            if (signatures == null) {
                signatures = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES)
                        .signatures;
            }

            X509Certificate cert =
                    (X509Certificate) CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(signatures[0]
                                    .toByteArray()));
            return toHex(cert.getPublicKey().getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSignatureMd5Hex(Context activity) {
        String ret = "";
        try {
            String s = getCertPublicKeyHex(activity);
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            // The hex text is ASCII only, so the default charset used by getBytes gives the same
            // bytes on any platform.
            md.update(s.getBytes());
            ret = toHex(md.digest());
            // The digest is 16 bytes, 32 hex characters, so the first 16 characters cover its
            // first 8 bytes.
            ret = ret.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
