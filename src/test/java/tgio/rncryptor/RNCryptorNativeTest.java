package tgio.rncryptor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.junit.Test;

public class RNCryptorNativeTest {

	@Test
	public void decryptsALyricAsDownloadManagerDoes() throws Exception {
		String lyric = "[00:01.00]M:Một<00:01.50>hai\n[00:03.00]F:Ba";
		byte[] data = new AES256JNCryptor().encryptData(lyric.getBytes(StandardCharsets.UTF_8), "YOUR_LYRIC_KEY".toCharArray());
		String sent = Base64.getMimeEncoder().encodeToString(data);
		RNCryptorNative cryptor = new RNCryptorNative();
		assertEquals(lyric, cryptor.decrypt(sent, "YOUR_LYRIC_KEY"));
		assertEquals("", cryptor.decrypt(sent, "another key"));
		assertEquals("", cryptor.decrypt(null, "YOUR_LYRIC_KEY"));
	}
}
