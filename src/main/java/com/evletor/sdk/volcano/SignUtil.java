/*
 * Builds the Authorization header for Volcano Engine's HMAC-SHA256 request signing.
 * buildAuthorization hashes the body and builds a canonical request from the method, path, sorted
 * query, three fixed signed headers and the body hash. It hashes that into a string to sign, then
 * signs it with a key made by chaining HMACs over the date, region, service and "request". An
 * instance holds only the endpoint and credentials, so it can sign many requests.
 */
package com.evletor.sdk.volcano;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    private final String ak;
    private final String sk;
    private final String region;
    private final String service;
    private final String host;
    private final String path;

    public SignUtil(String region, String service, String host, String path, String ak, String sk) {
        this.region = region;
        this.service = service;
        this.host = host;
        this.path = path;
        this.ak = ak;
        this.sk = sk;
    }

    /**
     * xDate must be at least 8 chars, or substring throws. query must be non-empty, or
     * deleteCharAt(-1) throws. Query parameters are signed in ascending key order.
     */
    public String buildAuthorization(String method, Map<String, String> query, byte[] body, String xDate, String contentType)   throws Exception{
        // A null body is hashed as empty input.
        String bodySha = hashSHA256(body != null ? body : new byte[] {});
        String shortXDate = xDate.substring(0, 8);

        StringBuilder signedQueriesBuilder = new StringBuilder();
        // TreeMap sorts the keys, so Action is written before Version, and both names and values
        // are percent-encoded. The server rebuilds the same order, so insertion order in the
        // caller's map does not matter.
        for (String k : new TreeMap<>(query).keySet()) {
            signedQueriesBuilder.append(signStringEncoder(k))
                    .append("=")
                    .append(signStringEncoder(query.get(k)))
                    .append("&");
        }



        signedQueriesBuilder.deleteCharAt(signedQueriesBuilder.length() - 1);
        String queryStrings = signedQueriesBuilder.toString();

        // The header lines must be exactly content-type, host and x-date, in lower case and in
        // this order, matching the SignedHeaders list below. The empty line ends the header block.
        String canonicalString = method +"\n"+path+ "\n" + queryStrings + "\n" +"content-type"+":"+contentType+"\n" +
                "host:" + host + "\n" +
                "x-date:" + xDate + "\n" + "\n" +
                "content-type"+";"+"host"+";"+"x-date"+"\n"+
                bodySha;
        String hashcanonicalString = hashSHA256(canonicalString.getBytes());

        // The scope takes the form date/cn-north-1/cv/request with the caller's values, and it
        // appears both in the string to sign and in the Credential part of the header.
        String credentialScope = shortXDate + "/" + region + "/" + service + "/request";
        String signString = "HMAC-SHA256" + "\n" + xDate + "\n" + credentialScope + "\n" + hashcanonicalString;

        byte[] signKey = genSigningSecretKeyV4(sk, shortXDate, region, service);
        byte[] signature = hmacSHA256(signKey, signString);

        String signSignature = byte2HexStr(signature);

        String auth = "HMAC-SHA256" + " Credential=" + ak + "/" + credentialScope + ", SignedHeaders=" + "content-type"+";"+"host"+";"+"x-date" +", Signature="+signSignature;
        return auth;
    }

    private final static String CONST_ENCODE ="0123456789ABCDEF";
    private final static BitSet URLENCODER = new BitSet(256);
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /**
     * Percent-encodes the UTF-8 bytes of value. Bytes marked in URLENCODER are kept, a space
     * becomes %20 rather than '+', and every other byte becomes % plus two upper-case hex digits.
     * For example, "a b" becomes "a%20b", and "é" (bytes C3 A9) becomes "%C3%A9".
     */
    private String signStringEncoder(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder src = new StringBuilder(value.length());
        CharBuffer buf = CharBuffer.wrap(value);
        ByteBuffer bb = UTF_8.encode(buf);
        while (bb.hasRemaining()) {
            int b = bb.get() & 0xFF;
            if (URLENCODER.get(b)) {
                src.append((char) b);
            } else if (b == ' ') {
                src.append("%20");
            } else {
                src.append("%");
                src.append(CONST_ENCODE.charAt(b >> 4));
                src.append(CONST_ENCODE.charAt(b & 0xF));
            }
        }
        return src.toString();
    }

    static {
        // Marks the bytes that signStringEncoder copies unchanged: the lower-case letter,
        // upper-case letter and digit ranges, plus the four single bytes set afterwards.
        for(int i = 97; i <= 'z'; ++i) {
            URLENCODER.set(i);
        }

        for(int i = 65; i <= 'Z'; ++i) {
            URLENCODER.set(i);
        }

        for(int i = 48; i <= '9'; ++i) {
            URLENCODER.set(i);
        }

        URLENCODER.set(45);
        URLENCODER.set(95);
        URLENCODER.set(46);
        URLENCODER.set(126);
    }

    /**
     * Returns the digest as 64 lower-case hex characters. Any failure is rethrown with a
     * signing-specific message.
     */
    public String hashSHA256(byte[] data) throws Exception {
        try{
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return byte2HexStr(md.digest(data));
        } catch (Exception e) {
            throw new Exception("Unable to compute hash while signing request: " + e.getMessage(), e);
        }
    }


    public byte[] hmacSHA256(byte[] key, String content) throws Exception {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            return mac.doFinal(content.getBytes());
        } catch (Exception e) {
            throw new Exception("Unable to calculate a request signature: " + e.getMessage(), e);
        }
    }

    /**
     * Each HMAC's output becomes the key for the next one: the secret signs the date, that result
     * signs the region, then the service, then the literal "request".
     */
    private byte[] genSigningSecretKeyV4(String secretKey, String date, String region, String service) throws Exception{
        byte[] kDate = hmacSHA256(secretKey.getBytes(), date);
        byte[] kRegion = hmacSHA256(kDate, region);
        byte[] kService = hmacSHA256(kRegion, service);
        return hmacSHA256(kService, "request");
    }



    /**
     * Each byte becomes two hex digits plus a space, then the spaces are removed and the text is
     * lower-cased. For example, {0x0A, 0xFF} gives "0aff", so the output is always twice the input
     * length.
     */
    public String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder();
        char[] digital = "0123456789ABCDEF".toCharArray();
        for (int n = 0; n < b.length; n++) {
            sb.append(digital[(b[n] & 255) >> 4]);
            sb.append(digital[b[n] & 15]);
            sb.append(' ');
        }
        stmp = sb.toString().trim().toLowerCase(Locale.ROOT).replace(" ", "");
        return stmp;
    }
}
