/*
 * JUnit tests that call evaluate on the Hive functions directly with hand-built string arrays and
 * print the results. Nothing is asserted, so a test fails only when a call throws, for instance
 * toString on a null result.
 */
package citc.udfEncrypt;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.junit.Test;

public class udfEncTest {
	final int DIGEST_LEN = 64;

    @Test
    public void testUDF1() {
      String key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"; //32 byte in length
      String HellWorld = "範例貿易行測試";
      
      udfEnc example = new udfEnc();
       String[] text_array = new String[2]; 
       text_array[0] = HellWorld; 
       text_array[1] = key;
       System.out.println("============in testUDF1================");
       String initVector = "citc__InitVector"; 
       // If udfEnc returns null, toString throws and the test fails.
       String hexStr = example.evaluate(text_array).toString(); //convert to string    
       System.out.println(hexStr);
       System.out.println(key);
       
       key = "2B7E151628AED2A6ABF7158809CF4F3C";
       hexStr = "eMdC48pJvfQs7ZrXjPuvxw==";
       hexStr = "dTGuokX3uK6gH9DSnptbkKGThL1JxytJyewho4sqDss=";
       // Decrypts a fixed ciphertext under a different key than the one above, so it does not read
       // back the value just encrypted.
       String decryptedStr = AES_CBC_PKCS5PADDING.decrypt(key, initVector, hexStr);
      
       System.out.println(decryptedStr);
   }
	
	/**
	 * Invalid UTF-8 sequences among the 256 random bytes decode to replacement characters, which
	 * the filter skips, so the result can be shorter than n.
	 */
	String getAlphaNumericString(int n) 
	{ 
		byte[] array = new byte[256];
	    new Random().nextBytes(array);
	    String randomString = new String(array, Charset.forName("UTF-8"));
	    StringBuffer r = new StringBuffer();	 
	    for (int k = 0; k < randomString.length(); k++) {
	 
	      char ch = randomString.charAt(k);
	 
	      // keep only the first n ASCII letters and digits
	      if (((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9'))
	         && (n > 0) ) {	 
	        r.append(ch);
	        n--;
	      }
	    }
	 
	    return r.toString();
	}
	
	@Test
	public void genTimeRmSec() {
		int i = 0;
		String tmp = null;

 System.out.println("============in genTimeRmSec================");
		udfGenRmSec example = new udfGenRmSec();	
       String[] text_array = new String[1]; 
       text_array[0] = "123456";
       // udfGenRmSec keeps "12" and appends four zeros, so this prints "120000".
       String  output_  = example.evaluate(text_array).toString();
       System.out.println(output_);
	}	
	
	@Test
	public void macUDF1() {
		int i = 0;
		String tmp = null;
		// The empty string and "NULL" come back unchanged from udfMac; the rest only contain "na"
		// or "null" and are hashed.
		String tmpL[] = {"", "NULL", "NA123456", "na123456", "123456NA", "123456nA", "123NA456", "123Na456",
				"Null123456", "nulL123456", "123456null", "123456nULL", "123nuLl456", "123NULL456"};
		
 System.out.println("============in macUDF1================");
		for(;i<tmpL.length;i++)
		{
			tmp = tmpL[i];
			getMac_(tmp);
		}
	}
	
	public void getMac_(String tmp){
		udfMac example = new udfMac();	
		String []text_array = new String[2];
		text_array[0] = tmp;
		text_array[1] = "Bar12345";
       String  output_  = example.evaluate(text_array).toString();
        // udfMac returns the trimmed input or 64 hex digits, so every case here prints.
        if(output_.length()<65){
		 System.out.println("============start================");	
		System.out.println(tmp);
		System.out.println(output_.length());
		System.out.println(output_);
		 System.out.println("=============end===============");	}    
	}
	
	/**
	 * Computes SHA-1 of value, key and the IV string concatenated, printed without zero padding; a
	 * length under 35 means the 40-digit digest began with at least six zero hex digits.
	 */
	public void getMac(String tmp){
		String key = "Bar12345Bar12345Bar12345Bar12345";
		String value = tmp;
		String initVector = "citc__InitVector";
	    value = value + key+initVector;
		try  
        {  
            MessageDigest md = MessageDigest.getInstance("SHA-1");  
		
            byte[] messageDigest = md.digest(value.getBytes("UTF-8"));  
  
            BigInteger no = new BigInteger(1, messageDigest);  
            String hashtext = no.toString(16);
            System.out.println(hashtext.length());  
            System.out.println(hashtext);  
            if(hashtext.length()<35){        
            	System.out.println("============start================");
            	System.out.println((value)	);
            	System.out.println(hashtext.length());  
                System.out.println(hashtext);  
                System.out.println("=============end===============");
            }
		 }  
        catch (NoSuchAlgorithmException e)   
        {  
            throw new RuntimeException(e);
        }   
		catch(Exception ex)   
        {  
			// Catches the checked exception that getBytes("UTF-8") declares.
			ex.printStackTrace();
        }  
	}
}
