package ph.seabank.seabank;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's key store for the app started in its host, which has none: a java.security
 * provider named "AndroidKeyStore" (register it with {@link #install()} before the app is made).
 * As on a device, AES keys are generated from a KeyGenParameterSpec inside the store under their
 * alias, never leave it (their encoding is null, so only this provider's ciphers take them) and the
 * ones made with setInvalidatedByBiometricEnrollment(true) stop working once a new biometric is
 * enrolled ({@link #enrolNewBiometric()}): initialising a cipher with them throws
 * KeyPermanentlyInvalidatedException. The cipher work itself is the JDK's.
 */
public final class DeviceKeyStore extends Provider {

    private static final Map<String, StoreKey> KEYS = new ConcurrentHashMap<>();

    /** An AES key held in the store. */
    public static final class StoreKey implements SecretKey {
        final String alias;
        final byte[] material;
        final boolean invalidatedByEnrollment;
        final Date created = new Date();
        volatile boolean invalidated;

        StoreKey(String alias, byte[] material, boolean invalidatedByEnrollment) {
            this.alias = alias;
            this.material = material;
            this.invalidatedByEnrollment = invalidatedByEnrollment;
        }

        @Override
        public String getAlgorithm() {
            return "AES";
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "device key store stand-in");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        for (String transformation : new String[]{"AES/CBC/PKCS7Padding", "AES/GCM/NoPadding"}) {
            put("Cipher." + transformation, transformation.contains("GCM") ? Gcm.class.getName() : Cbc.class.getName());
            put("Cipher." + transformation + " SupportedKeyClasses", StoreKey.class.getName());
        }
    }

    /** Registers the provider (once per JVM). */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
    }

    /** A new biometric is enrolled on the device: the keys bound to the enrolled set stop working. */
    public static void enrolNewBiometric() {
        for (StoreKey key : KEYS.values()) {
            if (key.invalidatedByEnrollment) {
                key.invalidated = true;
            }
        }
    }

    /** The KeyStore "AndroidKeyStore": the keys by alias. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            StoreKey key = KEYS.get(alias);
            return key == null ? null : key.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated inside the store");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated inside the store");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the store is not exported");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // The device's store needs no loading.
        }
    }

    /** The KeyGenerator "AES": a key made from the spec, kept under its alias. */
    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            spec = (KeyGenParameterSpec) params;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] material = new byte[spec.getKeySize() > 0 ? spec.getKeySize() / 8 : 16];
            random.nextBytes(material);
            StoreKey key = new StoreKey(spec.getKeystoreAlias(), material,
                    spec.isUserAuthenticationRequired() && spec.isInvalidatedByBiometricEnrollment());
            KEYS.put(key.alias, key);
            return key;
        }
    }

    /** A cipher over a store key: checks that the key still works, then the JDK's cipher does the work. */
    abstract static class StoreCipher extends CipherSpi {
        private final String jdkTransformation;
        private Cipher cipher;

        StoreCipher(String jdkTransformation) {
            this.jdkTransformation = jdkTransformation;
        }

        private Key open(Key key) throws InvalidKeyException {
            if (!(key instanceof StoreKey)) {
                throw new InvalidKeyException("not a key of this store");
            }
            StoreKey storeKey = (StoreKey) key;
            if (storeKey.invalidated) {
                throw new KeyPermanentlyInvalidatedException();
            }
            try {
                cipher = Cipher.getInstance(jdkTransformation, "SunJCE");
            } catch (java.security.GeneralSecurityException e) {
                throw new InvalidKeyException(e);
            }
            return new SecretKeySpec(storeKey.material, "AES");
        }

        @Override
        protected void engineSetMode(String mode) throws java.security.NoSuchAlgorithmException {
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        }

        @Override
        protected int engineGetBlockSize() {
            return 16;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher == null ? null : cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher == null ? null : cipher.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            Key open = open(key);
            cipher.init(opmode, open, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            Key open = open(key);
            cipher.init(opmode, open, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            Key open = open(key);
            cipher.init(opmode, open, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected void engineUpdateAAD(byte[] src, int offset, int len) {
            cipher.updateAAD(src, offset, len);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
            return cipher.wrap(key);
        }
    }

    /** AES/CBC/PKCS7Padding (the JDK names the same padding PKCS5Padding). */
    public static final class Cbc extends StoreCipher {
        public Cbc() {
            super("AES/CBC/PKCS5Padding");
        }
    }

    /** AES/GCM/NoPadding. */
    public static final class Gcm extends StoreCipher {
        public Gcm() {
            super("AES/GCM/NoPadding");
        }
    }
}
