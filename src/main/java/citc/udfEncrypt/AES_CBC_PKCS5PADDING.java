/*
 * Both public methods build a new Cipher through getCipher and run the whole value through one
 * doFinal call. encrypt turns UTF-8 text into Base64 cipher text, and decrypt undoes the same
 * steps in the reverse order.
 */
package citc.udfEncrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//AES in CBC mode with PKCS5 padding; the key and the init vector are taken as their UTF-8 bytes
//Both methods return null when AES can't do the work
public class AES_CBC_PKCS5PADDING {
	public static String encrypt(String key, String initVector, String value) {
		try {
			byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, key, initVector).doFinal(value.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(encrypted);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String decrypt(String key, String initVector, String encrypted) {
		try {
			// Malformed Base64 and a failed padding check both throw inside the try, so they also
			// end in null.
			byte[] original = getCipher(Cipher.DECRYPT_MODE, key, initVector).doFinal(Base64.getDecoder().decode(encrypted));
			return new String(original, StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static Cipher getCipher(int mode, String key, String initVector) throws Exception {
		// AES needs 16, 24 or 32 key bytes and a 16-byte vector, or init throws. Non-ASCII
		// characters take several UTF-8 bytes each, so the character count alone can mislead.
		IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(mode, skeySpec, iv);
		return cipher;
	}
}
