/*
 * Hive function that AES-encrypts the first element of a two-element array with the key in the
 * second element and returns the result as a string. Values equal to "null" or "na" ignoring case
 * are returned as plain text, the same values udfDec passes through. Logging is set up on every
 * call. Setup failures and encryption exceptions abort the query with a RuntimeException, while a
 * null result is logged and returned as null.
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
public class udfEnc extends UDF {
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


// A missing value or an argument count other than two gives null without using the key.
if(input[0] == null || input.length != 2)				
{	
	return null;
}
	
	//initiate variables to be used
	String value = input[0];
	String key = input[1];
	
	int len_ = 0;
	try{
	len_ = value.length();
	}catch(Exception e){
	    e.printStackTrace();
		System.out.println("value: " + value);
		throw new RuntimeException("citc -----------Problems with inputting value:" + value + ":in:" +  input[0]);
	}
	if(len_ == 4 && value.toLowerCase().contains("null")){
		return (value);
	}
	
	if(len_ == 2 && value.toLowerCase().contains("na")){
		return (value);
	}
	
	 String initVector = "citc__InitVector";
 
String KEK=null;
try{
	 KEK =  AES_CBC_PKCS5PADDING.encrypt(key, initVector, value);//encrypt will add padding bits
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
	logger.Logger_server("AES encryption error ");
throw new RuntimeException("Problems with AES encryption error");
}	

}

}
