/*
 * Each call sets up logging, validates the array, trims the value and screens it before hashing,
 * so equal trimmed values under the same key always give the same digest string. Hashing failures
 * abort the query with a RuntimeException rather than yielding null.
 */
package citc.udfEncrypt;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

import javaLogging.MyLogger;
import javaLogging.UseLogger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;

//This udf returns the HMAC-SHA256 of the first input keyed by the second input, as 64 hex digits
//Blank values and null, na values are returned as they are
@Description(name = "SimpleUDFExample",
    value = "returns string which can be cast to hive timestamp")
public class udfMac extends UDF {
	final boolean USE_SHA1 = false;
	/**
	 * Hex digits in a 32-byte HMAC-SHA256 result; the padding loop below fills up to this width.
	 */
	final int DIGEST_LEN = 64;
	    public String evaluate(String[] input) {
	    	UseLogger logger = new UseLogger();
	    	try {
				MyLogger.setup(null, null);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException("Problems with creating the log files");
			}			    	
	    	logger.setLevel(Level.SEVERE); 
	    	 
			// The key is not checked here; a null key fails inside the try below.
			if(input == null || input.length != 2 || input[0] == null)
				return null;
			//get the word
			String value = input[0];
			String key = input[1];
			
			//remove leading and trailing blanks
			value = value.trim();
			if(value.length()==0)
				return (value);
			
			//check whether value is a placeholder for missing data
	       		  if(value.toLowerCase().contains("null") && value.length()== 4)   		  
	       		  {
	       			  return (value);			  
	       		  }
	      else if((value.toLowerCase().contains("na") && value.length()== 2))
	   		  {
	   			  return (value);			  
	   		  }
	     else if (value.toLowerCase().contains("n/a") && value.length()== 3)
	   	  {
	   			  return (value);			  
	   	  }			
	      else if (value.toLowerCase().contains("none") && value.length()== 4)
		  {
			  return (value);			  
		  }			
			try
			{
				byte[] byteKey = key.getBytes(StandardCharsets.UTF_8);
				Mac sha256Hmac = Mac.getInstance("HmacSHA256");
				SecretKeySpec keySpec = new SecretKeySpec(byteKey, "HmacSHA256");
				sha256Hmac.init(keySpec);
				byte[] macData = sha256Hmac.doFinal(value.getBytes(StandardCharsets.UTF_8));
				
				 // Signum 1 reads the bytes as unsigned, so no minus sign appears; toString(16)
				 // then drops leading zeros, so a digest starting with byte 0x0a gives 63 digits
				 // and one zero is prepended.
				 BigInteger no = new BigInteger(1, macData);
				 
			     // Convert message digest into hex value 
			     String hashtext = no.toString(16); 
			      
			     // Add preceding 0s to make it 64 hex digits
			     while (hashtext.length() < DIGEST_LEN) 
			       hashtext = "0" + hashtext;
			  
			     // return the HashText
				return hashtext;
			} catch (InvalidKeyException ex) {
				throw new RuntimeException(ex);
			} catch (NoSuchAlgorithmException ex) {
				throw new RuntimeException(ex);
			}
			catch(Exception e){
				e.printStackTrace();
			 throw new RuntimeException("Problems with MAC error");
			}
    }
}
