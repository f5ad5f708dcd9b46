/*
 * Builds encrypted payloads for a card PIN, a plain PIN or a password, each returned as a
 * SecretDataDTO holding an ek string and a secretData string. Every public entry reaches a private
 * wrapper that first runs a builder with native CryptoHelper or NativeEncryptUtilsWrapper calls.
 * If that throws or leaves a field empty, the wrapper retries with the Java AesUtils and RsaUtils
 * calls and posts a live log if the retry also fails. Each builder nests two layers: an inner
 * value under a fresh AES key wrapped with pk2, then the JSON wrapper under a second AES key
 * wrapped with pk3. The index and authen strings are shared static state behind getters and
 * setters.
 */
package com.dalveren.bke.biz.user.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.utils.CryptoHelper;
import com.dalveren.bke.lib.jni.utils.NativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

public class SecretDataGenerator {

    private static final String TAG = "SecretDataGenerator";

    /**
     * Starting value of s_authen, returned by getPublicKeyAuthen until setPublicKeyAuthen replaces
     * it.
     */
    public static final String PUBLIC_KEY_AUTHEN = "pk2";

    public static final String SCENE_SECRET_DATA_GENERATOR_FAILED =
            "secret_data_generator_failed";

    /**
     * Chosen once, when the class is initialized, from the environment mode (0 gives "3", anything
     * else "2"); a later mode change only shows up if setIndexP is called.
     */
    private static String s_indexP =
            (AdapterCore.getAppEnvHandler().getEnvMode() == 0) ? "3" : "2";

    /**
     * Same one-time choice as s_indexP, giving "5" for mode 0 and "3" otherwise; replaceable
     * through setIndexH.
     */
    private static String s_indexH =
            (AdapterCore.getAppEnvHandler().getEnvMode() == 0) ? "5" : "3";

    private static String s_authen = PUBLIC_KEY_AUTHEN;

    /**
     * Fills in a missing PAN from a registered ISecretDaraGenerator before building the card-PIN
     * payload; encryptPin repeats the same substitution.
     */
    public static SecretDataDTO encryptCardPin(
            String pan, String encryptPin, String random, String publicKeyH, String publicKeyP) throws Exception {
        // TextUtils.isEmpty is true for both null and "", so either triggers the lookup; with no
        // generator registered the empty pan passes through unchanged.
        if (TextUtils.isEmpty(pan)
                && ServiceRegistry.getInstance().get(ISecretDaraGenerator.class) != null) {
            String defaultCard =
                    ServiceRegistry.getInstance()
                            .get(ISecretDaraGenerator.class)
                            .generatePanIfEmpty();
            // The replacement is kept only when non-empty, but the emptyPan event is logged every
            // time this branch runs, replaced or not.
            if (!TextUtils.isEmpty(defaultCard)) pan = defaultCard;
            AdapterCore.getApmHandler().logEvent("emptyPan", null);
        }
        return generateCardPINSecretData(random, pan, encryptPin, publicKeyH, publicKeyP);
    }

    /**
     * No PAN substitution here; the password goes straight to the fallback wrapper.
     */
    public static SecretDataDTO encryptPassword(String pwd, String random, String publicKeyH, String publicKeyP)
            throws Exception {
        return generatePwdSecretData(random, pwd, publicKeyH, publicKeyP);
    }

    public static SecretDataDTO encryptPin(String pan, String pinCode, String random, String publicKeyH, String publicKeyP) throws Exception {
        if (TextUtils.isEmpty(pan)
                && ServiceRegistry.getInstance().get(ISecretDaraGenerator.class) != null) {
            String defaultCard =
                    ServiceRegistry.getInstance()
                            .get(ISecretDaraGenerator.class)
                            .generatePanIfEmpty();
            if (!TextUtils.isEmpty(defaultCard)) pan = defaultCard;
            AdapterCore.getApmHandler().logEvent("emptyPan", null);
        }
        // Uses the plain-PIN builder, so pinCode is formatted as given rather than decrypted
        // first.
        return generatePINSecretData(random, pan, pinCode, publicKeyH, publicKeyP);
    }

    /**
     * Runs the card-PIN builder natively first, then in Java; an exception from either attempt is
     * logged and swallowed, so the caller gets a DTO back, possibly with empty fields.
     */
    private static SecretDataDTO generateCardPINSecretData(
            String randNo, String card, String encPIN, String pk2, String pk3) throws Exception {
        SLog.debug(TAG, "generatePINSecretData");
        SecretDataDTO result = new SecretDataDTO();
        try {
            // If this throws, result stays the freshly constructed DTO and invalidDto decides
            // whether the Java retry runs.
            result = generateCardPINSecretData(randNo, card, encPIN, pk2, pk3, true);
        } catch (Exception e) {
            SLog.warn(TAG, "Use native to encrypt pin:" + Log.getStackTraceString(e));
        }
        if (invalidDto(result)) {
            SLog.debug(TAG, "generateNewPINSecretData");
            try {
                result = generateCardPINSecretData(randNo, card, encPIN, pk2, pk3, false);
            } catch (Exception e) {
                SLog.warn(TAG, "Use java to encrypt pin:" + Log.getStackTraceString(e));
            }
        }
        // Reached with an invalid DTO only when both attempts failed; that DTO is still returned
        // as is.
        if (invalidDto(result)) {
            postLiveLog();
        }
        return result;
    }

    /**
     * Same native-then-Java fallback as the card-PIN wrapper, for a PIN used without decryption.
     */
    private static SecretDataDTO generatePINSecretData(
            String randNo, String card, String encPIN, String pk2, String pk3) throws Exception {
        AdapterCore.getLogHandler().debug(TAG, "generatePINSecretData");

        // These checks only log and do not stop the call; the values still reach the builders
        // unchanged.
        if (card == null) AdapterCore.getLogHandler().error(TAG, "pan is null");
        else if ("".equals(card)) AdapterCore.getLogHandler().error(TAG, "pan is empty");

        if (encPIN == null) AdapterCore.getLogHandler().error(TAG, "pin is null");
        else if ("".equals(encPIN)) AdapterCore.getLogHandler().error(TAG, "pin is empty");

        SecretDataDTO result = new SecretDataDTO();
        try {
            result = generatePINSecretData(randNo, card, encPIN, pk2, pk3, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Use native to encrypt pin:" + Log.getStackTraceString(e));
        }
        if (invalidDto(result)) {
            AdapterCore.getLogHandler().debug(TAG, "generateNewPINSecretData");
            try {
                result = generatePINSecretData(randNo, card, encPIN, pk2, pk3, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "Use java to encrypt pin:" + Log.getStackTraceString(e));
            }
        }
        if (invalidDto(result)) {
            postLiveLog();
        }
        return result;
    }

    /**
     * Builds the card-PIN envelope from an encrypted PIN. The PIN is decrypted into a 16-hex-digit
     * block and XORed with the zero-padded card number. The 8-byte result is encrypted under a
     * fresh AES key, whose pk2-wrapped form joins the card and random in a PINWrapper. That
     * wrapper's JSON is then CBC-encrypted under a second key wrapped with pk3. userNative picks
     * NativeEncryptUtilsWrapper or AesUtils/RsaUtils for every step.
     */
    private static SecretDataDTO generateCardPINSecretData(String randNo, String card, String encPIN, String pk2, String pk3, boolean userNative) throws Exception {
        SLog.debug(TAG, "generatePINSecretData");
        // Stays empty if decryption fails; an then decodes to zero bytes and the XOR loop throws,
        // which the wrapper counts as a failed attempt.
        char[] pinBuffer = new char[0];
        try {
            // Two-digit, zero-padded length of the decrypted PIN; a 4-digit PIN gives "04".
            char[] pinLength =
                    StringUtils.leftPad(
                                    Integer.toString(NativeEncryptUtilsWrapper.decryptString(encPIN).length()),
                                    2,
                                    '0')
                            .toCharArray();
            char[] pinChars = NativeEncryptUtilsWrapper.decryptString(encPIN).toCharArray();
            char[] pinField = new char[pinLength.length + pinChars.length];
            System.arraycopy(pinLength, 0, pinField, 0, pinLength.length);
            System.arraycopy(pinChars, 0, pinField, pinLength.length, pinChars.length);
            // Length prefix plus digits, F-filled to 16 chars: "04" + "1234" becomes
            // "041234FFFFFFFFFF", which decodes to 8 bytes.
            pinBuffer = rightPad(pinField, 16, 'F');
            // wipe the plain PIN digits from memory
            Arrays.fill(pinChars, '0');
            // rightPad hands back the same array when no padding is needed, so wiping pinField in
            // that case would also blank pinBuffer before it is decoded.
            if (pinBuffer != pinField) Arrays.fill(pinField, '0');
        } catch (Exception e) {
            SLog.errorThrowable(TAG, "generatePINSecretData failed", e);
        }
        byte[] an = Hex.decodeHex(pinBuffer);
        Arrays.fill(pinBuffer, '0');
        // The card number is zero-padded on the left to 16 hex digits, so "12345678" becomes
        // "0000000012345678"; a longer card is kept as is and only its first 8 bytes are used. A
        // non-hex character makes decodeHex throw.
        byte[] pins = Hex.decodeHex(StringUtils.leftPad(card, 16, '0').toCharArray());

        byte[] epb = new byte[8];
        // Byte-wise XOR of PIN block and card block; in the example above byte 4 is 0xFF ^ 0x12 =
        // 0xED.
        for (int i = 0; i < 8; i++) epb[i] = (byte) (an[i] ^ pins[i]);
        Arrays.fill(an, (byte) 0);

        Key aesKey = AesUtils.generateSecretKey();
        // ECB over the single 8-byte block with the per-call AES key; that key leaves this method
        // only in RSA-wrapped form.
        byte[] encryptedEpb =
                userNative
                        ? NativeEncryptUtilsWrapper.encryptWithKey(epb, aesKey.getEncoded())
                        : AesUtils.encryptEcb(epb, aesKey.getEncoded());

        PINWrapper pinWrapper = new PINWrapper();
        pinWrapper.setEpb(new String(Base64.encodeBase64(encryptedEpb)));

        // The inner key is wrapped with pk2 and the outer one with pk3, so opening each layer
        // needs the private key matching a different public key.
        byte[] encAesKey =
                userNative
                        ? NativeEncryptUtilsWrapper.encryptRsa(aesKey.getEncoded(), pk2)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey.getEncoded(), pk2);
        pinWrapper.setEk(new String(Base64.encodeBase64(encAesKey)));
        pinWrapper.setPan(card);
        pinWrapper.setRandom(randNo);

        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        // The 16-byte IV as 32 uppercase hex characters; it is prefixed to ek, so the first 32
        // characters of ek are the IV.
        String strIv = new String(Hex.encodeHex(iv)).toUpperCase();
        Key aesKey1 = AesUtils.generateSecretKey();
        // The whole PINWrapper JSON, as UTF-8 bytes, is encrypted in CBC mode under the second key
        // and the random IV.
        byte[] encSecretData =
                userNative
                        ? NativeEncryptUtilsWrapper.encryptBlock(
                                GsonUtils.toJsonWithType(pinWrapper, PINWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv)
                        : AesUtils.encryptCbc(
                                GsonUtils.toJsonWithType(pinWrapper, PINWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv);

        byte[] encAesKey1 =
                userNative
                        ? NativeEncryptUtilsWrapper.encryptRsa(aesKey1.getEncoded(), pk3)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey1.getEncoded(), pk3);

        // ek ends up as the IV hex followed by the Base64 of the pk3-wrapped key; secretData is
        // the Base64 ciphertext.
        String epb1 = new String(Base64.encodeBase64(encAesKey1));
        epb1 = strIv + epb1;
        String secretData = new String(Base64.encodeBase64(encSecretData));

        SecretDataDTO secretDataDTO = new SecretDataDTO();
        secretDataDTO.setEk(epb1);
        secretDataDTO.setSecretData(secretData);
        return secretDataDTO;
    }

    private static SecretDataDTO generatePwdSecretData(
            String randNo, String password, String pk2, String pk3) throws Exception {
        AdapterCore.getLogHandler().debug(TAG, "generatePwdSecretData");

        if (password == null) AdapterCore.getLogHandler().error(TAG, "pwd is null");
        else if ("".equals(password)) AdapterCore.getLogHandler().error(TAG, "pwd is empty");

        SecretDataDTO bContainer = new SecretDataDTO();
        try {
            bContainer = generatePwdSecretData(randNo, password, pk2, pk3, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Use native to encrypt pwd:" + Log.getStackTraceString(e));
        }
        // Same retry rule as for PINs: an empty field or a native exception leads to the Java
        // attempt.
        if (invalidDto(bContainer)) {
            AdapterCore.getLogHandler().debug(TAG, "generateNewPwdSecretData");
            try {
                bContainer = generatePwdSecretData(randNo, password, pk2, pk3, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "Use java to encrypt pwd:" + Log.getStackTraceString(e));
            }
        }
        if (invalidDto(bContainer)) {
            postLiveLog();
        }
        return bContainer;
    }

    /**
     * Password envelope: the SHA-256 digest of the password is CBC-encrypted under one fresh AES
     * key. That key is wrapped with pk2, and both go with the random into a PasswordWrapper. The
     * wrapper's JSON is then encrypted under a second AES key wrapped with pk3. useNative chooses
     * CryptoHelper or AesUtils/RsaUtils for each step.
     */
    private static SecretDataDTO generatePwdSecretData(String randNo, String data, String pk2, String pk3, boolean useNative) throws Exception {
        Key aesKey = AesUtils.generateSecretKey();

        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        // Only the 32-byte digest is encrypted, not the password text itself.
        byte[] epw =
                useNative
                        ? CryptoHelper.encryptBlock(DigestUtils.sha256(data), aesKey.getEncoded(), iv)
                        : AesUtils.encryptCbc(DigestUtils.sha256(data), aesKey.getEncoded(), iv);

        byte[] encAesKey =
                useNative
                        ? CryptoHelper.encryptRsa(aesKey.getEncoded(), pk2)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey.getEncoded(), pk2);
        String epb = new String(Base64.encodeBase64(encAesKey));
        String strIv = new String(Hex.encodeHex(iv)).toUpperCase();
        // The inner ek carries the IV-hex prefix too: 32 characters before the Base64 wrapped key.
        epb = strIv + epb;

        PasswordWrapper passwordWrapper = new PasswordWrapper();
        passwordWrapper.setRandom(randNo);
        passwordWrapper.setEpw(new String(Base64.encodeBase64(epw)));
        passwordWrapper.setEk(epb);

        Key aesKey1 = AesUtils.generateSecretKey();
        // This layer uses the same iv, so the outer ek prefix built below equals the inner one.
        byte[] encSecretData =
                useNative
                        ? CryptoHelper.encryptBlock(
                                GsonUtils.toJsonWithType(
                                                passwordWrapper, PasswordWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv)
                        : AesUtils.encryptCbc(
                                GsonUtils.toJsonWithType(
                                                passwordWrapper, PasswordWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv);

        byte[] encAesKey1 =
                useNative
                        ? CryptoHelper.encryptRsa(aesKey1.getEncoded(), pk3)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey1.getEncoded(), pk3);
        String epb1 = new String(Base64.encodeBase64(encAesKey1));
        epb1 = strIv + epb1;

        String secretData = new String(Base64.encodeBase64(encSecretData));

        SecretDataDTO secretDataDTO = new SecretDataDTO();
        secretDataDTO.setEk(epb1);
        secretDataDTO.setSecretData(secretData);
        return secretDataDTO;
    }

    /**
     * Plain-PIN variant: encPIN is used as given, not decrypted; the PIN block, XOR and two
     * key-wrapping layers otherwise match the card-PIN builder, with CryptoHelper on the native
     * path.
     */
    private static SecretDataDTO generatePINSecretData(
            String randNo, String card, String encPIN, String pk2, String pk3, boolean userNative) throws Exception {
        // Length prefix, digits and F padding in one expression; "987654" gives
        // "06987654FFFFFFFF".
        byte[] an = Hex.decodeHex(
                (StringUtils.rightPad((StringUtils.leftPad(Integer.toString(encPIN.length()), 2, '0') + encPIN), 16, 'F')).toCharArray());
        byte[] pins = Hex.decodeHex(StringUtils.leftPad(card, 16, '0').toCharArray());

        byte[] epb = new byte[8];
        // Only the first 8 bytes of each block are combined, so anything past 16 hex digits is
        // ignored.
        for (int i = 0; i < 8; i++) epb[i] = (byte) (an[i] ^ pins[i]);

        Key aesKey = AesUtils.generateSecretKey();
        byte[] encryptedEpb =
                userNative
                        ? CryptoHelper.encryptWithKey(epb, aesKey.getEncoded())
                        : AesUtils.encryptEcb(epb, aesKey.getEncoded());

        PINWrapper pinWrapper = new PINWrapper();
        pinWrapper.setEpb(new String(Base64.encodeBase64(encryptedEpb)));

        byte[] encAesKey =
                userNative
                        ? CryptoHelper.encryptRsa(aesKey.getEncoded(), pk2)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey.getEncoded(), pk2);
        pinWrapper.setEk(new String(Base64.encodeBase64(encAesKey)));
        pinWrapper.setPan(card);
        pinWrapper.setRandom(randNo);

        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        String strIv = new String(Hex.encodeHex(iv)).toUpperCase();
        Key aesKey1 = AesUtils.generateSecretKey();
        byte[] encSecretData =
                userNative
                        ? CryptoHelper.encryptBlock(
                                GsonUtils.toJsonWithType(pinWrapper, PINWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv)
                        : AesUtils.encryptCbc(
                                GsonUtils.toJsonWithType(pinWrapper, PINWrapper.class)
                                        .getBytes("UTF-8"),
                                aesKey1.getEncoded(),
                                iv);
        byte[] encAesKey1 =
                userNative
                        ? CryptoHelper.encryptRsa(aesKey1.getEncoded(), pk3)
                        : RsaUtils.encryptBytesWithKeyStr(aesKey1.getEncoded(), pk3);
        String epb1 = new String(Base64.encodeBase64(encAesKey1));
        epb1 = strIv + epb1;
        String secretData = new String(Base64.encodeBase64(encSecretData));

        SecretDataDTO secretDataDTO = new SecretDataDTO();
        secretDataDTO.setEk(epb1);
        secretDataDTO.setSecretData(secretData);
        return secretDataDTO;
    }

    /**
     * Returns chars itself, not a copy, when it already reaches size; otherwise it returns a new
     * array of exactly size with the input at the front and padChar after, so {'0','4','1'} with 5
     * and 'F' gives {'0','4','1','F','F'}.
     */
    private static char[] rightPad(final char[] chars, final int size, final char padChar) {
        if (size - chars.length <= 0) return chars;
        final char[] out = new char[size];
        Arrays.fill(out, padChar);
        System.arraycopy(chars, 0, out, 0, chars.length);
        return out;
    }

    /**
     * A DTO counts as invalid when either secretData or ek is null or empty; only then are the
     * warnings written.
     */
    private static boolean invalidDto(SecretDataDTO secretDataDTO) {
        if (!(TextUtils.isEmpty(secretDataDTO.getSecretData())
                || TextUtils.isEmpty(secretDataDTO.getEk()))) {
            return false;
        }
        AdapterCore.getLogHandler().warn(TAG, "SecretDataGenerator needAccordPost");
        AdapterCore.getLogHandler().warn(TAG, secretDataDTO.getSecretData() + "");
        AdapterCore.getLogHandler().warn(TAG, secretDataDTO.getEk() + "");
        return true;
    }

    /**
     * Index strings are plain statics, so a setter call changes the value every later getter call
     * in the process sees.
     */
    public static final String getIndexP() {
        return s_indexP;
    }

    public static void setIndexP(String indexP) {
        s_indexP = indexP;
    }

    public static final String getIndexH() {
        return s_indexH;
    }

    public static void setIndexH(String indexH) {
        s_indexH = indexH;
    }

    public static String getPublicKeyAuthen() {
        return s_authen;
    }

    public static void setPublicKeyAuthen(String authen) {
        s_authen = authen;
    }

    /**
     * Posts SCENE_SECRET_DATA_GENERATOR_FAILED through the log handler; each wrapper calls it at
     * most once, only after both attempts produced an invalid DTO.
     */
    private static void postLiveLog() {
        AdapterCore.getLogHandler().reportLiveLog(SCENE_SECRET_DATA_GENERATOR_FAILED);
    }
}
