ADD JAR target/udfEncrypt-1.0.jar;
CREATE TEMPORARY FUNCTION enc AS 'citc.udfEncrypt.udfEnc';
CREATE TEMPORARY FUNCTION decrypt AS 'citc.udfEncrypt.udfDec';
CREATE TEMPORARY FUNCTION mac AS 'citc.udfEncrypt.udfMac';
CREATE TEMPORARY FUNCTION gen_rm_sec AS 'citc.udfEncrypt.udfGenRmSec';
CREATE TEMPORARY FUNCTION check_value AS 'citc.udfEncrypt.udfCheckValue';
CREATE TEMPORARY FUNCTION array_contains_str AS 'citc.udfEncrypt.ComplexUDFExample';

SELECT v, enc(v, 'YOUR_32_BYTE_AES_KEY_PLACEHOLDER') AS encrypted,
	decrypt(enc(v, 'YOUR_32_BYTE_AES_KEY_PLACEHOLDER'), 'YOUR_32_BYTE_AES_KEY_PLACEHOLDER') AS decrypted,
	mac(v, 'Bar12345') AS hmac, gen_rm_sec(v) AS coarse, check_value(v) AS masked,
	array_contains_str(array('Alice', '張三'), v, 1) AS in_list
FROM (SELECT explode(array('Alice', '123456', '範例貿易行測試', '客戶張三', 'NA', 'none', '7')) AS v) t;

SELECT enc(CAST(NULL AS STRING), 'YOUR_32_BYTE_AES_KEY_PLACEHOLDER') AS null_encrypted,
	enc('Alice', 'short key') AS refused_key,
	decrypt('NceeYJcWrKoEiPLDggPvnA==', '2B7E151628AED2A6ABF7158809CF4F3C') AS wrong_key,
	gen_rm_sec(CAST(NULL AS STRING)) AS null_coarse, check_value(CAST(NULL AS STRING)) AS null_masked;
