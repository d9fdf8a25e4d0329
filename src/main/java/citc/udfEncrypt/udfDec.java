/*
 * Hive function that decrypts the first element of a two-element array using the second element as
 * key, reversing udfEnc. Values equal to "null" or "na" in any letter case come back undecrypted,
 * matching what udfEnc leaves as plain text; a null result from decryption is logged and returned
 * as null.
 */
package citc.udfEncrypt;

import java.io.IOException;
import java.util.logging.Level;

import javaLogging.MyLogger;
import javaLogging.UseLogger;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;

@Description(name = "SimpleUDFExample",
value = "returns string which can be cast to hive timestamp")
public class udfDec extends UDF {
public String evaluate(String[] input) {

	UseLogger logger = new UseLogger();
	try {
			MyLogger.setup(null, null);
		} 
	catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Problems with creating the log files");
		}			    	
     logger.setLevel(Level.SEVERE); 
     
if(input[0] == null || input.length != 2)				
{
	
	return null;
}
	
	//initiate variables to be used
	String value = input[0];
	String key = input[1];
	// Same literal that udfEnc encrypts with, so its output decrypts under the same key.
	String initVector = "citc__InitVector";
	
	int len_ = 0;

	//check whether value is null
	len_ = value.length();
	if(len_ == 4 && value.toLowerCase().contains("null")){
		return (value);
	}
	
	if(len_ == 2 && value.toLowerCase().contains("na")){
		return (value);
	}			
 
String KEK=null;
try{

	 KEK =  AES_CBC_PKCS5PADDING.decrypt(key, initVector, value);
	 if(KEK!=null)
	{
		return (KEK);
	 }
	 else
	{
		 logger.Logger_info("The KEK is null ");
		 return(null);
	 }
	
}
catch (Exception e) {
	e.printStackTrace();
	logger.Logger_server("AES decryption error ");
// A decryption failure aborts the query instead of yielding a null cell.
throw new RuntimeException("Problems with AES decryption error");
}	

}

}
