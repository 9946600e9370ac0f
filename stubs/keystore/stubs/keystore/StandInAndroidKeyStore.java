/*
 * Stand-in for the device's Android Keystore, which the Robolectric host does not have. It is the
 * device's part, not the app's: a JCA provider under the name "AndroidKeyStore" with the two
 * services that MasterKey and EncryptedSharedPreferences (through Tink) use, an in-memory key
 * store and an AES key generator that files each key under the alias its KeyGenParameterSpec
 * names. The keys never leave this process. Tests and the start command call register().
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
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

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class StandInAndroidKeyStore extends Provider {
  private static final String NAME = "AndroidKeyStore";
  private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public StandInAndroidKeyStore() {
    super(NAME, "1.0", "Stand-in for the device's Android Keystore");
    put("KeyStore." + NAME, Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Installs the provider, replacing one that an earlier class loader left behind. */
  public static void register() {
    Security.removeProvider(NAME);
    Security.addProvider(new StandInAndroidKeyStore());
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private SecureRandom random = new SecureRandom();
    private String alias;
    private int bits = 256;

    @Override
    protected void engineInit(SecureRandom random) {
      this.random = random;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
      alias = spec.getKeystoreAlias();
      if (spec.getKeySize() > 0) {
        bits = spec.getKeySize();
      }
      if (random != null) {
        this.random = random;
      }
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
      bits = keySize;
      engineInit(random);
    }

    @Override
    protected SecretKey engineGenerateKey() {
      byte[] bytes = new byte[bits / 8];
      random.nextBytes(bytes);
      // The generated key is a SecretKeySpec that holds its raw bytes, unlike Android Keystore,
      // whose secret keys expose no key material.
      SecretKey key = new SecretKeySpec(bytes, "AES");
      if (alias != null) {
        KEYS.put(alias, key);
      }
      return key;
    }
  }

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
      // A stored alias reports the time of each call as its creation date, whereas Android
      // Keystore gives the date the entry was made.
      return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      KEYS.put(alias, new SecretKeySpec(key, "AES"));
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      // Refuses certificate entries, which Android Keystore accepts.
      throw new UnsupportedOperationException("no certificates here");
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
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(KeyStore.LoadStoreParameter param) {
    }
  }
}
