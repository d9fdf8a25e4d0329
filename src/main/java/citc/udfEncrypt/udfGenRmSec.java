/*
 * Hive function that truncates a value after checking for placeholders: null, na, n/a and none in
 * any letter case are returned unchanged, and every other value gets a six-character result.
 * Logging is set up on each call, and a setup failure aborts the query.
 */
package citc.udfEncrypt;

import java.io.IOException;
import java.util.logging.Level;

import javaLogging.MyLogger;
import javaLogging.UseLogger;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;

//This udf will read 1 column input. It keeps the first two characters and replaces the rest by "0000"
@Description(name = "SimpleUDFExample",
    value = "returns string which can be cast to hive timestamp")
public class udfGenRmSec extends UDF {
	final boolean USE_SHA1 = false;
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
			 
			if(input == null)
				return null;
			String tmpStr = input[0];
			
			// a null value throws here and is returned as it is
			try{
	       		  if((tmpStr.toLowerCase().contains("null") && tmpStr.length() == 4))
	       		  {
	       			return tmpStr;			 
	       		  }			
			}
			catch(Exception e){
				return tmpStr;				
			}
			
     		  // Contains plus the exact length matches only the whole value, such as "NA" or
     		  // "N/A", never "NA12".
     		  if((tmpStr.toLowerCase().contains("na") && tmpStr.length() == 2))
   		  {
   			  return tmpStr;			  
   		  }
     		else if((tmpStr.toLowerCase().contains("n/a") && tmpStr.length() == 3))
   		  {
   			  return tmpStr;			  
   		  }
     		else if((tmpStr.toLowerCase().contains("none") && tmpStr.length() == 4))
     		{
     			return tmpStr;			  
     		}
     		else
				  {
     			try{
              	 int index = 2;
       		  // For "123456" this yields "120000"; "ab" becomes "ab0000".
       		  String newString = tmpStr.substring(0, index) + "0000";
       		  return newString;
     			}
     			catch(Exception e){
     				// Reached for values shorter than two characters, such as "7", because
     				// substring then throws.
     				return "000000";
     			
     			}
				  			     		}
	    }
}
