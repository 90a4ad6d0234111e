// Stand-in for rncryptor-native's RNCryptorNative (tgio.rncryptor), whose work is done in native
// Android code: decrypts RNCryptor v3 text (base64) through jncryptor's AES256JNCryptor.
package tgio.rncryptor;

import android.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import java.nio.charset.StandardCharsets;

public class RNCryptorNative {

    /**
     * Returns the plain text of base64 RNCryptor v3 data made with password, or an empty string
     * when the data is missing, not base64 or does not decrypt with that password.
     */
    public String decrypt(String encrypted, String password) {
        if (encrypted == null) return "";
        try {
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] plain = new AES256JNCryptor().decryptData(data, password.toCharArray());
            return new String(plain, StandardCharsets.UTF_8);
        } catch (CryptorException | IllegalArgumentException e) {
            return "";
        }
    }
}
