/*
 * Scrambles text reversibly with Base64 and also offers MD5 hex and JSON flattening helpers.
 * encode Base64-encodes the input and splices the 32-character MD5 hex of that text in at a random
 * offset. It then Base64-encodes again and inserts the offset digit at index 7. decode reads that
 * digit and removes it, undoes the outer Base64, cuts out the 32 characters at the offset and
 * decodes the rest. parseJsonToMap flattens nested JSON objects into a single map from key to
 * string.
 */
package app.data;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class TextCodec {

    public static String decodeString(String s) {
        return decode(s);
    }

    /**
     * Invalid JSON leaves jsonObject null, which flattenJson treats as empty, so the result is an
     * empty map rather than an exception.
     */
    public static Map<String, String> parseJsonToMap(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Stack<JSONObject> jsonObjStack = new Stack<JSONObject>();
        jsonObjStack.push(jsonObject);


        Map<String, String> keyvalueMap = new HashMap<String, String>();

        flattenJson(jsonObjStack, keyvalueMap);

        return keyvalueMap;
    }

    private static void flattenJson(Stack<JSONObject> jsonObjStack, Map<String, String> keyvalueMap) {
        if (jsonObjStack == null || jsonObjStack.isEmpty() || jsonObjStack.peek() == null)
            return;

        JSONObject jsonObj = jsonObjStack.pop();

        Iterator<String> keyItor = jsonObj.keys();
        while (keyItor.hasNext()) {
            String key = keyItor.next();
            Object value = null;
            try {
                value = jsonObj.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A nested object is pushed and handled at once by the recursive call, so its leaf
            // keys land in the same flat map. A key that repeats at different depths keeps
            // whichever value was put last. Arrays and nulls are stored as their string form.
            if (value instanceof JSONObject) {
                jsonObjStack.push((JSONObject) value);
                flattenJson(jsonObjStack, keyvalueMap);
            } else
                keyvalueMap.put(key, String.valueOf(value));
        }
    }

    public static String decode(String src) {
        String result = null;
        // Inputs of 20 characters or fewer give null, and so does a failure of either Base64
        // decode. The character at index 7 must be a digit, or parseInt throws.
        if (src.length() > 20) {
            int key = Integer.parseInt(src.substring(7, 8));
            String temp = src.substring(0, 7) + src.substring(8, src.length());
            String baseResult;
            try {
                byte[] decode = Base64.decode(temp.getBytes(), Base64.DEFAULT);
                baseResult = new String(decode);
            } catch (Exception e) {
                return result;
            }
            // Removes the 32 characters starting at key, which is where encode placed the MD5 hex.
            baseResult = baseResult.substring(0, key) + baseResult.substring(key + 32, baseResult.length());
            try {
                byte[] decode = Base64.decode(baseResult.getBytes(), Base64.DEFAULT);
                result = new String(decode);
            } catch (Exception e) {
            }

        }
        return result;
    }

    public static String encode(String src) {
        String result;
        String baseResult = new String(Base64.encode(src.getBytes(), Base64.DEFAULT));
        String md5 = "";
        try {
            md5 = md5Hex(baseResult);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
            md5 = "3544ec02c4fa719beab84ae74671ffaa";
        }
        Random rand = new Random();
        // sysRad runs from 0 to 8, so rad runs from 3 to 9. For example, sysRad 8 gives 8 % 7 + 3
        // = 4, and sysRad 0 and 7 both give 3. A single digit keeps the marker to one character.
        int sysRad = rand.nextInt(9);
        int rad = sysRad % 7 + 3;
        baseResult = baseResult.substring(0, rad) + md5 + baseResult.substring(rad, baseResult.length());
        byte[] encResult = Base64.encode(baseResult.getBytes(), Base64.DEFAULT);
        result = new String(encResult);
        String former = result.substring(0, 7);
        String latter = result.substring(7, result.length());
        // The offset digit sits at index 7, the position decode reads and strips.
        result = former + String.valueOf(rad) + latter;
        return result;
    }

    public static String encodeString(String s) {
        return encode(s);
    }


    public static String md5Hex(String s) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] b = md.digest(s.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps negative bytes into 0 to 255, and single-digit values get a
            // leading zero, so byte 0x0A becomes "0a". The result is always 32 lowercase hex
            // characters.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }


}
